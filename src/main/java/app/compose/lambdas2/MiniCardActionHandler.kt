/*
 * Runs one mini-card action as a no-argument function: kind 0 asks the view model to show the
 * station status, and any other kind opens the price details dialog; neither runs when the page
 * has no station.
 */
package app.compose.lambdas2

import android.content.Context
import dk.brarono.evcharging.pricing.EVPricingId
import ui.PriceDetailsLauncher

class MiniCardActionHandler(
    val cardPage: MiniCardPage,
    val actions: StationViewModel,
    val context: Context,
    val kind: Int,
) : Function0<Unit> {
    /** Runs the action selected by [kind]: showing the station status or the price details. */
    override fun invoke() {
        when (kind) {
            0 -> cardPage.station?.let { actions.showStationStatus(it.id, context) }
            else -> {
                val station = cardPage.station ?: return
                // The dialog receives the charging-station identifier or the zone value, depending
                // on which form the station's pricing id takes.
                val stationId =
                    when (val pricingId = station.evPricingId) {
                        is EVPricingId.ChargingStationId -> pricingId.chargingStationIdentifier
                        is EVPricingId.ZoneId -> pricingId.zone.value
                    }
                PriceDetailsLauncher.showPriceDetailsDialog(context, stationId, actions.tracker)
            }
        }
    }
}
