/*
 * Keeps an on/off flag per charging speed, used both to build the speed request parameter and to
 * test connectors locally. withSpeed returns a changed copy. When the map equals the all-false
 * default, by structural equality, every speed is requested and matches is false.
 */
package dk.brarono.evcharging.remote.entities.filter.entity

import dk.brarono.evcharging.shared.entities.EVChargingPlugSpeed
import dk.brarono.evcharging.shared.entities.EVConnector
import app.filter3.ChargingSpeedFilter
import app.filter3.ConnectorFilter
import app.filter3.RequestParameterSource
import kotlinx.serialization.Serializable

@Serializable
data class BrameZaChargingSpeed(val options: Map<EVChargingPlugSpeed, Boolean>) : ConnectorFilter {
    companion object {
        val defaultFilter = BrameZaChargingSpeed(
            mapOf(
                EVChargingPlugSpeed.Normal to false,
                EVChargingPlugSpeed.Fast to false,
                EVChargingPlugSpeed.Super to false,
            )
        )
    }

    fun isEnabled(speed: EVChargingPlugSpeed) = options[speed] ?: false

    fun withSpeed(speed: EVChargingPlugSpeed, enabled: Boolean) =
        copy(
            options = options.toMutableMap().apply {
                put(speed, enabled)
            },
        )

    override val requestParameterSource: RequestParameterSource
        get() =
            if (this == defaultFilter)
                ChargingSpeedFilter.allChargingSpeeds
            else
                ChargingSpeedFilter(
                    options
                        .filterValues { it }
                        .map { it.key },
                )

    /**
     * Matches only a speed explicitly set to false; a speed missing from the map reads as null, so
     * it never matches. For example, {Normal false, Fast true, Super false} matches Normal
     * connectors but not Fast ones.
     */
    override fun matches(connector: EVConnector) =
        (this != defaultFilter) && (options[connector.chargingSpeed] == false)
}
