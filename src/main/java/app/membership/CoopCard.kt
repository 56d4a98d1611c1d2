package app.membership

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.bindings.AppContext
import app.popover.DaldaTraHeaderState
import app.wash.api.ServiceLocator
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.NavigationIdentifier
import dialogs.NavigationPresenterCreator
import dk.brarono.okbilistkit.components.models.coop.CoopMembershipComponentInterface
import dk.ok.android.obrono.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * The popover step where a Coop membership is entered: the membership number and the number once
 * more, each held in a field that the step's layout shows and edits. Its save button saves the
 * number on the device; the membership then shows in the popover of [navigationPresenterCreator].
 */
class CoopCard(private val navigationPresenterCreator: NavigationPresenterCreator) : DaldaTraItem {

    @JvmField
    val numberInput: ObservableField<String> = ObservableField()

    @JvmField
    val codeInput: ObservableField<String> = ObservableField()

    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState> = MutableStateFlow(
        DaldaTraHeaderState(
            title = AppContext.getContext().getString(R.string.coop_membership_title),
            rightButtonText = AppContext.getContext().getString(R.string.save),
            onRightButtonClick = { save() },
        )
    )

    override val navigationIdentifier: NavigationIdentifier = NavigationIdentifier.instance

    /**
     * Both fields must hold the same number before it is saved; a saved number shows the
     * membership, a refused one leaves the step as it was (the error handler tells why).
     */
    fun save() {
        val number = numberInput.get()
        val repeatedNumber = codeInput.get()
        val membershipNumber = number?.toIntOrNull()
        val error = when {
            number.isNullOrEmpty() || repeatedNumber.isNullOrEmpty() -> R.string.membership_number_required_in_both_fields
            number != repeatedNumber -> R.string.membership_numbers_do_not_match
            membershipNumber == null -> R.string.membership_number_required_in_both_fields
            else -> null
        }
        if (error != null) {
            daldaTraHeaderStateFlow.update { it.copy(subtitle = AppContext.getContext().getString(error)) }
            return
        }
        daldaTraHeaderStateFlow.update { it.copy(subtitle = null, showRightProgressBar = true) }
        val coopMembership = ServiceLocator.component().coopMembershipComponentProvider.get() as CoopMembershipComponentInterface
        coopMembership.saveCoopMembership(membershipNumber!!)
            .onMainValue { navigationPresenterCreator.createPresenter().present(PaymentDetailsCard(membershipNumber)) }
            .onMainError { daldaTraHeaderStateFlow.update { it.copy(showRightProgressBar = false) } }
    }

    /**
     * The step never closes the popover itself, so it keeps no hold on its visibility.
     */
    override fun setPopoverVisibilityObservable(popoverVisibility: ObservableBoolean?) = Unit

    /**
     * A back press is not consumed here; the popover handles it.
     */
    override fun handleBackPressEvent(popoverVisibility: ObservableBoolean?): Boolean = false

    override fun isCardItemIntermediate(): Boolean = false

    override fun onDialogState(dialogState: DialogState) = Unit
}
