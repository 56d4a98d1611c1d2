/*
 * Defines the result contract of a parking transaction component, exposed as a single promise.
 */
package torsaria.flowcomponents

import dk.brarono.componentkit3.Promise

interface ParkingTransactionComponentProtocol {
    val response: Promise<Any?, Throwable, Any?>
}
