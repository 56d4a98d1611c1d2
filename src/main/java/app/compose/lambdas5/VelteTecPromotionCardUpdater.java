/*
 * Stores the promotion card's arguments and replays them into OkVelteTecPromotionCard each time
 * Compose invokes it with a Composer, so the card can be redrawn without its original caller. The
 * second invoke argument is never read, and every call returns Unit.
 */
package app.compose.lambdas5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VelteTecPromotionCardUpdater implements Function2 {
    public final double amount;
    public final Function0 action;
    public final Modifier modifier;
    public final String label;
    public final int changed;

    public VelteTecPromotionCardUpdater(double d, Function0 function0, Modifier modifier, String str, int i) {
        this.amount = d;
        this.action = function0;
        this.modifier = modifier;
        this.label = str;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Sets the lowest bit of the captured flags before updateChangedFlags adjusts them for
        // this replayed call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        VelteTecPromotionCardKt.OkVelteTecPromotionCard(this.amount, this.action, this.modifier, this.label, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
