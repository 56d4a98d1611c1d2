/*
 * Defines the two kinds of row content a lazy list can render, each called with the item scope and
 * a row index. Hidden or bottom sheets become draggable rows backed by the shared selection lists
 * and sheet view model. EV access groups become cards whose delete-confirmation state is decided
 * by comparing the row's identifier with the one held in the screen UI state.
 */
package app.consumption.overview

import access_groups.AccessGroupCard
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.draggable.DraggableItem
import app.draggable.LazyItemScroller
import app.sheet.SheetInfo
import app.consumption.overview2.BrareRixSheetsViewModel
import accessgroup.EVAccessGroupScreenUIState
import accessgroup.EVAccessGroupUI
import app.ui.common.VSpacer

sealed class SheetListContent {
    /**
     * Rows here share the selection and ordering lists with every SheetItemContent they create, so
     * reordering or selecting in one row is seen by all rows.
     */
    class HiddenOrBottomSheets(
        private val items: List<SheetInfo>,
        private val listState: LazyItemScroller,
        private val selectedItems: SnapshotStateList<SheetInfo>,
        private val sheetController: BrareRixSheetsViewModel,
        private val itemStates: SnapshotStateList<SheetInfo>
    ) : SheetListContent() {
        /**
         * The index must be within items, because items[index] is read directly. The drag
         * indicator is shown only while more than one sheet is selected.
         */
        @Composable
        operator fun invoke(scope: LazyItemScope, index: Int) = DraggableItem(
            scope,
            listState,
            index,
            null,
            hasDragIndicator = selectedItems.size > 1,
            SheetItemContent(
                sheetController,
                items[index],
                selectedItems,
                itemStates
            )
        )
    }

    /**
     * The three callbacks are supplied by the caller; this class only forwards the tapped group or
     * the cancel event to them.
     */
    class EVAccessGroups(
        private val evAccessGroups: List<EVAccessGroupUI>,
        private val uiState: EVAccessGroupScreenUIState,
        private val onClick: (EVAccessGroupUI) -> Unit,
        private val onDeleteAccessGroup: (EVAccessGroupUI) -> Unit,
        private val onDeleteCancelled: () -> Unit,
    ) : SheetListContent() {
        /**
         * The index must be within evAccessGroups, because the list is read directly with it.
         */
        @Composable
        operator fun invoke(scope: LazyItemScope, index: Int) {
            val data = evAccessGroups[index]
            // At most one card shows the confirmation dialog: the one whose identifier equals the
            // identifier stored in the dialog state.
            val isConfirmationDialogShown =
                data.accessGroupIdentifier == uiState.deleteAccessGroupDialogState.accessGroupIdentifier
            AccessGroupCard(
                organizationName = data.organizationName,
                imageUrl = data.compactOrganizationLogoLink,
                connectorCount = data.connectorCount,
                locations = data.locations,
                accessType = data.accessType,
                isConfirmationDialogShown = isConfirmationDialogShown,
                onboardingSetupFinishedState = uiState.onboardingSetupFinishedState,
                onSeeMoreClicked = { onClick(data) },
                onRemoveAccessClicked = { onDeleteAccessGroup(data) },
                onDeleteCancelled = onDeleteCancelled,
                modifier = Modifier.padding(horizontal = 16.dp)
            )
            // Each card is followed by a fixed 24dp gap, including the last one.
            VSpacer(24.dp)
        }
    }
}
