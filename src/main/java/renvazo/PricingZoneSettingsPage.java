/*
 * Value holder for the selected electricity pricing zone, whose equality, hash and text all depend
 * on that zone alone.
 */
package renvazo;

import dk.brarono.evcharging.pricing.ElectricityPricingZone;

public final class PricingZoneSettingsPage {

    public final ElectricityPricingZone selectedZone;

    public PricingZoneSettingsPage(ElectricityPricingZone electricityPricingZone) {
        this.selectedZone = electricityPricingZone;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PricingZoneSettingsPage)) {
            return false;
        }
        // Zones are compared by identity, so two pages match only when they hold the same zone
        // object or both hold null.
        return this.selectedZone == ((PricingZoneSettingsPage) obj).selectedZone;
    }

    @Override
    public final int hashCode() {
        ElectricityPricingZone electricityPricingZone = this.selectedZone;
        // A null zone hashes to 0, which agrees with equals treating two null zones as equal.
        if (electricityPricingZone == null) {
            return 0;
        }
        return electricityPricingZone.hashCode();
    }

    @Override
    public final String toString() {
        return "PricingZoneSettingsPage(selectedZone=" + this.selectedZone + ")";
    }
}
