/*
 * Re-invokes one of two composables of a DeletePaymentWarningSheet when Compose calls it back as a
 * two-argument function taking the Composer and a changed-flags integer. The constructor captures
 * the sheet, a Modifier, the caller's changed flags and a kind selector. invoke then routes to
 * ComposeHeader or ComposeContent with the same modifier, so one class serves both composables.
 */
package app.compose8;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeHeaderContentInvoker implements Function2 {
    // 0 recomposes the header, any other kind the content
    public final int kind;
    /**
     * Sheet whose composable is re-run; the modifier and flags below are replayed unchanged on
     * every invocation.
     */
    public final DeletePaymentWarningSheet this$0;
    public final Modifier $modifier;
    public final int $$changed;

    public ComposeHeaderContentInvoker(DeletePaymentWarningSheet sheet, Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.this$0 = sheet;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int currentKind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (currentKind) {
            case 0:
                // The low bit is ORed into the captured flags and the result goes through the
                // runtime's updateChangedFlags before reaching the composable; ComposeContent
                // below gets the same treatment.
                this.this$0.ComposeHeader(this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                this.this$0.ComposeContent(this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
