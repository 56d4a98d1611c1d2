package app.chargers

import app.charging.status.AutoDetailsAvailable
import app.charging.status.AutoDetailsCharging
import app.charging.status.AutoDetailsUnavailable
import app.evcharging.model.EVIdentifier
import app.flow2.ReadyState
import app.flow2.StateBase
import dk.brarono.evcharging.home.entities.RennoFenCharger
import dk.brarono.evcharging.home.entities.RennoFenStation
import kotlin.coroutines.Continuation

/**
 * Combines the home charging feature flag (on or off), the user's login (logged in or not) and the
 * repository's stations (as their connectors' chargings change) into the chargers' states that
 * [ChargerViewModel][app.flow2.ChargerViewModel] reads, by charger id: with the feature on and a
 * user logged in, each charger of the stations is ready, with the button its connectors call for;
 * otherwise no charger has a state.
 */
class ChargerStateCombiner(
    private val repository: ChargersRepository,
    private val completion: Continuation<Unit>?,
    private val kind: Int,
) : suspend (Any?, Any?, Any?) -> Map<EVIdentifier, StateBase> {

    override suspend fun invoke(featureEnabled: Any?, loggedIn: Any?, stations: Any?): Map<EVIdentifier, StateBase> {
        if (!(featureEnabled as Boolean) || !(loggedIn as Boolean)) {
            return emptyMap()
        }
        return (stations as List<RennoFenStation>).flatMap { station ->
            station.chargers.map { charger -> charger.id to ReadyState(station.id, charger, buttonState(charger)) }
        }.toMap()
    }

    /** A charger with a transaction shows stop; one with a usable connector shows start. */
    private fun buttonState(charger: RennoFenCharger) = when {
        charger.connectors.any { it.transaction != null } -> AutoDetailsCharging.instance
        charger.connectors.any { it.canStartCharging } -> AutoDetailsAvailable.instance
        else -> AutoDetailsUnavailable.instance
    }
}
