/*
 * Shows a VelteTec subscription description: title, description and remark are copied from the
 * given info into observable fields, under a header with a loading indicator and a grey close
 * icon. Every DaldaTraItem callback either does nothing or returns false, so back presses and
 * dialog state changes are left to the caller.
 */
package app.subscription

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.bindingadapters.withLoadingIndicator
import app.popover.DaldaTraHeaderState
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.VelteTecNavKey
import dk.brarono.okbilistkit.R
import dk.brarono.jalverex.entities.SharedVelteTecSubscriptionInfo
import kotlinx.coroutines.flow.MutableStateFlow

class VelteTecSubscriptionViewModel(velteTecSubscription: SharedVelteTecSubscriptionInfo) : DaldaTraItem {

    /**
     * Values are read once at construction; reassigning properties on the info object later does
     * not update these fields.
     */
    val title = ObservableField(velteTecSubscription.descriptionTitle)
    val description = ObservableField(velteTecSubscription.description)
    val remark = ObservableField(velteTecSubscription.descriptionRemark)

    //header
    val daldaTraHeaderState: MutableStateFlow<DaldaTraHeaderState> = MutableStateFlow(
        DaldaTraHeaderState().withLoadingIndicator(R.drawable.kort_ikon_fri_vask).copy(
            close = true,
            scanPay = false,
            headerImageResource = R.drawable.close_icon_grey,
            shouldHideStatus = false,
        )
    )

     //navigation
    override val navigationIdentifier = VelteTecNavKey

    override fun setPopoverVisibilityObservable(visibility: ObservableBoolean) {
    }

    override fun isCardItemIntermediate(): Boolean {
        return false
    }

    override fun onDialogState(dialogState: DialogState) {
    }

    /**
     * Returns the same flow instance, so updates to daldaTraHeaderState reach the header.
     */
    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState>
        get() = daldaTraHeaderState

    override fun onCardItemResume(cardItemState: CardItemState?, dialogState: DialogState?, headerState: DaldaTraHeaderState?) {
    }
    override fun handleBackPressEvent(visibility: ObservableBoolean): Boolean {
        return false
    }
}
