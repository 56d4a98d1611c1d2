/*
 * Turns a station's diesel pumps, fuel pumps and wash halls into Product lists, one entry per
 * element, each carrying the element's number, an owning station id, a third identifier and a
 * product type. The three functions differ only in their source list, that third argument and the
 * ProductType. Diesel pumps alone choose their station id by station kind.
 */
package alnovia

import dk.brarono.okstationskit.entities.MegaStation
import dk.brarono.okstationskit.entities.StationProtocol
import torsaria.definitions.ProductType
import torsaria.flowcomponents.Product

fun toDieselPumpProducts(stationProtocol: StationProtocol): ArrayList<Product> {
    return stationProtocol.dieselPumps.map {
        // Mega stations sell truck diesel through their secondary station
        if (stationProtocol is MegaStation) {
            Product(
                it.number,
                stationProtocol.secondary.id,
                it.number,
                ProductType.truckDiesel
            )
        } else {
            // A station that is not a MegaStation lists truck diesel under its own id.
            Product(
                it.number,
                stationProtocol.id,
                it.number,
                ProductType.truckDiesel
            )
        }
    } as ArrayList<Product>
}

fun toPumpProducts(stationProtocol: StationProtocol): ArrayList<Product> {
    return stationProtocol.pumps.map {
        Product(
            it.number,
            stationProtocol.id,
            it.number,
            ProductType.fuel
        )
    } as ArrayList<Product>
}

/**
 * Unlike the pump functions, this passes the hall's displayNumber rather than its number as the
 * third Product argument.
 */
fun toWashHallProducts(stationProtocol: StationProtocol): ArrayList<Product> {
    return stationProtocol.washHalls.map {
        Product(
            it.number,
            stationProtocol.id,
            it.displayNumber,
            ProductType.wash
        )
    } as ArrayList<Product>
}
