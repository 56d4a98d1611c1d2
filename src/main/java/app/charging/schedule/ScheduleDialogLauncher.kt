/*
 * Opens the schedule dialog for a charging connector, or the out-of-order dialog when the
 * connector cannot be used. openScheduleDialog first rejects unusable connectors. It then derives
 * the delete flag, charging token and optional start and end dates from the session status, packs
 * them into the dialog's arguments, shows the dialog and records the schedule screen in analytics.
 */
package app.charging.schedule

import android.content.Context
import androidx.core.os.bundleOf
import com.google.android.gms.internal.mlkit_vision_barcode.r1_2
import dk.brarono.evcharging.home.entities.RennoFenConnector
import dk.brarono.evcharging.home.entities.RennoFenTransaction
import dk.brarono.evcharging.home.model.analytics.RennoFenAnalyticsTracker
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import dk.brarono.okbilistkit.network.json
import app.evcharging.model.EVIdentifier
import java.util.Date
import app.outoforder.showOutOfOrderDialog
import app.common.GenericDateSerializer
import analytics2.AnalyticsTracker
import collections.CollectionUtils

object ScheduleDialogLauncher {
    /**
     * Returns null in two cases: when the connector is unknown or unavailable (the out-of-order
     * dialog is shown instead), or when r1_2.a returns null for the context (nothing is shown or
     * tracked). Otherwise it returns the dialog it showed.
     */
    @JvmStatic
    fun openScheduleDialog(
        connector: RennoFenConnector,
        stationId: EVIdentifier,
        chargerId: EVIdentifier,
        tracker: AnalyticsTracker,
        context: Context,
    ): RennoFenScheduleDialog? {
        val connectorId: Int = connector.connectorId
        val stationIdToken = stationId.value
        val chargerIdToken = chargerId.value

        val transaction: RennoFenTransaction? = connector.transaction
        val status: EVChargingStatus.SessionStatus? = transaction?.status
        val statusToken: String? = transaction?.statusToken

        // Each status branch below assigns all four of these vals exactly once, which Kotlin
        // requires before they are read.
        val dialogStartDate: Date?
        val dialogEndDate: Date?
        val isCanDelete: Boolean
        val chargingToken: String?
        val isScheduledActive: Boolean = transaction?.status?.isScheduledActive() ?: false

        val connectorStatus: EVChargingStatus.ConnectorStatus = connector.status
        val unavailableStates = CollectionUtils.listOf(
            EVChargingStatus.ConnectorStatus.unknown,
            EVChargingStatus.ConnectorStatus.unavailable
        )

        // This runs before the transaction is examined, so an unusable connector never opens the
        // schedule dialog, even when a transaction exists.
        if (unavailableStates.contains(connectorStatus)) {
            showOutOfOrderDialog(context, chargerId, stationId, tracker)
            return null
        }

        if (transaction != null) {
            // An active schedule clears both dates and refuses deletion. A pending one with start
            // and end set passes both dates and canDelete = true. isScheduledActive is false when
            // the transaction or its status is null.
            if (status is EVChargingStatus.SessionStatus.scheduled) {
                chargingToken = transaction.chargingToken
                dialogStartDate = if (isScheduledActive) null else status.scheduledStart
                dialogEndDate = if (isScheduledActive) null else status.scheduledEnd
                isCanDelete = !isScheduledActive
            } else if (status is EVChargingStatus.SessionStatus.charging) {
                // For a charging session, canDelete follows the end date: with scheduledEnd =
                // null, endDate is null and canDelete is false.
                chargingToken = transaction.chargingToken
                dialogEndDate = status.scheduledEnd
                dialogStartDate = null
                isCanDelete = dialogEndDate != null
            } else {
                chargingToken = transaction.chargingToken
                dialogStartDate = null
                dialogEndDate = null
                isCanDelete = false
            }

            val baseContext = r1_2.a(context)
            if (baseContext != null) {
                val screen = RennoFenScheduleDialog(connector)
                // Dates are passed as strings encoded with GenericDateSerializer. A null date
                // stays null instead of being encoded.
                val serialStartDate: String? =
                    dialogStartDate?.let { json.encodeToString(GenericDateSerializer, it) }
                val serialEndDate: String? =
                    dialogEndDate?.let { json.encodeToString(GenericDateSerializer, it) }
                val pairs = arrayOf(
                    Pair("chargingStationId", stationIdToken),
                    Pair("chargerId", chargerIdToken),
                    Pair("connectorId", connectorId),
                    Pair("canDelete", isCanDelete),
                    Pair("chargingToken", chargingToken),
                    Pair("startDate", serialStartDate),
                    Pair("endDate", serialEndDate),
                    Pair("transactionStatusToken", statusToken)
                )
                screen.arguments = bundleOf(*pairs)
                screen.show(baseContext.supportFragmentManager, "RennoFenScheduleDialog")
                tracker.trackScreen(RennoFenAnalyticsTracker.Screen.schedule)
                return screen
            }
        } else {
            val baseContext = r1_2.a(context)
            if (baseContext != null) {
                val screen = RennoFenScheduleDialog(connector)
                // Without a transaction, the bundle omits chargingToken and both dates, and
                // canDelete is false. statusToken is null here because it was read through a null
                // transaction.
                val pairs = arrayOf(
                    Pair("chargingStationId", stationIdToken),
                    Pair("chargerId", chargerIdToken),
                    Pair("canDelete", false),
                    Pair("connectorId", connectorId),
                    Pair("transactionStatusToken", statusToken)
                )
                screen.arguments = bundleOf(*pairs)
                screen.show(baseContext.supportFragmentManager, "RennoFenScheduleDialog")
                tracker.trackScreen(RennoFenAnalyticsTracker.Screen.schedule)
                return screen
            }
        }
        // Reached only when r1_2.a returned null.
        return null
    }
}
