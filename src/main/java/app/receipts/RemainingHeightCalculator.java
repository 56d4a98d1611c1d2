/*
 * Computes a float on each call from two Compose state holders and two fixed offsets. The states
 * are read inside invoke, so each call sees their current values.
 */
package app.receipts;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;

import kotlin.jvm.functions.Function0;

// Height left after both offsets and the used height, never below zero
public final class RemainingHeightCalculator implements Function0 {

    public final float offsetTop;
    public final float offsetBottom;
    public final MutableIntState totalHeight;
    public final MutableFloatState usedHeight;

    public RemainingHeightCalculator(float offsetTop, float offsetBottom, MutableIntState
            totalHeight, MutableFloatState usedHeight) {
        this.offsetTop = offsetTop;
        this.offsetBottom = offsetBottom;
        this.totalHeight = totalHeight;
        this.usedHeight = usedHeight;
    }

    @Override
    public final Object invoke() {
        // The int height is widened to float before the subtraction. With total 500, offsets 40
        // and 60 and used 420, the result is -20, which is then clamped to 0 and returned as a
        // boxed Float.
        float remaining = totalHeight.getIntValue() - offsetTop - offsetBottom - usedHeight.getFloatValue();
        return remaining < 0.0F ? 0.0F : remaining;
    }
}
