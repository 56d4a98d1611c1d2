/*
 * Singleton settings row for terms and safety that gives a document icon and a title; its subtitle
 * stays null from SettingsItem.
 */
package app.settings;

import dk.brarono.okbilistkit.R;

public final class TermsAndSafetySettingsItem extends SettingsItem {
    public static final TermsAndSafetySettingsItem instance = new TermsAndSafetySettingsItem();

    @Override
    public Integer getIconResId() {
        return R.drawable.icon_profile_terms_document;
    }

    @Override
    public int getTitleResId() {
        // The title uses the plain terms_and_safety string rather than a settings_-prefixed one
        // like the other rows.
        return dk.ok.android.obrono.R.string.terms_and_safety;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof TermsAndSafetySettingsItem)) {
                return false;
            }

        }
        return true;
    }

    @Override
    public int hashCode() {
        return -1921294519;
    }

    @Override
    public String toString() {
        return "TermsAndSafety";
    }
}
