/*
 * Draws one of three dialog bodies inside a composition, all driven by the same confirm and
 * dismiss callbacks and a stored changed-bits value. Kinds 0 and 1 re-invoke a whole dialog with
 * those bits forced, as happens on recomposition. Kind 2 is an inline body: it may skip, wraps
 * both callbacks into one remembered action and renders the see-results button with it.
 */
package dk.brarono.profile.user.homecharger;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;

import dialogs.ConfirmDialogKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.receipts.viewmodel.CombinedActionLambda;
import app.receipts.viewmodel.ReceiptFilterDialogLayoutKt;

public final class FilterDialogWrapper implements Function2 {
    // Selects which composable body runs in invoke.
    public final int kind;
    /**
     * For kinds 0 and 1 these are the changed bits to re-pass; for kind 2 the value is handed on
     * to the button call.
     */
    public final int flags;
    public final Function0 onConfirm;
    public final Function0 onDismiss;

    /**
     * Three-argument form always selects kind 2, the inline button body.
     */
    public FilterDialogWrapper(Function0 onConfirm, Function0 onDismiss, int flags) {
        kind = 2;
        this.flags = flags;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        int kind = this.kind;
        Composer composer = (Composer) o1;
        Integer integer = (Integer) o2;
        switch (kind) {
            case 0:
                {
                    integer.intValue();
                    // Bit 0 forces the dialog to run again rather than skip.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    HomeChargerDialogKt.HomeChargerDialog(this.onConfirm, this.onDismiss, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // Here the integer is only checked for null; its bits are not used.
                    integer.getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    ConfirmDialogKt.ConfirmDialog(this.onConfirm, this.onDismiss, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int intValue = integer;
                    // Low two bits of 2 mean nothing changed, so with bit 0 clear the body is
                    // skipped; for example 2 skips, while 3 or 0 runs it.
                    if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-164982903, intValue, -1,
                                    "dk.brarono.feature.common.receipts.filter.dialog.ReceiptFilterDialogContent.<anonymous>.<anonymous> (ReceiptFilterDialogLayout.kt:117)");
                        }
                        Function0 onConfirm = this.onConfirm;
                        // Either callback changing, or nothing remembered yet, rebuilds the
                        // combined action; otherwise the cached one is reused across
                        // recompositions.
                        boolean changed = composer.changed(onConfirm);
                        Function0 onDismiss = this.onDismiss;
                        boolean anyChanged = changed | composer.changed(onDismiss);
                        Object rememberedValue = composer.rememberedValue();
                        if (anyChanged || rememberedValue == Composer.Companion.getEmpty()) {
                            rememberedValue = new CombinedActionLambda(onConfirm, onDismiss, 0);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        // Passes 0 as the button's changed bits.
                        ReceiptFilterDialogLayoutKt.seeResultsButton((Function0) rememberedValue, flags, composer, 0);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        // When skipping, the composer must still move past this group so the slot
                        // table stays aligned.
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    public FilterDialogWrapper(Function0 onConfirm, Function0 onDismiss, int flags, int kind) {
        this.kind = kind;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }
}
