/*
 * Draws one row of a lazy list of parking samples and binds the row's select, edit and delete
 * actions to the item at the given index.
 */
package app.parking.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import composables2.SearchEntryRow

class LazyItemRenderer(
    private val items: List<ParkingSamples>,
    private val readOnly: Boolean,
    private val selectedItem: ParkingSamples?,
    private val onSelect: (ParkingSamples) -> Unit,
    private val onEdit: (ParkingSamples) -> Unit,
    private val onDelete: (ParkingSamples) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item =
            items[index]
        // Each action is remembered by item and callback, so the row gets the same lambda across
        // recompositions until one of them changes.
        val selectAction = remember(onSelect, item) { { onSelect(item) } }
        val editAction = remember(item, onEdit) { { onEdit(item) } }
        val deleteAction = remember(item, onDelete) { { onDelete(item) } }

        // Editing is enabled only when readOnly is false; the row shows as selected when the item
        // equals selectedItem, so a null selection marks no row.
        SearchEntryRow(
            item,
            !readOnly,
            item == selectedItem,
            selectAction,
            editAction,
            deleteAction
        )
    }
}
