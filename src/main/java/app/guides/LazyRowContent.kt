/*
 * Fills a LazyRow: invoked with the list scope, it adds one lazy item per element for modes 0 and
 * 1, or delegates to populateSuggestedDurations otherwise.
 */
package app.guides

import androidx.compose.foundation.lazy.LazyListScope
import shape.dk.okbil.pages.find.parking.popover.productselection.populateSuggestedDurations

// Row content for a LazyRow; mode picks which kind of item list is shown.
class LazyRowContent(items: List<Any>, mode: Int, onSelect: (Any) -> Unit) :
    Function1<LazyListScope, Unit> {
    private val items: List<Any>
    private val mode: Int
    private val onSelect: (Any) -> Unit

    init {
        this.items = items
        this.mode = mode
        this.onSelect = onSelect
    }

    override fun invoke(LazyRow: LazyListScope) {
        when (mode) {
            // One LazyItemContent is shared by all indices, and the lambda forwards the item scope
            // and the index to it. ListIndexGetter gets 0 here and 3 in mode 1.
            0 -> LazyRow.items(
                count = items.size, contentType = ListIndexGetter(items, 0),
                itemContent = LazyItemContent(items, 0, onSelect).let { content -> { index -> content(this, index) } }
            )

            1 -> LazyRow.items(
                count = items.size, contentType = ListIndexGetter(items, 3),
                itemContent = LazyItemContent(items, 1, onSelect).let { content -> { index -> content(this, index) } }
            )

            else -> populateSuggestedDurations(items, onSelect, LazyRow)
        }
    }
}
