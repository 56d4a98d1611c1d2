/*
 * Adapts a TorsaRiaServiceInterface to APIDictionaryComponentInterface by passing each request
 * unchanged to one service method and wrapping that method's result with RetroPromise.create. The
 * class keeps no state besides the injected service, so calls need no particular order. Several
 * interface methods share one service name: the wash start variants all go to legacyStartWash and
 * the card pump variants to legacyOpenPump, with Kotlin picking the overload from the request
 * type. Some names differ between the two sides, such as startParkingOKCard forwarding to
 * startParking.
 */
package dk.brarono.okbilistkit.network

import app.network.retrofit.RetroPromise

import dk.brarono.componentkit3.Promise

import torsaria.HTTP.APIDictionaryComponentInterface
import torsaria.HTTP.ParkingExtendRequest
import torsaria.HTTP.ParkingStartRequest
import torsaria.HTTP.ParkingStartRequestPaymentCard
import torsaria.HTTP.ParkingStopRequest
import torsaria.HTTP.service.TorsaRiaServiceInterface
import torsaria.flowcomponents.station.wash.http.StartWashOKCardRequestV4
import torsaria.flowcomponents.station.wash.http.StartWashOKGiftCardRequestV4
import torsaria.flowcomponents.station.wash.http.StartWashPaymentCardRequest
import torsaria.flowcomponents.station.wash.http.StopWashRequest
import torsaria.flowcomponents.station.wash.http.WashProductsRequestV3
import torsaria.flowcomponents.station.wash.http.WashProductsRequestV4
import torsaria.flowcomponents.station.wash.http.WashStatusRequest
import torsaria.parking.ParkingAreaPriceRequest
import torsaria.parking.ParkingExtendPriceRequest
import torsaria.parking.ParkingPriceRequest
import torsaria.pump.ClosePumpRequest
import torsaria.pump.OpenPumpMobilePayRequest
import torsaria.pump.OpenPumpOKCardRequest
import torsaria.pump.OpenPumpOKGiftCardRequest
import torsaria.pump.OpenPumpPaymentCardRequest
import torsaria.transaction.TransactionRequest

/**
 * The service is the only field and, being a private val, is never replaced, so one wrapper
 * forwards every call to the same instance.
 */
class TransactionServiceWrapper(private val service: TorsaRiaServiceInterface) :
    APIDictionaryComponentInterface {
    /**
     * Unlike the other overrides, this one is declared to return Promise<Any?, Throwable, Any?>
     * instead of RetroPromise, so callers only see the Promise view of the created object.
     */
    override fun openPump(openPumpRequest: OpenPumpMobilePayRequest): Promise<Any?, Throwable, Any?> =
        RetroPromise.create(service.openPump(openPumpRequest))

    /**
     * Needs no request; like parkingServerTime, it only wraps the service's no-argument call.
     */
    override fun appServerTime(): RetroPromise =
        RetroPromise.create(service.appServerTime())

    override fun closePump(closePumpRequest: ClosePumpRequest): RetroPromise =
        RetroPromise.create(service.closePump(closePumpRequest))

    override fun extendParking(parkingExtendRequest: ParkingExtendRequest): RetroPromise =
        RetroPromise.create(service.extendParking(parkingExtendRequest))

    override fun parkingAreaPrice(parkingPriceRequest: ParkingAreaPriceRequest): RetroPromise =
        RetroPromise.create(service.parkingAreaPrice(parkingPriceRequest))

    override fun parkingExtendPrice(parkingExtendPriceRequest: ParkingExtendPriceRequest): RetroPromise =
        RetroPromise.create(service.parkingExtendPrice(parkingExtendPriceRequest))

    override fun parkingPrice(parkingPriceRequest: ParkingPriceRequest): RetroPromise =
        RetroPromise.create(service.parkingPrice(parkingPriceRequest))

    override fun parkingServerTime(): RetroPromise =
        RetroPromise.create(service.parkingServerTime())

    /**
     * The interface name carries OKCard but the service method is plain startParking; the payment
     * card variant below has its own service method.
     */
    override fun startParkingOKCard(startParkingRequest: ParkingStartRequest): RetroPromise =
        RetroPromise.create(service.startParking(startParkingRequest))

    override fun startParkingPaymentCard(startParkingRequest: ParkingStartRequestPaymentCard): RetroPromise =
        RetroPromise.create(service.startParkingPaymentCard(startParkingRequest))

    /**
     * The three wash start overrides all call legacyStartWash; the compile-time type of the V4 OK
     * card, V4 gift card or payment card request picks which service overload runs.
     */
    override fun startWashOKCard(startWashRequest: StartWashOKCardRequestV4): RetroPromise =
        RetroPromise.create(service.legacyStartWash(startWashRequest))

    override fun startWashOKGiftCard(startWashRequest: StartWashOKGiftCardRequestV4): RetroPromise =
        RetroPromise.create(service.legacyStartWash(startWashRequest))

    override fun startWashPaymentCard(startWashRequest: StartWashPaymentCardRequest): RetroPromise =
        RetroPromise.create(service.legacyStartWash(startWashRequest))

    override fun stopParking(stopParkingRequest: ParkingStopRequest): RetroPromise =
        RetroPromise.create(service.stopParking(stopParkingRequest))

    override fun stopWash(startWashRequest: StopWashRequest): RetroPromise =
        RetroPromise.create(service.stopWash(startWashRequest))

    override fun transaction(transactionRequest: TransactionRequest): RetroPromise =
        RetroPromise.create(service.transaction(transactionRequest))

    override fun washStatus(washStatusRequest: WashStatusRequest): RetroPromise =
        RetroPromise.create(service.washStatus(washStatusRequest))

    /**
     * washProducts is overloaded by request version; this V3 form and the V4 form further down
     * each reach the service overload of the same type.
     */
    override fun washProducts(washProductsRequest: WashProductsRequestV3): RetroPromise =
        RetroPromise.create(service.washProducts(washProductsRequest))

    /**
     * legacyOpenPump is overloaded on the OK card, OK gift card and payment card request types,
     * while the MobilePay request goes through openPump instead.
     */
    override fun legacyOpenPump(openPumpRequest: OpenPumpOKCardRequest): RetroPromise =
        RetroPromise.create(service.legacyOpenPump(openPumpRequest))

    override fun washProducts(washProductsRequest: WashProductsRequestV4): RetroPromise =
        RetroPromise.create(service.washProducts(washProductsRequest))

    override fun legacyOpenPump(openPumpRequest: OpenPumpOKGiftCardRequest): RetroPromise =
        RetroPromise.create(service.legacyOpenPump(openPumpRequest))

    override fun legacyOpenPump(openPumpRequest: OpenPumpPaymentCardRequest): RetroPromise =
        RetroPromise.create(service.legacyOpenPump(openPumpRequest))
}
