/*
 * Models the coop feature as two holders, one for membership and one for campaign, each wrapping a
 * nested feature that carries only an availability. The outer equals and hashCode combine both
 * holders, and the nested classes compare and hash their availability alone, which keeps equals
 * and hashCode in step.
 */
package dk.brarono.okbilistkit.features.features;

import featurekit.Feature;
import featurekit.FeatureHolder;

import shape.dk.featurekitandroid.FeatureAvailability;

public class CoopFeature implements Feature {

    /**
     * Private with no getter, so outside code can read only coopCampaign.
     */
    private final FeatureHolder coopMembership;
    public final FeatureHolder coopCampaign;

    public CoopFeature(FeatureHolder coopMembership, final FeatureHolder coopCampaign) {
        this.coopMembership = coopMembership;
        this.coopCampaign = coopCampaign;
    }

    public boolean isEqual(Object another) {
        return equals(another);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CoopFeature that = (CoopFeature) o;

        // Null-safe: two nulls match and a single null fails; membership is checked before
        // campaign.
        if (coopMembership != null ? !coopMembership.equals(that.coopMembership) : that.coopMembership != null)
            return false;
        return coopCampaign != null ? coopCampaign.equals(that.coopCampaign) : that.coopCampaign == null;

    }

    @Override
    public int hashCode() {
        // Combines as 31 * membershipHash + campaignHash; hashes 2 and 3 give 65, and a null
        // holder counts as 0.
        int result = coopMembership != null ? coopMembership.hashCode() : 0;
        result = 31 * result + (coopCampaign != null ? coopCampaign.hashCode() : 0);
        return result;
    }

    /**
     * Wraps a FeatureAvailability for coop membership, read through availability().
     */
    public static class CoopMembershipFeature implements Feature {
        private final FeatureAvailability availability;

        public CoopMembershipFeature(final FeatureAvailability availability) {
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
            CoopMembershipFeature that = (CoopMembershipFeature) o;
            // Compares availability values by reference, so two instances built from the same
            // value are equal.
            return availability == that.availability;
        }

        @Override
        public int hashCode() {
            return availability != null ? availability.hashCode() : 0;
        }
    }

    /**
     * Has the same shape as CoopMembershipFeature but is a separate class, so a membership and a
     * campaign with the same availability never compare equal, because equals checks the exact
     * class.
     */
    public static class CoopCampaignFeature implements Feature {
        private final FeatureAvailability availability;

        public CoopCampaignFeature(final FeatureAvailability availability) {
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
            CoopCampaignFeature that = (CoopCampaignFeature) o;
            return availability == that.availability;
        }

        @Override
        public int hashCode() {
            return availability != null ? availability.hashCode() : 0;
        }
    }
}
