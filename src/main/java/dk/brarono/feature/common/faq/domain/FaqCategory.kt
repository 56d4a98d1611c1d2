/*
 * Lists the FAQ categories, pairing each with a string resource for its chip label and a drawable
 * for its icon. DEFAULT names APP as the fallback category.
 */
package dk.brarono.feature.common.faq.domain

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import dk.ok.android.obrono.R

import kotlinx.serialization.Serializable

/**
 * Without SerialName annotations, kotlinx.serialization encodes each constant by its name, so
 * renaming a constant breaks previously stored values.
 */
@Serializable
enum class FaqCategory(@StringRes val displayNameRes: Int, @DrawableRes val iconRes: Int) {
    PAYMENT(R.string.faq_category_chip_payment, R.drawable.icon_assistance_category_payment_transparent),
    OK_CARD(R.string.faq_category_chip_ok_card, R.drawable.icon_assistance_category_okcard_transparent),
    FUEL(R.string.faq_category_chip_fuel, R.drawable.icon_assistance_category_fuel_transparent),
    PARKING(R.string.faq_category_chip_parking, R.drawable.icon_assistance_category_parking_transparent),
    CHARGING(R.string.faq_category_chip_charging, R.drawable.icon_assistance_category_ev_transparent),
    WASH(R.string.faq_category_chip_wash, R.drawable.icon_assistance_category_wash_transparent),
    PROFILE(R.string.faq_category_chip_my_profile, R.drawable.icon_assistance_category_profile_transparent),
    APP(R.string.faq_category_chip_app, R.drawable.icon_assistance_category_app_transparent);

    companion object {

        /**
         * JvmField exposes DEFAULT to Java as a static field instead of a getter on Companion.
         */
        @JvmField
        val DEFAULT = APP
    }
}
