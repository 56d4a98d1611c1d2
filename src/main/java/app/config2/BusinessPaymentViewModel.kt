package app.config2

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.handleAddItem
import app.dispatch6.PaymentMethodDialogLauncher
import app.webview.WebViewComponent
import app.state3.ScreenEvent
import app.state3.ServicesOkCard
import app.state3.DataActionUnit
import app.state3.ShowOkCardDetail
import app.state3.SubscriptionPromotionsModel
import app.state3.UiEvent
import dk.brarono.okbilistkit.components.pages.find.station.popover.PaymentMethodHelperItem
import kotlinx.coroutines.flow.map
import statecontainers.FlowUtils
import statecontainers.SharingStrategy
import kotlinx.coroutines.flow.StateFlow

/**
 * userOkServicesDelegate must be a SubscriptionPromotionsModel. Each use casts it, and any other
 * type throws ClassCastException.
 */
class BusinessPaymentViewModel(
    val userOkServicesDelegate: UiEvent,
    val orderRecoveryDelegate: WebViewComponent
) : ViewModel() {
    /**
     * Until the delegate emits, the state is loading with no cards. The flow is shared within
     * viewModelScope.
     */
    val uiState: StateFlow<BusinessPaymentUiState> = FlowUtils.toStateFlow(
        (userOkServicesDelegate as SubscriptionPromotionsModel).uiState
            .map { state ->
                BusinessPaymentUiState(
                    cards = state.userOkCards,
                    isLoading = state.isUserOkCardsLoading
                )
            },
        viewModelScope,
        SharingStrategy.create(2),
        BusinessPaymentUiState(
            cards = emptyList(),
            isLoading = true
        )
    )

    /** Opens the details of the card the user tapped in the business card list. */
    fun selectCard(card: ServicesOkCard) = handleAction(ShowOkCardDetail(card))

    /** Starts adding an OK card (the list's add-card row and the empty state's button). */
    fun onAddNewCard() = handleAction(DataActionUnit)

    /**
     * The empty state's action while the user has no cards: opens the business benefits page in a
     * custom tab, over which the add-card flow then starts.
     */
    fun selectEmpty(context: Context) {
        orderRecoveryDelegate.openCustomTab(
            context,
            dk.ok.android.obrono.R.color.black_blue,
            context.getString(dk.ok.android.obrono.R.string.business_benefits_url)
        )
    }

    /**
     * DataActionUnit starts adding an OK card. ShowOkCardDetail opens the dialog for the chosen
     * card.
     */
    fun handleAction(action: ScreenEvent) {
        when (action) {
            is DataActionUnit -> {
                (userOkServicesDelegate as SubscriptionPromotionsModel).addCardPending.value = false
                // This runs after the pending add-card state is reset. The empty callbacks leave
                // the outcome unhandled here.
                PaymentMethodHelperItem.solveFen.handleAddItem(
                    { _ -> },
                    { },
                    null,
                    true
                )
            }
            is ShowOkCardDetail -> {
                PaymentMethodDialogLauncher.show(action.okCard.card)
            }
        }
    }
}
