package torsaria.flowcomponents

import dk.brarono.componentkit3.Promise

import torsaria.flowcomponents.station.pump.PaymentMethodType

/**
 * The payment method type is nullable, so callers may stop a session without one.
 */
interface ParkingStopRequestComponentProtocol {

    /**
     * End the current parking session.
     *
     * @param parkingSessionToken reference to the parking session to be stopped
     */
     fun stopParking(parkingSessionToken: String,
                    paymentMethodType: PaymentMethodType?
    ): Promise<Any?, Throwable, Any?>
}
