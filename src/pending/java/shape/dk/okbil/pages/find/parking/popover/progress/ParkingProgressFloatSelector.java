/*
 * Reads one float from a stored animation object on each call. An int set at construction picks
 * which screen's static reader to use: parking progress, the messages permission view, one of four
 * onboarding screens, or a direct read. The result is boxed as a Float to fit the no-argument
 * function type.
 */
package shape.dk.okbil.pages.find.parking.popover.progress;

import app.lottie.b_2;
import app.lottie.j;
import app.lottie.q;

import kotlin.jvm.functions.Function0;

import shape.dk.okbil.pages.messages.ui.MessagesPermissionViewKt;
import shape.dk.okbil.pages.onboarding.redesign.page1.OnboardingCarouselScreenKt;
import shape.dk.okbil.pages.onboarding.redesign.page2.OnboardingLocationScreenKt;
import shape.dk.okbil.pages.onboarding.redesign.page3.OnboardMarketingScreenKt;
import shape.dk.okbil.pages.onboarding.redesign.page4.OnboardingPushPermissionScreenContentKt;

public final class ParkingProgressFloatSelector implements Function0 {
    public final int kind;
    public final q animatable;

    /**
     * The parameter is typed b_2 but kept in a field typed q, and every reader receives that same
     * object.
     */
    public ParkingProgressFloatSelector(b_2 animatable, int i) {
        this.kind = i;
        this.animatable = animatable;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Float.valueOf(ParkingAnimationKt.readProgress$lambda$7(this.animatable));
            case 1:
                return Float.valueOf(MessagesPermissionViewKt.readFloatState$lambda$0(this.animatable));
            case 2:
                return Float.valueOf(OnboardingCarouselScreenKt.floatStateValue$lambda$1(this.animatable));
            case 3:
                return Float.valueOf(OnboardingLocationScreenKt.screenFloatLambda(this.animatable));
            case 4:
                return Float.valueOf(OnboardMarketingScreenKt.readAnimatedFloat(this.animatable));
            case 5:
                return Float.valueOf(OnboardingPushPermissionScreenContentKt.readFloatState$lambda$0(this.animatable));
            // Any kind outside 0 to 5 lands here and calls e through a cast to j, which throws
            // ClassCastException unless the stored object is a j.
            default:
                return Float.valueOf(((j) this.animatable).e());
        }
    }
}
