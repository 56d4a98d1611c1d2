/*
 * Opens the lock settings dialog for a station and charger, passes their raw identifier values as
 * arguments, then records the screen view with the tracker.
 */
package evcharging.lock

import android.content.Context
import androidx.core.os.bundleOf
import app.evcharging.model.EVIdentifier
import analytics2.DelegatingHomeChargingTracker
import com.google.android.gms.internal.mlkit_vision_barcode.r1_2
import dk.brarono.evcharging.home.model.analytics.RennoFenAnalyticsTracker

object LockSettingsDialogLauncher {
    @JvmStatic
    fun showLockSettingsDialog(
        context: Context,
        stationId: EVIdentifier,
        chargerId: EVIdentifier,
        tracker: DelegatingHomeChargingTracker,
    ) {
        // If this yields null, the method returns without showing the dialog or tracking anything.
        val activity = r1_2.a(context) ?: return
        val dialog = LockSettingsDialog()

        dialog.arguments = bundleOf(
            "stationId" to stationId.value,
            "chargerId" to chargerId.value,
        )
        dialog.show(activity.supportFragmentManager, LockSettingsDialog.TAG)
        tracker.trackScreen(RennoFenAnalyticsTracker.Screen.chargerLockSettings)
    }
}
