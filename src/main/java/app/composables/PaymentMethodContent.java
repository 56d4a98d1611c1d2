/*
 * Recomposes one of three composables that take a PaymentMethod, a callback and a modifier. Id 0
 * calls SavedPaymentMethodCard, id 1 calls settingsContent, and any other id calls
 * paymentMethodSelector. Each call gets the stored changed mask with bit 0 set.
 */
package app.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import dk.brarono.okdevicekit.entities.PaymentMethod;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidauto.SettingsContentKt;

public final class PaymentMethodContent implements Function2 {
    /** Selects which composable {@link #invoke} recomposes. */
    public final int id;
    public final int changed;
    public final PaymentMethod paymentMethod;
    public final Function0 action;
    public final Modifier modifier;

    /**
     * The fifth argument is the id and the fourth the changed mask; this constructor can set any
     * id, while the four-argument one always sets 1.
     */
    public PaymentMethodContent(PaymentMethod paymentMethod, Function0 function0, Modifier modifier, int i, int i2) {
        this.id = i2;
        this.paymentMethod = paymentMethod;
        this.action = function0;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                PaymentMethodCardsKt.SavedPaymentMethodCard(this.paymentMethod, this.action, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The SettingsContentKt functions take the modifier first, unlike
                // SavedPaymentMethodCard, so argument order differs between branches.
                SettingsContentKt.settingsContent(this.modifier, this.paymentMethod, this.action, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                SettingsContentKt.paymentMethodSelector(this.modifier, this.paymentMethod, this.action, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Always builds id 1, the settingsContent variant, with arguments in callback, modifier,
     * method and mask order.
     */
    public PaymentMethodContent(Function0 action, Modifier modifier, PaymentMethod paymentMethod, int changed) {
        this.id = 1;
        this.action = action;
        this.modifier = modifier;
        this.paymentMethod = paymentMethod;
        this.changed = changed;
    }
}
