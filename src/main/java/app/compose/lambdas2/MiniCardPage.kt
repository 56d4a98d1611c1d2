/*
 * Holds what the mini card is built from: a station that may be null, a charger state that stays
 * null while loading, the price-button state and two flags.
 */
package app.compose.lambdas2

import dk.brarono.evcharging.home.entities.RennoFenStation

data class MiniCardPage(
    val station: RennoFenStation?,
    val chargersToShow: com.google.common.reflect.d?,
    val priceButtonState: PriceButtonState,
    val scheduleEnabled: Boolean,
    val featureEnabled: Boolean
) {
    /**
     * Logs show the label RennoFenChargerMiniCardPage rather than this class name.
     */
    override fun toString(): String =
        "RennoFenChargerMiniCardPage(station=$station, chargersToShow=$chargersToShow, " +
            "priceButtonState=$priceButtonState, scheduleEnabled=$scheduleEnabled, featureEnabled=$featureEnabled)"
}
