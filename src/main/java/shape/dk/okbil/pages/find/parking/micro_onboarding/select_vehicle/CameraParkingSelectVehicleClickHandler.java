/*
 * Binds a view model and one vehicle into a one-argument selection handler. Variant 0 expects a
 * SelectablePaymentMethod and routes it to onSelectablePaymentMethodSelected. Any other variant
 * expects a PaymentMethod and routes it to onPaymentMethodSelected. Both branches return Unit, so
 * the selection's effect shows only through the view model.
 */
package shape.dk.okbil.pages.find.parking.micro_onboarding.select_vehicle;

import dk.brarono.okdevicekit.entities.PaymentMethod;

import app.payment2.SelectablePaymentMethod;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CameraParkingSelectVehicleClickHandler implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int variant;
    public final CameraParkingSelectVehicleViewModel $model;
    public final CameraParkingSelectableVehicle $vehicle;

    /**
     * The int comes last in the argument list and becomes variant; the model and vehicle are fixed
     * for the handler's lifetime.
     */
    public CameraParkingSelectVehicleClickHandler(CameraParkingSelectVehicleViewModel cameraParkingSelectVehicleViewModel, CameraParkingSelectableVehicle cameraParkingSelectableVehicle, int i) {
        this.variant = i;
        this.$model = cameraParkingSelectVehicleViewModel;
        this.$vehicle = cameraParkingSelectableVehicle;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Object result;
        switch (this.variant) {
            case 0:
                SelectablePaymentMethod method = (SelectablePaymentMethod) obj;
                CameraParkingSelectVehicleViewModel cameraParkingSelectVehicleViewModel = this.$model;
                CameraParkingSelectVehicleViewModel.onSelectablePaymentMethodSelected(cameraParkingSelectVehicleViewModel, this.$vehicle, method);
                result = Unit.INSTANCE;
                return result;
            default:
                // Any variant other than 0, including negative values, lands here. An argument
                // that is not a PaymentMethod, such as a SelectablePaymentMethod, throws
                // ClassCastException before the view model is called.
                PaymentMethod method2 = (PaymentMethod) obj;
                CameraParkingSelectVehicleViewModel cameraParkingSelectVehicleViewModel2 = this.$model;
                CameraParkingSelectVehicleViewModel.onPaymentMethodSelected(cameraParkingSelectVehicleViewModel2, this.$vehicle, method2);
                result = Unit.INSTANCE;
                return result;
        }
    }
}
