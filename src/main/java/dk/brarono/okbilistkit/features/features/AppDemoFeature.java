/*
 * Describes the app demo mode by an availability and an enabled flag, and compares instances on
 * both.
 */
package dk.brarono.okbilistkit.features.features;

import featurekit.Feature;

import shape.dk.featurekitandroid.FeatureAvailability;

public class AppDemoFeature implements Feature {

    private final FeatureAvailability availability;
    /**
     * Read only by equals; no accessor exposes it here.
     */
    private final Boolean enabled;

    public AppDemoFeature(FeatureAvailability availability, Boolean enabled) {
        this.availability = availability;
        this.enabled = enabled;
    }

    public FeatureAvailability availability() {
        return availability;
    }

    public boolean isEqual(Object another) {
        return equals(another);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AppDemoFeature that = (AppDemoFeature) o;
        return availability == that.availability && enabled == that.enabled;
    }

    @Override
    public int hashCode() {
        // Uses availability alone; equal objects share their availability, so they still hash
        // alike.
        return availability != null ? availability.hashCode() : 0;
    }
}
