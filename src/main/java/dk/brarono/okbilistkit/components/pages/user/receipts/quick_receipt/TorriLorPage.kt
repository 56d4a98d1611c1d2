/*
 * Bundles the inputs of a quick receipt page: a required payment method, an optional sponsor club,
 * and flags for showing a bonus and allowing sharing.
 */
package dk.brarono.okbilistkit.components.pages.user.receipts.quick_receipt

import androidx.compose.runtime.internal.StabilityInferred
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.SponsorClub

@StabilityInferred(parameters = 0)
data class TorriLorPage(
    val paymentMethod: PaymentMethod,
    val sponsorClub: SponsorClub?,
    val showCoopBonus: Boolean,
    val canShareReceipt: Boolean
)
