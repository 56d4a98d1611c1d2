package dk.brarono.okstationskit.models.stations

import dk.brarono.okstationskit.entities.StationType

/**
 * Used to create separate instances of [StationsComponentProtocol] depending on
 * which station types should be resolved through the instance
 */
interface StationsComponentFactory {
    /**
     * Create a new instance of [StationsComponentProtocol] to resolve [allowedStationTypes].
     */
    fun create(allowedStationTypes: List<StationType>): StationsComponentProtocol
}
