/*
 * Composable restart lambda for RennoFenReceiptDialog: when Compose calls it with a composer, it
 * re-runs either the dialog's content or its header with the stored modifier.
 */
package ui.receipt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {
    public final int switchIndex;
    /**
     * Flags word passed through updateChangedFlags on each re-run.
     */
    public final int flags;
    public final RennoFenReceiptDialog state;
    public final Modifier modifier;

    public ComposeContentLambda(RennoFenReceiptDialog rennoFenReceiptDialog, Modifier modifier, int i, int switchIndex) {
        this.switchIndex = switchIndex;
        this.state = rennoFenReceiptDialog;
        this.modifier = modifier;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object object, Object object1) {
        Composer composer = (Composer)object;
        ((Integer)object1).intValue();
        // Index 0 re-runs ComposeContent; any other index re-runs ComposeHeader.
        switch (this.switchIndex) {
            case 0: {
                // Or-ing in 1 sets the lowest bit, which Compose treats as a force flag, before
                // updateChangedFlags adjusts the word; for example flags 6 becomes 7 before
                // adjustment.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                this.state.ComposeContent(this.modifier, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                this.state.ComposeHeader(this.modifier, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
