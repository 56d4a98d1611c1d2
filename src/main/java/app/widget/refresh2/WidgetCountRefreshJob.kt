/*
 * Runs one of two jobs chosen by kind. Kind 0 treats input as a Context and logs how many Glance
 * widget instances exist for three widget classes. Any other kind treats input as a
 * ReceiptListViewModel and decides from its cache whether to refresh receipts. input must match
 * kind, or the cast throws ClassCastException.
 */
package app.widget.refresh2

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidgetManager
import app.config2.ReceiptListViewModel
import app.logging2.Logger2
import app.glance.widget.EvWidgetState
import app.widget.glance.SmallParkingWidget
import dk.brarono.profile.payment.PurchaseOverviewsCacheData
import braletor.BraleTor
import statecontainers.FlowUtils

class WidgetCountRefreshJob(private val kind: Int, private val input: Any) {

    suspend fun run() {
        when(kind) {
            0 -> {
                val context = input as Context

                // Each count makes its own GlanceAppWidgetManager and suspending getGlanceIds
                // call, and a class with no placed widgets logs 0.
                val braleTorCount = GlanceAppWidgetManager(context).getGlanceIds(
                    BraleTor::class.java
                ).size
                Logger2.Instance.log("[AppWidgets] [Analytics] Large widgets active: $braleTorCount")
                val smallParkingWidgetCount = GlanceAppWidgetManager(context).getGlanceIds(
                    SmallParkingWidget::class.java
                ).size
                Logger2.Instance.log("[AppWidgets] [Analytics] Small Parking widgets active: $smallParkingWidgetCount")
                val smallEVWidgetCount = GlanceAppWidgetManager(context).getGlanceIds(
                    EvWidgetState::class.java
                ).size
                Logger2.Instance.log("[AppWidgets] [Analytics] Small EV widgets active: $smallEVWidgetCount")
            }

            else -> {
                val receiptListViewModel = input as ReceiptListViewModel

                val cachedData: PurchaseOverviewsCacheData? = receiptListViewModel.userReceiptsCache.readCache()
                // A missing cache counts as needing a refresh: a null cachedData gives true here
                // and starts the refresh job.
                val shouldRefreshFlag = cachedData?.shouldRefreshFlag ?: true
                val previousTransactionIDs = cachedData?.previousTransactionIDs ?: emptyList()

                // With the flag false and no previous transaction IDs, nothing happens.
                if (shouldRefreshFlag) {
                    receiptListViewModel.startRefreshJob()
                } else if (previousTransactionIDs.isNotEmpty()) {
                    // A null first value ends run without updating, and receipt IDs are
                    // deduplicated into a set before updateReceipts.
                    val receipts =
                        FlowUtils.firstValue(receiptListViewModel.sharedReceiptsFlow)?.map { it.receiptId }?.toSet() ?: return
                    receiptListViewModel.updateReceipts(receipts)
                }
            }
        }
    }
}
