/*
 * Backs the small security-text card of a popover: each resume reports that screen to analytics,
 * and the close button hides the popover. The host hands the card its visibility flag through
 * setPopoverVisibilityObservable, and until then, or if it hands null, closing does nothing. The
 * header flow it exposes is the fixed all-hidden state, and its navigation key is the security
 * key.
 */
package app.station.card

import androidx.databinding.ObservableBoolean
import app.action.EventDispatcher
import app.popover.DaldaTraHeaderState
import componentmodels.SecurityNavigationKey
import dialogs.CardItemState
import dialogs.DialogState
import dialogs.PopoverNavKey
import dk.brarono.trackingkit.tracking.`AnalyticsTracker$Screen$washSecurityTextSmall`
import kotlinx.coroutines.flow.MutableStateFlow

internal class SecurityTextSmallCard(showSecurityInfo: Boolean) : AbstractCardItem(showSecurityInfo) {

    // Header carries no title, subtitle or separator, and no header row at all.
    val cardHeaderState: MutableStateFlow<DaldaTraHeaderState> = MutableStateFlow(
        DaldaTraHeaderState(
            showSeparator = false,
            showTitle = false,
            showSubtitle = false,
            showHeader = false,
            showLegacyLayout = false
        )
    )

    var isVisible: ObservableBoolean? = null

    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState>
        get() = cardHeaderState

    override val navigationIdentifier: PopoverNavKey
        get() = SecurityNavigationKey.instance

    override fun onCardItemResume(
        cardItemState: CardItemState?,
        dialogState: DialogState?,
        daldaTraHeaderState: DaldaTraHeaderState?
    ) {
        // This is sent on each resume, so returning to the card reports the screen again.
        EventDispatcher.showScreen(`AnalyticsTracker$Screen$washSecurityTextSmall`)
    }

    override fun setPopoverVisibilityObservable(popoverVisibility: ObservableBoolean?) {
        isVisible = popoverVisibility
    }

    /** The close button of the small safety screen hides the popover this card was handed. */
    fun onCloseClicked() {
        isVisible?.set(false)
    }
}
