/*
 * Models a tree of station features: a root with two FeatureHolder slots, a filter group and a
 * station group with more holder slots, and small nested classes that each wrap one
 * FeatureAvailability. Equality flows top-down. The root and the station group compare their
 * holders field by field with null-safe equals and build matching 31-based hashes, while each
 * wrapper class compares its availability by reference. The filter group defines no equals or
 * hashCode, so comparing it falls back to Object identity. Every class exposes isEqual, which
 * delegates to equals, and all fields are final and set only in constructors.
 */
package dk.brarono.okbilistkit.features.features;

import featurekit.Feature;
import featurekit.FeatureHolder;

import shape.dk.featurekitandroid.FeatureAvailability;

/**
 * Two instances are equal when both holders are equal, with a null holder matching only a null
 * holder.
 */
public class StationsFeature implements Feature {
    /**
     * Typed to the filter group, but filled from a raw FeatureHolder in the constructor by
     * unchecked conversion, so nothing here checks the type argument.
     */
    public final FeatureHolder<FilterFeatureGroup> filters;
    public final FeatureHolder<StationFeatureGroup> stations;

    /**
     * Stores the arguments as given and accepts null for either one; equals and hashCode handle
     * null fields explicitly.
     */
    public StationsFeature(FeatureHolder filters, FeatureHolder stations) {
        this.filters = filters;
        this.stations = stations;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass rather than instanceof means a subclass instance never equals a
        // StationsFeature, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        StationsFeature that = (StationsFeature) o;

        // Null-safe comparison: when this holder is null the other must be null too; otherwise
        // FeatureHolder.equals decides.
        if (filters != null ? !filters.equals(that.filters) : that.filters != null)
            return false;
        return stations != null ? stations.equals(that.stations) : that.stations == null;
    }

    @Override
    public int hashCode() {
        // Combines the field hashes in the same order equals checks them, so equal objects hash
        // alike, and a null field adds 0. Example: holder hashes 2 and 5 give 31 * 2 + 5 = 67;
        // larger values wrap around in int arithmetic.
        int result = filters != null ? filters.hashCode() : 0;
        result = 31 * result + (stations != null ? stations.hashCode() : 0);
        return result;
    }

    /**
     * Gives the same result as equals(Object), under the name isEqual.
     */
    public boolean isEqual(Object o) {
        return equals(o);
    }

    /**
     * Groups the six filter holders. It overrides neither equals nor hashCode, so equality is
     * Object identity: two separate groups built from the same holders compare unequal.
     */
    public static class FilterFeatureGroup implements Feature {
        public final FeatureHolder fuel;
        public final FeatureHolder wash;
        public final FeatureHolder changingTable;
        public final FeatureHolder cafe;
        public final FeatureHolder store;
        /**
         * Only adBlue carries a type argument; the other five holders are raw.
         */
        public final FeatureHolder<AdBlueFeature> adBlue;

        /**
         * Arguments are stored in the order fuel, wash, changingTable, cafe, store, adBlue;
         * because they share one raw type, swapping two of them still compiles.
         */
        public FilterFeatureGroup(FeatureHolder fuel, FeatureHolder wash, FeatureHolder changingTable, FeatureHolder cafe, FeatureHolder store, FeatureHolder adBlue) {
            this.fuel = fuel;
            this.wash = wash;
            this.changingTable = changingTable;
            this.cafe = cafe;
            this.store = store;
            this.adBlue = adBlue;
        }

        /**
         * Because equals is inherited from Object, this returns true only for the same instance.
         */
        public boolean isEqual(Object o) {
            return equals(o);
        }

        /**
         * Wraps the fuel filter's availability. Like the other nested classes below, it holds one
         * immutable FeatureAvailability and defines equality on that value alone.
         */
        public static class FuelFeature implements Feature {
            private final FeatureAvailability availability;

            public FuelFeature(FeatureAvailability availability) {
                this.availability = availability;
            }

