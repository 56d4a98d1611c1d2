/*
 * Serializable wrapper around the remote SystemParameters, with a fixed fallback instance and a
 * factory that builds one from random parameters.
 */
package dk.brarono.evcharging.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class EVChargingRemoteConfiguration(val systemParameters: SystemParameters) {

    companion object {
        /**
         * The fallback sets minimumIntervalBetweenClustersSearchMs to 500.
         */
        val defaultSystemParameters: EVChargingRemoteConfiguration = EVChargingRemoteConfiguration(
            SystemParameters(
                500
            )
        )

        fun random(): EVChargingRemoteConfiguration {
            return EVChargingRemoteConfiguration(
                SystemParameters.random()
            )
        }
    }
}
