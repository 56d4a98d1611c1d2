package app.jalverex

import app.common.ChargerLoaded
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the wash subscription page's loaded cards (JalveRexTask mode 0, kind 0) or products
 * (collectProducts, kind 1) into its view model: they become the listed subscriptions, and the
 * section and its list show once at least one is listed.
 */
class ChargingState(val viewModel: JalveRexViewModel, val kind: Int) : FlowCollector<ChargerLoaded<*>> {

    override suspend fun emit(value: ChargerLoaded<*>) {
        val cards = value.value as List<*>
        viewModel.subscriptions.clear()
        viewModel.subscriptions.addAll(cards)
        val listed = cards.isNotEmpty()
        viewModel.sectionVisible.set(listed)
        viewModel.listVisible.set(listed)
    }
}
