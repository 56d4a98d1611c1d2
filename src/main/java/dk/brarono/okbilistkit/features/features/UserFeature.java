/*
 * Holds six FeatureHolder slots for user-related features and defines value equality over them.
 * equals checks every slot in a fixed order with null-safe comparison, hashCode folds the same
 * slots with the factor 31 in that order, and isEqual delegates to equals.
 */
package dk.brarono.okbilistkit.features.features;

import featurekit.Feature;
import featurekit.FeatureHolder;

public class UserFeature implements Feature {
    public final FeatureHolder userPreferencesFeature;
    public final FeatureHolder receiptFeature;
    public final FeatureHolder paymentFeature;
    public final FeatureHolder profileFeature;
    public final FeatureHolder myOkFeature;
    public final FeatureHolder parkingFeature;

    /**
     * All six holders share one raw type, so the compiler cannot catch two arguments passed in the
     * wrong order; nulls are accepted.
     */
    public UserFeature(FeatureHolder userPreferencesFeature, FeatureHolder receiptFeature, FeatureHolder paymentFeature, FeatureHolder profileFeature, FeatureHolder myOkFeature, FeatureHolder parkingFeature) {
        this.userPreferencesFeature = userPreferencesFeature;
        this.receiptFeature = receiptFeature;
        this.paymentFeature = paymentFeature;
        this.profileFeature = profileFeature;
        this.myOkFeature = myOkFeature;
        this.parkingFeature = parkingFeature;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check keeps subclass instances from equalling a UserFeature.
        if (o == null || getClass() != o.getClass()) return false;

        UserFeature that = (UserFeature) o;

        // Each check returns false at the first differing holder; a null slot matches only a null
        // slot.
        if (userPreferencesFeature != null ? !userPreferencesFeature.equals(that.userPreferencesFeature) : that.userPreferencesFeature != null)
            return false;
        if (receiptFeature != null ? !receiptFeature.equals(that.receiptFeature) : that.receiptFeature != null)
            return false;
        if (paymentFeature != null ? !paymentFeature.equals(that.paymentFeature) : that.paymentFeature != null)
            return false;
        if (profileFeature != null ? !profileFeature.equals(that.profileFeature) : that.profileFeature != null)
            return false;
        if (myOkFeature != null ? !myOkFeature.equals(that.myOkFeature) : that.myOkFeature != null)
            return false;
        if (parkingFeature != null ? !parkingFeature.equals(that.parkingFeature) : that.parkingFeature != null)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Six-step fold in field order, where a null field adds 0. Example: if only
        // userPreferencesFeature is non-null and hashes to 1, the result is 31^5 = 28629151;
        // larger hashes wrap around in int arithmetic.
        int result = userPreferencesFeature != null ? userPreferencesFeature.hashCode() : 0;
        result = 31 * result + (receiptFeature != null ? receiptFeature.hashCode() : 0);
        result = 31 * result + (paymentFeature != null ? paymentFeature.hashCode() : 0);
        result = 31 * result + (profileFeature != null ? profileFeature.hashCode() : 0);
        result = 31 * result + (myOkFeature != null ? myOkFeature.hashCode() : 0);
        result = 31 * result + (parkingFeature != null ? parkingFeature.hashCode() : 0);
        return result;
    }

    public boolean isEqual(Object o) {
        return equals(o);
    }
}
