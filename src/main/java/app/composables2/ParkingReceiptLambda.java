/*
 * Adapts two composable calls to a Compose Function2 that takes a Composer and a changed argument.
 * The constructor chosen fixes classId: the first sets 0, which invokes
 * VehicleDeleteConfirmationDialog, and the second sets 1, which invokes NoteAndShare. Both
 * branches pass the same five captured values in the same order, plus the composer. Each passes
 * the captured changedFlags with bit 0 set through updateChangedFlags and returns Unit.
 */
package app.composables2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import shape.dk.okbil.pages.find.parking.popover.receipt.ParkingTorriLorScreenKt;

public final class ParkingReceiptLambda implements Function2 {
    public final int classId;
    public final String $bottomText;
    public final boolean $checked;
    public final Function0 $onCheckedChanged;
    public final Function0 $onContinue;
    /**
     * Changed flags captured at creation; invoke reuses these rather than the flags it is handed.
     */
    public final int changedFlags;
    public final boolean $showTopDivider;

    /**
     * Parameter order differs from the second constructor, but both fill the same fields, so the
     * call site's argument order decides which value lands where.
     */
    public ParkingReceiptLambda(boolean checked, Function0 onCheckedChanged, Function0 onContinue, boolean showTopDivider, String bottomText, int changedFlags) {
        this.classId = 0;
        this.$checked = checked;
        this.$onCheckedChanged = onCheckedChanged;
        this.$onContinue = onContinue;
        this.$showTopDivider = showTopDivider;
        this.$bottomText = bottomText;
        this.changedFlags = changedFlags;
    }

    public ParkingReceiptLambda(String bottomText, boolean checked, boolean showTopDivider, Function0 onCheckedChanged, Function0 onContinue, int changedFlags) {
        this.classId = 1;
        this.$bottomText = bottomText;
        this.$checked = checked;
        this.$showTopDivider = showTopDivider;
        this.$onCheckedChanged = onCheckedChanged;
        this.$onContinue = onContinue;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int changed;
        switch (this.classId) {
            case 0:
                // The cast throws ClassCastException if the first argument is not a Composer.
                Composer composer = (Composer) composerArg;
                // Example: changedFlags 6 becomes 7 before updateChangedFlags; the second invoke
                // argument is not read in this branch.
                VehicleDeleteScreenKt.VehicleDeleteConfirmationDialog(this.$bottomText, this.$checked, this.$showTopDivider, this.$onCheckedChanged, this.$onContinue, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                // changedArg must be a Number, otherwise the cast throws ClassCastException. As in
                // case 0, the stored flags with bit 0 set go to the note and share row.
                changed = ((Number) changedArg).intValue();
                ParkingTorriLorScreenKt.NoteAndShare(this.$bottomText, this.$checked, this.$showTopDivider, this.$onCheckedChanged, this.$onContinue, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
