/*
 * Carries the title and body text shown for a charging restriction.
 */
package shape.dk.okbil.pages.find.ev_charging.popover

data class EVChargingRestrictionDetailsViewModel(
    val title: String,
    val body: String
)
