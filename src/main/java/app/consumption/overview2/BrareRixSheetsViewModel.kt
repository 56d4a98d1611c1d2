package app.consumption.overview2

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.sheet.SheetInfo
import dk.brarono.consumption_overview_domain.BrareRixAppSheetsOrderInfo

/**
 * State of the sheet settings card: the shown sheets (in their order) and the hidden sheets, as
 * the user edits them, next to the lists the card was opened with. Each change is reported to
 * [onOrderChanged] with whether the lists differ from the originals and the order they now give.
 */
class BrareRixSheetsViewModel(
    @JvmField val originalItems: List<SheetInfo>,
    @JvmField val originalExtras: List<SheetInfo>,
    private val onOrderChanged: (Boolean, BrareRixAppSheetsOrderInfo) -> Unit,
) {
    @JvmField
    val selectedItems: SnapshotStateList<SheetInfo> = mutableStateListOf<SheetInfo>().apply { addAll(originalItems) }

    @JvmField
    val selectedExtras: SnapshotStateList<SheetInfo> = mutableStateListOf<SheetInfo>().apply { addAll(originalExtras) }

    private val _hasChanges = mutableStateOf(false)
    val hasChanges: State<Boolean> = _hasChanges

    // Compares order as well as content, so a reordered shown list counts as a change.
    fun updateHasChanges() {
        val changed = selectedItems.toList() != originalItems || selectedExtras.toList() != originalExtras
        _hasChanges.value = changed
        onOrderChanged(
            changed,
            BrareRixAppSheetsOrderInfo(
                shownSheets = selectedItems.map { it.sheetIdentifier },
                hiddenSheets = selectedExtras.map { it.sheetIdentifier },
            ),
        )
    }

    // Moves the sheet from the list it is in to the end of the other one.
    fun toggleItem(list: SnapshotStateList<SheetInfo>, otherList: SnapshotStateList<SheetInfo>, item: SheetInfo) {
        if (list.remove(item)) {
            otherList.add(item)
        }
        updateHasChanges()
    }

    fun onResetClicked() {
        selectedItems.clear()
        selectedItems.addAll(originalItems)
        selectedExtras.clear()
        selectedExtras.addAll(originalExtras)
        updateHasChanges()
    }
}
