/*
 * Keeps the onboarding page state: a ChargingAccessController built from the injected component
 * supplies the lock-settings page, and three Boolean caches supply the checked flags. The state
 * starts from their current values and is exposed read-only as state; observeState must be running
 * for later controller emissions to reach it.
 */
package app.fragments

import app.di2.LockSettingsFactory as LockSettingsPageComponentFactory
import app.evcharging.model.EVIdentifier
import dk.brarono.cachekit.OKCacheWithDefault
import evcharging.lock.ChargingAccessController
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class LockSettingsStore(
    lockSettingsPageComponentFactory: LockSettingsPageComponentFactory,
    stationId: EVIdentifier,
    chargerId: EVIdentifier,
    val lockSettingsCache: OKCacheWithDefault<Boolean>,
    val editSettingsCache: OKCacheWithDefault<Boolean>,
    val messageSettingsCache: OKCacheWithDefault<Boolean>,
    val scope: CoroutineDispatcher
) {
    val lockSettingsViewModel =
        lockSettingsPageComponentFactory.component.componentImpl.run {
            ChargingAccessController(
                rennoFenFlowFactoryProvider.get(),
                stationId,
                chargerId,
                homeChargingTracker(),
                scope
            )
        }

    /**
     * Each source is read once at construction, so later cache writes appear only when a caller
     * updates mutableState itself.
     */
    val mutableState: MutableStateFlow<RennoFenOnboardingPage> = MutableStateFlow(
        RennoFenOnboardingPage(
            lockSettingsViewModel.accessFlow.value,
            lockSettingsCache.readCache(),
            editSettingsCache.readCache(),
            messageSettingsCache.readCache()
        )
    )

    /**
     * Set to true by the dismiss handlers; the dialog closes once both are true.
     */
    var lockSaveRequested= false
    var messageSaveRequested = false


    val state = mutableState.asStateFlow()

    /**
     * Suspends for as long as accessFlow emits, copying each page into the state while the three
     * checked flags keep their values.
     */
    suspend fun observeState() {
        lockSettingsViewModel.accessFlow.collect { page ->
            mutableState.update { it.copy(lockSettingsPage = page) }
        }
    }
}
