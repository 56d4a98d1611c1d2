/*
 * Popover item for the EV charging onboarding screen. It holds five sample map markers that vary
 * only in status or charging speed, and a header whose title depends on showDescription. Most card
 * callbacks do nothing. The close mode is plain close, and a back press hides the card. The item
 * keeps no state beyond the markers and the header flow.
 */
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

/**
 * showDescription defaults to true here, while showOnboarding defaults it to false. The component
 * always passes the value explicitly.
 */
class EVChargingOnboardingViewModel(val showDescription: Boolean = true) : DaldaTraItem,
    NavigationTarget {

    override val navigationIdentifier = NavigationIdentifier

    override fun closeMode(): CloseMode {
        return CloseMode.CLOSE
    }

    /**
     * Every sample marker uses the id "test" and position 0,0, so they cannot be told apart by id
     * or place. They also have no location, cluster or restricted data. This one and normal are
     * built with identical values.
     */
    val available = EVMarkerItem(
        id = EVIdentifier("test"),
        latLng = LatLng(0.0, 0.0),
        evMarkerItemStatus = EVMarkerItemStatus.Available,
        type = EVMarkerItem.Type.Location,
        chargingSpeed = EVChargingPlugSpeed.Normal,
        evChargingLocation = null,
        evChargingCluster = null,
        restrictedMarkerData = null
    )
    /**
     * Same as available, except the status is Unavailable.
     */
    val unavailable = EVMarkerItem(
        id = EVIdentifier("test"),
        latLng = LatLng(0.0, 0.0),
        evMarkerItemStatus = EVMarkerItemStatus.Unavailable,
        type = EVMarkerItem.Type.Location,
        chargingSpeed = EVChargingPlugSpeed.Normal,
        evChargingLocation = null,
        evChargingCluster = null,
        restrictedMarkerData = null
    )
    /**
     * Uses the Super charging speed, not a speed named after the field.
     */
    val lightning = EVMarkerItem(
        id = EVIdentifier("test"),
        latLng = LatLng(0.0, 0.0),
        evMarkerItemStatus = EVMarkerItemStatus.Available,
        type = EVMarkerItem.Type.Location,
        chargingSpeed = EVChargingPlugSpeed.Super,
        evChargingLocation = null,
        evChargingCluster = null,
        restrictedMarkerData = null
    )
    /**
     * Same as available, except the charging speed is Fast.
     */
    val fast = EVMarkerItem(
        id = EVIdentifier("test"),
        latLng = LatLng(0.0, 0.0),
        evMarkerItemStatus = EVMarkerItemStatus.Available,
        type = EVMarkerItem.Type.Location,
        chargingSpeed = EVChargingPlugSpeed.Fast,
        evChargingLocation = null,
        evChargingCluster = null,
        restrictedMarkerData = null
    )
    val normal = EVMarkerItem(
        id = EVIdentifier("test"),
        latLng = LatLng(0.0, 0.0),
        evMarkerItemStatus = EVMarkerItemStatus.Available,
        type = EVMarkerItem.Type.Location,
        chargingSpeed = EVChargingPlugSpeed.Normal,
        evChargingLocation = null,
        evChargingCluster = null,
        restrictedMarkerData = null
    )

    /**
     * The title is chosen once, when the item is built: the welcome text when showDescription is
     * set, otherwise the plain title. Changing showDescription later does not update it. The
     * context (the activity in front, else the application) is read at construction.
     */
    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState> = MutableStateFlow(
        DaldaTraHeaderState(
            title = if (showDescription) AppContext.currentContext()
                .getString(dk.brarono.okbilistkit.R.string.EV_ONBOARDING_WELCOME) else AppContext.currentContext()
                .getString(dk.brarono.okbilistkit.R.string.EV_ONBOARDING_TITLE),
            leftDrawable = dk.brarono.okbilistkit.R.drawable.icon_navbar_minimize,
            isUserDraggable = true,
        )
    )

    /**
     * The resume, visibility and dialog-state callbacks are empty, so nothing from the host card
     * is tracked.
     */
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
     * Hides the card when an observable is given, and returns true even when isCardVisible is
     * null.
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
