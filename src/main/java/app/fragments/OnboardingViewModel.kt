/*
 * Holds the onboarding dialog's state. It reads the station and charger identifiers from the saved
 * state, builds a LockSettingsStore over three Boolean caches, and mirrors the store's state into
 * the Compose-observable uiState. Three coroutines start at construction: one hides the station's
 * onboarding message views, one keeps the lock settings page in step, and one collects store
 * updates. Each button handler opens its screen or message, then launches an
 * OnboardingActionLambda or LaunchInScopeAction step that marks the matching row as done.
 */
package app.fragments

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di2.LockSettingsFactory as ChargingComponentHolder
import app.di2.OnboardingFactory as RennoFenOnboardingPageComponentFactory
import app.bindings.AppContext
import app.charger.edit.EditChargerDialogLauncher
import app.evcharging.model.EVIdentifier
import analytics2.DelegatingHomeChargingTracker
import dk.brarono.cachekit.CacheKitModule_GetRennoFenOnboardingEditFactory
import dk.brarono.cachekit.CacheKitModule_GetRennoFenOnboardingLockFactory
import dk.brarono.cachekit.CacheKitModule_GetRennoFenOnboardingMessageFactory
import dk.brarono.cachekit.OKCacheWithDefault
import evcharging.lock.LockSettingsDialogLauncher
import evcharging.lock.RennoFenLockSettingsPage
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.serializer
import shape.dk.okbil.pages.messages.MessageDisplayComponent

class OnboardingViewModel(
    savedStateHandle: SavedStateHandle,
    rennoFenOnboardingPageComponentFactory: RennoFenOnboardingPageComponentFactory,
    private val config: DelegatingHomeChargingTracker,
    private val messageDisplay: MessageDisplayComponent,
) : ViewModel() {

    /**
     * A missing argument does not throw; the identifier is then built from an empty string, and
     * chargerId below behaves the same way.
     */
    private val stationId: EVIdentifier =
        EVIdentifier(savedStateHandle.get<String>("stationId") ?: "")

    private val chargerId: EVIdentifier =
        EVIdentifier(savedStateHandle.get<String>("chargerId") ?: "")

    /**
     * Assigned once in the first init block. It must stay above uiState, because Kotlin runs
     * initializers in declaration order and uiState reads it.
     */
    internal val stateHolder: LockSettingsStore

    init {
        val component = rennoFenOnboardingPageComponentFactory.component
        val chargingComponent =
            component.holder.provider18.get() as ChargingComponentHolder
        val appComponent = component.componentImpl
        val booleanSerializer = Boolean.serializer()
        // The lock, edit and message caches are built alike, each from its own CacheKitModule
        // provider and the shared Boolean serializer.
        stateHolder = LockSettingsStore(
            lockSettingsPageComponentFactory = chargingComponent,
            stationId = stationId,
            chargerId = chargerId,
            lockSettingsCache = OKCacheWithDefault(
                CacheKitModule_GetRennoFenOnboardingLockFactory.getRennoFenOnboardingLock(appComponent.cacheKitModule),
                true,
                booleanSerializer,
                false,
            ),
            editSettingsCache = OKCacheWithDefault(
                CacheKitModule_GetRennoFenOnboardingEditFactory.getRennoFenOnboardingEdit(appComponent.cacheKitModule),
                true,
                booleanSerializer,
                false,
            ),
            messageSettingsCache = OKCacheWithDefault(
                CacheKitModule_GetRennoFenOnboardingMessageFactory.getRennoFenOnboardingMessage(appComponent.cacheKitModule),
                true,
                booleanSerializer,
                false,
            ),
            scope = appComponent.dispatcherProvider(),
        )
    }

    /**
     * Starts from the store's current value, so the state is filled before the collector below
     * runs.
     */
    var uiState by mutableStateOf(stateHolder.state.value)
        internal set

    init {
        // All three coroutines run in viewModelScope and are cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            messageDisplay.hideViewsForAction(
                RennoFenOnboardingMessageContent(
                    stationId = stationId,
                )
            )
        }

        // Keeps the store's lock settings page in step with the lock settings access state.
        viewModelScope.launch { OnboardingActionLambda(this@OnboardingViewModel).observeStore() }

        // Each store emission replaces uiState as a whole, including any lock settings page set
        // through onLockSettingsToggled.
        viewModelScope.launch {
            stateHolder.state.collect {
                uiState = it
            }
        }
    }

    /**
     * Opens the charger's lock settings over the current activity; the lock row counts as done
     * once they were opened. Without a current activity nothing happens.
     */
    fun onLockButtonToggled() {
        val activity = AppContext.currentActivity.get() ?: return
        LockSettingsDialogLauncher.showLockSettingsDialog(activity, stationId, chargerId, config)
        // The confirmation is launched as soon as the launcher call returns, not from a dialog
        // callback.
        viewModelScope.launch { OnboardingActionLambda(this@OnboardingViewModel).confirmLockSettings() }
    }

    /**
     * Opens the charger's edit dialog; its two callbacks mark the edit row done and, once both
     * came, dismiss it (OnboardingDismissLambda kinds 0 and 1).
     */
    fun onEditButtonToggled() {
        val activity = AppContext.currentActivity.get() ?: return
        // A null dialog ends the call; no callbacks are set and no row is marked.
        val dialog = EditChargerDialogLauncher.show(activity, stationId, chargerId, config) ?: return
        dialog.onConfirm = { LaunchInScopeAction(this, dialog, 0).invoke() }
        dialog.onCancel = { LaunchInScopeAction(this, dialog, 1).invoke() }
    }

    /**
     * Shows the home charging message; the message row counts as done.
     */
    fun onMessageSettingsButtonToggled() {
        // The display call returns before the confirmation is launched.
        messageDisplay.displayHomeChargingMessage()
        viewModelScope.launch { OnboardingActionLambda(this@OnboardingViewModel).confirmMessageSettings() }
    }

    /**
     * Takes the store's latest lock settings page into the shown state; the checked flags stay.
     */
    fun onLockSettingsToggled(page: RennoFenLockSettingsPage) {
        // Only uiState changes here; the store itself is not updated.
        uiState = uiState.copy(lockSettingsPage = page)
    }
}
