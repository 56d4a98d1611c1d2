/*
 * Joins the sessions, start, stop, extend and price parking request protocols into one interface,
 * so a single fake can be handed to every flow that needs any of these five.
 */
package dk.brarono.okbilistkit.fake_api.parking

import dk.brarono.parkingkit.components.sessions.ParkingSessionsRequestComponentProtocol
import torsaria.flowcomponents.ParkingStartRequestComponentProtocol
import torsaria.flowcomponents.ParkingStopRequestComponentProtocol
import torsaria.flowcomponents.parking.extend.ParkingExtendRequestComponentProtocol
import torsaria.flowcomponents.parking.price.ParkingPriceRequestComponentProtocol

interface FakeParkingRequestComponentProtocol : ParkingSessionsRequestComponentProtocol,
    ParkingStartRequestComponentProtocol,
    ParkingStopRequestComponentProtocol,
    ParkingExtendRequestComponentProtocol,
    ParkingPriceRequestComponentProtocol
