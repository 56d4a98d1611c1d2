/*
 * Wraps the two composable sections of ReceiptFilterDialog as two-argument functions that take a
 * Composer. Mode 0 draws ComposeContent and any other mode draws ComposeHeader, both with the
 * stored modifier.
 */
package app.receipts.viewmodel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HeaderContentLambda implements Function2 {
    public final int mode;
    public final ReceiptFilterDialog dialog;
    public final Modifier modifier;
    public final int changed;

    public HeaderContentLambda(ReceiptFilterDialog dialog, Modifier modifier, int changed, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // One is ORed into changed before updateChangedFlags, so 6 becomes 7 and 7 stays
                // 7. The second argument must be an Integer, but its value is not used.
                this.dialog.ComposeContent(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                this.dialog.ComposeHeader(this.modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
