/*
 * Backs a popover card where the user types a parking area code and taps the header's right button
 * to look it up. The header state flow routes that tap to the companion's lookup, which builds a
 * ParkingAreaSearchPageComponent from the app component's providers and searches with the text
 * field's current value. On an error it shows a message dialog through messageDialog, and the
 * dialog's OK button dismisses it again. Otherwise it starts the purchase with the result and
 * hides the card through the observable that the host hands over in
 * setPopoverVisibilityObservable. If the host never makes that call, a successful lookup leaves
 * the card visible.
 */
package shape.dk.okbil.pages.find.parking.popover

import app.ui.common.BaseActivity2
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.bindingadapters.withLoadingIndicator
import app.bindingadapters.withSubtitle
import app.bindings.AppContext
import collectionutils.toList
import app.flow3.ComponentGraphAccessor
import app.di2.AppComponent
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DialogButton
import dialogs.DialogState
import dialogs.MessageDialogViewModel
import dialogs.NavigationIdentifier
import dialogs.NavigationTarget
import dk.ok.android.obrono.R
import dk.brarono.common.ui.layouts.dialogs.CloseMode
import dk.brarono.componentkit3.Result
import kotlinx.coroutines.flow.MutableStateFlow
import app.popover.DaldaTraHeaderState
import app.dialogs.MessageDialogPresenter
import app.services.AppServices
import shape.dk.okbil.pages.find.parking.ParkingAreaSearchPageComponent
import shape.dk.okbil.pages.find.parking.ParkingAreaSearchPageComponentInterface

class JalvaNorAreaCodeViewModel : DaldaTraItem, NavigationTarget {

    /**
     * Set only by setPopoverVisibilityObservable and null until then; a successful lookup writes
     * false into it to hide the card.
     */
    private var cardVisible: ObservableBoolean? = null

    /**
     * Read twice per failed lookup: once as the search text and again for the error message.
     * Because get() may return null, toString would then produce the text "null".
     */
    var areaCodeTextfield = ObservableField("")

    /**
     * Built once, at construction. onRightButtonClick captures this instance, so the lookup always reads
     * this model's text field.
     */
    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState> = MutableStateFlow(
        DaldaTraHeaderState()
            .withLoadingIndicator(R.drawable.ic_icon_area_code)
            .withSubtitle(AppContext.context.getString(dk.brarono.okbilistkit.R.string.parking_area_search_next))
            .copy(
                primaryButtonText = null,
                secondaryButtonText = null,
                primaryButtonProminence = 0,
                primaryButtonCentered = null,
                secondaryButtonProminence = null,
                subtitle = null,
                buttonColor = dk.brarono.okbilistkit.R.color.parking_next,
                imageResource = dk.brarono.okbilistkit.R.drawable.logo_station_information_close_view,
                isCloseIconVisible = true,
                onRightButtonClick = { findAreaForModel(this) },
                imageLoadingIndicator = null,
            )
    )

    /**
     * These overrides return fixed values or do nothing, so dialog state changes and card resumes
     * leave this model untouched; only the visibility observable is stored.
     */
    override fun closeMode() = CloseMode.CLOSE
    override fun isFinishing(): Boolean? = null
    override fun isDraggable(): Boolean? = null
    /**
     * Returns false for every input and ignores the observable it is given.
     */
    override fun handleBackPressEvent(isCardVisible: ObservableBoolean?) = false
    override fun setPopoverVisibilityObservable(isCardVisible: ObservableBoolean?) {
        cardVisible = isCardVisible
    }
    override fun onDialogState(dialogState: DialogState) {
    }
    override fun onCardItemResume(
        cardItemState: CardItemState?,
        dialogState: DialogState?,
        headerState: DaldaTraHeaderState?
    ) {
    }
    override fun isCardItemIntermediate() = false

    /**
     * Created while the instance is being built, so a current activity that is a BaseActivity2
     * must exist at that moment or construction throws. The error dialog is both shown and
     * dismissed through this one presenter.
     */
    var messageDialog: MessageDialogPresenter = MessageDialogPresenter(AppContext.currentActivity.get()!! as BaseActivity2, AppServices.getSessionService())

    companion object {
        // Looks up the entered area code and either starts the purchase flow or shows an error dialog
        private fun findAreaForModel(model: JalvaNorAreaCodeViewModel) {
            // The component graph must already be set up as an AppComponent, or the cast throws.
            val appComponent = ComponentGraphAccessor.appComponent as AppComponent
            ParkingAreaSearchPageComponent(
                appComponent.parkingAreasComponentProvider.get(),
                appComponent.parkingPurchaseFlowCreatorProvider.get()
            ).findArea(model.areaCodeTextfield.get().toString()).onMainResult { result ->
                when (result) {
                    is Result.Error -> {
                        // The single OK button captures the same model, so the presenter that
                        // showed the dialog is also the one that closes it.
                        val buttons = DialogButton(AppContext.context, {
                                JalvaNorAreaCodeViewModel.dismissMessageDialog(model)
                            },
                            AppContext.context.getString(dk.brarono.okbilistkit.R.string.ok),
                            false
                        ).toList()
                        // The one button serves both as the list and as the default button. The
                        // message embeds the entered code, so typing 123 puts 123 into the error
                        // text.
                        val dialogModel = MessageDialogViewModel(
                            AppContext.context,
                            buttons,
                            buttons[0],
                            false,
                            dk.brarono.okbilistkit.R.drawable.icon_ok_card_round,
                            AppContext.context.getString(dk.brarono.okbilistkit.R.string.parking_area_search_error_message_title),
                            AppContext.context.getString(dk.brarono.okbilistkit.R.string.parking_area_search_error_message, model.areaCodeTextfield.get().toString()),
                            true,
                            false
                        )
                        model.messageDialog.showMessageDialogWithActions(dialogModel, false, null)
                    }
                    else -> {
                        val appComponent = ComponentGraphAccessor.appComponent as AppComponent
                        // The purchase start uses a component built fresh from the same two
                        // providers.
                        val paspci: ParkingAreaSearchPageComponentInterface = ParkingAreaSearchPageComponent(
                            appComponent.parkingAreasComponentProvider.get(),
                            appComponent.parkingPurchaseFlowCreatorProvider.get()
                        )

                        // Every result other than Result.Error reaches this branch, and the !!
                        // requires it to carry a value. The purchase starts before the card is
                        // hidden.
                        paspci.start(result.valueOrNull!!)
                        // The ?. skips hiding when no visibility observable was registered.
                        model.cardVisible?.set(false)
                    }
                }
            }
        }

        // Called only from the error dialog's OK button.
        private fun dismissMessageDialog(model: JalvaNorAreaCodeViewModel) {
           model.messageDialog.dismiss()
        }
    }

    /**
     * Every instance reports the same shared NavigationIdentifier.instance.
     */
    override val navigationIdentifier: NavigationIdentifier = NavigationIdentifier.instance
}
