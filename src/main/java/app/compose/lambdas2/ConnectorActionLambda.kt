/*
 * Turns a connector action into the matching dialog, run from a coroutine through invoke. Variant
 * 0 checks the connector's status and either reports it out of order or opens the start-charge
 * dialog. Any other variant opens the schedule dialog and then records an analytics event. All of
 * these calls use the view model's tracker.
 */
package app.compose.lambdas2

import android.content.Context
import app.bindingadapters.showStartChargeDialog
import app.charging.schedule.ScheduleDialogLauncher
import app.evcharging.model.EVIdentifier
import app.galvezo.RennoFenChargingFlowDialog
import app.outoforder.showOutOfOrderDialog
import dk.brarono.evcharging.home.entities.RennoFenConnector
import dk.brarono.evcharging.home.model.analytics.RennoFenAnalyticsTracker
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import collections.CollectionUtils
import kotlinx.coroutines.CoroutineScope

/**
 * StationViewModel builds this with the charger id as stationId and the station id as
 * chargingStationId.
 */
class ConnectorActionLambda(
    private val variant: Int,
    private val connector: RennoFenConnector,
    private val context: Context,
    private val stationId: EVIdentifier,
    private val chargingStationId: EVIdentifier,
    private val viewModel: StationViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> {
                val status = this.connector.status
                val statuses = arrayOf(
                    EVChargingStatus.ConnectorStatus.unknown,
                    EVChargingStatus.ConnectorStatus.unavailable
                )
                // Connectors in an unknown or unavailable state are reported as out of order
                if (CollectionUtils.listOf(*statuses).contains(status)) {
                    showOutOfOrderDialog(
                        this.context,
                        this.stationId,
                        this.chargingStationId,
                        this.viewModel.tracker
                    )
                } else {
                    // Every status other than unknown and unavailable leads to the start-charge
                    // dialog for this connector's id.
                    val connectorId = this.connector.connectorId
                    RennoFenChargingFlowDialog.showStartChargeDialog(
                        this.context,
                        this.chargingStationId,
                        this.stationId,
                        connectorId,
                        this.viewModel.tracker,
                        ""
                    )
                }
            }
            else -> {
                // Any variant other than 0 lands here, where the named arguments pass
                // chargingStationId as stationId and stationId as chargerId.
                ScheduleDialogLauncher.openScheduleDialog(
                    this.connector,
                    stationId = this.chargingStationId,
                    chargerId = this.stationId,
                    this.viewModel.tracker,
                    this.context
                )
                // The event is tracked after the schedule dialog call returns.
                this.viewModel.tracker.trackEvent(RennoFenAnalyticsTracker.Event.scheduleOpenFromMiniCard)
            }
        }
    }
}
