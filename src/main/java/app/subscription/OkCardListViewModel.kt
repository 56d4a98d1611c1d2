/*
 * Builds the account picker list: cards are grouped by account number, and the list gets a leading
 * spacer, one ToolbarViewState per account sharing the given navigator, and a trailing
 * ErrorViewState. The header shows a close icon with the select-account title, and the
 * DaldaTraItem callbacks do nothing or return false.
 */
package app.subscription

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import app.coroutines.ItemBindingSelector
import app.bindingadapters.withHeaderCloseIcon
import app.bindings.AppContext
import app.charging.schedule.SwitchingCallback
import app.popover.DaldaTraHeaderState
import com.android.volley.toolbox.a_2
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.OkCardListNavKey
import dk.ok.android.obrono.R
import dk.brarono.okdevicekit.entities.OkCard
import util.ToolbarViewState
import listitems.ErrorViewState
import listitems.SpacerViewState
import kotlinx.coroutines.flow.MutableStateFlow

class OkCardListViewModel(
    val okCards: List<OkCard>,
    val navigator: SwitchingCallback
) : DaldaTraItem {

    val items = ObservableArrayList<Any>()
    val itemAdapter = ItemBindingSelector(14)

    //header
    val daldaTraHeaderState: MutableStateFlow<DaldaTraHeaderState> = MutableStateFlow(
        DaldaTraHeaderState().withHeaderCloseIcon(AppContext.context().getString(R.string.select_account_header)).copy(
            close = true,
            scanPay = true,
        )
    )

    init {
        // one entry per account, ordered by the account comparator
        val accountGroups = okCards.groupBy(OkCard::cardAccountNumber)
            .run { this.values.toList()}
            .sortedWith(a_2(12))

        // Fixed order: spacer first, then accounts, error state last; with no cards only the
        // spacer and the error state remain.
        items.add(SpacerViewState())
        accountGroups.forEach {
                items.add(ToolbarViewState(it, navigator))
            }
        ErrorViewState().also { items.add(it) }
    }

    //navigation
    override val navigationIdentifier = OkCardListNavKey

    override fun setPopoverVisibilityObservable(visibility: ObservableBoolean) {}

    override fun isCardItemIntermediate(): Boolean = false

    override fun onDialogState(dialogState: DialogState) {}

    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState>
        get() = daldaTraHeaderState

    override fun onCardItemResume(cardItemState: CardItemState?, dialogState: DialogState?, headerState: DaldaTraHeaderState?) {}

    override fun handleBackPressEvent(visibility: ObservableBoolean): Boolean = false
}
