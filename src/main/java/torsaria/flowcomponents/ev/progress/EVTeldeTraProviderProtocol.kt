/*
 * Contract for a charging progress provider: configure receives the charger, connector and station
 * identifiers, and the other methods report charging states or the progress of a stop. Only three
 * methods return promises: configure, transactionUnavailable and the two-argument
 * stoppingChargingFailed.
 */
package torsaria.flowcomponents.ev.progress

import app.evcharging.model.ChargingDetails
import app.evcharging.model.EVChargingEffectState
import app.evcharging.model.EVChargingStatusLeaf
import app.evcharging.model.EVChargingStatusSingleton
import app.evcharging.model.EVIdentifier
import dk.brarono.componentkit3.Promise
import dk.brarono.evcharging.shared.entities.EVConnector
import dk.brarono.evcharging.shared.entities.EVSource
import torsaria.flowcomponents.ev.requests.EVChargingRequestError

interface EVTeldeTraProviderProtocol {
	fun configure(chargerId: EVIdentifier, connector: EVConnector, chargingStationId: EVIdentifier): Promise<Unit, Throwable, Any?>

	fun unavailable()

	fun pending(state: EVChargingStatusSingleton)

	fun charging(details: ChargingDetails)

	fun suspended(state: EVChargingEffectState)
	fun completed(state: EVChargingStatusLeaf)
	fun failed(state: EVChargingStatusLeaf)

	/**
	 * Resolves with completeTransaction, the only value its command type allows.
	 */
	fun transactionUnavailable(): Promise<EVTeldeTraProviderCompleteCommand, Throwable, Any?>

	fun stoppingCharging()
	fun stoppedCharging()
	fun stoppingChargingFailed()
	fun outro(outroCallback: () -> Unit)
	/**
	 * Overload of the no-argument stoppingChargingFailed; it resolves with Cancel, Retry or Force.
	 */
	fun stoppingChargingFailed(error: EVChargingRequestError, source: EVSource): Promise<EVTeldeTraStoppingFailedCommand, Throwable, Any?>
}
