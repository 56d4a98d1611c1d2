/*
 * Wraps another tracking provider and forwards every tracking call to it unchanged, with one
 * exception: a parking start is reported as a restart when the component was built with isRestart
 * set. The flow can therefore pass this component wherever a tracking provider is expected and
 * call trackParkingStarted for both new and restarted sessions, leaving the choice of event to the
 * flag fixed at construction.
 */
package torsaria.flowcomponents.parking.Start

import definitions.TransactionError
import dk.brarono.componentkit3.Component
import dk.brarono.parkingkit.entities.ParkingPrice
import dk.brarono.parkingkit.entities.ParkingRequestError
import torsaria.ParkingFlowType
import torsaria.ParkingTrackingProviderInterface
import torsaria.flowcomponents.station.pump.PaymentMethodType

/**
 * isRestart is fixed for the component's lifetime, so tracking a different kind of start needs a
 * new instance.
 */
class ParkingStartTypeTrackingComponent(
    val isRestart: Boolean,
    val parkingTrackingProvider: ParkingTrackingProviderInterface
) : Component(),
    ParkingTrackingProviderInterface {

    /**
     * Picks the event from isRestart: with the flag set, the same transaction id, payment method
     * and price go to trackParkingRestarted instead, so the wrapped provider gets exactly one of
     * the two events per call.
     */
    override fun trackParkingStarted(
        transactionID: String,
        paymentMethodType: PaymentMethodType,
        price: ParkingPrice?
    ) {
        if (isRestart) {
            parkingTrackingProvider.trackParkingRestarted(transactionID, paymentMethodType, price)
        } else {
            parkingTrackingProvider.trackParkingStarted(transactionID, paymentMethodType, price)
        }
    }

    /**
     * This and the remaining methods pass their arguments straight through in the same order,
     * nullable prices and area names included.
     */
    override fun trackParkingVehicleAndDurationSelection(
        priceTotal: Double?,
        areaName: String?,
        flowType: ParkingFlowType
    ) {
        this.parkingTrackingProvider.trackParkingVehicleAndDurationSelection(
            priceTotal,
            areaName,
            flowType
        )
    }

    override fun trackParkingLocationSelection(priceTotal: Double?) {
        this.parkingTrackingProvider.trackParkingLocationSelection(priceTotal)
    }

    override fun trackParkingDurationSelection(
        priceTotal: Double?,
        areaName: String?,
        flowType: ParkingFlowType
    ) {
        this.parkingTrackingProvider.trackParkingDurationSelection(priceTotal, areaName, flowType)
    }

    override fun trackParkingOverview(
        priceTotal: Double?,
        areaName: String?,
        flowType: ParkingFlowType
    ) {
        this.parkingTrackingProvider.trackParkingOverview(priceTotal, areaName, flowType)
    }

    override fun trackParkingCheckoutConfirmed(
        transactionId: String,
        priceTotal: Double?,
        areaName: String?,
        flowType: ParkingFlowType
    ) {
        this.parkingTrackingProvider.trackParkingCheckoutConfirmed(
            transactionId,
            priceTotal,
            areaName,
            flowType
        )
    }

    override fun trackParkingStartError(
        paymentMethodType: PaymentMethodType,
        error: TransactionError
    ) {
        this.parkingTrackingProvider.trackParkingStartError(paymentMethodType, error)
    }

    override fun trackParkingStop() {
        this.parkingTrackingProvider.trackParkingStop()
    }

    override fun trackParkingStopError(error: ParkingRequestError) {
        this.parkingTrackingProvider.trackParkingStopError(error)
    }

    override fun trackParkingExpiryInfo() {
        this.parkingTrackingProvider.trackParkingExpiryInfo()
    }

    /**
     * A direct restart call is forwarded as a restart whatever isRestart holds; the flag only
     * affects trackParkingStarted.
     */
    override fun trackParkingRestarted(
        transactionID: String,
        paymentMethodType: PaymentMethodType,
        price: ParkingPrice?
    ) {
        this.parkingTrackingProvider.trackParkingRestarted(transactionID, paymentMethodType, price)
    }

    override fun trackParkingExtend(transactionId: String, priceTotal: Double?) {
        this.parkingTrackingProvider.trackParkingExtend(transactionId, priceTotal)
    }

    override fun trackParkingExtendError(error: ParkingRequestError) {
        this.parkingTrackingProvider.trackParkingExtendError(error)
    }
}
