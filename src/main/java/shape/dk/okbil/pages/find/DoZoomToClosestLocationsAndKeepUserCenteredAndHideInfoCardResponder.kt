/*
 * Holds a promise and, when invoked with Unit, completes it with Unit as its value.
 */
package shape.dk.okbil.pages.find

import dk.brarono.componentkit3.Promise

class DoZoomToClosestLocationsAndKeepUserCenteredAndHideInfoCardResponder(
  public val promise: Promise<Any?, Throwable, Any?>,
) {
  public suspend operator fun invoke(it: Unit) {
    promise.returnValue(Unit)
}}
