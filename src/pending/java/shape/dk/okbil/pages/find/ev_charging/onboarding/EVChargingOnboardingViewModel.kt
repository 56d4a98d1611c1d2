package shape.dk.okbil.pages.find.ev_charging.onboarding

import androidx.databinding.ObservableBoolean
import com.google.android.gms.maps.model.LatLng
import dk.brarono.common.ui.layouts.dialogs.CloseMode
import dk.brarono.evcharging.shared.entities.EVChargingPlugSpeed
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.NavigationIdentifier
import dialogs.NavigationTarget
import app.popover.DaldaTraHeaderState
import kotlinx.coroutines.flow.MutableStateFlow
import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItem
import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItemStatus
import app.evcharging.model.EVIdentifier
import app.bindings.AppContext

class EVChargingOnboardingViewModel(val showDescription: Boolean = true) : DaldaTraItem,
    NavigationTarget {

    override val navigationIdentifier = NavigationIdentifier

    override fun closeMode(): CloseMode {
        return CloseMode.CLOSE
    }

    /**
     * These sample markers share identifier and coordinates and differ only in status or plug
     * speed. Available and normal hold equal values.
     */
    val available = EVMarkerItem(
        identifier = EVIdentifier("test"),
        coordinates = LatLng(0.0, 0.0),
        status = EVMarkerItemStatus.Available,
        type = EVMarkerItem.Type.Location,
        plugSpeed = EVChargingPlugSpeed.Normal
    )
    val unavailable = EVMarkerItem(
        identifier = EVIdentifier("test"),
        coordinates = LatLng(0.0, 0.0),
        status = EVMarkerItemStatus.Unavailable,
        type = EVMarkerItem.Type.Location,
        plugSpeed = EVChargingPlugSpeed.Normal
    )
    val lightning = EVMarkerItem(
        identifier = EVIdentifier("test"),
        coordinates = LatLng(0.0, 0.0),
        status = EVMarkerItemStatus.Available,
        type = EVMarkerItem.Type.Location,
        plugSpeed = EVChargingPlugSpeed.Super
    )
    val fast = EVMarkerItem(
        identifier = EVIdentifier("test"),
        coordinates = LatLng(0.0, 0.0),
        status = EVMarkerItemStatus.Available,
        type = EVMarkerItem.Type.Location,
        plugSpeed = EVChargingPlugSpeed.Fast
    )
    val normal = EVMarkerItem(
        identifier = EVIdentifier("test"),
        coordinates = LatLng(0.0, 0.0),
        status = EVMarkerItemStatus.Available,
        type = EVMarkerItem.Type.Location,
        plugSpeed = EVChargingPlugSpeed.Normal
    )

    /**
     * The title is chosen once, when the item is built: the welcome text when showDescription is
     * set, otherwise the plain title. Changing showDescription later does not update it. The
     * context is read at construction, so one must be current then.
     */
    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState> = MutableStateFlow(
        DaldaTraHeaderState(
            title = if (showDescription) AppContext.requireCurrContext()
                .getString(dk.brarono.okbilistkit.R.string.EV_ONBOARDING_WELCOME) else AppContext.requireCurrContext()
                .getString(dk.brarono.okbilistkit.R.string.EV_ONBOARDING_TITLE),
            leftDrawable = dk.brarono.okbilistkit.R.drawable.icon_navbar_minimize,
            isUserDraggable = true,
        )
    )

    override fun onCardItemResume(
        cardItemState: CardItemState?,
        dialogState: DialogState?,
        headerState: DaldaTraHeaderState?
    ) {
    }

    override fun setPopoverVisibilityObservable(isCardVisible: ObservableBoolean?) {}

    override fun onDialogState(dialogState: DialogState) {}

    override fun isCardItemIntermediate(): Boolean {
        return false
    }

    /**
     * Back press hides the card and always reports the event as handled. It is reported as handled
     * even when no visibility observable is passed and nothing is hidden.
     */
    override fun handleBackPressEvent(isCardVisible: ObservableBoolean?): Boolean {
        isCardVisible?.set(false)
        return true
    }

    override fun isFinishing(): Boolean? {
        return null
    }

    override fun isDraggable(): Boolean? {
        return null
    }
}
