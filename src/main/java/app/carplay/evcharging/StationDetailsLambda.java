/*
 * One Function0 callback serves two station-detail actions on an EvChargerScreen, chosen by the
 * kind number given at construction.
 */
package app.carplay.evcharging;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import factories.EvConnectorOverviewPresenterFactory;
import dk.brarono.evcharging.remote.entities.EVChargingStation;
import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StationDetailsLambda implements Function0 {
    // Selects which action this callback performs.
    public final int kind;
    public final EvChargerScreen screen;

    public StationDetailsLambda(EvChargerScreen evChargerScreen, int i) {
        this.kind = i;
        this.screen = evChargerScreen;
    }

    @Override
    public final Object invoke() {
        // Kind 0 builds the screen's presenter: a ChargingStationViewModel for the screen payload,
        // cast to EVChargingStation, tied to the screen's lifecycle scope, and given the component
        // taken from the presenter factory's provider.
        switch (this.kind) {
            case 0:
                EvConnectorOverviewPresenterFactory factory = (EvConnectorOverviewPresenterFactory) this.screen.getPresenterFactory();
                EVChargingStation eVChargingStation = (EVChargingStation) this.screen.getPayload();
                LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(this.screen);
                return new ChargingStationViewModel(eVChargingStation, lifecycleScope, factory.provider.component.evChargingComponentProvider.get());
            // Any other kind, negatives included, casts the screen's current presenter value to
            // ChargingStationViewModel, emits true into its extras flow without suspending, and
            // returns Unit.
            default:
                ((ChargingStationViewModel) this.screen.getPresenter().getValue()).getExtrasFlow().tryEmit(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
