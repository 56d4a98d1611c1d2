package ui

import android.content.Context
import androidx.core.os.bundleOf
import app.evcharging.model.EVIdentifier
import app.galvezo.RennoFenChargingFlowDialog
import app.logging2.Logger2.AutoStartLogger
import com.google.android.gms.internal.mlkit_vision_barcode.r1_2

/**
 * Opens the home-charging flow on its progress screen for the charging session [sessionId] at the
 * charging location [chargingLocation], as the charging flow's own show functions do.
 */
object TeldeTraLauncher {

    fun launch(context: Context, sessionId: String, chargingLocation: EVIdentifier) {
        // Without an activity to resolve from the context, nothing is shown.
        val activity = r1_2.a(context) ?: return
        AutoStartLogger.d("[RennoFenProgress] session $sessionId at ${chargingLocation.value}")
        val dialog = RennoFenChargingFlowDialog().apply {
            arguments = bundleOf(
                "stationId" to chargingLocation.value,
                "statusToken" to sessionId,
                "screenName" to "Progress",
            )
        }
        dialog.show(activity.supportFragmentManager, "RennoFenFlowDialog")
    }
}
