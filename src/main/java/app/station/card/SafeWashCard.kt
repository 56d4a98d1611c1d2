/*
 * A wash-security info card for a popover. Its header shows the safe-wash title and subtitle, a
 * close icon and the wash product icon, and it uses the shared CardNavigationKey. It cannot be
 * dragged and logs the wash security screen each time it resumes. Unlike InfoCardContent, it keeps
 * no popover visibility observable, so nothing in this card hides the popover.
 */
package app.station.card

import androidx.databinding.ObservableBoolean
import app.action.EventDispatcher
import app.bindings.AppContext
import app.payment.helpers.productIconRes
import app.popover.DaldaTraHeaderState
import componentmodels.CardNavigationKey
import dialogs.CardItemState
import dialogs.DialogState
import dialogs.PopoverNavKey
import dk.brarono.trackingkit.tracking.`AnalyticsTracker$Screen$washSecurityTextFull`
import dk.ok.android.obrono.R
import kotlinx.coroutines.flow.MutableStateFlow
import torsaria.definitions.ProductType

internal class SafeWashCard(showSecurityInfo: Boolean) : AbstractCardItem(showSecurityInfo) {

    val cardHeaderState: MutableStateFlow<DaldaTraHeaderState>
    val navigationId: CardNavigationKey

    init {
        // Both strings are read once, at construction, from the application context, so the header
        // keeps the text resolved then.
        val title = AppContext.getContext().getString(R.string.safe_wash_title)
        val subtitle = AppContext.getContext().getString(R.string.safe_wash_subtitle)
        val productIcon = ProductType.wash.productIconRes()
        // Header shows title, subtitle, the close icon and the wash product icon. The other fields
        // keep their defaults.
        cardHeaderState = MutableStateFlow(
            DaldaTraHeaderState(
                title = title,
                subtitle = subtitle,
                leftButtonDrawableRes = dk.brarono.okbilistkit.R.drawable.icon_navbar_close,
                showLegacyLayout = false,
                serviceIconRes = productIcon
            )
        )
        navigationId = CardNavigationKey.instance
    }

    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState>
        get() = cardHeaderState

    override val navigationIdentifier: PopoverNavKey
        get() = navigationId

    /**
     * Returns a definite false rather than null.
     */
    override fun isDraggable(): Boolean? = false

    override fun onCardItemResume(
        cardItemState: CardItemState?,
        dialogState: DialogState?,
        daldaTraHeaderState: DaldaTraHeaderState?
    ) {
        // Sent on every resume, not only the first, so each return to the card logs the screen
        // again.
        EventDispatcher.showScreen(`AnalyticsTracker$Screen$washSecurityTextFull`)
    }

    override fun setPopoverVisibilityObservable(popoverVisibility: ObservableBoolean?) {
    }
}
