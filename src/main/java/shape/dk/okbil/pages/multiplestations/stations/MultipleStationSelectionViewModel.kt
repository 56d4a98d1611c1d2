/*
 * Builds the list behind a station picker: one row model per station, each with a letter and a
 * background colour chosen from the active facility filter, then one footer entry. The rows are
 * rebuilt from scratch each time the card resumes. Each row calls the shared onStationSelected
 * object with its station id. That object looks up the full station, hands it to the listener and
 * hides the card through the visibility flag the host supplied earlier. The item binder maps row
 * models to the station layout and anything else to the footer layout.
 */
package shape.dk.okbil.pages.multiplestations.stations

import dk.brarono.common.ui.layouts.dialogs.CloseMode
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import dialogs.DaldaTraViewModel
import dk.brarono.okbilistkit.R
import dk.brarono.okstationskit.entities.StationFacility
import dk.brarono.okstationskit.entities.StationProtocol
import dk.brarono.okstationskit.entities.StationType
import app.bindingadapters.withHeaderTitle
import app.bindingadapters.withLoadingIndicator
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.CardItemState as HideSoftKeyboard
import dialogs.NavigationIdentifier
import kotlinx.coroutines.flow.MutableStateFlow
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind
import app.popover.DaldaTraHeaderState
import shape.dk.okbil.pages.multiplestations.OnStationSelectedListener

class MultipleStationSelectionViewModel(
    val stations: List<StationProtocol>,
    val currentFilter: StationFacility,
    val onStationSelectedListener: OnStationSelectedListener,
) : DaldaTraItem {

    /**
     * Null until the host calls setPopoverVisibilityObservable, so a pick made before that still
     * reaches the listener but leaves the card shown.
     */
    private var isCardVisible: ObservableBoolean? = null

    override val navigationIdentifier = NavigationIdentifier

    /**
     * After each rebuild this holds the station row models followed by exactly one plain Any
     * footer marker.
     */
    val items = ObservableArrayList<Any>()

    // 5 is the data binding variable id used by both item layouts
    val itemView = OnItemBind<Any> { itemBinding, position, item -> onItemBind(itemBinding, position, item) }

    val onStationSelected = object : OnStationSelectedProtocol {
        override fun onStationSelected(stationId: Int) {
            // first throws if no station has the id, but the ids come from rows built out of this
            // same list.
            with(stations.first { it.id == stationId }) {
                onStationSelectedListener.onStationSelected(this)
                isCardVisible?.set(false)
            }
        }
    }

    private fun setupItemMultipleStationViewModel() {
        stations.forEachIndexed { index, station ->
            val defaultBackgroundColor =
                if (station.type == StationType.truck)
                    R.color.station_number_background_truck
                else R.color.station_number_background_fuel

            // Example: with the wash filter, a station offering wash gets the wash colour, while
            // one without it falls back to the truck or fuel colour by its type.
            val backgroundColor = if (station.facilities.contains(currentFilter)) {
                when (currentFilter) {
                    StationFacility.fuel -> R.color.station_number_background_fuel
                    StationFacility.wash -> R.color.station_number_background_wash
                    StationFacility.shop -> R.color.station_number_background_shop
                    StationFacility.changingTable -> R.color.station_number_background_pulseplads
                    StationFacility.adBlue -> R.color.station_number_background_adblue
                    // Other filters: truck stations keep the truck colour, all others the fuel colour
                    else -> if (station.type == StationType.truck) R.color.station_number_background_truck
                    else defaultBackgroundColor
                }
            } else {
                defaultBackgroundColor
            }

            // Letters come from a 29-character string, so a 30th station and later ones get no
            // letter.
            items.add(
                ItemMultipleStationViewModel(
                    station.id,
                    station.name,
                    station.address1,
                    ("ABCDEFGHIJKLMNOPQRSTUVWXYZÆØÅ").getOrNull(index)?.toString() ?: "",
                    backgroundColor,
                    onStationSelected
                )
            )
        }
        // This is the footer entry, and onItemBind gives it the footer margin layout because it is
        // not a row model.
        items.add(Any())
    }

    override fun closeMode(): CloseMode {
        return CloseMode.CLOSE
    }

    override fun handleBackPressEvent(isCardVisible: ObservableBoolean?): Boolean {
        return false
    }

    override fun isCardItemIntermediate(): Boolean {
        return false
    }

    override fun isDraggable(): Boolean? {
        return null
    }

    override fun isFinishing(): Boolean? {
        return null
    }

    override fun onCardItemResume(
        hideSoftKeyboard: HideSoftKeyboard?,
        dialogState: DialogState?,
        previousHeaderState: DaldaTraHeaderState?
    ) {
        // Clearing first keeps repeated resumes from stacking a second copy of the rows.
        items.clear()
        setupItemMultipleStationViewModel()
    }

    override fun onDialogState(dialogState: DialogState) {
    }

    /**
     * The later copy overrides the earlier padding, so the header ends up with padding 20 and an
     * empty title.
     */
    override val daldaTraHeaderStateFlow = MutableStateFlow(
        DaldaTraHeaderState()
            .withHeaderTitle("")
            .copy(
                headerPadding = 0,
                closeIconRes = R.drawable.logo_station_information_close_view,
                isCloseIconVisible = true
            )
            .withLoadingIndicator(R.drawable.kort_ikon_confirm_position)
            .copy(headerPadding = 20)
    )

    override fun setPopoverVisibilityObservable(isCardVisible: ObservableBoolean?) {
        // Stored for onStationSelected, which sets it to false after a pick to close the card.
        this.isCardVisible = isCardVisible
    }

    companion object {
        @JvmStatic
        fun onItemBind(itemBinding: ItemBinding<*>, position: Int, item: Any?) {
            // Row models bind to item_multiple_station, and every other item, which here is the
            // footer marker, binds to footer_margin_layout.
            when (item) {
                is ItemMultipleStationViewModel -> {
                    itemBinding.set(5, dk.ok.android.obrono.R.layout.item_multiple_station)
                }
                else -> itemBinding.set(5, dk.ok.android.obrono.R.layout.footer_margin_layout)
            }
        }
    }
}
