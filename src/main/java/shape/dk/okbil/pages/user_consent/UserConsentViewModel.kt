/*
 * Records the user's consent for the LPR type when they accept, showing a loading flag while the
 * request runs and then queueing a success or error dismiss event for the screen to act on.
 */
package shape.dk.okbil.pages.user_consent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.entities.user_consent.UserConsentComponent
import dk.brarono.okdevicekit.entities.user_consent.UserConsentType

import app.common.SuspendingQueue

class UserConsentViewModel(
    private val userConsentComponent: UserConsentComponent,
) : ViewModel() {

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    val dismissEvent = SuspendingQueue<DismissEvent>()

    fun onAccept() {
        // The flag is raised before the coroutine starts, so progress shows at once; it is cleared
        // before either dismiss event is offered.
        _isLoading.value = true
        viewModelScope.launch {
            val result = userConsentComponent.registerUserConsent(
                type = UserConsentType.LPR,
                hasGivenConsent = true,
            )
            _isLoading.value = false
            when (result) {
                is Result.Success -> dismissEvent.offer(DismissEvent.Success)
                is Result.Error -> dismissEvent.offer(DismissEvent.Error)
            }
        }
    }
}
