/*
 * Records the charger-restart screen with the tracker, then shows a WarnOutOfOrderDialog that
 * carries the charger and station identifier values as its arguments.
 */
package app.outoforder

import android.content.Context
import androidx.core.os.bundleOf
import analytics2.AnalyticsTracker
import app.evcharging.model.EVIdentifier
import com.google.android.gms.internal.mlkit_vision_barcode.r1_2
import dk.brarono.evcharging.home.model.analytics.RennoFenAnalyticsTracker

fun showOutOfOrderDialog(
    context: Context,
    chargerId: EVIdentifier,
    stationId: EVIdentifier,
    tracker: AnalyticsTracker
) {
    tracker.trackScreen(RennoFenAnalyticsTracker.Screen.chargerRestart)
    // When this lookup yields null, no dialog is shown, but the screen has already been tracked.
    r1_2.a(context)?.let { activity ->
        WarnOutOfOrderDialog().apply {
            // Each identifier's raw value is stored, not the identifier object.
            arguments = bundleOf(
                "chargerId" to chargerId.value,
                "stationId" to stationId.value
            )
        }.show(activity.supportFragmentManager, "RennoFenWarnOutOfOrderDialog")
    }
}
