package clusters

import app.barcode.BarcodeScannerBase
import app.evcharging.model.EVIdentifier
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import dk.brarono.evcharging.shared.entities.EVChargingPlugSpeed
import dk.brarono.evcharging.shared.entities.EVSource

/**
 * A cluster of charging locations put together on the device (the map's local cluster type), with
 * the fastest charging speed among them.
 */
class EVChargingLocationCluster(
    val clusterId: String,
    val source: EVSource,
    val evChargingLocations: List<Pair<EVIdentifier, EVChargingLocation>>,
) : BarcodeScannerBase() {
    // EVChargingPlugSpeed lists the fastest first (Super, Fast, Normal), so the best is the least.
    val bestSpeed: EVChargingPlugSpeed
        get() = evChargingLocations.minOfOrNull { it.second.chargingSpeed } ?: EVChargingPlugSpeed.Normal
}
