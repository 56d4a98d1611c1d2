/*
 * Adapts one captured value into a one-argument callback over a vehicle or card. Variants 0, 2 and
 * the default combine the captured payment method, selectable payment method or register state
 * with the vehicle passed in, and return the helper's result. Variant 1 feeds an incoming OkCard
 * to the captured view model and returns Unit.
 */
package shape.dk.okbil.pages.find.parking.micro_onboarding.select_vehicle;

import dk.brarono.okdevicekit.entities.OkCard;
import dk.brarono.okdevicekit.entities.PaymentMethod;

import app.payment2.SelectablePaymentMethod;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CameraParkingSelectVehicleCallback implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int variant;
    /**
     * Its runtime type depends on variant: PaymentMethod for 0, the view model for 1,
     * SelectablePaymentMethod for 2 and RegisterState otherwise. Any mismatch raises
     * ClassCastException inside invoke().
     */
    public final Object captured;

    public CameraParkingSelectVehicleCallback(Object obj, int i) {
        this.variant = i;
        this.captured = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // The helper's value is passed through unchanged here, unlike variant 1, which
                // always returns Unit.
                return CameraParkingSelectVehicleViewModel.applyPaymentMethod((PaymentMethod) this.captured, (CameraParkingSelectableVehicle) obj);
            case 1:
                CameraParkingSelectVehicleViewModel.handleOkCard((CameraParkingSelectVehicleViewModel) this.captured, (OkCard) obj);
                return Unit.INSTANCE;
            case 2:
                return CameraParkingSelectVehicleViewModel.applySelectablePaymentMethod((SelectablePaymentMethod) this.captured, (CameraParkingSelectableVehicle) obj);
            default:
                return CameraParkingSelectVehicleViewModel.applyRegisterState((CameraParkingSelectableVehicle.RegisterState) this.captured, (CameraParkingSelectableVehicle) obj);
        }
    }
}
