package androidx.compose.foundation.lazy

import androidx.compose.foundation.lazy.layout.LazyLayoutCacheWindow
import androidx.compose.ui.layout.Placeable

class p : Function1<Any?, Any?> {
    val a: Int
    val b: Any?

    /**
     * The argument's type depends on kind: a Placeable for 0, a Function2 for 1, an item provider
     * for 2, a LazyListState for 3, a prefetch strategy for 4, and a cache window otherwise.
     */
    constructor(argument: Any?, kind: Int) {
        this.a = kind
        this.b = argument
    }

    override fun invoke(value: Any?): Any? {
        // The value type varies with kind too: a placement scope, a prefetch result scope, an
        // Integer, a Float, or a List for kinds 4 and above.
        when (this.a) {
            0 -> {
                // ParentSizeNode's placement: the child at the origin.
                with(value as Placeable.PlacementScope) {
                    (b as Placeable).place(0, 0)
                }
                return Unit
            }
            1 -> {
                // The cache window's prefetch callback gets the item's index and main axis size.
                val scope = value as LazyListPrefetchResultScope
                @Suppress("UNCHECKED_CAST")
                (b as Function2<Any?, Any?, Any?>).invoke(scope.index, scope.mainAxisSize)
                return Unit
            }
            // measureLazyList's item measuring: the item at the index, with the provider's own
            // child constraints.
            2 -> return (b as LazyListMeasuredItemProvider).getAndMeasure(value as Int)
            // The scrollable state's delta: the list scrolls against the drag direction.
            3 -> return -(b as LazyListState).onScroll(-(value as Float))
            4 -> {
                // The Saver with a prefetch strategy restores the first visible item index and
                // its scroll offset.
                val saved = value as List<*>
                return LazyListState(
                    (saved[0] as Number).toInt(),
                    (saved[1] as Number).toInt(),
                    b as LazyListPrefetchStrategy,
                )
            }
            else -> {
                // The Saver with a cache window restores the same two values.
                val saved = value as List<*>
                return LazyListState(
                    b as LazyLayoutCacheWindow,
                    (saved[0] as Number).toInt(),
                    (saved[1] as Number).toInt(),
                )
            }
        }
    }
}
