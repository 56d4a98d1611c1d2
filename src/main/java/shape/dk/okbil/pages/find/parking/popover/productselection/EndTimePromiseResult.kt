/*
 * Closed result type with exactly two outcomes: cancelled, or start parking.
 */
package shape.dk.okbil.pages.find.parking.popover.productselection

sealed class EndTimePromiseResult {
    data object Cancelled : EndTimePromiseResult()
    data object StartParking : EndTimePromiseResult()
}
