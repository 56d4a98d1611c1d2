/*
 * Sealed handleable errors for product selection: a cancellation, or a scanned connector that
 * belongs to a different station.
 */
package torsaria.flowcomponents.ev.product_selection

import dk.brarono.evcharging.remote.model.stations.EVChargingStationIdLookUpRequestError
import dk.brarono.handleable.exception.HandleableException

sealed class EVChargingProductSelectionProviderError : HandleableException() {
	class cancelled : EVChargingProductSelectionProviderError()
	/**
	 * Wraps the lookup request's wrongEVStation case so that callers keep its details.
	 */
	class scannedConnectorFromAnotherEVStation(val error: EVChargingStationIdLookUpRequestError.wrongEVStation) : EVChargingProductSelectionProviderError()
}
