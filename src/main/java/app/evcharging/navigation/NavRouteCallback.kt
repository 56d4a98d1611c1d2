/*
 * Wraps NavigationViewModel actions as one-argument callbacks chosen by kind. Kinds 0 to 2 push
 * the given key onto the back stack. Any other kind launches a wash products refresh without
 * forcing it and returns the scope's pause-or-dispose result.
 */
package app.evcharging.navigation

import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class NavRouteCallback(val viewModel: NavigationViewModel, val kind : Int) : Function1<Any, Any> {
  override fun invoke(p1: Any): Any {
    when (kind) {
      0 -> viewModel.navigateTo(p1 as ParcelableNavKey)
      1 -> viewModel.navigateTo(p1 as ParcelableNavKey)
      2 -> viewModel.navigateTo(p1 as ParcelableNavKey)
      else -> {
        val scope = p1 as LifecycleResumePauseEffectScope
        viewModel.viewModelScope.launch {
          viewModel.usersWashPageComponent.refresh(false)
        }
        return scope.onPauseOrDispose { }
      }
    }
    return Unit
  }
}
