package dk.brarono.okbilistkit.components.models.arrival

/**
 * Prints only identifiers: station id and EV locationId. Empty lists print as [].
 */
fun ProductArrivalStatus.debugAllowsActionsDescription(): String {
    return "Allows actions on stations: " +
            stationsAllowsActions.map { it.id } + ", " +
            "ev: " + evAllowsActions.map { it.locationId }
}

/**
 * This when is an expression with no else branch, so adding a ProductArrivalStatus subclass stops
 * compilation here until it gets its own branch.
 */
fun ProductArrivalStatus.debugDescription(): String {
    return when (this) {
        is ProductArrivalStatus.atStation -> {
            "Arrived at OK Station ${this.station.id}, ${this.station.name}"
        }
        is ProductArrivalStatus.atHomeCharging -> {
            "Arrived at Home Stations ${this.rennoFenStations}"
        }
        is ProductArrivalStatus.atMegaStation -> {
            "Arrived at OK Mesage station ${this.station.ids}, ${this.station.name}"
        }
        is ProductArrivalStatus.atEVChargingLocation -> {
            "Arrived at EVCharging Station ${this.evChargingLocation.locationId}, ${this.evChargingLocation.locationId}"
        }
        is ProductArrivalStatus.atMultipleEVChargingLocations -> {
            "Arrived at multiple OK Stations ${this.evChargingLocation.map { it.locationId }} ${this.evChargingLocation.map { it.locationId }}"
        }
        is ProductArrivalStatus.atMultipleLocations -> {
            "Arrived at different locations stations: ${stations.map { it.id }} ${stations.map { it.name }} chargingStations: ${evChargingLocations.map { it.locationId }}}"
        }
        is ProductArrivalStatus.atMultipleStations -> {
            "Arrived at multiple OK Stations ${this.stations.map { it.id }} ${this.stations.map { it.name }}"
        }
        is ProductArrivalStatus.atNothing -> {
            "Didnt arrive at anything"
        }
    }
}
