/*
 * Describes user preferences as one FeatureAvailability plus two nested classes, each wrapping its
 * own FeatureAvailability. The nested classes define equals and hashCode on their availability
 * reference, and the outer isEqual is built from their equals. The outer class overrides neither
 * equals nor hashCode, so plain equals on it stays Object identity, while isEqual compares the
 * nested features.
 */
package dk.brarono.okbilistkit.features.features;

import featurekit.Feature;

import shape.dk.featurekitandroid.FeatureAvailability;

public class UserPreferencesFeature implements Feature {

    public final FeatureAvailability availability;
    public final SponsorClubFeature sponsorClubFeature;
    public final CoopMembershipFeature coopMembershipFeature;

    /**
     * Any argument may be null; isEqual treats a null nested feature as matching only another
     * null.
     */
    public UserPreferencesFeature(FeatureAvailability availability, SponsorClubFeature sponsorClubFeature, CoopMembershipFeature coopMembershipFeature) {
        this.availability = availability;
        this.sponsorClubFeature = sponsorClubFeature;
        this.coopMembershipFeature = coopMembershipFeature;
    }

    public FeatureAvailability availability() {
        return availability;
    }

    /**
     * Both nested features must match by their own equals, which in turn means holding the same
     * availability reference.
     */
    public boolean isEqual(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserPreferencesFeature that = (UserPreferencesFeature) o;

        if (sponsorClubFeature != null ? !sponsorClubFeature.equals(that.sponsorClubFeature) : that.sponsorClubFeature != null)
            return false;
        return coopMembershipFeature != null ? coopMembershipFeature.equals(that.coopMembershipFeature) : that.coopMembershipFeature == null;
    }

    /**
     * Its equality and hash depend only on its availability reference.
     */
    public static class SponsorClubFeature implements Feature {

        private final FeatureAvailability availability;

        public SponsorClubFeature(FeatureAvailability availability) {
            this.availability = availability;
        }

        public FeatureAvailability availability() {
            return availability;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            SponsorClubFeature that = (SponsorClubFeature) o;

            // Reference comparison: a null availability equals only another null.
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
     * Same shape as SponsorClubFeature, but the getClass check keeps the two from equalling each
     * other even with the same availability.
     */
    public static class CoopMembershipFeature implements Feature {

        private final FeatureAvailability availability;

        public CoopMembershipFeature(FeatureAvailability availability) {
            this.availability = availability;
        }

        public FeatureAvailability availability() {
            return availability;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            CoopMembershipFeature that = (CoopMembershipFeature) o;

            if (availability != that.availability) return false;

            return true;
        }

        @Override
        public int hashCode() {
            // The same reference gives the same hash, keeping hashCode consistent with equals;
            // null gives 0.
            return availability != null ? availability.hashCode() : 0;
        }

        public boolean isEqual(Object o) {
            return equals(o);
        }
    }
}
