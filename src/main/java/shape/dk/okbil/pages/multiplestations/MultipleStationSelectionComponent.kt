package shape.dk.okbil.pages.multiplestations


import app.bindings.AppContext
import app.evcharging.model.EVIdentifier
import app.location.LocationNavigator
import app.parking4.AppComponentRegistry
import app.station.purchase.StationPurchaseComponent
import app.ui.common.BaseActivity2
import dialogs.NavigationTarget
import dialogs.ReceiptDetailsViewState

import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.arrival.ProductArrivalStatus
import dk.brarono.okbilistkit.components.pages.find.station.popover.StationInformationTransitioner
import dk.brarono.okbilistkit.entities.find.MapFilter
import dk.brarono.okstationskit.entities.StationFacility
import dk.brarono.okstationskit.entities.StationProtocol

import shape.dk.okbil.library.OKDaldaTraCreator
import shape.dk.okbil.pages.AnyNavigationViewModel
import shape.dk.okbil.pages.multiplestations.evcharging.MultipleChargingStationSelectionViewModel
import shape.dk.okbil.pages.multiplestations.stations.MultipleStationSelectionViewModel

/**
 * Shows what the user is at: one station or charging location opens at once, several are listed
 * in a popover to pick from, and a home charger opens in its mini card.
 */
class MultipleStationSelectionComponent(
    private val currentFilter: () -> MapFilter,
    private val evChargingComponent: EVChargingComponentProtocol,
    private val stationInformationTransitioner: StationInformationTransitioner,
    private val stationPurchaseFlowCreatorComponent: StationPurchaseComponent,
) : MultipleStationSelectionComponentProtocol {

    /**
     * Set by the EV map once it can show a home charger; until then home chargers open nothing.
     */
    private var showRennoFenMiniCard: ((EVIdentifier) -> Unit)? = null

    /**
     * A station picked from the list opens as one the user asked for.
     */
    private val stationSelectedListener = object : OnStationSelectedListener {
        override fun onStationSelected(station: StationProtocol) {
            stationInformationTransitioner.loadStationInformation(station, DialogPriority.userInitiated)
        }
    }

    private val chargingLocationSelectedListener = object : OnChargingLocationSelectedListener {
        override fun onChargingLocationSelected(location: EVChargingLocation) {
            presentChargingLocation(location)
        }
    }

    override fun configureShowRennoFenMiniCard(showRennoFenMiniCard: (EVIdentifier) -> Unit) {
        this.showRennoFenMiniCard = showRennoFenMiniCard
    }

    override fun handle(productArrivalStatus: ProductArrivalStatus, userInitiated: Boolean) {
        when (productArrivalStatus) {
            is ProductArrivalStatus.atStation -> presentStation(productArrivalStatus.station, userInitiated)
            is ProductArrivalStatus.atMegaStation -> presentStation(productArrivalStatus.station, userInitiated)
            is ProductArrivalStatus.atMultipleStations -> presentStations(productArrivalStatus.stations)
            is ProductArrivalStatus.atEVChargingLocation -> presentChargingLocation(productArrivalStatus.evChargingLocation)
            is ProductArrivalStatus.atMultipleEVChargingLocations ->
                presentChargingLocations(productArrivalStatus.evChargingLocation)
            is ProductArrivalStatus.atHomeCharging ->
                productArrivalStatus.rennoFenStations.firstOrNull()?.let { showRennoFenMiniCard?.invoke(it.id) }
            // Stations first, then public charging locations, then home chargers.
            is ProductArrivalStatus.atMultipleLocations -> when {
                productArrivalStatus.stations.size == 1 && productArrivalStatus.evChargingLocations.isEmpty() ->
                    presentStation(productArrivalStatus.stations.first(), userInitiated)
                productArrivalStatus.stations.isNotEmpty() -> presentStations(productArrivalStatus.stations)
                productArrivalStatus.evChargingLocations.isNotEmpty() ->
                    presentChargingLocations(productArrivalStatus.evChargingLocations)
                else -> productArrivalStatus.rennoFenStations.firstOrNull()?.let { showRennoFenMiniCard?.invoke(it.id) }
            }
            is ProductArrivalStatus.atNothing -> Unit
        }
    }

    /**
     * The nearby-services button goes straight to the purchase at the station; an arrival the app
     * noticed itself shows the station's information.
     */
    private fun presentStation(station: StationProtocol, userInitiated: Boolean) {
        if (userInitiated) {
            stationPurchaseFlowCreatorComponent.requestPurchase(station)
        } else {
            stationInformationTransitioner.loadStationInformation(station, DialogPriority.high)
        }
    }

    private fun presentChargingLocation(location: EVChargingLocation) {
        LocationNavigator.openLocation(AppComponentRegistry.getLocationNavigator(), location, location.isRoaming)
    }

    /**
     * The rows take the colour of the map's filter when it is a station facility, else fuel's.
     */
    private fun presentStations(stations: List<StationProtocol>) {
        val facility = (currentFilter() as? MapFilter.stations)?.facility ?: StationFacility.fuel
        showPopover(MultipleStationSelectionViewModel(stations, facility, stationSelectedListener))
    }

    private fun presentChargingLocations(locations: List<EVChargingLocation>) {
        showPopover(
            MultipleChargingStationSelectionViewModel.fromLocations(
                locations,
                chargingLocationSelectedListener,
                true,
            )
        )
    }

    private fun showPopover(viewModel: NavigationTarget) {
        val anyNavigationViewModel = AnyNavigationViewModel(ReceiptDetailsViewState)
        // Requires a live current activity that is a BaseActivity2.
        OKDaldaTraCreator(AppContext.currentActivity.get()!! as BaseActivity2)
            .createDaldaTra(
                anyNavigationViewModel,
                backgroundColorRes = R.color.app_cvi_cold_grey_50,
            ).showPopover(viewModel, true)
    }
}
