/*
 * Two no-argument callbacks act on a WashPreferencesViewModel: one repeats the operation recorded
 * in its lastFailedAction by launching it on the view model's scope, and the other only dismisses
 * the error dialog.
 */
package dk.brarono.profile.wash_preferences

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

private class RetryLastFailedAction(
  private val receiver: WashPreferencesViewModel,
) : () -> Unit {
  override fun invoke() {
    when (receiver.lastFailedAction) {
      LastFailedAction.FETCH -> {
        receiver.viewModelScope.launch { FetchUndercarriageRinseLambda(receiver).invoke() }
      }

      LastFailedAction.SET -> {
        // A set retry needs the cached toggle value; with none there is nothing to resend, so the
        // dialog is just dismissed.
        val value = receiver.cachedRinseEnabled
        if (value != null) {
          receiver.viewModelScope.launch {
            SetUndercarriageRinseLambda(receiver, value).retry()
          }
        } else {
          receiver.dismissErrorDialog()
        }
      }

      else -> {
        receiver.dismissErrorDialog()
      }
    }
  }
}

private class DismissErrorDialog(
  private val receiver: WashPreferencesViewModel,
) : () -> Unit {
  override fun invoke() {
    receiver.dismissErrorDialog()
  }
}
