package collectors

import android.content.Context
import app.charging.ConnectorOverviewViewModel
import app.common.ChargerLoaded
import app.common.ValueProvider
import dk.brarono.evcharging.home.model.analytics.RennoFenAnalyticsTracker
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows a charge-now start on [viewModel]'s connector overview: each step of the start goes to the
 * page; once the charge has started, charge-now is tracked. [status] is the connector's status
 * when it was asked and [context] the screen's; [kind] 6 is the charge-now start.
 */
class ConnectorStatusCollector(
    private val viewModel: ConnectorOverviewViewModel,
    val status: EVChargingStatus.ConnectorStatus?,
    val kind: Int,
    val context: Context,
) : FlowCollector<ValueProvider<*>> {
    override suspend fun emit(value: ValueProvider<*>) {
        viewModel.pageComponent.applyTransactionEvent(value)
        if (value is ChargerLoaded<*>) {
            viewModel.dependencies.trackEvent(RennoFenAnalyticsTracker.Event.chargeNow)
        }
    }
}
