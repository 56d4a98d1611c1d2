/*
 * Drives a bottom card that shows a parking area's service message and reports the user's choice
 * through the completion callback. When the card resumes, the observable labels and the nested
 * parking area view model are filled from the service area. The two buttons report confirm or
 * replacePin and then hide the card through the visibility flag handed in by
 * setPopoverVisibilityObservable. A back press and collapsing the card both report replacePin.
 */
package shape.dk.okbil.pages.find.parking.area

import dk.brarono.common.ui.layouts.dialogs.CloseMode
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.bindingadapters.withLoadingIndicator
import app.popover.DaldaTraHeaderState
import dialogs.DaldaTraViewModel
import dk.brarono.okbilistkit.R
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.CollapsedDialogState
import dialogs.DialogState
import dialogs.ExpandedDialogState
import dialogs.NavigationIdentifier
import dialogs.SlidingDownDialogState
import dialogs.SlidingUpDialogState
import shape.dk.okbil.pages.find.utilities.MapParkingServiceArea
import kotlinx.coroutines.flow.MutableStateFlow

class ServiceAreaMessageViewModel(
    val mapServiceArea: MapParkingServiceArea,
    val completion: (Decision) -> Unit
) : DaldaTraItem {

    /**
     * The only outcomes passed to completion: confirm comes only from the confirm button, and
     * replacePin comes from the replace button, a back press or a collapse.
     */
    sealed class Decision {
        object confirm : Decision()
        object replacePin : Decision()
    }

    val icon = ObservableField<Int>()

    val titleLabel = ObservableField<String>()
    val messageLabel = ObservableField<String>()
    val replacePinButtonLabel = ObservableField<String>()
    val confirmButtonLabel = ObservableField<String>()
    val areaDescriptionLabel = ObservableField<String>()

    val areaNameLabel = ObservableField<String>()
    /**
     * Onresume fills this object's fields in place rather than assigning a new instance, so
     * bindings that already hold it see the update.
     */
    var parkingArea: ParkingAreaNameAndCodeViewModel = ParkingAreaNameAndCodeViewModel()

    val providerNameLabel = ObservableField<String>()
    val areaNameLabeltextColor = ObservableField<Int>()

    override val navigationIdentifier: NavigationIdentifier = NavigationIdentifier

    /**
     * The header keeps the drawable passed to withLoadingIndicator, clears its title, colour and
     * every action, and shows the drag handle with a close icon.
     */
    override val daldaTraHeaderStateFlow =
        MutableStateFlow(DaldaTraHeaderState().withLoadingIndicator(R.drawable.ic_kort_ikon_randzone_exclamation)
            .copy(
                title = null,
                titleColor = null,
                backAction = null,
                menuAction = null,
                cancelAction = null,
                confirmationAction = null,
                showDragHandle = true,
                navigationIconResource = R.drawable.logo_station_information_close_view
            ))

    /**
     * Stays null until setPopoverVisibilityObservable is called; until then the buttons report
     * their decision but cannot hide the card.
     */
    private var isCardVisible: ObservableBoolean? = null

    override fun closeMode(): CloseMode {
        return CloseMode.CLOSE
    }

    override fun setPopoverVisibilityObservable(isCardVisible: ObservableBoolean?) {
        this.isCardVisible = isCardVisible
    }

    /**
     * Ignores its argument and always reports replacePin, the same result as the replace button.
     */
    override fun handleBackPressEvent(isCardVisible: ObservableBoolean?): Boolean {
        completion(Decision.replacePin)
        return false
    }

    override fun isDraggable(): Boolean? = null

    override fun isFinishing(): Boolean? = null

    override fun isCardItemIntermediate(): Boolean {
        return false
    }

    /**
     * Only a collapse produces a result; it is routed through the back press handler, so dragging
     * the card shut reports replacePin.
     */
    override fun onDialogState(dialogState: DialogState) {
        when (dialogState) {
            is ExpandedDialogState -> {
            }
            is SlidingUpDialogState -> {
            }
            is SlidingDownDialogState -> {
            }
            is CollapsedDialogState -> {
                handleBackPressEvent(null)
            }
        }
    }

    override fun onCardItemResume(
        hideSoftKeyboard: CardItemState?,
        dialogState: DialogState?,
        previousHeaderState: DaldaTraHeaderState?
    ) {
        // Only the serviceArea variant writes to the fields; for any other variant, every field
        // keeps its previous value.
        when (mapServiceArea) {
            is MapParkingServiceArea.serviceArea -> {
                titleLabel.set("Servicebesked")

                messageLabel.set(mapServiceArea.serviceArea.serviceMessage)

                parkingArea.physicalId.set(mapServiceArea.parkingArea.physicalId)
                // The area code is always shown for this message.
                parkingArea.showAreaCode.set(true)
                parkingArea.name.set(mapServiceArea.parkingArea.name)
                parkingArea.areaColor.set(mapServiceArea.parkingArea.areaColor)
                providerNameLabel.set(mapServiceArea.parkingArea.providerName)
            }
            else -> Unit
        }
    }

    /**
     * The completion callback runs before the card is hidden, so it is invoked while the card is
     * still visible.
     */
    fun onReplacePinButtonPressed(@Suppress("UNUSED_PARAMETER") v: View) {
        completion(Decision.replacePin)
        isCardVisible?.set(false)
    }

    fun onConfirmButtonPressed(@Suppress("UNUSED_PARAMETER") v: View) {
        completion(Decision.confirm)
        isCardVisible?.set(false)
    }

}
