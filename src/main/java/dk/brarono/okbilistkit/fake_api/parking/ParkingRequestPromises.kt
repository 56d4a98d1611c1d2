package dk.brarono.okbilistkit.fake_api.parking

import dk.brarono.componentkit3.Promise
import dk.brarono.parkingkit.entities.LocalParkingSession
import dk.brarono.parkingkit.entities.ParkingPrice

/**
 * The promises the parking request protocols answer with, by request: the fake parking backend
 * names its results by these.
 */
typealias ParkingSessionsPromise = Promise<List<LocalParkingSession>, Throwable, Any?>

typealias ParkingPricePromise = Promise<ParkingPrice, Throwable, Any?>

typealias ParkingStartPromise = Promise<Any?, Throwable, Any?>

typealias ParkingExtendPromise = Promise<Any, Throwable, Any?>

typealias ParkingStopRequestPromise = Promise<Any?, Throwable, Any?>
