/*
 * Adapts a VelteTecSubscriptionProduct to DaldaTraItem, copying its title, description and remark
 * into observable fields once, at construction. The header flow starts from a default
 * DaldaTraHeaderState with the kort_ikon_fri_vask image, a visible grey close icon and
 * cardIntermediateState set to true. The visibility, resume and dialog callbacks do nothing, and
 * the intermediate and back-press checks always return false.
 */
package app.veltetec

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.bindingadapters.withLoadingIndicator as withHeaderImage
import dk.brarono.okbilistkit.R
import dk.brarono.jalverex.entities.VelteTecSubscriptionProduct
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.NavigationIdentifier
import dialogs.PopoverNavKey
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.popover.DaldaTraHeaderState

class VelteTecCardItem (
    velteTecSubscriptionProduct: VelteTecSubscriptionProduct
) : DaldaTraItem {

    /**
     * Read from the product only here; later changes to the product do not show unless these
     * fields are set again.
     */
    val titleState = ObservableField(velteTecSubscriptionProduct.descriptionTitle)
    val descriptionState = ObservableField(velteTecSubscriptionProduct.description)
    val remarkState = ObservableField(velteTecSubscriptionProduct.descriptionRemark)

    private val headerState = MutableStateFlow(
        DaldaTraHeaderState()
            .withHeaderImage(R.drawable.kort_ikon_fri_vask)
            .copy(
                closeIconRes = R.drawable.close_icon_grey,
                isCloseIconVisible = true,
                cardIntermediateState = true
            )
    )

    /**
     * Returns the same flow instance on every read, so values set on it reach all collectors.
     */
    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState>
        get() = headerState

    override val navigationIdentifier: PopoverNavKey
        get() = NavigationIdentifier

    override fun setPopoverVisibilityObservable(observableBoolean: ObservableBoolean) {
        // no-op
    }

    override fun isCardItemIntermediate(): Boolean = false

    override fun onCardItemResume(
        cardItemState: CardItemState,
        dialogState: DialogState,
        popoverHeaderState: DaldaTraHeaderState,
    ) {
        // no-op
    }

    override fun onDialogState(dialogState: DialogState) {
        // no-op
    }

    override fun handleBackPressEvent(onBackEvent: ObservableBoolean): Boolean = false
}
