/*
 * Serializable record holding one integer interval, with a random factory.
 */
package dk.brarono.evcharging.remote.model

import kotlin.random.Random

import kotlinx.serialization.Serializable

@Serializable
data class SystemParameters(val minimumIntervalBetweenClustersSearchMs: Int) {

    companion object {
        /**
         * Random.nextInt excludes its upper bound, so values range from 1 to 999.
         */
        fun random(): SystemParameters {
            return SystemParameters(
                Random.nextInt(1, 1000)
            )
        }
    }
}
