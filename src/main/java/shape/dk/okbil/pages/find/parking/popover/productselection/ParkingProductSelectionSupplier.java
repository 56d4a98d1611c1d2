package shape.dk.okbil.pages.find.parking.popover.productselection;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Binds a view model and a Context to one of two screen callbacks. Index 0 continues and any
 * other index adds a vehicle. The Context stays reachable for
 * as long as this object does.
 */
public final class ParkingProductSelectionSupplier implements Function0 {
    public final /* synthetic */ int caseIndex;
    public final /* synthetic */ Context context;
    public final /* synthetic */ ParkingProductSelectionViewModel viewModel;

    public /* synthetic */ ParkingProductSelectionSupplier(ParkingProductSelectionViewModel parkingProductSelectionViewModel, Context context, int i) {
        this.caseIndex = i;
        this.viewModel = parkingProductSelectionViewModel;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                this.viewModel.onContinueClicked(this.context);
                return Unit.INSTANCE;
            default:
                this.viewModel.onVehicleSelectionAction(this.context, VehicleSelectionAction.AddVehicle.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
