/*
 * Restartable body for the color-codes dialog. Compose calls it with a Composer and a flags
 * integer, and it re-enters either the dialog's header or its content with the captured modifier.
 * The incoming flags are ignored; the captured changed value with bit 1 set is passed instead.
 */
package app.evcharging.colorcodes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HeaderComposeWrapper implements Function2 {
    public final int variant;
    public final RennoFenColorCodesDialog dialog;

    public HeaderComposeWrapper(RennoFenColorCodesDialog rennoFenColorCodesDialog, Modifier modifier, int i, int i2) {
        this.variant = i2;
        this.dialog = rennoFenColorCodesDialog;
        this.modifier = modifier;
        this.changed = i;
    }

    public final Modifier modifier;
    public final int changed;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (variant) {
            case 0:
                // Variant 0 draws the header; any other value draws the content.
                this.dialog.ComposeHeader(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                this.dialog.ComposeContent(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
