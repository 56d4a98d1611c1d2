/*
 * Builds AvailabilityToggleViewModel objects from two suppliers held since create. get pulls a
 * filter-locations component and a DebugFeatureFlags value from them and passes both to
 * newInstance, which calls the view-model constructor directly. newInstance can also be used on
 * its own when both dependencies are already at hand.
 */
package shape.dk.okbil.pages.find.ev_charging.availability_toggle;

import dagger.internal.e_2;

import dk.brarono.evcharging.remote.model.locations.EVChargingFilterLocationsComponent;

import app.bindings.DebugFeatureFlags;

public final class AvailabilityToggleViewModel_Factory implements e_2 {
    private final e_2<EVChargingFilterLocationsComponent> filterLocationsComponentProvider;
    /**
     * Despite its name, this holds the DebugFeatureFlags supplier, and its value becomes the
     * constructor's second argument.
     */
    private final e_2<DebugFeatureFlags> roamingAvailabilityComponentProvider;

    private AvailabilityToggleViewModel_Factory(e_2<EVChargingFilterLocationsComponent> provider, e_2<DebugFeatureFlags> provider2) {
        this.filterLocationsComponentProvider = provider;
        this.roamingAvailabilityComponentProvider = provider2;
    }

    public static AvailabilityToggleViewModel_Factory create(e_2<EVChargingFilterLocationsComponent> provider, e_2<DebugFeatureFlags> provider2) {
        return new AvailabilityToggleViewModel_Factory(provider, provider2);
    }

    public static AvailabilityToggleViewModel newInstance(EVChargingFilterLocationsComponent filterLocationsComponent, DebugFeatureFlags roamingAvailabilityComponent) {
        return new AvailabilityToggleViewModel(filterLocationsComponent, roamingAvailabilityComponent);
    }

    @Override
    public AvailabilityToggleViewModel get() {
        return newInstance(this.filterLocationsComponentProvider.get(), this.roamingAvailabilityComponentProvider.get());
    }
}
