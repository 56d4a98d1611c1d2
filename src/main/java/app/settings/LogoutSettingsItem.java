/*
 * Singleton settings row for logging out with a door icon and a title; it has no subtitle because
 * it keeps SettingsItem's null default.
 */
package app.settings;

import dk.brarono.okbilistkit.R;

public final class LogoutSettingsItem extends SettingsItem {
    public static final LogoutSettingsItem instance = new LogoutSettingsItem();

    @Override
    public Integer getIconResId() {
        return R.drawable.icon_profile_logout_door;
    }

    @Override
    public int getTitleResId() {
        return dk.ok.android.obrono.R.string.settings_logout_title;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof LogoutSettingsItem)) {
                return false;
            }

        }
        return true;
    }

    @Override
    public int hashCode() {
        return -1194801647;
    }

    @Override
    public String toString() {
        return "Logout";
    }
}
