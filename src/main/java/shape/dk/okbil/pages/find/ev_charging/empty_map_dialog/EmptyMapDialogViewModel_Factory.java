/*
 * Assembles EmptyMapDialogViewModel objects from six suppliers captured by create. get asks each
 * supplier for a value and passes them to newInstance, which calls the view-model constructor in
 * one fixed order: the filter-locations component, the visible-bounds component, the feature
 * flags, the filter visibility, the external visibility controller and the location request
 * watcher.
 */
package shape.dk.okbil.pages.find.ev_charging.empty_map_dialog;

import dagger.internal.e_2;

import dk.brarono.evcharging.remote.model.locations.EVChargingFilterLocationsComponent;
import dk.brarono.evcharging.remote.model.locations.location_request_watcher.EVChargingLocationRequestWatcher;

import evbounds.EVChargingFindVisibleBoundsComponent;

import app.bindings.DebugFeatureFlags;

import ev.filter.ui.FilterVisibility;

public final class EmptyMapDialogViewModel_Factory implements e_2 {
    /**
     * Fields are declared in a different order from the constructor parameters, so the field list
     * is no guide to argument order; the constructor pairs each numbered provider with its field
     * by name.
     */
    private final e_2<EmptyMapDialogExternalVisibilityController> emptyDialogExternalVisibilityControllerProvider;
    private final e_2<EVChargingFindVisibleBoundsComponent> evBoundsProvider;
    /**
     * Holds the FilterVisibility supplier; its value becomes the fourth constructor argument.
     */
    private final e_2<FilterVisibility> brameZaBottomSheetControllerProvider;
    /**
     * Its DebugFeatureFlags value is passed as the third constructor argument.
     */
    private final e_2<DebugFeatureFlags> featureFlagAvailabilityProvider;
    private final e_2<EVChargingFilterLocationsComponent> filterLocationsComponentProvider;
    private final e_2<EVChargingLocationRequestWatcher> watcherProvider;

    /**
     * Takes the suppliers in the same positional order as create and newInstance, so reordering
     * parameters means changing create, this constructor and get together.
     */
    private EmptyMapDialogViewModel_Factory(e_2<EVChargingFilterLocationsComponent> provider, e_2<EVChargingFindVisibleBoundsComponent> provider2, e_2<DebugFeatureFlags> provider3, e_2<FilterVisibility> provider4, e_2<EmptyMapDialogExternalVisibilityController> provider5, e_2<EVChargingLocationRequestWatcher> provider6) {
        this.filterLocationsComponentProvider = provider;
        this.evBoundsProvider = provider2;
        this.featureFlagAvailabilityProvider = provider3;
        this.brameZaBottomSheetControllerProvider = provider4;
        this.emptyDialogExternalVisibilityControllerProvider = provider5;
        this.watcherProvider = provider6;
    }

    public static EmptyMapDialogViewModel_Factory create(e_2<EVChargingFilterLocationsComponent> provider, e_2<EVChargingFindVisibleBoundsComponent> provider2, e_2<DebugFeatureFlags> provider3, e_2<FilterVisibility> provider4, e_2<EmptyMapDialogExternalVisibilityController> provider5, e_2<EVChargingLocationRequestWatcher> provider6) {
        return new EmptyMapDialogViewModel_Factory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static EmptyMapDialogViewModel newInstance(EVChargingFilterLocationsComponent filterLocationsComponent, EVChargingFindVisibleBoundsComponent evBounds, DebugFeatureFlags featureFlagAvailability, FilterVisibility brameZaBottomSheetController, EmptyMapDialogExternalVisibilityController emptyDialogExternalVisibilityController, EVChargingLocationRequestWatcher watcher) {
        return new EmptyMapDialogViewModel(filterLocationsComponent, evBounds, featureFlagAvailability, brameZaBottomSheetController, emptyDialogExternalVisibilityController, watcher);
    }

    @Override
    public EmptyMapDialogViewModel get() {
        return newInstance(this.filterLocationsComponentProvider.get(), this.evBoundsProvider.get(), this.featureFlagAvailabilityProvider.get(), this.brameZaBottomSheetControllerProvider.get(), this.emptyDialogExternalVisibilityControllerProvider.get(), this.watcherProvider.get());
    }
}
