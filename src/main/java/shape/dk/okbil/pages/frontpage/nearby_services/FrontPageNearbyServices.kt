/*
 * Holds the nearby services shown on the front page as four lists: fuel stations, EV charging
 * locations, RennoFen stations and parking areas. Each list defaults to empty, so callers only
 * pass the kinds they have. isEmpty reports whether all four lists are empty. The companion builds
 * sample instances from the entities' random factories. One sample holds only charging locations,
 * and the other mixes stations with chargers in deliberately different auto-start and session
 * states.
 */
package shape.dk.okbil.pages.frontpage.nearby_services

import app.evcharging.model.EVIdentifier
import dk.brarono.evcharging.home.entities.RennoFenCharger
import dk.brarono.evcharging.home.entities.RennoFenConnector
import dk.brarono.evcharging.home.entities.RennoFenStation
import dk.brarono.evcharging.home.entities.RennoFenTransaction
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import dk.brarono.okstationskit.entities.MegaStation
import dk.brarono.okstationskit.entities.Station
import dk.brarono.okstationskit.entities.StationProtocol
import dk.brarono.okstationskit.entities.StationType
import dk.brarono.parkingkit.entities.areas.ParkingArea
import java.util.Date

data class FrontPageNearbyServices(
    val stations: List<StationProtocol> = emptyList(),
    val evChargingLocations: List<EVChargingLocation> = emptyList(),
    val rennoFenStations: List<RennoFenStation> = emptyList(),
    val parkingAreas: List<ParkingArea> = emptyList(),
) {

    /**
     * This is true only when every list is empty. For example, a value holding one parking area
     * and nothing else is not empty.
     */
    val isEmpty: Boolean
        get() = stations.isEmpty()
            && evChargingLocations.isEmpty()
            && rennoFenStations.isEmpty()
            && parkingAreas.isEmpty()

    companion object {
        // Fills only evChargingLocations, with three random entries. parkingAreas is left at its
        // empty default.
        fun generateEVNearbyServices(): FrontPageNearbyServices {
            return FrontPageNearbyServices(
                stations = emptyList(),
                evChargingLocations = listOf(
                    EVChargingLocation.createRandom(),
                    EVChargingLocation.createRandom(),
                    EVChargingLocation.createRandom(),
                ),
                rennoFenStations = emptyList()
            )
        }

        // Each call produces new random entities, so two results with the same priceId differ
        // everywhere except that station's id.
        fun generateTestData(priceId: String): FrontPageNearbyServices {
            // 24 * 3600000 = 86,400,000 ms, which is one day. The product fits in an Int and is
            // widened when it is added to the Long time.
            val futureDate = Date().apply { time += 24 * 3600000 }

            val oneRandomEVStation = RennoFenStation.createRandomStation()
            val oneRandomCharger = RennoFenCharger.createRandom()
            val oneRandomConnector = RennoFenConnector.createRandom()
            // Scheduled session with a start time one day in the future and no end or amount set.
            val oneTransaction = RennoFenTransaction.createRandom().copy(
                status = EVChargingStatus.SessionStatus.scheduled(
                    scheduledStart = futureDate,
                    scheduledEnd = null,
                    chargeAmount = null
                )
            )

            val oneAvailableConnectorStatus = EVChargingStatus.ConnectorStatus.available
            // One charger with one connector, auto start off on both, status available, holding the
            // scheduled transaction.
            val privateChargerOnePendingTransactions = oneRandomEVStation.copy(
                chargers = listOf(
                    oneRandomCharger.copy(
                        autoStart = false,
                        connectors = listOf(
                            oneRandomConnector.copy(
                                autoStart = false,
                                status = oneAvailableConnectorStatus,
                                transaction = oneTransaction
                            )
                        )
                    )
                )
            )


            // The only station given priceId as its id (the debug model keys its price by it); its
            // single connector holds a pending transaction.
            val oneRandomEVStation2 = RennoFenStation.createRandomStation()
                .copy(
                    id = EVIdentifier(priceId),
                    chargers = listOf(
                        RennoFenCharger.createRandom().copy(
                            autoStart = false,
                            connectors = listOf(
                                RennoFenConnector.createRandom().copy(
                                    autoStart = false,
                                    transaction = RennoFenTransaction.createRandom().copy(
                                        status = EVChargingStatus.SessionStatus.pending
                                    )
                                )
                            )
                        )
                    )
                )



            // The three stations cover different states. The first has auto start on at the
            // charger but off at its available connector and has no transaction set. The second
            // holds the scheduled session. The third holds the pending session and carries the
            // priceId id.
            val evChargers = listOf(

                RennoFenStation.createRandomStation().copy(
                    chargers = listOf(
                        RennoFenCharger.createRandom().copy(
                            autoStart = true,
                            connectors = listOf(
                                RennoFenConnector.createRandom().copy(
                                    status = oneAvailableConnectorStatus,
                                    autoStart = false
                                )
                            )
                        )
                    )
                ),

                privateChargerOnePendingTransactions,

                oneRandomEVStation2
            )

            // A MegaStation groups a one-pump ok station with a truck station, followed by a
            // separate ok station. The list type is StationProtocol so that both kinds fit in it.
            val stations =
                listOf<StationProtocol>(
                    MegaStation(
                        Station.random(StationType.ok, numberOfPumps = 1),
                        Station.random(StationType.truck, 1, 0)
                    ),
                    Station.random(StationType.ok, 1, 0)
                )


            // The charging locations here are new random values with no link to the RennoFen
            // stations built above. Parking areas are empty.
            return FrontPageNearbyServices(
                stations = stations,
                evChargingLocations = listOf(
                    EVChargingLocation.createRandom(),
                    EVChargingLocation.createRandom(),
                    EVChargingLocation.createRandom(),
                ),
                rennoFenStations = evChargers,
                parkingAreas = emptyList()
            )
        }
    }
}
