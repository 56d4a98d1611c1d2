/*
 * Wraps two floats as a no-argument Kotlin function: invoke passes both floats to one of two
 * FrontPageHeader lambda bodies, chosen by index.
 */
package shape.dk.okbil.pages.frontpage;

import kotlin.jvm.functions.Function0;

public final class FrontPageFloatPairAction implements Function0 {
    // Selects which lambda body this instance runs.
    public final int index;
    public final float first;
    public final float second;

    public FrontPageFloatPairAction(float first, float second, int index) {
        this.index = index;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Only index 0 picks the first body. Any other value, such as 1, 7 or -1, falls to the
        // default.
        switch (index) {
            case 0: return FrontPageBusinessScreenKt.FrontPageHeader$lambda$13$lambda$12$lambda$9(first, second);
            default: return FrontPageBusinessScreenKt.FrontPageHeader$lambda$13$lambda$12$lambda$10(first, second);
        }
    }
}
