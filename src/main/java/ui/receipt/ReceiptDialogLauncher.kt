package ui.receipt

import android.content.Context
import androidx.core.os.bundleOf
import analytics2.DelegatingHomeChargingTracker
import com.google.android.gms.internal.mlkit_vision_barcode.r1_2
import dk.brarono.evcharging.home.entities.RennoFenReceipt
import dk.brarono.evcharging.home.model.analytics.RennoFenAnalyticsTracker

object ReceiptDialogLauncher {

    /**
     * Shows the charging-flow receipt dialog for [receipt] as a full receipt and tracks
     * [RennoFenAnalyticsTracker.Screen.receipt].
     *
     * No-op if the [context] has no hosting activity.
     */
    fun showReceiptDialog(
        context: Context,
        receipt: RennoFenReceipt,
        tracker: DelegatingHomeChargingTracker,
    ) {
        // This is fixed to a full receipt, so the energy text always comes from kwhConsumedWithUnit and
        // the bundle's receiptType is always "fullReceipt".
        val receiptType = ReceiptKind.FULL_RECEIPT
        // Without a resolvable activity the dialog is not shown and no screen is tracked.
        val fragmentActivity = r1_2.a(context) ?: return

        val energyConsumption =
            if (receiptType == ReceiptKind.QUICK_RECEIPT) receipt.formattedKwhConsumed
            else receipt.kwhConsumedWithUnit

        val dialog = RennoFenReceiptDialog().apply {
            arguments = bundleOf(
                "name" to receipt.chargingStationName,
                "start" to receipt.chargingStartDisplay,
                "energyConsumption" to energyConsumption,
                "duration" to receipt.chargingDurationDisplay,
                "end" to receipt.chargingEndDisplay,
                "location" to receipt.locationName,
                "totalPriceInOere" to receipt.totalPriceInOere,
                "missingPriceReason" to receipt.missingPriceReason?.value,
                "receiptType" to "fullReceipt",
            )
        }

        dialog.show(fragmentActivity.supportFragmentManager, "RennoFenReceiptDialog")
        // Tracking runs only after show has been requested, so failed lookups are never counted.
        tracker.trackScreen(RennoFenAnalyticsTracker.Screen.receipt)
    }
}
