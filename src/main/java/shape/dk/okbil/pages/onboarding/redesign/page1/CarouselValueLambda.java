package shape.dk.okbil.pages.onboarding.redesign.page1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * kind 0 to 2 are the three no-op actions. Any other value falls through to the pager's page
 * count.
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
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            default:
                // The pager's page count: every item many times over, so it can be swiped both ways.
                return Integer.valueOf(OnboardingCarouselScreenKt.getPageItems().size() * 10000);
        }
    }
}
