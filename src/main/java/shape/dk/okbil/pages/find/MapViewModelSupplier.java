/*
 * Exposes a MapViewModel value through the Kotlin no-argument function type: the selected filter
 * for kind 0, or the result of runGetGoogleMap for any other kind. The value is read on each
 * invoke, not at construction.
 */
package shape.dk.okbil.pages.find;

import kotlin.jvm.functions.Function0;

public final class MapViewModelSupplier implements Function0 {
    public final int kind;
    public final MapViewModel model;

    public MapViewModelSupplier(MapViewModel mapViewModel, int i) {
        this.kind = i;
        this.model = mapViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MapViewModel.runGetSelectedFilter(this.model);
            default:
                return MapViewModel.runGetGoogleMap(this.model);
        }
    }
}
