/*
 * Singleton settings row for message preferences: a bell icon plus title and subtitle string ids,
 * with equality by class and a fixed hash so instances behave as one value.
 */
package app.settings;

import dk.brarono.okbilistkit.R;

public final class MessagePreferencesSettingsItem extends SettingsItem {
    public static final MessagePreferencesSettingsItem instance = new MessagePreferencesSettingsItem();

    @Override
    public Integer getIconResId() {
        return R.drawable.icon_profile_notifications_bell;
    }

    /**
     * Overrides the null subtitle default, so this row supplies a subtitle.
     */
    @Override
    public Integer getSubtitleResId() {
        return dk.ok.android.obrono.R.string.settings_message_preferences_subtitle;
    }

    @Override
    public int getTitleResId() {
        return dk.ok.android.obrono.R.string.settings_message_preferences_title;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof MessagePreferencesSettingsItem)) {
                return false;
            }

        }
        return true;
    }

    @Override
    public int hashCode() {
        return -1277810056;
    }

    @Override
    public String toString() {
        return "MessagePreferences";
    }
}
