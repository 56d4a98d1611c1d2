package overview

import app.charging.RennoFenChargingPresenter
import app.common.ValueProvider
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the start of a scheduled charge on the connector overview: each step of the start
 * (loading, error, the started transaction) goes to [presenter]'s page. [kind] 1 is the start of
 * a schedule whose time has come.
 */
class ChargingPresenterCollector(
    private val presenter: RennoFenChargingPresenter,
    val kind: Int,
) : FlowCollector<ValueProvider<*>> {
    override suspend fun emit(value: ValueProvider<*>) {
        presenter.applyTransactionEvent(value)
    }
}
