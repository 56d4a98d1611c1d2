/*
 * Backs a card that asks the user to confirm a parking area, given the distance between them and
 * the parked location. The UI state is built once in the constructor from the area, the location
 * and the distance, and no code here changes it afterwards. Each button reports a Decision through
 * completion, then hides the card through the visibility observable that the host hands in via
 * setPopoverVisibilityObservable. Dismissing the card counts as replacing the pin.
 */
package shape.dk.okbil.pages.find.parking.area

import dialogs.CardItemState
import androidx.databinding.ObservableBoolean
import com.google.android.gms.maps.model.LatLng
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.DragToCollapsedState
import dialogs.NavigationIdentifier
import dialogs.SoftKeyboardHider
import dk.brarono.common.ui.layouts.dialogs.CloseMode
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import app.popover.DaldaTraHeaderState
import app.action.EventDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ParkingAreaDistanceVerificationViewModel(
    val parkingArea: ParkingAreaProtocol,
    val parkedLocation: LatLng,
    val distance: Double,
    val completion: (Decision) -> Unit,
) : DaldaTraItem {

    /**
     * Null until the host calls setPopoverVisibilityObservable; while null, the buttons still
     * report a decision but do not hide the card.
     */
    private var isCardVisible: ObservableBoolean? = null

    /**
     * physicalId is trimmed and becomes empty when null, and the area code shows only for
     * non-blank text. For example, a physicalId of "  " gives an empty physicalId and showAreaCode
     * false.
     */
    private val _uiState = MutableStateFlow(
        ParkingAreaDistanceVerificationUiData(
            name = parkingArea.name,
            physicalId = parkingArea.physicalId?.trim().orEmpty(),
            parkedLocation = parkedLocation,
            areaColor = parkingArea.areaColor,
            showAreaCode = !parkingArea.physicalId.isNullOrBlank(),
            parkingAreaIdLabel = parkingArea.providerName,
            distanceFromUserToParkedLocation = distance,
        )
    )

    val uiState: StateFlow<ParkingAreaDistanceVerificationUiData> = _uiState.asStateFlow()

    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState> =
        MutableStateFlow(DaldaTraHeaderState())

    override val navigationIdentifier: NavigationIdentifier = NavigationIdentifier

    sealed class Decision {
        data object Confirm : Decision()
        data object ReplacePin : Decision()
    }

    override fun closeMode(): CloseMode {
        return CloseMode.CLOSE
    }

    override fun isFinishing(): Boolean? = null

    override fun setPopoverVisibilityObservable(isCardVisible: ObservableBoolean?) {
        this.isCardVisible = isCardVisible
    }

    /**
     * The decision is reported before the card is hidden.
     */
    fun onCancelButtonPressed() {
        completion(Decision.ReplacePin)
        isCardVisible?.set(false)
    }

    override fun onCardItemResume(
        hideSoftKeyboard: CardItemState?,
        dialogState: DialogState?,
        previousHeaderState: DaldaTraHeaderState?
    ) {
        // A screen visit is tracked on every resume, not just the first.
        trackScreenVisit()
    }

    fun onConfirmButtonPressed() {
        completion(Decision.Confirm)
        isCardVisible?.set(false)
    }

    override fun isDraggable(): Boolean? = null

    override fun isCardItemIntermediate() = false

    override fun handleBackPressEvent(isCardVisible: ObservableBoolean?) = false

    /**
     * A drag to collapse goes to handleBackPressEvent, which returns false and does nothing else.
     * All other dialog states are ignored.
     */
    override fun onDialogState(dialogState: DialogState) {
        when (dialogState) {
            is DragToCollapsedState -> handleBackPressEvent(null)
        }
    }

    /**
     * Dismissal gives the same ReplacePin result as cancel.
     */
    fun onDismiss() {
        onCancelButtonPressed()
    }

    fun trackScreenVisit() {
        EventDispatcher.showScreen(AnalyticsTracker.Screen.parkingDistanceWarning)
    }
}
