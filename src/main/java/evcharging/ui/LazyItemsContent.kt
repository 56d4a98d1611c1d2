/*
 * Fills a lazy list with one entry per element of items, with no keys and content types supplied
 * by ItemContentTypeLookup. Each entry is drawn by an IndexedItemContent that receives the whole
 * list along with the spacing, both states, the selection, the selected index and the column
 * count.
 */
package evcharging.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import shape.dk.okbil.pages.find.parking.popover.productselection.ItemContentTypeLookup

public class LazyItemsContent(
    public val items: ArrayList<*>,
    public val itemContent: Function3<*, *, *, *>,
    public val itemSpacing: Float,
    public val listState: State<*>,
    public val selection: MinimumRatio,
    public val selectedIndex: Int,
    public val columnCount: Int,
    public val headerState: State<*>,
) : Function1<LazyListScope, Unit> {
    @Suppress("UNCHECKED_CAST")
    public override fun invoke(scope: LazyListScope) {
        val items = this.items
        // The count is items.size at the moment invoke runs, so elements added to the list later
        // appear only after invoke runs again.
        scope.items(
            count = items.size,
            key = null,
            contentType = ItemContentTypeLookup<Any>({ null }, items as List<Any>),
            itemContent = composableLambdaInstance(
                2039820996,
                true,
                IndexedItemContent(
                    items,
                    itemContent,
                    itemSpacing,
                    listState,
                    selection,
                    selectedIndex,
                    columnCount,
                    headerState
                )
            ) as @Composable LazyItemScope.(Int) -> Unit
        )
    }

}
