/*
 * Describes the Android Auto settings row as a singleton that supplies an icon, a title and a
 * subtitle resource id, with equality by class so any two instances compare equal.
 */
package app.settings;

import dk.brarono.okbilistkit.R;

public final class AndroidAutoSettingsItem extends SettingsItem {
    /**
     * Shared instance that callers can compare against; equals also accepts any other instance of
     * this class.
     */
    public static final AndroidAutoSettingsItem instance = new AndroidAutoSettingsItem();

    @Override
    public Integer getIconResId() {
        return R.drawable.icon_profile_android_auto;
    }

    @Override
    public Integer getSubtitleResId() {
        return dk.ok.android.obrono.R.string.settings_android_auto_subtitle;
    }

    @Override
    public int getTitleResId() {
        return dk.ok.android.obrono.R.string.settings_android_auto_title;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof AndroidAutoSettingsItem)) {
                return false;
            }

        }
        return true;
    }

    @Override
    public int hashCode() {
        return 1458848919;
    }

    @Override
    public String toString() {
        return "AndroidAuto";
    }
}