            public FeatureAvailability availability() {
                return availability;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                // The getClass check keeps a FuelFeature from equalling any of the other
                // same-shaped wrapper classes, even one with the same availability.
                if (o == null || getClass() != o.getClass()) return false;

                FuelFeature that = (FuelFeature) o;

                // Compares by reference, so equality needs the very same FeatureAvailability
                // object; a null availability equals only another null.
                if (availability != that.availability) return false;

                return true;
            }

            @Override
            public int hashCode() {
                // Equal instances hold the same reference and so get the same hash; null maps to
                // 0.
                return availability != null ? availability.hashCode() : 0;
            }

            public boolean isEqual(Object o) {
                return equals(o);
            }
        }

        /**
         * Same structure as FuelFeature, for the wash filter.
         */
        public static class WashFeature implements Feature {
            private final FeatureAvailability availability;

            public WashFeature(FeatureAvailability availability) {
                this.availability = availability;
            }

            public FeatureAvailability availability() {
                return availability;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;

                WashFeature that = (WashFeature) o;

                if (availability != that.availability) return false;

                return true;
            }

            @Override
            public int hashCode() {
                return availability != null ? availability.hashCode() : 0;
            }

            public boolean isEqual(Object o) {
                return equals(o);
            }
        }

        /**
         * Same structure, for the changing-table filter.
         */
        public static class ChangingTableFeature implements Feature {
            private final FeatureAvailability availability;

            public ChangingTableFeature(FeatureAvailability availability) {
                this.availability = availability;
            }

            public FeatureAvailability availability() {
                return availability;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;

                ChangingTableFeature that = (ChangingTableFeature) o;

                if (availability != that.availability) return false;

                return true;
            }

            @Override
            public int hashCode() {
                return availability != null ? availability.hashCode() : 0;
            }

            public boolean isEqual(Object o) {
                return equals(o);
            }
        }

        /**
         * Same structure, for the cafe filter.
         */
        public static class CafeFeature implements Feature {
            private final FeatureAvailability availability;

            public CafeFeature(FeatureAvailability availability) {
                this.availability = availability;
            }

            public FeatureAvailability availability() {
                return availability;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;

                CafeFeature that = (CafeFeature) o;

                if (availability != that.availability) return false;

                return true;
            }

            @Override
            public int hashCode() {
                return availability != null ? availability.hashCode() : 0;
            }

            public boolean isEqual(Object o) {
                return equals(o);
            }
        }

        /**
         * Same structure, for the store filter.
         */
        public static class StoreFeature implements Feature {
            private final FeatureAvailability availability;

            public StoreFeature(FeatureAvailability availability) {
                this.availability = availability;
            }

            public FeatureAvailability availability() {
                return availability;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;

                StoreFeature that = (StoreFeature) o;

                if (availability != that.availability) return false;

                return true;
            }

            @Override
            public int hashCode() {
                return availability != null ? availability.hashCode() : 0;
            }

            public boolean isEqual(Object o) {
                return equals(o);
            }
        }

        /**
         * This is the type named by FilterFeatureGroup's typed adBlue holder, with the same
         * availability-only equality as the classes above.
         */
        public static class AdBlueFeature implements Feature {
            private final FeatureAvailability availability;

            public AdBlueFeature(FeatureAvailability availability) {
                this.availability = availability;
            }

            public FeatureAvailability availability() {
                return availability;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;

                AdBlueFeature that = (AdBlueFeature) o;

                // Example: two AdBlueFeature objects built from the same availability value are
                // equal, but a WashFeature with that value is not, because getClass already
                // differs.
                if (availability != that.availability) return false;

                return true;
            }

            @Override
            public int hashCode() {
                return availability != null ? availability.hashCode() : 0;
            }

            public boolean isEqual(Object o) {
                return equals(o);
            }
        }
    }

