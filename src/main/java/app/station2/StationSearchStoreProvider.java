/*
 * Lazily supplies one of two view-model inputs from a FindStationSearchActivity.
 */
package app.station2;

import dk.brarono.feature.common.station.search.FindStationSearchActivity;

import kotlin.jvm.functions.Function0;

public final class StationSearchStoreProvider implements Function0 {
    // 0 supplies the view model store, any other kind the default creation extras
    public final int kind;
    public final FindStationSearchActivity $this_viewModels;

    public StationSearchStoreProvider(FindStationSearchActivity findStationSearchActivity, int kind) {
        this.kind = kind;
        this.$this_viewModels = findStationSearchActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            // The activity is queried on each invoke, not at construction, so it must be set up by
            // then.
            case 0:
                return this.$this_viewModels.getViewModelStore();
            // Every kind other than 0 returns the default creation extras.
            default:
                return this.$this_viewModels.getDefaultViewModelCreationExtras();
        }
    }
}
