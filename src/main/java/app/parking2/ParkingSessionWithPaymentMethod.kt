/*
 * Pairs a LocalParkingSession with a PaymentMethodType as one immutable value with data-class
 * equality.
 */
package app.parking2

import dk.brarono.parkingkit.entities.LocalParkingSession
import torsaria.flowcomponents.station.pump.PaymentMethodType

data class ParkingSessionWithPaymentMethod(
    val parkingSession: LocalParkingSession,
    val paymentMethodType: PaymentMethodType
)
