/*
 * Handles a switch change by caching the chosen value for a possible retry, marking the setting as
 * changing in the UI state, and then starting the set call on the view model's scope.
 */
package dk.brarono.profile.wash_preferences

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

private class UndercarriageRinseToggleHandler(
  private val receiver: WashPreferencesViewModel,
) : (Boolean) -> Unit {
  override fun invoke(enabled: Boolean) {
    receiver.cachedRinseEnabled = enabled
    receiver.mutableUiState.update { current ->
      current.copy(isChangingUndercarriageRinseSetting = true)
    }
    receiver.viewModelScope.launch {
      SetUndercarriageRinseLambda(receiver, enabled).set()
    }
  }
}
