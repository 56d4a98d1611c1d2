package app.fragments

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di2.LockSettingsFactory as ChargingComponentHolder
import app.di2.OnboardingFactory as RennoFenOnboardingPageComponentFactory
import app.evcharging.model.EVIdentifier
import analytics2.DelegatingHomeChargingTracker
import dk.brarono.cachekit.CacheKitModule_GetRennoFenOnboardingEditFactory
import dk.brarono.cachekit.CacheKitModule_GetRennoFenOnboardingLockFactory
import dk.brarono.cachekit.CacheKitModule_GetRennoFenOnboardingMessageFactory
import dk.brarono.cachekit.OKCacheWithDefault
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.serializer
import shape.dk.okbil.pages.messages.MessageDisplayComponent

/**
 * Collects the station's lock, edit and message settings into one store and mirrors that store's
 * state as Compose state.
 */
class OnboardingViewModel(
    savedStateHandle: SavedStateHandle,
    rennoFenOnboardingPageComponentFactory: RennoFenOnboardingPageComponentFactory,
    private val config: DelegatingHomeChargingTracker,
    private val messageDisplay: MessageDisplayComponent,
) : ViewModel() {

    /**
     * A missing navigation argument does not throw; the identifier is built from an empty string
     * instead.
     */
    private val stationId: EVIdentifier =
        EVIdentifier(savedStateHandle.get<String>("stationId") ?: "")

    private val chargerId: EVIdentifier =
        EVIdentifier(savedStateHandle.get<String>("chargerId") ?: "")

    internal val stateHolder: LockSettingsStore

    init {
        val component = rennoFenOnboardingPageComponentFactory.component
        // The unchecked cast throws ClassCastException if the provider returns anything other than
        // a ChargingComponentHolder.
        val chargingComponent =
            component.holder.provider18.get() as ChargingComponentHolder
        val appComponent = component.componentImpl
        val booleanSerializer = Boolean.serializer()
        // The three caches are built with the same flag, serializer and trailing value; only their
        // cache source differs.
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
     * Must stay below the first init block: initializers run in declaration order, and stateHolder
     * is unassigned until then. Seeding from the current value gives the first composition data
     * before the collector runs.
     */
    var uiState by mutableStateOf(stateHolder.state.value)
        private set

    init {
        viewModelScope.launch {
            messageDisplay.hideViewsForAction(
                RennoFenOnboardingMessageContent(
                    stationId = stationId,
                )
            )
        }

        // Keeps uiState in step with the store until viewModelScope is cancelled when the view
        // model is cleared.
        viewModelScope.launch {
            stateHolder.state.collect {
                uiState = it
            }
        }
    }
}
