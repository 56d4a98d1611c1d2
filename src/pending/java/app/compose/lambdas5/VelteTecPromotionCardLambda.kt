package app.compose.lambdas5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VelteTecPromotionCardLambda implements Function2 {
    public final double amount;
    public final Function0 action;

    public VelteTecPromotionCardLambda(double d, Function0 function0) {
        this.amount = d;
        this.action = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        // The body is skipped when the low two flag bits equal 2. For example, changed 6 gives (6
        // & 3) == 2, so it skips unless the composer decides to run anyway.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Trace start and end must stay paired around the content call.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2026748229, changed, -1,
                        "dk.brarono.profile.user.okservices.ui.OkVelteTecPromotionCard.<anonymous>.<anonymous> (VelteTecPromotionCard.kt:44)");
            }
            VelteTecPromotionCardKt.VelteTecPromotionContent(this.amount, 0, composer, null, this.action);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
