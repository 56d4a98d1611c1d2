package shape.dk.okbil.pages.onboarding.redesign.page1;

import java.util.function.UnaryOperator;

/**
 * Casts the input to Boolean, so any other type throws ClassCastException.
 */
public final class CarouselPagerBooleanOperator implements UnaryOperator {
    @Override
    public final java.lang.Object apply(java.lang.Object obj) {
        return OnboardingCarouselScreenKt$CarouselPager$1$1$1.falseValue((java.lang.Boolean) obj);
    }
}
