/*
 * Builds the content for one sheet entry in a selectable list. The returned composable lambda
 * animates the stroke width and scale from the selection flag and maps the sheet identifier to a
 * localized title. It passes a click handler that edits the two shared snapshot lists and reports
 * changes to the view model.
 */
package app.consumption.overview

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.sheet.SheetInfo
import app.consumption.overview2.BrareRixSheetsViewModel
import dk.ok.android.obrono.R
import dk.brarono.consumption_overview_domain.BrareRixAppSheetIdentifier

/**
 * The returned lambda captures the controller and both lists, so each click mutates the caller's
 * shared state rather than a copy owned by this item.
 */
@Composable
fun SheetItemContent(
    sheetController: BrareRixSheetsViewModel,
    sheetItem: SheetInfo,
    selectedItems: SnapshotStateList<SheetInfo>,
    itemStates: SnapshotStateList<SheetInfo>
): @Composable ColumnScope.(Boolean) -> Unit =
    { isSelected: Boolean ->

        val strokeWidth by animateDpAsState(
            if (isSelected) 2.dp else 4.dp
        )
        val scaleFactor by animateFloatAsState(
            if (isSelected) 1.05f else 1f
        )
        if (isSelected) {
            // This runs on every recomposition while the item is selected, not only once when the
            // selection begins.
            sheetController.updateHasChanges()
        }
        val sheetName =
            when (sheetItem.sheetIdentifier) {
                BrareRixAppSheetIdentifier.totalSpending -> {
                    stringResource(R.string.total_spending)
                }
                BrareRixAppSheetIdentifier.fueling -> {
                    stringResource(R.string.fueling)
                }
                BrareRixAppSheetIdentifier.carWash -> {
                    // The car-wash title comes from the resources of a different module, not from
                    // this app's string table.
                    stringResource(dk.brarono.okbilistkit.R.string.wash)
                }
                BrareRixAppSheetIdentifier.parking -> {
                    stringResource(R.string.parking)
                }
                BrareRixAppSheetIdentifier.charging -> {
                    stringResource(R.string.EV)
                }
                BrareRixAppSheetIdentifier.homeCharging -> {
                    stringResource(R.string.home_charger)
                }
                // Promotional home charging reuses the home-charger label, so both identifiers
                // show the same title.
                BrareRixAppSheetIdentifier.promotionHomeCharging -> {
                    stringResource(R.string.home_charger)
                }

            }
        ShownSheetComposable(
            sheetName,
            sheetItem.iconDrawableId,
            {
                // The click outcome depends only on the current size of the list: with 0 or 2+
                // entries it removes this item, and with exactly 1 it appends this item, giving 2
                // entries.
                if (selectedItems.size != 1) {
                    sheetController.updateHasChanges()
                    selectedItems.remove(sheetItem)
                    itemStates.remove(sheetItem)
                    // Removing and then adding moves the item to the end of itemStates, or appends
                    // it if it was absent.
                    itemStates.add(sheetItem)
                } else {
                    selectedItems.add(sheetItem)
                    sheetController.updateHasChanges()
                }
            },
            strokeWidth,
            scaleFactor,
            selectedItems.size == 1,
            Modifier
        )
    }
