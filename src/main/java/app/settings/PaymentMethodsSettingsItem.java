/*
 * Singleton settings row for payment methods that returns a card icon plus title and subtitle
 * string ids.
 */
package app.settings;

import dk.brarono.okbilistkit.R;

public final class PaymentMethodsSettingsItem extends SettingsItem {
    /**
     * Shared canonical value; equals also treats any other instance of this class as equal, and
     * hashCode is constant to match.
     */
    public static final PaymentMethodsSettingsItem instance = new PaymentMethodsSettingsItem();

    @Override
    public Integer getIconResId() {
        return R.drawable.icon_profile_payment_card;
    }

    @Override
    public Integer getSubtitleResId() {
        return dk.ok.android.obrono.R.string.settings_payment_method_subtitle;
    }

    @Override
    public int getTitleResId() {
        return dk.ok.android.obrono.R.string.settings_payment_method_title;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof PaymentMethodsSettingsItem)) {
                return false;
            }

        }
        return true;
    }

    @Override
    public int hashCode() {
        return 70432851;
    }

    @Override
    public String toString() {
        return "PaymentMethods";
    }
}
