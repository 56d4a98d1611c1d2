package shape.dk.okbil.pages.multiplestations

import app.evcharging.model.EVIdentifier
import dk.brarono.okbilistkit.components.models.arrival.ProductArrivalStatus

/**
 * Shows what the user is at (one or several stations, charging locations or home chargers) so
 * the user can go on with one of them.
 */
interface MultipleStationSelectionComponentProtocol {
    /**
     * Shows the places of [productArrivalStatus]; [userInitiated] is true when the user asked for
     * them, as with the nearby-services button.
     */
    fun handle(productArrivalStatus: ProductArrivalStatus, userInitiated: Boolean)

    /**
     * [showRennoFenMiniCard] shows the mini card of one home charger; home chargers are shown
     * through it.
     */
    fun configureShowRennoFenMiniCard(showRennoFenMiniCard: (EVIdentifier) -> Unit)
}
