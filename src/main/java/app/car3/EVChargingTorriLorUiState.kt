/*
 * Holds what an EV charging receipt screen shows: the receipt, its payment method and sponsor
 * club.
 */
package app.car3

import app.bindingadapters.ReceiptState
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.SponsorClub

data class EVChargingTorriLorUiState(
    val receiptData: ReceiptState,
    val paymentMethod: PaymentMethod?,
    val sponsorClub: SponsorClub?
)
