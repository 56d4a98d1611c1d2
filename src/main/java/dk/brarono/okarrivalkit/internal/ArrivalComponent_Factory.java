/*
 * Builds ArrivalComponent objects. create stores an e_2 that supplies the sorting component. Each
 * get call takes a PointOfInterestSortingComponent from it and passes it to newInstance, so every
 * call returns a new ArrivalComponent.
 */
package dk.brarono.okarrivalkit.internal;

import dagger.internal.e_2;

public final class ArrivalComponent_Factory implements e_2 {
    private final e_2 pointOfInterestSortingComponentProvider;

    private ArrivalComponent_Factory(e_2 pointOfInterestSortingComponentProvider) {
        this.pointOfInterestSortingComponentProvider = pointOfInterestSortingComponentProvider;
    }

    public static ArrivalComponent_Factory create(e_2 pointOfInterestSortingComponentProvider) {
        return new ArrivalComponent_Factory(pointOfInterestSortingComponentProvider);
    }

    public static ArrivalComponent newInstance(PointOfInterestSortingComponent pointOfInterestSortingComponent) {
        return new ArrivalComponent(pointOfInterestSortingComponent);
    }

    @Override
    public ArrivalComponent get() {
        // The cast throws ClassCastException if the stored e_2 returns anything other than a
        // PointOfInterestSortingComponent.
        return newInstance((PointOfInterestSortingComponent) this.pointOfInterestSortingComponentProvider.get());
    }
}
