package app.callbacks

import androidx.compose.foundation.lazy.LazyListItemInfo


// Constructor reference that wraps a LazyListItemInfo in an AutomaticCameraLabel. Kotlin can't
// declare it over FunctionReferenceImpl (whose Function<Any?> clashes with Function1's result),
// so it is a plain Function1; the reference's arity, owner, name and signature stay unused.
public class LazyItemInfoMapper(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) : Function1<LazyListItemInfo, AutomaticCameraLabel> {

    /**
     * Each call creates a new label. The arity, owner, name and signature passed to the
     * constructor do not affect the result.
     */
    override fun invoke(lazyListItemInfo: LazyListItemInfo): AutomaticCameraLabel {
        return AutomaticCameraLabel(lazyListItemInfo)
    }

    companion object {
        @JvmField
        public val ITEM_INFO_MAPPER: LazyItemInfoMapper = LazyItemInfoMapper(1, AutomaticCameraLabel::class.java, "<init>", "<init>(Landroidx/compose/foundation/lazy/LazyListItemInfo;)V", 0)
    }
}
