package evstation

import dk.brarono.okbilistkit.components.models.location.LocationPermissionComponentInterface
import evcharging.flow.EVChargingStationPage
import kotlinx.coroutines.flow.Flow

/**
 * What the station popover reads from the EV charging flow component: its pages, a scanned
 * connector, a restart of its observers and the location permission.
 */
interface EVChargingFlowComponentProtocol {
    val locationPermissionComponent: LocationPermissionComponentInterface

    /** The pages the component publishes; lookup errors of the station itself are left out. */
    fun observePage(): Flow<EVChargingStationPage>

    /** Looks the scanned connector unit id up and selects its connector, or reports the error. */
    fun onConnectorScanned(connectorUnitId: String)

    /** Starts the observers again; with emitConnectorId a looked-up connector is selected again. */
    fun async(emitConnectorId: Boolean)

    fun stopObserving()
}
