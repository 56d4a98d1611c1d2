package routing.errors;

import dk.ok.android.obrono.R;

/**
 * Tint colours of the route-planning facility icons, one per facility and a default.
 */
public final class FacilityTints {
    public static final int defaultTint = R.color.facility_tint_default;
    public static final int fuelTint = R.color.facility_tint_fuel;
    public static final int adBlueTint = R.color.facility_tint_ad_blue;
    public static final int washTint = R.color.facility_tint_wash;
    public static final int shopTint = R.color.facility_tint_shop;
    public static final int cleanTint = R.color.facility_tint_clean;

    private FacilityTints() {
    }
}
