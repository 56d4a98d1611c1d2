/*
 * Holds the lock settings page state for one charger in a MutableStateFlow. observeStatus
 * overwrites the whole state with each charger the flow factory emits. updateAccess changes only
 * the access field at once, sends the request, and restores the earlier access if the request
 * reports failure. Both methods write the same state, so a charger emission arriving during an
 * update can replace the value just set.
 */
package evcharging.lock

import analytics2.DelegatingHomeChargingTracker
import dk.brarono.evcharging.home.entities.RennoFenCharger
import dk.brarono.evcharging.home.entities.RennoFenChargerAccess
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import app.charging2.RennoFenFlowFactory
import app.evcharging.model.EVIdentifier
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ChargingAccessController(
    private val rennoFenChargingComponent: RennoFenFlowFactory,
    private val stationId: EVIdentifier,
    private val chargerId: EVIdentifier,
    homeChargingTracker: DelegatingHomeChargingTracker,
    val dispatcher: CoroutineDispatcher,
) {
    /**
     * Stays at unknown access and unknown status until observeStatus receives its first charger.
     */
    internal val accessState = MutableStateFlow(
            RennoFenLockSettingsPage(
                    RennoFenChargerAccess.unknown,
                    EVChargingStatus.ConnectorStatus.unknown
            )
    )

    internal val accessFlow: StateFlow<RennoFenLockSettingsPage> = accessState.asStateFlow()

    /**
     * Keeps the page state in sync with the charger's access and status.
     */
    suspend fun observeStatus() {
            rennoFenChargingComponent.observeCharger(stationId, chargerId).collect { charger ->
                accessState.value = RennoFenLockSettingsPage((charger as RennoFenCharger).getChargerAccess(), charger.status)
            }
    }

    /**
     * Sets the charger to always unlocked or always locked; the previous access is restored if the update fails.
     */
    suspend fun updateAccess(undoLockOnFailure: Boolean, showOutOfOrderDialog: (() -> Unit)?) {
        val newChargingAccess = if (undoLockOnFailure) {
            RennoFenChargerAccess.alwaysUnlocked

        } else {
            RennoFenChargerAccess.alwaysLocked
        }

        // Read before the new value is written so the failure branch can restore it; for example,
        // a page showing alwaysLocked shows alwaysUnlocked during the request and falls back to
        // alwaysLocked if it fails.
        val chargingAccess = accessState.value.chargingAccess
        // No request is sent when the wanted access is already shown.
        if (newChargingAccess == chargingAccess) {
            return
        } else {
            accessState.update {
                val access = newChargingAccess
                it.copy(chargingAccess = access)
            }

            // Each emitted result is handled, so a flow that emits several values can invoke the
            // callback or restore the access more than once.
            rennoFenChargingComponent.updateFeatureStatus(chargerId, undoLockOnFailure)
                .collect { succeeded ->
                    if (succeeded) {
                        showOutOfOrderDialog?.invoke()
                    } else {
                        accessState.update {
                            it.copy(chargingAccess = chargingAccess)
                        }
                    }
                }
        }
    }

}
