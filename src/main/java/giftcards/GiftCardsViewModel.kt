/*
 * Turns the payment-method source into the gift card screen's state. Each refresh request calls
 * refreshPaymentMethod and switches to the component's payment-method flow. Each emitted list is
 * narrowed to gift-type OK cards and wrapped in GiftCardsUiState. The result is shared as a
 * StateFlow that starts with no cards.
 */
package giftcards

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.brarono.okbilistkit.components.models.credit_agreement.RegisteredPaymentMethodsAndCreditAgreementsComponentInterface
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentMethodType
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class GiftCardsViewModel @Inject constructor(
    private val component: RegisteredPaymentMethodsAndCreditAgreementsComponentInterface,
) : ViewModel() {

    /** Refresh requests; it holds one from the start, the first load. */
    private val events = MutableStateFlow(Unit)

    /**
     * Shared with WhileSubscribed(5_000), so the upstream and its refresh start with the first
     * collector. It stays alive five seconds after the last collector leaves, so a quick
     * resubscription reuses it.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val uiState: StateFlow<GiftCardsUiState> =
        flow {
            // flatMapLatest cancels collection of the previous payment-method flow whenever events
            // emits, then refreshes before subscribing again. The flow builder keeps all of this
            // cold until stateIn starts it.
            emitAll(
                events
                    .flatMapLatest { component.apply { refreshPaymentMethod() }.allPaymentMethodsFlow }
            )
        }
            // Only OK cards that are gift cards (regular or wash)
            .map { methods ->
                methods.orEmpty()
                    .filter { it.type == PaymentMethodType.okCard }
                    .mapNotNull { it as? OkCard }
                    .filter {
                        // Both giftcard and giftcardWash cards pass. A null methods list becomes
                        // empty, so the state then holds no cards.
                        it.cardType == OkCard.OKCardType.giftcard || it.cardType == OkCard.OKCardType.giftcardWash
                    }
            }
            .map(::GiftCardsUiState)
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5_000),
                GiftCardsUiState(emptyList())
            )
}
