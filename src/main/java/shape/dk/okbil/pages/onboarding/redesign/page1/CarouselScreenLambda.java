/*
 * Forwards a ColumnScope, a Composer and an Integer to the continue-as-guest card content from
 * OnboardingCarouselScreenKt, casting each argument, and returns that function's result.
 */
package shape.dk.okbil.pages.onboarding.redesign.page1;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class CarouselScreenLambda implements Function3 {
    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2, java.lang.Object obj3) {
        return ((Function3) OnboardingCarouselScreenKt.getContinueAsGuestCardContent()).invoke((ColumnScope) obj, (Composer) obj2, (Integer) obj3);
    }
}
