/*
 * Declares the callbacks a link-handling component's delegate must implement. They cover card
 * activation start, success, gift card success and failure, screen and URL navigation, and map
 * filter selection. Further callbacks start or show EV charging, parking, payment card, vehicle
 * and password flows.
 */
package dk.brarono.okbilistkit.components.models.url_scheme

import dk.brarono.okbilistkit.components.models.payment.ok_card.OKCardError
import dk.brarono.okbilistkit.entities.find.MapFilter
import dk.brarono.okdevicekit.entities.OkCard

interface UniversalLinkHandlingComponentDelegateInterface {
    fun didStartActivatingCard()

    fun didCompleteActivatingCard(okCard: OkCard)

    fun didCompleteActivatingGiftCard(okCard: OkCard)

    fun didFailActivatingCard(error: OKCardError)

    fun selectFilter(name: MapFilter)

    fun goToScreen(name: String)

    fun showUrl(url: String)

    fun dismissPotentialDialog()

    fun setMidIDResult(result: String)

    fun startAddVehicleFlow()

    fun openAppStorePageForId(url: String)

    fun startEvChargingFlow(globalEvseId: String)

    fun stopEvChargingFlow(evChargingLocationId: String)

    fun startRennoFenChargingFlow(connectorUnitId: String, connectorName: String?)

    /**
     * Unlike the other flows, free charging needs a numeric connector, and the power type may be
     * absent.
     */
    fun startFreeEvCharging(chargerId: String, connectorId: Int, powerType: String?)

    fun startFlowForManuallyAddingPaymentCard()

    fun startFlowForManuallyAddingCard()

    /**
     * A message card can be opened either by string identifier or, through the overload below, by
     * number.
     */
    fun showMessageCard(identifier: String)

    fun showMessageCard(number: Int)

    fun openMessagesSection()

    fun resetPassword(resetPasswordToken: String)

    fun showEvChargingFlow(evChargingLocationId: String)

    fun showParkingFlow(token: String)

    fun extendParkingFlow(token: String)

    fun stopParkingFlow(token: String)

    fun openSponsorSupportPopover(sponsorId: Int)

    fun handleBranchLaunchTracking()
}
