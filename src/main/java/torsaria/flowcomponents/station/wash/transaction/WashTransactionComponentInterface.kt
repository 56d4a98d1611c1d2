/*
 * Wash transaction outcome as a Promise; values are untyped Any?, so consumers cast.
 */
package torsaria.flowcomponents.station.wash.transaction

import dk.brarono.componentkit3.Promise

interface WashTransactionComponentInterface {
    val response: Promise<Any?, Throwable, Any?>
}
