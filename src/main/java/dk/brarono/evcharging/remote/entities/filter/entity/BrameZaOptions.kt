/*
 * Bundles four search filters (charging speed, connector type, location source and minimum
 * connectors) into one serializable value, and keeps a shared starting value, DEFAULT, in its
 * companion object.
 */
package dk.brarono.evcharging.remote.entities.filter.entity

import dk.brarono.evcharging.shared.entities.EVChargingPlugSpeed
import dk.brarono.evcharging.shared.entities.EVPlug
import kotlinx.serialization.Serializable

// Options to filter search results
@Serializable
data class BrameZaOptions(
    val speedFilter: BrameZaChargingSpeed,
    val connectorFilter: BrameZaConnectorType,
    val providerFilter: BrameZaSource,
    val sliderFilter: BrameZaMinimumConnectors
) {
    /**
     * The companion's initializers run once, in the order written, when the companion is first
     * used, so the instance in the init block is built before DEFAULT is assigned.
     */
    companion object {
        init {
            // Options with every speed, connector and source enabled; the result is not kept
            BrameZaOptions(
                speedFilter = BrameZaChargingSpeed(
                    mapOf(
                        EVChargingPlugSpeed.Normal to true,
                        EVChargingPlugSpeed.Fast to true,
                        EVChargingPlugSpeed.Super to true
                    )
                ),
                connectorFilter = BrameZaConnectorType(
                    mapOf(
                        EVPlug.CHAdeMO to true,
                        EVPlug.CCS to true,
                        EVPlug.Type2 to true,
                        EVPlug.OtherType to true
                    )
                ),
                providerFilter = BrameZaSource(true),
                sliderFilter = BrameZaMinimumConnectors(0, listOf(0, 2, 4, 6, 8))
            )
        }

        /**
         * DEFAULT differs from the all-enabled instance above in two ways. Roaming is off, so only
         * the non-roaming source list is requested. The speed and connector filters come from each
         * type's defaultFilter instead of all-true maps. Both build the minimum-connectors filter
         * from 0 and the steps 0, 2, 4, 6, 8.
         */
        val DEFAULT = BrameZaOptions(
            speedFilter = BrameZaChargingSpeed.defaultFilter,
            connectorFilter = BrameZaConnectorType.defaultFilter,
            providerFilter = BrameZaSource(false),
            sliderFilter = BrameZaMinimumConnectors(0, listOf(0, 2, 4, 6, 8))
        )
    }
}
