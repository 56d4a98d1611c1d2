/*
 * Resolves the promise with Unit, whatever the receiving exception holds.
 */
package shape.dk.okbil.pages.find.parking

import dk.brarono.componentkit3.Promise
import kotlin.Unit

internal fun Exception.showParkingAreasError(promise: Promise<Any?, Throwable, Any?>) {
    promise.returnValue(Unit)
}
