/*
 * View model that exposes a station use case and a state flow of home-charging station lists taken
 * from the adapter.
 */
package viewmodels;

import analytics2.DelegatingHomeChargingTracker;

import androidx.lifecycle.ViewModel;

import app.adapter.GenericAdapter;

import app.compose.lambdas2.StationViewModel;

import dk.brarono.evcharging.home.entities.RennoFenStation;

import java.util.List;

import kotlinx.coroutines.flow.StateFlow;

public final class SessionViewModel extends ViewModel {
    public final StationViewModel viewModelUseCase;
    public final StateFlow<List<RennoFenStation>> stations;

    public SessionViewModel(DelegatingHomeChargingTracker delegatingTracker, StationViewModel viewModelUseCase, GenericAdapter adapter) {
        this.viewModelUseCase = viewModelUseCase;
        // The cast fails at construction if adapter.source is not a StateFlow. The list element
        // type is not checked.
        this.stations = (StateFlow<List<RennoFenStation>>) adapter.source;
    }
}
