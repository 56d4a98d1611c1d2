/*
 * Immutable snapshot of what the parking receipt screen draws: the note, plate, preformatted start
 * and end times, nullable price and fee, payment method, Coop text and section flags. The defaults
 * describe an empty receipt with the Coop row hidden and the note and share cards disabled.
 */
package shape.dk.okbil.pages.find.parking.popover.receipt

import androidx.compose.runtime.Immutable
import dk.brarono.okdevicekit.entities.PaymentMethod

@Immutable
data class ParkingTorriLorUiState(
    val hasWrittenNote: Boolean = false,
    val isShowingEdit: Boolean = false,
    val note: String? = null,
    val transactionId: String? = null,
    val licensePlate: String? = null,
    val startTimeString: String = "",
    val endTimeString: String = "",
    val price: Double? = null,
    val fee: Double? = null,
    val paymentMethod: PaymentMethod? = null,
    val showCoopMembershipDiscount: Boolean = false,
    val coopBonusText: String = "",
    val showNoteSection: Boolean = false,
    val showShareSection: Boolean = false,
    /** Set once a page reload or a saved note has changed the receipt. */
    val isReloading: Boolean = false,
)