    /**
     * Groups the three station holders. Unlike FilterFeatureGroup, it overrides equals and
     * hashCode, so two groups built from equal holders are equal.
     */
    public static class StationFeatureGroup implements Feature {
        public final FeatureHolder okPrivateStations;
        /**
         * Typed to OKValtaLorFeature; the other two holders are raw.
         */
        public final FeatureHolder<OKValtaLorFeature> okTruckStations;
        public final FeatureHolder competitorStations;

        /**
         * Nulls are accepted for any holder and handled by the null-safe checks in equals and
         * hashCode.
         */
        public StationFeatureGroup(FeatureHolder okPrivateStations, FeatureHolder okTruckStations, FeatureHolder competitorStations) {
            this.okPrivateStations = okPrivateStations;
            this.okTruckStations = okTruckStations;
            this.competitorStations = competitorStations;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            StationFeatureGroup that = (StationFeatureGroup) o;

            // Fields are checked in declaration order, and the first mismatch returns false.
            if (okPrivateStations != null ? !okPrivateStations.equals(that.okPrivateStations) : that.okPrivateStations != null)
                return false;
            if (okTruckStations != null ? !okTruckStations.equals(that.okTruckStations) : that.okTruckStations != null)
                return false;
            return competitorStations != null ? competitorStations.equals(that.competitorStations) : that.competitorStations == null;
        }

        @Override
        public int hashCode() {
            // Three-field fold: with hashes a, b and c the result is (31 * a + b) * 31 + c. For
            // example, 1, 2 and 3 give 961 + 62 + 3 = 1026.
            int result = okPrivateStations != null ? okPrivateStations.hashCode() : 0;
            result = 31 * result + (okTruckStations != null ? okTruckStations.hashCode() : 0);
            result = 31 * result + (competitorStations != null ? competitorStations.hashCode() : 0);
            return result;
        }

        /**
         * Unlike the filter group's isEqual, this reaches the overridden equals above.
         */
        public boolean isEqual(Object o) {
            return equals(o);
        }

        /**
         * Wraps the availability for private stations, with reference-based availability equality
         * like the filter classes.
         */
        public static class OKPrivateStationFeature implements Feature {
            private final FeatureAvailability availability;

            public OKPrivateStationFeature(FeatureAvailability availability) {
                this.availability = availability;
            }

            public FeatureAvailability availability() {
                return availability;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;

                OKPrivateStationFeature that = (OKPrivateStationFeature) o;

                if (availability != that.availability) return false;

                return true;
            }

            @Override
            public int hashCode() {
                return availability != null ? availability.hashCode() : 0;
            }

            public boolean isEqual(Object o) {
                return equals(o);
            }
        }

        /**
         * This is the type named by the typed okTruckStations holder; equality is by the
         * availability reference.
         */
        public static class OKValtaLorFeature implements Feature {
            private final FeatureAvailability availability;

            public OKValtaLorFeature(FeatureAvailability availability) {
                this.availability = availability;
            }

            public FeatureAvailability availability() {
                return availability;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;

                OKValtaLorFeature that = (OKValtaLorFeature) o;

                if (availability != that.availability) return false;

                return true;
            }

            @Override
            public int hashCode() {
                return availability != null ? availability.hashCode() : 0;
            }

            public boolean isEqual(Object o) {
                return equals(o);
            }
        }

        /**
         * Wraps the availability for competitor stations, with the same reference-based
         * availability equality.
         */
        public static class CompetitorStationFeature implements Feature {
            private final FeatureAvailability availability;

            public CompetitorStationFeature(FeatureAvailability availability) {
                this.availability = availability;
            }

            public FeatureAvailability availability() {
                return availability;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;

                CompetitorStationFeature that = (CompetitorStationFeature) o;

                if (availability != that.availability) return false;

                return true;
            }

            @Override
            public int hashCode() {
                // One availability reference yields one hash and null yields 0, which keeps
                // hashCode consistent with equals.
                return availability != null ? availability.hashCode() : 0;
            }

            public boolean isEqual(Object o) {
                return equals(o);
            }
        }
    }
}
