/*
 * Answers a question about one ScrollState on each call, and an int fixed at construction picks
 * the question. Kinds 0 and 3 give the scroll fraction from the shared helper, kinds 1 and 2
 * report reaching the end, and the rest report leaving the top.
 */
package shape.dk.okbil.pages.find.parking.popover.receipt;

import androidx.compose.foundation.ScrollState;

import kotlin.jvm.functions.Function0;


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
                // The receipt's scroll progress between 0 and 1, 0 while nothing can be scrolled.
                return Float.valueOf(scrollFraction(this.scrollState));
            case 1:
                // This is true at value 600 with max 600, and also at value 0 with max 0.
                return Boolean.valueOf(this.scrollState.getValue() == this.scrollState.getMaxValue());
            case 2:
                return Boolean.valueOf(this.scrollState.getValue() == this.scrollState.getMaxValue());
            case 3:
                return Float.valueOf(scrollFraction(this.scrollState));
            default:
                // Every kind other than 0 to 3, negatives included, lands here: true once scrolled
                // off the top.
                return Boolean.valueOf(this.scrollState.getValue() != 0);
        }
    }

    // The guard avoids 0 / 0 when the content fits without scrolling.
    private static float scrollFraction(ScrollState scrollState) {
        int maxValue = scrollState.getMaxValue();
        // With value 300 and max 600 this gives 0.5.
        return maxValue == 0 ? 0f : ((float) scrollState.getValue()) / maxValue;
    }
}
