package app.callbacks

import androidx.compose.foundation.lazy.LazyListItemInfo

import kotlin.jvm.internal.FunctionReferenceImpl

// Constructor reference that wraps a LazyListItemInfo in an AutomaticCameraLabel.
public class LazyItemInfoMapper(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function1<LazyListItemInfo, AutomaticCameraLabel> {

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
