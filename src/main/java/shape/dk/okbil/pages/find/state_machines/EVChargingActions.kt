/*
 * Contract for driving the EV charging layer of the map: turning it on, showing or hiding its
 * pins, selecting or deselecting a single EVMarkerItem, and drawing RennoFen stations, charging
 * locations, or locations together with clusters. Every member except enable returns a Promise, so
 * a caller can wait on one step before starting the next; enable returns Unit and gives nothing to
 * chain on.
 */
package shape.dk.okbil.pages.find.state_machines

import dk.brarono.componentkit3.Promise
import dk.brarono.evcharging.home.entities.RennoFenStation
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import app.barcode.EVLocationCluster
import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItem

interface EVChargingActions {
    /**
     * EV specific map pins
     */

    fun enable()

    fun showMapPins(): Promise<Any?, Throwable, Any?>

    fun hideMapPins(): Promise<Any?, Throwable, Any?>

    fun doSelectMapPin(evMarkerItem: EVMarkerItem): Promise<Any?, Throwable, Any?>

    fun doDeselectMapPin(evMarkerItem: EVMarkerItem): Promise<Any?, Throwable, Any?>

    fun showRennoFenChargingStations(rennoFenStations: List<RennoFenStation>): Promise<Any?, Throwable, Any?>

    fun showChargingLocations(
        evChargingLocations: List<EVChargingLocation>,
        isUpdate: Boolean
    ): Promise<Any?, Throwable, Any?>

    /**
     * Takes a list of EVLocationCluster alongside the locations, unlike showChargingLocations, and
     * keeps the same isUpdate flag.
     */
    fun showChargingLocationsAndClusters(
        evChargingLocations: List<EVChargingLocation>,
        clusters: List<EVLocationCluster>,
        isUpdate: Boolean
    ): Promise<Any?, Throwable, Any?>
}
