package shape.dk.okbil.pages.onboarding.redesign.page1;

import kotlin.jvm.functions.Function0;

/**
 * kind 0 to 2 return the three no-op actions. Any other value falls through to
 * getVirtualPageCount.
 */
public final class CarouselValueLambda implements Function0 {
    public final int kind;

    public CarouselValueLambda(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final java.lang.Object invoke() {
        switch (this.kind) {
            case 0:
                return OnboardingCarouselScreenKt.noOpActionFirst();
            case 1:
                return OnboardingCarouselScreenKt.noOpActionSecond();
            case 2:
                return OnboardingCarouselScreenKt.noOpActionThird();
            default:
                return OnboardingCarouselScreenKt.getVirtualPageCount();
        }
    }
}
