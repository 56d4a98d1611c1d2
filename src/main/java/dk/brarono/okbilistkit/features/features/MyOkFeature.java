/*
 * Represents the MyOk feature by one availability value that equals compares by reference and
 * hashCode hashes, so equal instances hash alike.
 */
package dk.brarono.okbilistkit.features.features;

import featurekit.Feature;

import shape.dk.featurekitandroid.FeatureAvailability;

public class MyOkFeature implements Feature {

    private final FeatureAvailability availability;

    public MyOkFeature(final FeatureAvailability availability) {
        this.availability = availability;
    }

    public synchronized FeatureAvailability availability() {
        return availability;
    }

    public boolean isEqual(Object another) {
        return equals(another);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MyOkFeature myOkFeature = (MyOkFeature) o;
        // Requires the exact same class and the same availability reference; null availabilities
        // on both sides match.
        return availability == myOkFeature.availability;
    }

    @Override
    public int hashCode() {
        return availability != null ? availability.hashCode() : 0;
    }
}
