/*
 * Holds mutable arrived and actionable distances that fulfil the ArrivalThreshold contract.
 */
package dk.brarono.okbilistkit.components.models.arrival

import dk.brarono.okarrivalkit.publics.ArrivalThreshold

data class AppArrivalThreshold(
    override var arrivedDistanceThreshold: Double,
    override var actionableDistanceThreshold: Double
) : ArrivalThreshold
