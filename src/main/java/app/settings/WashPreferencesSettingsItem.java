/*
 * Singleton settings row for wash preferences that returns a wash icon plus title and subtitle
 * string ids taken from two resource packages.
 */
package app.settings;

import dk.brarono.okbilistkit.R;

public final class WashPreferencesSettingsItem extends SettingsItem {
    public static final WashPreferencesSettingsItem instance = new WashPreferencesSettingsItem();

    @Override
    public Integer getIconResId() {
        return R.drawable.icon_profile_wash;
    }

    @Override
    public Integer getSubtitleResId() {
        return dk.ok.android.obrono.R.string.settings_wash_subtitle;
    }

    @Override
    public int getTitleResId() {
        return dk.ok.android.obrono.R.string.settings_wash_title;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // The class is final, so this instanceof test is an exact-class check and no subclass
            // can break the symmetry of equals.
            if (!(other instanceof WashPreferencesSettingsItem)) {
                return false;
            }

        }
        return true;
    }

    @Override
    public int hashCode() {
        return 1164141106;
    }

    @Override
    public String toString() {
        return "WashPreferences";
    }
}
