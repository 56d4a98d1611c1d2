/*
 * When enabled, resets the sheet selection to its original state; otherwise it does nothing.
 */
package app.consumption.overview;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import app.consumption.overview2.BrareRixSheetsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectionResetAction implements Function0<Unit> {
    public final boolean enabled;
    public final BrareRixSheetsViewModel viewModel;

    /**
     * enabled is fixed at construction, so a disabled instance stays a no-op.
     */
    public SelectionResetAction(boolean z, BrareRixSheetsViewModel brareRixSheetsViewModel) {
        this.enabled = z;
        this.viewModel = brareRixSheetsViewModel;
    }

    @Override
    public final Unit invoke() {
        // Both lists are cleared before they are refilled, so no old entries remain and the order
        // matches the originals. updateHasChanges runs last so it sees both restored lists.
        if (this.enabled) {
            BrareRixSheetsViewModel brareRixSheetsViewModel = this.viewModel;
            SnapshotStateList selectedItems = brareRixSheetsViewModel.selectedItems;
            selectedItems.clear();
            selectedItems.addAll(brareRixSheetsViewModel.originalItems);
            SnapshotStateList selectedExtras = brareRixSheetsViewModel.selectedExtras;
            selectedExtras.clear();
            selectedExtras.addAll(brareRixSheetsViewModel.originalExtras);
            brareRixSheetsViewModel.updateHasChanges();
        }
        return Unit.INSTANCE;
    }
}
