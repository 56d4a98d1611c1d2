/*
 * Wraps a single vehicle, its selection callback and its payment method as a three-argument
 * composable body. Variant 0 runs as a lazy-list item and draws SingleVehicleItemContent. Any
 * other variant runs inside an AnimatedVisibilityScope and draws SingleVehicleAnimatedContent.
 * Both branches forward the Composer and the int argument they receive.
 */
package shape.dk.okbil.pages.find.parking.micro_onboarding.select_vehicle;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import dk.brarono.okdevicekit.entities.PaymentMethod;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class CameraParkingVehicleItemContent implements Function3 {
    // Selects which lambda body invoke() runs.
    public final int variant;
    public final PaymentMethod $paymentMethod;
    public final Function1 $onSelect;
    public final CameraParkingSelectableVehicle $vehicle;

    /**
     * The vehicle comes first and the variant last; the callback and payment method are stored as
     * given.
     */
    public CameraParkingVehicleItemContent(CameraParkingSelectableVehicle cameraParkingSelectableVehicle, Function1 function1, PaymentMethod paymentMethod, int i) {
        this.variant = i;
        this.$vehicle = cameraParkingSelectableVehicle;
        this.$onSelect = function1;
        this.$paymentMethod = paymentMethod;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.variant;
        switch (i) {
            case 0:
                LazyItemScope item = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                // Unboxing obj3 into an int throws NullPointerException on null and
                // ClassCastException on a non-Integer. The unboxed value goes to the composable as
                // is.
                int intValue = (Integer) obj3;
                CameraParkingSelectVehicleScreenKt.SingleVehicleItemContent(this.$vehicle, this.$onSelect, this.$paymentMethod, item, composer, intValue);
                return Unit.INSTANCE;
            default:
                // The same three captured values feed this branch, so only the scope type and the
                // target composable differ from variant 0.
                AnimatedVisibilityScope AnimatedContent = (AnimatedVisibilityScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = (Integer) obj3;
                CameraParkingSelectVehicleScreenKt.SingleVehicleAnimatedContent(this.$vehicle, this.$onSelect, this.$paymentMethod, AnimatedContent, composer2, intValue2);
                return Unit.INSTANCE;
        }
    }
}
