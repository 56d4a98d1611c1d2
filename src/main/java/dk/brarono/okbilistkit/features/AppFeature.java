/*
 * Groups six feature holders for the app: station finding, settings, station popover, receipt,
 * user and parking. Equality covers all six fields, so isEqual, equals and hashCode agree when two
 * snapshots are compared.
 */
package dk.brarono.okbilistkit.features;

import featurekit.Feature;
import featurekit.FeatureHolder;
import dk.brarono.okbilistkit.features.features.SettingsFeature;

import java.util.Objects;

public class AppFeature implements Feature {

    public final FeatureHolder findStation;
    /**
     * The only typed holder here, so settings code can read SettingsFeature without a cast.
     */
    public final FeatureHolder<SettingsFeature> settings;
    public final FeatureHolder stationPopover;
    public final FeatureHolder receipt;
    public final FeatureHolder user;
    public final FeatureHolder parking;

    public AppFeature(FeatureHolder findStation, FeatureHolder<SettingsFeature> settings, FeatureHolder stationPopover, FeatureHolder receipt, FeatureHolder user, FeatureHolder parking) {
        this.findStation = findStation;
        this.settings = settings;
        this.stationPopover = stationPopover;
        this.receipt = receipt;
        this.user = user;
        this.parking = parking;
    }

    public boolean isEqual(Object another) {
        return equals(another);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a subclass of AppFeature never equals a plain
        // AppFeature.
        if (o == null || getClass() != o.getClass()) return false;
        AppFeature that = (AppFeature) o;
        // Objects.equals treats two null holders as equal and a null against a non-null as
        // unequal.
        return Objects.equals(findStation, that.findStation) &&
                Objects.equals(settings, that.settings) &&
                Objects.equals(stationPopover, that.stationPopover) &&
                Objects.equals(receipt, that.receipt) &&
                Objects.equals(user, that.user) &&
                Objects.equals(parking, that.parking);
    }

    @Override
    public int hashCode() {
        return Objects.hash(findStation, settings, stationPopover, receipt, user, parking);
    }
}
