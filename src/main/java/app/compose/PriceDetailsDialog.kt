/*
 * Opens the price graph details dialog for the given agreement and logs a screen view before
 * showing it.
 */
package app.compose

import android.content.Context
import androidx.core.os.bundleOf
import analytics2.DelegatingHomeChargingTracker
import com.google.android.gms.internal.mlkit_vision_barcode.r1_2
import dk.brarono.evcharging.home.model.analytics.RennoFenAnalyticsTracker
import dk.brarono.evcharging.pricing.ElectricalAgreement

object PriceDetailsDialog {

    fun show(
        context: Context,
        electricalAgreement: ElectricalAgreement,
        tracker: DelegatingHomeChargingTracker
    ) {
        // When this lookup returns null, the method returns at once, so no dialog is shown and no
        // screen view is tracked.
        val activity = r1_2.a(context) ?: return
        
        val detailsDialog = PriceGraphDetailsDialog().apply {
            // The dialog receives a single boolean argument, which is true only when the agreement
            // equals OKSubscription.
            arguments = bundleOf("okSubscription" to (electricalAgreement == ElectricalAgreement.OKSubscription))
        }
        tracker.trackScreen(RennoFenAnalyticsTracker.Screen.graphDetail)
        // The dialog is shown through the activity's support fragment manager under a fixed tag.
        detailsDialog.show(activity.supportFragmentManager, "RennoFenPriceDetailsDialog")
    }

}
