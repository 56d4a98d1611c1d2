/*
 * Restart lambda for the sheet lists. When the composer re-runs a scope, invoke calls
 * HiddenSheetList for kind 0 or ShownSheetList for any other kind, using the view model, lists and
 * modifier captured at the first call.
 */
package app.consumption.overview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;

import app.consumption.overview2.BrareRixSheetsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SectionLambda implements Function2 {
    public final int kind;
    public final BrareRixSheetsViewModel viewModel;
    public final SnapshotStateList list;
    public final SnapshotStateList otherList;
    public final Modifier modifier;
    /**
     * Changed flags from the original call, replayed on every restart.
     */
    public final int changed;

    public SectionLambda(BrareRixSheetsViewModel brareRixSheetsViewModel, SnapshotStateList snapshotStateList, SnapshotStateList snapshotStateList2, Modifier modifier, int i, int kind) {
        this.kind = kind;
        this.viewModel = brareRixSheetsViewModel;
        this.list = snapshotStateList;
        this.otherList = snapshotStateList2;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.kind) {
            case 0: {
                // OR-ing in 1 sets the force bit, so the restarted list composes instead of
                // skipping. updateChangedFlags then adjusts the stored flags for reuse.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SettingsKt2.HiddenSheetList(this.viewModel, this.list, this.otherList, this.modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SettingsKt2.ShownSheetList(this.viewModel, this.list, this.otherList, this.modifier, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            }
        }
    }
}
