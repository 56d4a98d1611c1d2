package shape.dk.okbil.pages.find.parking.popover.receipt;

import androidx.compose.foundation.ScrollState;

import kotlin.jvm.functions.Function0;

import shape.dk.okbil.pages.messages.ui.MessagesPermissionViewKt;
import shape.dk.okbil.pages.onboarding.redesign.page3.OnboardMarketingScreenKt;

/**
 * Scroll-state reader shared by several screens. Kinds 0 and 3 yield a Float and the others a
 * Boolean, so callers must cast to match the kind they built.
 */
public final class ParkingReceiptScrollStateAction implements Function0 {
    public final int kind;
    public final ScrollState scrollState;

    public ParkingReceiptScrollStateAction(ScrollState scrollState, int i) {
        this.kind = i;
        this.scrollState = scrollState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Float.valueOf(ParkingTorriLorScreenKt.observeOutputs$lambda$19$lambda$23$lambda$21(this.scrollState));
            case 1:
                return Boolean.valueOf(MessagesPermissionViewKt.isScrollAtEnd$lambda$11(this.scrollState));
            case 2:
                return Boolean.valueOf(OnboardMarketingScreenKt.isScrolledToEnd(this.scrollState));
            case 3:
                return Float.valueOf(OnboardMarketingScreenKt.getScrollFraction(this.scrollState));
            default:
                // Any kind from 4 up, or negative, reports whether scrolling has left position 0.
                return Boolean.valueOf(this.scrollState.getValue() != 0);
        }
    }
}
