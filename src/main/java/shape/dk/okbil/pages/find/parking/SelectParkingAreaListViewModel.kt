/*
 * Describes a popover card that lists parking areas, carrying the areas, the map centre and a
 * click callback for whichever view renders it. Building one records an analytics screen view. The
 * popover host hands it a visibility observable through setPopoverVisibilityObservable, and
 * dismiss sets that observable to false. Before that call, dismiss does nothing. Back presses are
 * never consumed, and the card closes with CloseMode.CLOSE.
 */
package shape.dk.okbil.pages.find.parking

import androidx.databinding.ObservableBoolean
import com.google.android.gms.maps.model.LatLng
import dk.brarono.common.ui.layouts.dialogs.CloseMode
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import app.action.EventDispatcher
import app.popover.DaldaTraHeaderState
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.DragToCollapsedState
import dialogs.NavigationIdentifier
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * As a data class, its equality and copy cover only these three constructor values, not the
 * visibility observable or the header flow.
 */
data class SelectParkingAreaListViewModel(
        val parkingAreas: List<ParkingAreaProtocol>,
        val centerOfMap: LatLng,
        val onItemClicked: (ParkingAreaProtocol) -> Unit
) : DaldaTraItem {

    override fun handleBackPressEvent(isCardVisible: ObservableBoolean?): Boolean {
        return false
    }

    private var isCardVisible: ObservableBoolean? = null

    override fun closeMode(): CloseMode {
        return CloseMode.CLOSE
    }

    override fun isCardItemIntermediate(): Boolean = false
    override fun onCardItemResume(cardItemState: CardItemState?, dialogState: DialogState?, headerState: DaldaTraHeaderState?) {

    }

    override fun isDraggable(): Boolean? = null
    override fun isFinishing(): Boolean? = null

    override fun onDialogState(dialogState: DialogState) {
        when (dialogState) {
            is DragToCollapsedState -> handleBackPressEvent(isCardVisible = null)
            else -> {
                // do nothing
            }
        }
    }

    override fun setPopoverVisibilityObservable(isCardVisible: ObservableBoolean?) {
        this.isCardVisible = isCardVisible
    }

    fun dismiss() {
        isCardVisible?.set(false)
    }

    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState> = MutableStateFlow(DaldaTraHeaderState())

    /**
     * This runs on every construction, including each copy() of the data class, so every copy logs
     * another screen view.
     */
    init {
        trackScreen()
    }

    private fun trackScreen() {
        EventDispatcher.instance.showScreen(AnalyticsTracker.Screen.parkingNearbyAreas)
    }

    override val navigationIdentifier: NavigationIdentifier = NavigationIdentifier.instance
}
