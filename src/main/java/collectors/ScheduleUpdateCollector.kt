package collectors

import app.charging.RennoFenChargingPresenter
import app.common.ValueProvider
import dk.brarono.evcharging.home.entities.RennoFenTransaction
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows a rescheduling of [transaction] on the connector overview: each step of the update goes
 * to [presenter]'s page, which keeps showing [transaction] until the updated one arrives. [kind]
 * 22 is the reschedule that charge-now asks for.
 */
class ScheduleUpdateCollector(
    val kind: Int,
    private val presenter: RennoFenChargingPresenter,
    private val transaction: RennoFenTransaction,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        presenter.applyTransactionEvent(value as ValueProvider<*>, transaction)
    }
}
