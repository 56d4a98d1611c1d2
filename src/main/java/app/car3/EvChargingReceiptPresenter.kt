/*
 * Builds live UI state for an EV charging receipt by pairing the fixed receipt data with the
 * payment method whose id matches paymentMethodId and with that method's sponsor club. The payment
 * method flow feeds the sponsor club flow, and both are combined into one StateFlow that is shared
 * in the given lifecycle scope while it has subscribers.
 */
package app.car3

import androidx.lifecycle.LifecycleCoroutineScope
import app.bindingadapters.ReceiptState
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodFlowComponent
import dk.brarono.okbilistkit.components.models.sponsor_club.SponsorClubComponentInterfaceV2
import dk.brarono.okdevicekit.entities.LegacyPaymentCard
import dk.brarono.okdevicekit.entities.MobilePayCard
import dk.brarono.okdevicekit.entities.OkCard
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn

class EvChargingReceiptPresenter(
    private val scope: LifecycleCoroutineScope,
    private val receiptData: ReceiptState,
    private val paymentMethodId: String,
    private val paymentMethodFlowComponent: PaymentMethodFlowComponent,
    private val sponsorClubComponent: SponsorClubComponentInterfaceV2
) {
    // The payment method used for this receipt, or null if it is not among the known methods
    private val paymentMethod = paymentMethodFlowComponent.observePaymentMethods()
        .map { methods -> methods.firstOrNull { it.id == paymentMethodId } }
        .onStart { emit(null) }

    /**
     * Only LegacyPaymentCard, MobilePayCard and OkCard carry a sponsor club id; any other type or
     * a null method gives a null club without a lookup, and a failed lookup also gives null
     * through valueOrNull.
     */
    private val sponsorClub = paymentMethod
        .map {
            val id = when (it) {
                is LegacyPaymentCard -> it.sponsorClubId
                is MobilePayCard -> it.sponsorClubId
                is OkCard -> it.sponsorClubId
                else -> null
            }?.let { sponsorClubId ->
                sponsorClubComponent.sponsorClubWithId(sponsorClubId).waitForResult().valueOrNull
            }
            id
        }
        .onStart { emit(null) }

    /**
     * Both sources start with null, so combine emits a receipt-only state at once instead of
     * waiting for the lookups, and the stateIn initial value has that same shape.
     */
    val stateFlow: StateFlow<EVChargingTorriLorUiState> =
        combine(paymentMethod, sponsorClub) { paymentMethod, sponsorClub ->
            EVChargingTorriLorUiState(
                receiptData = receiptData,
                paymentMethod = paymentMethod,
                sponsorClub = sponsorClub
            )
        }
        .stateIn(scope, SharingStarted.WhileSubscribed(), EVChargingTorriLorUiState(receiptData, null, null))
}
