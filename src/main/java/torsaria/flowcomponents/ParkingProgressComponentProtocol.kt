/*
 * Exposes the promise through which a parking progress component reports how its session ended.
 */
package torsaria.flowcomponents

import dk.brarono.componentkit3.Promise

interface ParkingProgressComponentProtocol {
    val transaction: Promise<Any?, Throwable, Any?>
}
