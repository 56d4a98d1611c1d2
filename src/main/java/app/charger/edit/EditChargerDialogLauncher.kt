/*
 * Opens the charger edit dialog for one station and charger. It builds the dialog, passes both ids
 * as fragment arguments, shows it under a fixed tag and then records the edit screen with the
 * tracker.
 */
package app.charger.edit

import android.content.Context
import androidx.core.os.bundleOf
import com.google.android.gms.internal.mlkit_vision_barcode.r1_2
import dk.brarono.evcharging.home.model.analytics.RennoFenAnalyticsTracker
import analytics2.DelegatingHomeChargingTracker
import app.evcharging.model.EVIdentifier

object EditChargerDialogLauncher {
    // Shows the edit dialog when the context resolves to a FragmentActivity
    @JvmStatic
    fun show(
        context: Context,
        stationId: EVIdentifier,
        chargerId: EVIdentifier,
        tracker: DelegatingHomeChargingTracker,
    ): EditChargerDialog? {
        // When this lookup yields null, the call returns null at once, before any dialog is built,
        // shown or tracked.
        val activity = r1_2.a(context) ?: return null
        val dialog = EditChargerDialog()
        dialog.arguments = bundleOf(
            "stationId" to stationId.value,
            "chargerId" to chargerId.value,
        )
        dialog.show(activity.supportFragmentManager, "RennoFenEditChargerDialog")
        tracker.trackScreen(RennoFenAnalyticsTracker.Screen.chargerEdit)
        return dialog
    }
}
