/*
 * Singleton settings row for favorite locations that gives a pin icon plus title and subtitle
 * string ids.
 */
package app.settings;

import dk.brarono.okbilistkit.R;

public final class FavoriteLocationsSettingsItem extends SettingsItem {
    public static final FavoriteLocationsSettingsItem instance = new FavoriteLocationsSettingsItem();

    @Override
    public Integer getIconResId() {
        return R.drawable.icon_profile_favoritelocation_pin;
    }

    @Override
    public Integer getSubtitleResId() {
        return dk.ok.android.obrono.R.string.settings_favorite_location_subtitle;
    }

    @Override
    public int getTitleResId() {
        return dk.ok.android.obrono.R.string.settings_favorite_location_title;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof FavoriteLocationsSettingsItem)) {
                return false;
            }

        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is constant so every instance lands in the same bucket, as equals requires when
        // all instances compare equal.
        return 1431781947;
    }

    @Override
    public String toString() {
        // Returns a short label instead of the default class-and-hash text.
        return "FavoriteLocations";
    }
}
