/*
 * Holds what a full station receipt page needs: an optional sponsor club and whether sharing is
 * allowed.
 */
package dk.brarono.okbilistkit.components.pages.user.receipts.full_receipt

import androidx.compose.runtime.internal.StabilityInferred
import dk.brarono.okdevicekit.entities.SponsorClub

@StabilityInferred(parameters = 0)
data class FullStationReceiptPage(
    val sponsorClub: SponsorClub?,
    val canShareReceipt: Boolean
)
