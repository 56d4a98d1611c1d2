/*
 * Collects flow values for NavigationViewModel by kind: kind 0 turns Push, GoBack and
 * ResetDestinations events into back-stack changes, and any other kind casts the value to Boolean
 * and force-refreshes the wash products.
 */
package app.evcharging.navigation

import kotlinx.coroutines.flow.FlowCollector

class DestinationEventCollector(val viewModel: NavigationViewModel, val kind : Int) : FlowCollector<Any> {
  override suspend fun emit(p1: Any) {
    when (kind) {
      0 -> when (p1) {
        is Push -> viewModel.navigateTo(p1.component1())
        GoBack -> viewModel.navigateBack()
        ResetDestinations -> viewModel.savedStateHandle.set(viewModel.destinationsKey, listOf(Home))
        else -> throw NoWhenBranchMatchedException()
      }
      else -> {
        p1 as Boolean
        viewModel.usersWashPageComponent.refresh(true)
      }
    }
  }
}
