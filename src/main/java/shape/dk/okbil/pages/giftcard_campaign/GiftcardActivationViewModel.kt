/*
 * Backs the gift card activation card by turning an OkCard into a name and a subtitle string. It
 * lets the card be dismissed or lead to the gift cards screen. The popover visibility observable
 * is stored by setPopoverVisibilityObservable. onDismiss and onGoToGiftCard hide the card by
 * setting that observable to false. Several DaldaTraItem callbacks return fixed values or null.
 */
package shape.dk.okbil.pages.giftcard_campaign

import androidx.databinding.ObservableBoolean
import app.navigation.routing.BottomNavigationDispatcher
import app.parking4.AppComponentRegistry
import app.popover.DaldaTraHeaderState
import app.bindings.AppContext
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.DismissedSheetState
import dialogs.NavigationIdentifier
import dk.ok.android.obrono.R
import dk.brarono.common.ui.layouts.dialogs.CloseMode
import dk.brarono.okdevicekit.entities.OkCard
import kotlinx.coroutines.flow.MutableStateFlow
import shape.dk.okbil.navigation.Screen

/**
 * tabBarController defaults to the registry's lazyFlowCreator value cast to
 * BottomNavigationDispatcher. That cast throws if the value has another type, so a dispatcher can
 * be passed in instead.
 */
class GiftcardActivationViewModel(
    okCard: OkCard,
    private val tabBarController: BottomNavigationDispatcher =
        AppComponentRegistry.lazyFlowCreator.value as BottomNavigationDispatcher,
) : DaldaTraItem {

    /**
     * This stays null until setPopoverVisibilityObservable runs, and until then hiding the card
     * does nothing.
     */
    private var isCardVisible: ObservableBoolean? = null
    override fun onCardItemResume(
        cardItemState: CardItemState?,
        dialogState: DialogState?,
        daldaTraHeaderState: DaldaTraHeaderState?,
    ) {
        // no-op
    }

    /**
     * A DismissedSheetState is passed to handleBackPressEvent(null), which in this class returns
     * false; other states are ignored.
     */
    override fun onDialogState(dialogState: DialogState) {
        (dialogState as? DismissedSheetState)?.let {
            handleBackPressEvent(null)
        }
    }

    override fun isFinishing(): Boolean? = null

    override fun handleBackPressEvent(isCardVisible: ObservableBoolean?) = false

    override fun isCardItemIntermediate() = false

    override fun isDraggable(): Boolean? = null

    override fun setPopoverVisibilityObservable(isCardVisible: ObservableBoolean?) {
        this.isCardVisible = isCardVisible
    }

    val name: String = okCard.name
    /**
     * Example: a giftcard with remainingAmount "200" gets giftcard_subtitle formatted with "200".
     * A blank amount, a giftcardWash with a null or blank remainingNumber, or any other card type
     * gives an empty string. The value is computed once, when the object is built.
     */
    val subtitle: String = when (okCard.cardType) {
        OkCard.OKCardType.giftcard -> {
            val remainingAmount = okCard.remainingAmount
            if (remainingAmount.isBlank()) {
                ""
            } else {
                AppContext.context()
                    .getString(R.string.giftcard_subtitle, remainingAmount)
            }
        }

        OkCard.OKCardType.giftcardWash -> {
            val remainingNumber = okCard.remainingNumber
            if (remainingNumber == null || remainingNumber.isBlank()) {
                ""
            } else {
                AppContext.context()
                    .getString(R.string.giftcard_wash_subtitle, remainingNumber)
            }
        }

        else -> {
            ""
        }
    }

    override val daldaTraHeaderStateFlow = MutableStateFlow(DaldaTraHeaderState())

    override val navigationIdentifier = NavigationIdentifier.GiftcardActivation

    fun onDismiss() {
        isCardVisible?.set(false)
    }

    /**
     * Navigation still happens when no visibility observable was set; only the hide step is
     * skipped.
     */
    fun onGoToGiftCard() {
        isCardVisible?.set(false)
        goToGiftCard()
    }

    private fun goToGiftCard() {
        tabBarController.navigateToScreen(
            Screen.GiftCards
        )
    }

    override fun closeMode() = CloseMode.CLOSE
}
