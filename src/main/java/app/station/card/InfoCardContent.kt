package app.station.card

import androidx.databinding.ObservableBoolean
import app.popover.DaldaTraHeaderState
import dialogs.NavigationIdentifier
import dialogs.PopoverNavKey
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * An info card shown in a popover, without a header. It keeps the popover visibility observable
 * it is handed, which its close button hides.
 */
internal class InfoCardContent(intermediate: Boolean) : AbstractCardItem(intermediate) {

    /** Key of the info card on a popover's navigation stack. */
    class NavigationKey private constructor() : NavigationIdentifier() {
        companion object {
            @JvmField
            val instance: NavigationKey = NavigationKey()
        }
    }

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
        get() = NavigationKey.instance

    override fun setPopoverVisibilityObservable(popoverVisibility: ObservableBoolean?) {
        isVisible = popoverVisibility
    }

    /** The card's close button hides the popover it was handed. */
    fun onCloseClicked() {
        isVisible?.set(false)
    }
}
