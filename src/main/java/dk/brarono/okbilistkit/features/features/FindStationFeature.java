/*
 * Bundles three feature holders for station finding: filter, map and search. The nested
 * FilterFeature, FindStationMapFeature and SearchFeature each wrap one availability value. The
 * outer equals and hashCode cover all three holders, and isEqual forwards to equals.
 */
package dk.brarono.okbilistkit.features.features;

import featurekit.Feature;
import featurekit.FeatureHolder;

import shape.dk.featurekitandroid.FeatureAvailability;

public class FindStationFeature implements Feature {

    public final FeatureHolder filter;
    public final FeatureHolder map;
    public final FeatureHolder search;

    /**
     * Parameters come in the order filter, search, map, which differs from the field order, so
     * callers must pass the search holder second and the map holder third.
     */
    public FindStationFeature(final FeatureHolder filter, final FeatureHolder search, final FeatureHolder map) {
        this.filter = filter;
        this.map = map;
        this.search = search;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FindStationFeature that = (FindStationFeature) o;

        // Checks filter, then map, then search, null-safely, and returns false at the first
        // mismatch.
        if (filter != null ? !filter.equals(that.filter) : that.filter != null) return false;
        if (map != null ? !map.equals(that.map) : that.map != null) return false;
        return search != null ? search.equals(that.search) : that.search == null;

    }

    @Override
    public int hashCode() {
        // Folds filter, map and search with multiplier 31 and 0 for null; hashes 1, 2 and 3 give
        // (1*31+2)*31+3 = 1026.
        int result = filter != null ? filter.hashCode() : 0;
        result = 31 * result + (map != null ? map.hashCode() : 0);
        result = 31 * result + (search != null ? search.hashCode() : 0);
        return result;
    }

    public boolean isEqual(final Object another) {
        return equals(another);
    }

    /**
     * Wraps the station filter's availability, read through availability().
     */
    public static class FilterFeature implements Feature {
        private final FeatureAvailability availability;

        public FilterFeature(final FeatureAvailability availability) {
            this.availability = availability;
        }

        public FeatureAvailability availability() {
            return availability;
        }

        public boolean isEqual(final Object another) {
            return equals(another);
        }
    }

    /**
     * Separate from the top-level FindStationMapFeature in this package; this nested class holds
     * only an availability.
     */
    public static class FindStationMapFeature implements Feature {
        private final FeatureAvailability availability;

        public FindStationMapFeature(final FeatureAvailability availability) {
            this.availability = availability;
        }

        public FeatureAvailability availability() {
            return availability;
        }

        public boolean isEqual(final Object another) {
            return equals(another);
        }
    }

    /**
     * Wraps the search availability, read through availability().
     */
    public static class SearchFeature implements Feature {
        private final FeatureAvailability availability;

        public SearchFeature(final FeatureAvailability availability) {
            this.availability = availability;
        }

        public FeatureAvailability availability() {
            return availability;
        }

        public boolean isEqual(final Object another) {
            return equals(another);
        }
    }
}
