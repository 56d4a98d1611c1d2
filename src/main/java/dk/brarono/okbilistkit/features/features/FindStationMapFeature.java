/*
 * Describes the station map by two holders, one for trucks and one for AdBlue, each wrapping a
 * nested feature that carries only an availability. The outer class compares and hashes both
 * holders, and the nested classes compare their availability by reference.
 */
package dk.brarono.okbilistkit.features.features;

import featurekit.Feature;
import featurekit.FeatureHolder;

import shape.dk.featurekitandroid.FeatureAvailability;

/**
 * Distinct from the nested FindStationFeature.FindStationMapFeature, which holds only an
 * availability.
 */
public class FindStationMapFeature implements Feature {

    public final FeatureHolder truckFeature;
    public final FeatureHolder adBlueFeature;

    public FindStationMapFeature(final FeatureHolder truckFeature, final FeatureHolder adBlueFeature) {
        this.truckFeature = truckFeature;
        this.adBlueFeature = adBlueFeature;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FindStationMapFeature that = (FindStationMapFeature) o;

        // Null-safe: two nulls match and a single null fails; truck is checked before AdBlue.
        if (truckFeature != null ? !truckFeature.equals(that.truckFeature) : that.truckFeature != null) return false;
        return adBlueFeature != null ? adBlueFeature.equals(that.adBlueFeature) : that.adBlueFeature == null;

    }

    @Override
    public int hashCode() {
        // Multiplies the truck hash by 31 and adds the AdBlue hash, with 0 for null; hashes 4 and
        // 1 give 125.
        int result = truckFeature != null ? truckFeature.hashCode() : 0;
        result = 31 * result + (adBlueFeature != null ? adBlueFeature.hashCode() : 0);
        return result;
    }

    public boolean isEqual(final Object another) {
        return equals(another);
    }

    /**
     * Wraps the truck availability, read through availability().
     */
    public static class TruckFeature implements Feature {
        private final FeatureAvailability availability;

        public TruckFeature(final FeatureAvailability availability) {
            this.availability = availability;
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
            TruckFeature that = (TruckFeature) o;
            // Equal only for the exact same class holding the same availability reference.
            return availability == that.availability;
        }
    }

    /**
     * Kept separate from TruckFeature so that the exact class check in equals keeps a truck entry
     * and an AdBlue entry apart, even with the same availability.
     */
    public static class AdBlueFeature implements Feature {
        private final FeatureAvailability availability;

        public AdBlueFeature(final FeatureAvailability availability) {
            this.availability = availability;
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
            AdBlueFeature that = (AdBlueFeature) o;
            return availability == that.availability;
        }
    }
}
