/*
 * Opens the price-details dialog for one charger, passing the identifier under the "stationId"
 * argument key and showing it with a fixed tag. The priceDetail screen is tracked only after the
 * show call; if r1_2.a returns null, nothing is shown or tracked.
 */
package ui

import android.content.Context
import androidx.core.os.bundleOf
import com.google.android.gms.internal.mlkit_vision_barcode.r1_2
import analytics2.DelegatingHomeChargingTracker
import dk.brarono.evcharging.home.model.analytics.RennoFenAnalyticsTracker.Screen

object PriceDetailsLauncher {

    fun showPriceDetailsDialog(context: Context, chargerIdentifier: String, tracker: DelegatingHomeChargingTracker) {
        val activity = r1_2.a(context)
            ?: return

        val fragment = PriceDetailsDialog().apply {
            arguments = bundleOf("stationId" to chargerIdentifier)
        }
        fragment.show(activity.supportFragmentManager, "RennoFenOverviewPriceDetailsDialog")
        tracker.trackScreen(Screen.priceDetail)
    }
}
