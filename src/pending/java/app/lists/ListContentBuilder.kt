package app.lists

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed

// Mode 0 fills a LazyColumn, any other mode a LazyRow.
class ListContentBuilder<T : Any>(
    val items: List<T>,
    val itemContent: (T) -> Unit,
    val footer: () -> Unit,
    val mode: Int
) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        when (mode) {
            0 -> {
                // Mode 0 keys each entry by its position and hashCode, so equal items stay distinct.
                lazyListScope.itemsIndexed(items, key = { index, item -> "$index:${item.hashCode()}" }) { _, item ->
                    ListEntry(item, itemContent)
                }
                // The footer always follows the items, even when the list is empty.
                lazyListScope.item {
                    ListFooter(footer)
                }
            }
            else -> {
                // With no key given, entries here are keyed by their position.
                lazyListScope.items(items) { item ->
                    ListEntry(item, itemContent)
                }
                lazyListScope.item {
                    ListFooter(footer)
                }
            }
        }
    }
}
