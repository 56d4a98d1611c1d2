/*
 * Carries a step position and a step count into a three-argument composable body. Variant 0 runs
 * under an AnimatedVisibilityScope and draws the header's StepIndicatorContent. Any other variant
 * runs in a ColumnScope and draws ScannerButtonContent from the charging-station selection screen.
 */
package shape.dk.okbil.pages.find.parking.micro_onboarding.ui_components;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import shape.dk.okbil.pages.multiplestations.evcharging.MultipleChargingStationSelectionScreenKt;

public final class CameraParkingMicroOnboardingContent implements Function3 {
    // Selects which lambda body invoke() runs.
    public final int variant;
    public final int $stepCount;
    public final int $stepIndex;

    /**
     * Parameters arrive as index, count, variant. For example, new
     * CameraParkingMicroOnboardingContent(1, 4, 0) stores stepIndex 1 and stepCount 4 and draws
     * the step indicator.
     */
    public CameraParkingMicroOnboardingContent(int i, int i2, int i3) {
        this.variant = i3;
        this.$stepIndex = i;
        this.$stepCount = i2;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.variant;
        switch (i) {
            case 0:
                AnimatedVisibilityScope item = (AnimatedVisibilityScope) obj;
                Composer composer = (Composer) obj2;
                // Unboxing fails on a null or non-Integer third argument before any drawing
                // happens.
                int intValue = (Integer) obj3;
                CameraParkingMicroOnboardingHeaderKt.StepIndicatorContent(this.$stepIndex, this.$stepCount, item, composer, intValue);
                return Unit.INSTANCE;
            default:
                ColumnScope item2 = (ColumnScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = (Integer) obj3;
                MultipleChargingStationSelectionScreenKt.ScannerButtonContent(this.$stepIndex, this.$stepCount, item2, composer2, intValue2);
                return Unit.INSTANCE;
        }
    }
}
