/*
 * Turns a FrontPageNearbyServices result into a flat list of front page modules. It then removes
 * or trims modules whose station already has an active transaction card, and orders the list for
 * the chosen arrival sorting. mapToModules starts with an ArrivalItem. It then adds a location
 * permission module, an empty module, or modules built from stations, charging locations, home
 * stations and parking areas. filterNotInActiveState keys the active cards by station id and
 * matches each module's id and product type against them. sorted ranks modules by type only.
 */
package shape.dk.okbil.pages.frontpage.nearby_services

import dk.brarono.feature.common.frontpage.ArrivalSorting

import app.logging2.Logger2 as Logger

import app.permission.ArrivalItem
import app.permission.Availability2
import app.permission.DieselItem
import app.permission.EmptyItem
import app.permission.RennoFenItem
import app.permission.EvItem
import app.permission.FuelItem
import app.permission.LoadingItem
import app.permission.LocationPermissionItem
import app.permission.ParkingItem
import app.permission.PermissionBase
import app.permission.PermissionItem
import app.permission.WashItem
import modules.toUIModule

import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.state.ActiveTransactionCardState

import torsaria.definitions.ProductType

fun FrontPageNearbyServices.mapToModules(
    arrivalSorting: ArrivalSorting,
    showEvSortingPopup: Boolean,
    locationPermission: Availability2,
    washLabel: PermissionBase
): List<PermissionItem> = ArrayList<PermissionItem>().apply {
    // The arrival module is added first in every branch, so the returned list always holds at
    // least one item.
    add(ArrivalItem(arrivalSorting, showEvSortingPopup))

    // An available location permission takes priority: no station modules are built in that case,
    // even when services exist.
    if (locationPermission.isAvailable) {
        add(LocationPermissionItem(locationPermission))
    } else if (this@mapToModules.isEmpty) {
        Logger.debug("No nearby services to map to modules. Adding empty module")
        add(EmptyItem("Empty"))
    } else {
        Logger.debug("\u26fd Mapping fuel stations to frontPage modules (${this@mapToModules.stations.size}x)")

        // Each station yields one module per service it offers
        val itemList = this@mapToModules.stations.flatMap { station ->
            val stationModules = ArrayList<PermissionItem>()
            if (station.hasPumps) {
                // Module ids combine the station id with a service suffix. For example, station 42
                // gives 42Fuel, 42Diesel and 42Wash, so the ids stay distinct per station.
                stationModules.add(FuelItem("${station.id}Fuel", station))
            }
            if (station.hasDieselPumps) {
                stationModules.add(DieselItem("${station.id}Diesel", station))
            }
            if (station.hasWash) {
                stationModules.add(WashItem("${station.id}Wash", station, washLabel))
            }
            stationModules
        }

        addAll(itemList)

        Logger.debug("\u26a1 Mapping EV charging locations to frontPage modules (${this@mapToModules.evChargingLocations.size}x)")

        if (this@mapToModules.evChargingLocations.isNotEmpty()) {
            // All charging locations share a single module with the fixed id EV rather than one
            // module per location.
            add(EvItem("EV", this@mapToModules.evChargingLocations))
        }

        Logger.debug("\u26a1 Mapping EV home stations to frontPage modules (${this@mapToModules.rennoFenStations.size}x)")

        // Each home station may expand into several modules, since toUIModule is flattened.
        val homeStationModules = this@mapToModules.rennoFenStations.flatMap { it.toUIModule() }

        addAll(homeStationModules)

        Logger.debug("\u26a1 Mapping Parking area to frontPage modules (${this@mapToModules.parkingAreas.size}x)")

        // Parking modules reuse the area id as the module id; the third argument is passed as
        // null.
        val parkingItems = this@mapToModules.parkingAreas.map { ParkingItem(id = it.id, parkingArea = it, null) }

        addAll(parkingItems)
    }
}

fun List<PermissionItem>.filterNotInActiveState(activeModules: List<ActiveTransactionCardState>): List<PermissionItem> {
    // If two active cards share a stationId, associateBy keeps the last one.
    val stationToState = activeModules.associateBy { it.stationId }
    val filteredItems = ArrayList<PermissionItem>()
    val itemsWithoutActiveModule = ArrayList<PermissionItem>()

    forEach { frontPageModule ->
        var activeModule = false
        when (frontPageModule) {
            is EvItem -> {
                // EV modules never reach itemsWithoutActiveModule. Each one is kept unchanged,
                // replaced by a trimmed copy, or dropped when every location has an active card.
                frontPageModule.filterChargingLocationsByActiveModules(activeModulesById = stationToState)?.let {
                    filteredItems.add(
                        it
                    )
                }
                activeModule = true
            }

            else -> {
                activeModule = frontPageModule.isActiveIn(activeModulesById = stationToState)
            }
        }

        if (!activeModule) {
            itemsWithoutActiveModule.add(frontPageModule)
        }
    }

    // EV modules therefore come before all others in the result, whatever their input position;
    // sorted can restore the type order afterwards.
    return (filteredItems + itemsWithoutActiveModule).appendEmptyModuleIfNeeded()
}

