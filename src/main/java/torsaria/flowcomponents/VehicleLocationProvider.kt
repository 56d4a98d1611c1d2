/*
 * Declares a vehicle location source returning a Promise with unspecified types.
 */
package torsaria.flowcomponents

import dk.brarono.componentkit3.Promise

interface VehicleLocationProvider {
    fun location(): Promise<*, *, *>
}
