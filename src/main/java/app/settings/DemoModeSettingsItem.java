/*
 * Singleton settings row for demo mode that gives only an icon and a title; its subtitle falls
 * back to SettingsItem's null default.
 */
package app.settings;

import dk.brarono.okbilistkit.R;

public final class DemoModeSettingsItem extends SettingsItem {
    public static final DemoModeSettingsItem instance = new DemoModeSettingsItem();

    @Override
    public Integer getIconResId() {
        return R.drawable.icon_demo;
    }

    @Override
    public int getTitleResId() {
        return dk.ok.android.obrono.R.string.settings_demo_mode_title;
    }

    /**
     * Instances are equal when they are the same reference or of this class; hashCode returns a
     * fixed constant to stay consistent with that.
     */
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof DemoModeSettingsItem)) {
                return false;
            }

        }
        return true;
    }

    @Override
    public int hashCode() {
        return 1674751213;
    }

    @Override
    public String toString() {
        return "DemoMode";
    }
}
