/*
 * Lists the two serializable pricing zones and turns each into a localized label through Android
 * string resources.
 */
package dk.brarono.evcharging.pricing

import android.content.Context
import kotlinx.serialization.Serializable

@Serializable
enum class ElectricityPricingZone(val value: String) {
    DK1(value = "DK1"),
    DK2(value = "DK2");

    companion object {
        /**
         * Declared in the companion, so callers outside the enum import it from Companion.
         */
        fun ElectricityPricingZone.toDisplayZone(context: Context): String {
            return when (this) {
                DK1 -> context.getString(R.string.ELECTRICITY_PRICE_SETTINGS_ZONE_2_SELECTED_WEST_DK1)

                DK2 -> context.getString(R.string.ELECTRICITY_PRICE_SETTINGS_ZONE_2_SELECTED_EAST_DK2)
            }
        }
    }
}
