/*
 * Packs three no-argument callbacks into one Function0, and the variant picks the target. Variant
 * 0 sends an add-card click for a vehicle to the view model, and 1 hands a vehicle to a
 * payment-method click function. Any other value forwards a Context to the privacy see-more
 * handler. The two captured objects change type by variant, so the caller must pair them
 * correctly.
 */
package shape.dk.okbil.pages.find.parking.micro_onboarding.select_vehicle;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CameraParkingSelectVehicleAction implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int variant;
    /**
     * Holds a CameraParkingSelectVehicleViewModel for variant 0 and the default, but a Function1
     * for variant 1. A mismatched pairing fails with ClassCastException only when invoke() runs.
     */
    public final Object $model;
    /**
     * A CameraParkingSelectableVehicle for variants 0 and 1, but it must be a Context for the
     * default branch.
     */
    public final Object $vehicle;

    public CameraParkingSelectVehicleAction(int i, Object obj, Object obj2) {
        this.variant = i;
        this.$model = obj;
        this.$vehicle = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                CameraParkingSelectVehicleViewModel.onAddCardClicked((CameraParkingSelectVehicleViewModel) this.$model, (CameraParkingSelectableVehicle) this.$vehicle);
                return Unit.INSTANCE;
            case 1:
                CameraParkingSelectVehicleScreenKt.onVehiclePaymentMethodClick((Function1) this.$model, (CameraParkingSelectableVehicle) this.$vehicle);
                return Unit.INSTANCE;
            default:
                CameraParkingSelectVehicleScreenKt.onPrivacySeeMoreClick((CameraParkingSelectVehicleViewModel) this.$model, (Context) this.$vehicle);
                return Unit.INSTANCE;
        }
    }
}
