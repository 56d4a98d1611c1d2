/*
 * Collects eight feature holders for model-level capabilities: FAQ, payment methods, coop, sponsor
 * clubs, stations, receipts, parking and wash. equals and hashCode walk the same eight fields in
 * the same order, so equal instances hash alike, and isEqual forwards to equals.
 */
package dk.brarono.okbilistkit.features;

import featurekit.Feature;
import featurekit.FeatureHolder;

public class ModelFeature implements Feature {

    public final FeatureHolder faq;
    public final FeatureHolder<dk.brarono.okbilistkit.features.features.PaymentMethodFeature> paymentMethods;
    public final FeatureHolder<dk.brarono.okbilistkit.features.features.CoopFeature> coop;
    public final FeatureHolder sponsorClubs;
    public final FeatureHolder<dk.brarono.okbilistkit.features.features.StationsFeature> stations;
    public final FeatureHolder receipts;
    public final FeatureHolder<dk.brarono.okbilistkit.features.features.ParkingFeature> parking;
    public final FeatureHolder wash;

    /**
     * Takes raw holders, so typed fields such as paymentMethods receive them without a
     * compile-time check of the wrapped feature type.
     */
    public ModelFeature(final FeatureHolder faq, final FeatureHolder paymentMethods, final FeatureHolder coop, final FeatureHolder sponsorClubs, final FeatureHolder stations, final FeatureHolder receipts, final FeatureHolder parking, final FeatureHolder wash) {
        this.faq = faq;
        this.paymentMethods = paymentMethods;
        this.coop = coop;
        this.sponsorClubs = sponsorClubs;
        this.stations = stations;
        this.receipts = receipts;
        this.parking = parking;
        this.wash = wash;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ModelFeature that = (ModelFeature) o;

        // Each check is null-safe: two null holders match, a null against a set holder fails, and
        // the first mismatch in field order returns false.
        if (faq != null ? !faq.equals(that.faq) : that.faq != null) return false;
        if (paymentMethods != null ? !paymentMethods.equals(that.paymentMethods) : that.paymentMethods != null)
            return false;
        if (coop != null ? !coop.equals(that.coop) : that.coop != null) return false;
        if (sponsorClubs != null ? !sponsorClubs.equals(that.sponsorClubs) : that.sponsorClubs != null)
            return false;
        if (stations != null ? !stations.equals(that.stations) : that.stations != null)
            return false;
        if (receipts != null ? !receipts.equals(that.receipts) : that.receipts != null)
            return false;
        if (parking != null ? !parking.equals(that.parking) : that.parking != null)
            return false;
        // Once the other seven fields match, the wash comparison alone decides the result.
        return wash != null ? wash.equals(that.wash) : that.wash == null;

    }

    @Override
    public int hashCode() {
        // Folds the fields as result = 31 * result + hash, with 0 for null; if only faq is set and
        // hashes to 1, the value is 31^7 = 27512614111, which wraps in int arithmetic to
        // 1742810335.
        int result = faq != null ? faq.hashCode() : 0;
        result = 31 * result + (paymentMethods != null ? paymentMethods.hashCode() : 0);
        result = 31 * result + (coop != null ? coop.hashCode() : 0);
        result = 31 * result + (sponsorClubs != null ? sponsorClubs.hashCode() : 0);
        result = 31 * result + (stations != null ? stations.hashCode() : 0);
        result = 31 * result + (receipts != null ? receipts.hashCode() : 0);
        result = 31 * result + (parking != null ? parking.hashCode() : 0);
        result = 31 * result + (wash != null ? wash.hashCode() : 0);
        return result;
    }

    public boolean isEqual(final Object another) {
        return equals(another);
    }
}
