/*
 * Decides whether the micro-onboarding finished screen shows a login card, and starts login when
 * asked. User-store notifications become logged-in booleans, which are mapped and shared as state
 * while collected.
 */
package shape.dk.okbil.pages.microonboarding.finished

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.ObserverKey
import app.onboarding2.UserLoginProtocol
import app.ui.common.BaseActivity2
import com.google.android.gms.internal.mlkit_vision_barcode.hb_2
import dk.brarono.okdevicekit.model.user.UserStoreComponentInterface
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharingStarted

class MicroOnboardingFinishedViewModel(
    private val userStoreComponent: UserStoreComponentInterface,
    private val microOnboardingDialogFlowHelper: UserLoginProtocol,
) : ViewModel() {
    /**
     * Null until the first user notification arrives; true only when no user is stored and
     * hb_2.d() returns true.
     */
    val showLoginCard: StateFlow<Boolean?> =
        callbackFlow {
            val observerKey = ObserverKey()
            launch {
                userStoreComponent.observeUser(observerKey).notificationFlow.collect { user ->
                    trySend(user != null)
                }
            }
            // Unregisters with the same key used to observe, so observation stops once collection
            // ends.
            awaitClose { userStoreComponent.stopObserveUser(observerKey) }
        }.map { isLoggedIn -> !isLoggedIn && hb_2.d() }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(),
                null,
            )

    /**
     * Login runs in viewModelScope, so it is cancelled if this view model is cleared.
     */
    fun onLoginClicked(activity: BaseActivity2) {
        viewModelScope.launch {
            microOnboardingDialogFlowHelper.loginUser(activity)
        }
    }
}
