/*
 * Builds the vehicle picker list shown under an add-vehicle header: a spacer, one VehicleItem per
 * vehicle wired to the given navigator, an entry holding func, and an error state. The header flow
 * is created once and returned by daldaTraHeaderStateFlow; the other DaldaTraItem callbacks do
 * nothing or return false.
 */
package app.subscription

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import app.coroutines.ItemBindingSelector
import app.bindingadapters.withHeaderCloseIcon
import app.bindings.AppContext
import app.popover.DaldaTraHeaderState
import app.sponsor.DispatchingCallback
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.VehicleListNavKey
import dk.brarono.okbilistkit.R
import dk.brarono.okdevicekit.entities.Vehicle
import util.Function0Holder
import util.VehicleItem
import listitems.ErrorViewState
import listitems.SpacerViewState
import kotlinx.coroutines.flow.MutableStateFlow

class VehicleListViewModel(
    val vehicles: List<Vehicle>,
    val navigator: DispatchingCallback,
    func: () -> Unit
) : DaldaTraItem {

    val items = ObservableArrayList<Any>()
    val itemAdapter = ItemBindingSelector(13)

    //header
    val daldaTraHeaderState: MutableStateFlow<DaldaTraHeaderState> = MutableStateFlow(
        DaldaTraHeaderState().withHeaderCloseIcon(AppContext.context().getString(R.string.VEHICLES_ADD_VEHICLE_HEADER)).copy(
            close = true,
            scanPay = true,
        )
    )

    init {
        items.add(SpacerViewState())

        // Vehicles keep their input order; an empty list still yields the spacer, the func entry
        // and the error state.
        vehicles.forEach{ vehicle ->
            items.add(VehicleItem(vehicle, navigator))
        }

        // func is held only by this entry, placed after all vehicles, so it is not tied to any one
        // vehicle.
        items.add(Function0Holder(func))
        ErrorViewState().also { items.add(it) }
    }

    //navigation
    override val navigationIdentifier = VehicleListNavKey

    override fun setPopoverVisibilityObservable(visibility: ObservableBoolean) {}

    override fun isCardItemIntermediate(): Boolean = false

    override fun onDialogState(dialogState: DialogState) {}

    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState>
        get() = daldaTraHeaderState

    override fun onCardItemResume(cardItemState: CardItemState?, dialogState: DialogState?, headerState: DaldaTraHeaderState?) {}

    override fun handleBackPressEvent(visibility: ObservableBoolean): Boolean = false
}
