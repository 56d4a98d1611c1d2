package giftcards

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.brarono.okbilistkit.components.models.credit_agreement.RegisteredPaymentMethodsAndCreditAgreementsComponentInterface
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import observable.KeyedObservable
import result.asResultState
import result.mapData

@HiltViewModel
class GiftCardsViewModel @Inject constructor(
    private val component: RegisteredPaymentMethodsAndCreditAgreementsComponentInterface,
) : ViewModel() {

    private val events = KeyedObservable()

    /**
     * Shared upstream stays active for 5 seconds after the last collector leaves, so a quick
     * re-subscription reuses it; until data arrives, the empty list is held.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val uiState: StateFlow<GiftCardsUiState> =
        flow {
            // Each event refreshes and restarts collection; flatMapLatest cancels the previous
            // gift-card stream.
            emitAll(
                events.observe<Unit>()
                    .flatMapLatest { component.apply { refreshGiftCards() }.giftCards }
            )
        }
            .asResultState()
            .mapData(::GiftCardsUiState)
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5_000),
                GiftCardsUiState(emptyList())
            )
}
