/*
 * Lazily supplies the activity's default ViewModelProvider factory each time it is invoked, never
 * caching it.
 */
package app.station2;

import dk.brarono.feature.common.station.search.FindStationSearchActivity;

import kotlin.jvm.functions.Function0;

public final class StationSearchViewModelFactoryProvider implements Function0 {
    public final FindStationSearchActivity $this_viewModels;

    public StationSearchViewModelFactoryProvider(FindStationSearchActivity findStationSearchActivity) {
        this.$this_viewModels = findStationSearchActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.$this_viewModels.getDefaultViewModelProviderFactory();
    }
}
