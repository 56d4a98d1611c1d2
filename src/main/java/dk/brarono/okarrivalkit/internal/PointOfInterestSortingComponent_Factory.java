/*
 * Builds PointOfInterestSortingComponent objects from two stored e_2 sources: one for the location
 * provider and one for the points-of-interest component. create only stores them. Each get call
 * reads both sources and passes the results to newInstance, so every call returns a new component.
 */
package dk.brarono.okarrivalkit.internal;

import dagger.internal.e_2;

import dk.brarono.okarrivalkit.ArrivalPointsOfInterestComponent;
import dk.brarono.okarrivalkit.publics.ArrivalLocationProviderProtocol;

public final class PointOfInterestSortingComponent_Factory implements e_2 {
    private final e_2 arrivalPointsOfInterestComponentProvider;
    private final e_2 locationProvider;

    /**
     * The location source comes first here, in create and in newInstance, while the fields are
     * declared in the opposite order; swapping the arguments at a call site would cause casts to
     * fail in get.
     */
    private PointOfInterestSortingComponent_Factory(e_2 locationProvider, e_2 arrivalPointsOfInterestComponentProvider) {
        this.locationProvider = locationProvider;
        this.arrivalPointsOfInterestComponentProvider = arrivalPointsOfInterestComponentProvider;
    }

    public static PointOfInterestSortingComponent_Factory create(e_2 locationProvider, e_2 arrivalPointsOfInterestComponentProvider) {
        return new PointOfInterestSortingComponent_Factory(locationProvider, arrivalPointsOfInterestComponentProvider);
    }

    public static PointOfInterestSortingComponent newInstance(ArrivalLocationProviderProtocol arrivalLocationProviderProtocol, ArrivalPointsOfInterestComponent arrivalPointsOfInterestComponent) {
        return new PointOfInterestSortingComponent(arrivalLocationProviderProtocol, arrivalPointsOfInterestComponent);
    }

    @Override
    public PointOfInterestSortingComponent get() {
        // Each source is read once per call in argument order, location first; a value of the
        // wrong type throws ClassCastException.
        return newInstance((ArrivalLocationProviderProtocol) this.locationProvider.get(), (ArrivalPointsOfInterestComponent) this.arrivalPointsOfInterestComponentProvider.get());
    }
}
