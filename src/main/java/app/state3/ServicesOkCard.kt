package app.state3

import dk.brarono.okdevicekit.entities.OkCard

/**
 * A payment card as the services and business screens list it: the card and whether the user
 * added it by hand.
 */
data class ServicesOkCard(
    val card: OkCard,
    val isManuallyAdded: Boolean,
)
