/*
 * Singleton settings row for EV charging that returns a plug icon plus title and subtitle string
 * ids for a settings list to render.
 */
package app.settings;

import dk.brarono.okbilistkit.R;

public final class EvChargingSettingsItem extends SettingsItem {
    public static final EvChargingSettingsItem instance = new EvChargingSettingsItem();

    @Override
    public Integer getIconResId() {
        return R.drawable.icon_profile_chargeingaccess_plug;
    }

    @Override
    public Integer getSubtitleResId() {
        return dk.ok.android.obrono.R.string.settings_ev_charging_subtitle;
    }

    @Override
    public int getTitleResId() {
        return dk.ok.android.obrono.R.string.settings_ev_charging_title;
    }

    @Override
    public boolean equals(Object other) {
        // Equality is by class, not identity: the same reference or any other
        // EvChargingSettingsItem returns true, and anything else returns false.
        if (this != other) {
            if (!(other instanceof EvChargingSettingsItem)) {
                return false;
            }

        }
        return true;
    }

    @Override
    public int hashCode() {
        return -1557018839;
    }

    @Override
    public String toString() {
        return "EVCharging";
    }
}
