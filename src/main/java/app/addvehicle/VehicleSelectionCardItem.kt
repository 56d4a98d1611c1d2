/*
 * A popover card item that lets the user pick a vehicle. On construction it builds a page
 * component from the service locator with the given setup data and subscribes to that component's
 * vehicle stream, sending values to a VehicleListCollector tagged 0 and errors to one tagged 1. A
 * pick goes through selectVehicle, which hands the VehicleInfo to onSelected and then hides the
 * popover. Hiding only works after the host has passed in its visibility observable through
 * setPopoverVisibilityObservable. The header flow starts with a fixed add-vehicle title, and each
 * resume of the card reports a screen view.
 */
package app.addvehicle

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.station.wash.select_program.VehicleInfo
import dk.brarono.okbilistkit.components.pages.find.station.popover.StationPopoverVehicle
import dk.brarono.okbilistkit.components.pages.find.station.popover.StationPopoverVehicleSelectionPageComponent
import dk.brarono.okbilistkit.components.pages.find.station.popover.VehicleSelectionSetupData
import dk.brarono.okdevicekit.entities.getBrandModelName
import dk.brarono.trackingkit.tracking.AnalyticsTracker

import app.action.EventDispatcher as ScreenTracker
import app.bindingadapters.withHeaderTitle
import app.coroutines.ItemBindingSelector
import app.di2.AppComponent
import app.ui.previews.DispatchLambda
import app.bindings.AppContext
import app.popover.DaldaTraHeaderState

import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.PopoverNavKey
import dialogs.VehicleSelectionNavKey

import app.di2.AppComponent as AppComponentImpl

import app.wash.api.ServiceLocator
import listui.ListItem

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class VehicleSelectionCardItem(
    private val onSelected : (VehicleInfo) -> Unit,
    internal val viewHeight : ObservableInt,
    val isStandalone : Boolean,
    internal val setupData : VehicleSelectionSetupData.Standard
) : DaldaTraItem {

    /**
     * Stays null until setPopoverVisibilityObservable is called; before that, selectVehicle still
     * reports the pick but leaves the popover open.
     */
    private var popoverVisibility : ObservableBoolean? = null
    internal var vehicles : List<StationPopoverVehicle>? = null
    @JvmField
    internal val selectedVehicle = ObservableField(VehicleListViewIds.LIST_VEHICLES_IDS)
    @JvmField
    val vehicleList = ObservableArrayList<ListItem>()
    @JvmField
    val itemBinding = ItemBindingSelector(10)

    val maxHeight = 100
    val minHeight = 50

    /**
     * Resolved during construction through two unchecked casts, which throw ClassCastException if
     * the registered component or factory has another type. It must be declared above the init
     * block, because Kotlin runs property initializers and init blocks in source order and init
     * reads this property.
     */
    internal val pageComponent : StationPopoverVehicleSelectionPageComponent =
        ((ServiceLocator.getComponent() as AppComponentImpl).stationPopoverVehicleSelectionFactoryProvider.get() as StationPopoverVehicleSelectionPageComponent.Factory).create(setupData)

    val clickDispatcher = DispatchLambda(7)

    /**
     * The title string is resolved once, when the item is created, and is not refreshed later.
     */
    private val headerState = MutableStateFlow(
        DaldaTraHeaderState().withHeaderTitle(AppContext.get().getString(R.string.VEHICLES_ADD_VEHICLE_HEADER))
    )

    init {
        // The subscription starts as soon as the item is constructed, with no lifecycle gate in
        // this class.
        pageComponent.stationPopoverVehicles().onMainValue(VehicleListCollector(this, 0)).onMainError(VehicleListCollector(this, 1))
    }

    private val navigationId = VehicleSelectionNavKey

    companion object {
        /**
         * Returns the brand/model name with the registration number as second line,
         * or only the registration number when no brand/model name is known.
         */
        @JvmStatic
        fun titleAndSubtitle(vehicle : StationPopoverVehicle) : Pair<String, String?> {
            // A Full vehicle whose getBrandModelName returns null takes the same registration-only
            // branch as a Limited one.
            val vehicleInfo = vehicle.vehicleInfo
            val brandModelName = when (vehicleInfo) {
                is VehicleInfo.Full -> vehicleInfo.vehicle.getBrandModelName()
                is VehicleInfo.Limited -> null
            }
            return if (brandModelName != null) {
                // The subtitle comes from vehicle(), which may return null, so a Full vehicle can
                // yield a title with a null subtitle.
                Pair(brandModelName, vehicle.vehicleInfo.vehicle()?.registrationNumber)
            } else {
                Pair(vehicle.vehicleInfo.registrationNumber(), null)
            }
        }
    }

    /**
     * The callback runs before the popover is hidden, so onSelected still sees the popover as
     * visible.
     */
    fun selectVehicle(vehicleInfo : VehicleInfo) {
        onSelected(vehicleInfo)
        popoverVisibility?.set(false)
    }

    override val daldaTraHeaderStateFlow : MutableStateFlow<DaldaTraHeaderState>
        get() = headerState

    override val navigationIdentifier : PopoverNavKey
        get() = navigationId

    /**
     * Always returns false, so this card never consumes a back press itself.
     */
    override fun handleBackPressEvent(state : ObservableBoolean) : Boolean = false

    override fun isCardItemIntermediate(): Boolean = true

    /**
     * All three arguments are ignored; every resume logs the parking vehicle selection screen.
     */
    override fun onCardItemResume(currentCardItemState : CardItemState?, state : DialogState?, currentHeaderState : DaldaTraHeaderState?) : Unit {
        ScreenTracker.showScreen(AnalyticsTracker.Screen.parkingVehicleSelection)
    }

    override fun onDialogState(dialogState : DialogState) {
    }

    override fun setPopoverVisibilityObservable(visibility : ObservableBoolean) : Unit {
        popoverVisibility = visibility
    }
}
