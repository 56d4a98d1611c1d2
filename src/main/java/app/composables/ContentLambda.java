/*
 * Recomposes a card composable that takes a callback, a modifier and a content slot. Id 0 calls
 * PaymentMethodCard and any other id calls RennoFenChargerCardContainer. Both get the same three
 * stored values and the stored changed mask with bit 0 set.
 */
package app.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import dk.brarono.profile.user.homecharger.RennoFenChargerCardKt;

public final class ContentLambda implements Function2 {
    /** Selects which composable {@link #invoke} recomposes. */
    public final int id;
    public final int changed;
    public final Function0 action;
    public final Modifier modifier;
    public final Function3 content;

    /**
     * Watch the order: the fourth argument i is the changed mask and the fifth, i2, is the id, so
     * swapping them selects the wrong composable and changes the flags.
     */
    public ContentLambda(Function0 function0, Modifier modifier, Function3 function3, int i, int i2) {
        this.id = i2;
        this.action = function0;
        this.modifier = modifier;
        this.content = function3;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.id;
        Function3 function3 = this.content;
        Modifier modifier = this.modifier;
        Function0 function0 = this.action;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                PaymentMethodCardsKt.PaymentMethodCard(function0, modifier, function3, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                // Every id other than 0, including negative ones, lands here.
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                RennoFenChargerCardKt.RennoFenChargerCardContainer(function0, modifier, function3, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
