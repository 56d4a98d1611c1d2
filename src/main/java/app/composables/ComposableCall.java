/*
 * Recomposes one of two composables from values captured at construction. The list constructor
 * sets id 0, and invoke then calls AvailablePaymentMethodsContent; the string constructor sets id
 * 1, and invoke calls ClickableCard. The shared fields subject, argument, number, action, modifier
 * and enabled hold different things for each id. The casts in invoke therefore depend on which
 * constructor set the id.
 */
package app.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.receipts.ClickableCardKtKt;

public final class ComposableCall implements Function2 {
    /** Selects which composable {@link #invoke} recomposes. */
    public final int id;
    public final int changed;
    public final int defaults;
    public final Object subject;
    public final int number;
    public final Function0 action;
    public final Modifier modifier;
    public final Object argument;
    public final boolean enabled;

    /**
     * The id is fixed at 0, so subject holds a List and argument a Function1, matching the casts
     * in case 0.
     */
    public ComposableCall(List list, boolean z, Function1 function1, Function0 function0, Modifier modifier, int i, int i2, int i3) {
        this.id = 0;
        this.subject = list;
        this.enabled = z;
        this.argument = function1;
        this.action = function0;
        this.modifier = modifier;
        this.number = i;
        this.changed = i2;
        this.defaults = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 of the stored changed mask is set before updateChangedFlags and defaults
                // goes through unchanged; the Integer argument is unboxed but not used.
                PaymentMethodSelectionScreenKtKt.AvailablePaymentMethodsContent((List) this.subject, this.enabled, (Function1) this.argument, this.action, this.modifier, this.number, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                ClickableCardKtKt.ClickableCard((String) this.subject, this.number, this.action, this.modifier, (String) this.argument, this.enabled, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * The id is fixed at 1, and subject and argument hold the two strings that case 1 casts back
     * for ClickableCard.
     */
    public ComposableCall(String str, int i, Function0 function0, Modifier modifier, String str2, boolean z, int i2, int i3) {
        this.id = 1;
        this.subject = str;
        this.number = i;
        this.action = function0;
        this.modifier = modifier;
        this.argument = str2;
        this.enabled = z;
        this.changed = i2;
        this.defaults = i3;
    }
}