// A single remaining module gets an empty module appended
private fun List<PermissionItem>.appendEmptyModuleIfNeeded() =
    if (size == 1) {
        plus(EmptyItem("Empty"))
    } else {
        this
    }

private fun EvItem.filterChargingLocationsByActiveModules(activeModulesById: Map<String, ActiveTransactionCardState>): EvItem? {
    // Only cards with the evCharging product type count, and their station ids are compared with
    // each charging location's locationId value.
    val stationIds = activeModulesById.filterValues { it.productType == ProductType.evCharging }.keys.toList()
    if (stationIds.isNotEmpty()) {
        val filtered = chargingLocations.filterNot { stationIds.contains(it.locationId.value) }
        // For example, locations A and B with an active card for A leave a copy holding only B;
        // active cards for both yield null.
        return if (filtered.isNotEmpty()) {
            copy(
                chargingLocations = filtered
            )
        } else {
            null
        }
    }
    return this
}

private fun PermissionItem.isActiveIn(activeModulesById: Map<String, ActiveTransactionCardState>): Boolean {

    val stationId = when (this) {
        is FuelItem -> station.id.toString()
        is DieselItem -> station.id.toString()
        is WashItem -> station.id.toString()
        is RennoFenItem -> charger.connectors.firstOrNull()?.transaction?.statusToken
        is ParkingItem -> parkingArea.id
        else -> null
    }

    if (stationId != null) {
        val cardState = activeModulesById[stationId]
        if (cardState != null) {
            // Parking needs both an active transaction and the parking product type. Other modules
            // need only the card's product type to equal their own, so a wash card does not hide
            // the fuel module of the same station.
            if (this is ParkingItem) {
                return cardState.isActiveTransaction && cardState.productType == ProductType.parking
            } else {
                return cardState.productType == this.getProductType()
            }
        }
    }

    return false
}

private fun PermissionItem.getProductType(): ProductType? {
    return when (this) {
        is FuelItem -> ProductType.fuel
        is DieselItem -> ProductType.truckDiesel
        is WashItem -> ProductType.wash
        is EvItem -> ProductType.evCharging
        is RennoFenItem -> ProductType.evCharging
        is ParkingItem -> ProductType.parking
        else -> null
    }
}

fun List<PermissionItem>.sorted(value: ArrivalSorting) = sortedBy {
    // ArrivalSorting values other than EV and Fuel fall back to fuel-first order. sortedBy is
    // stable, so modules of equal rank, such as stations, keep their mapping order.
    when (value) {
        ArrivalSorting.EV -> it.evFirstSort()
        ArrivalSorting.Fuel -> it.fuelFirstSort()
        else -> it.fuelFirstSort()
    }
}

/**
 * Arrival and permission modules rank first, then home stations and EV ahead of wash, parking,
 * fuel and diesel.
 */
private fun PermissionItem.evFirstSort() = when (this) {
    is ArrivalItem -> 0
    is LocationPermissionItem -> 1
    is RennoFenItem -> 2
    is EvItem -> 3
    is WashItem -> 4
    is ParkingItem -> 5
    is FuelItem -> 6
    is DieselItem -> 7
    is EmptyItem -> 8
    is LoadingItem -> 9
    // PermissionItem is an open Java class: any other module sorts last.
    else -> 10
}

/**
 * Keeps the same head and tail as evFirstSort, but fuel and diesel move forward and EV drops to
 * just before the empty and loading modules.
 */
private fun PermissionItem.fuelFirstSort() = when (this) {
    is ArrivalItem -> 0
    is LocationPermissionItem -> 1
    is RennoFenItem -> 2
    is FuelItem -> 3
    is DieselItem -> 4
    is WashItem -> 5
    is ParkingItem -> 6
    is EvItem -> 7
    is EmptyItem -> 8
    is LoadingItem -> 9
    // PermissionItem is an open Java class: any other module sorts last.
    else -> 10
}
