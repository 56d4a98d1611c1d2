package dk.brarono.okbilistkit.components.models.vehicles.add_vehicle

import dk.brarono.componentkit3.Promise

/***
 * Get the current vehicle wash settings.
 * Will tell you if you can provide conditional updates to the vehicle undercarriage rinse
 */
interface AddVehicleWashSettingInterface {

    /***
     * @return a promise of the undercarriage rinse setting:
     * 1) false if vehicles already exist, so the undercarriage rinse can't be conditionally updated
     * 2) otherwise the current value of the undercarriage rinse, or null if it is unavailable
     */
    fun vehicleWashSettings(): Promise<Boolean?, Exception, Any?>

}
