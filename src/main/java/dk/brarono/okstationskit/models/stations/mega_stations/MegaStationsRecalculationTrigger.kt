package dk.brarono.okstationskit.models.stations.mega_stations

import dk.brarono.componentkit3.Promise

/**
 * Call initialize before observing, so the trigger is ready before anyone waits on it.
 */
interface MegaStationsRecalculationTrigger {

    /**
     * Initializes the trigger so it's ready to fire
     */
    fun initialize()

    /**
     * Returns a promise that completes
     * when the trigger fires denoting that recalculation may be needed
     */
    fun observeRecalculationTriggerFire(): Promise<out Unit?, out OkStationsKitError, out Unit?>

}
