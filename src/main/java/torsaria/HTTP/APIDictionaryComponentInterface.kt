/*
 * Declares one call per backend operation for pumps, washes, parking, server time and
 * transactions, each returning a Promise with an untyped value and a Throwable error. Callers own
 * the decoding of the value: AppServiceTimeRequestComponent waits on appServerTime, casts the
 * value to a retrofit Response and reads its body. Implementations come from
 * APIDictionaryComponentCreatorInterface.create.
 */
package torsaria.HTTP

import dk.brarono.componentkit3.Promise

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

interface APIDictionaryComponentInterface {

    /**
     * The three legacyOpenPump overloads are chosen at compile time by the request type (OK card,
     * OK gift card or payment card), while MobilePay goes through openPump.
     */
    fun legacyOpenPump(openPumpRequest: OpenPumpOKCardRequest): Promise<Any?, Throwable, Any?>
    fun legacyOpenPump(openPumpRequest: OpenPumpOKGiftCardRequest): Promise<Any?, Throwable, Any?>
    fun legacyOpenPump(openPumpRequest: OpenPumpPaymentCardRequest): Promise<Any?, Throwable, Any?>
    fun openPump(openPumpRequest: OpenPumpMobilePayRequest): Promise<Any?, Throwable, Any?>
    fun closePump(closePumpRequest: ClosePumpRequest): Promise<Any?, Throwable, Any?>

    fun startWashOKCard(startWashRequest: StartWashOKCardRequestV4): Promise<Any?, Throwable, Any?>
    fun startWashOKGiftCard(startWashRequest: StartWashOKGiftCardRequestV4): Promise<Any?, Throwable, Any?>
    fun startWashPaymentCard(startWashRequest: StartWashPaymentCardRequest): Promise<Any?, Throwable, Any?>
    /**
     * The parameter is named startWashRequest but carries a StopWashRequest.
     */
    fun stopWash(startWashRequest: StopWashRequest): Promise<Any?, Throwable, Any?>

    /**
     * The two washProducts overloads are chosen by request type, V4 or V3, so the caller picks the
     * version by which request it builds.
     */
    fun washProducts(washProductsRequest: WashProductsRequestV4): Promise<Any?, Throwable, Any?>
    fun washProducts(washProductsRequest: WashProductsRequestV3): Promise<Any?, Throwable, Any?>

    fun washStatus(washStatusRequest: WashStatusRequest): Promise<Any?, Throwable, Any?>

    fun parkingPrice(parkingPriceRequest: ParkingPriceRequest): Promise<Any?, Throwable, Any?>
    fun parkingExtendPrice(parkingExtendPriceRequest: ParkingExtendPriceRequest): Promise<Any?, Throwable, Any?>
    /**
     * The parameter name parkingPriceRequest is reused here for an area price request.
     */
    fun parkingAreaPrice(parkingPriceRequest: ParkingAreaPriceRequest): Promise<Any?, Throwable, Any?>

    fun startParkingOKCard(startParkingRequest: ParkingStartRequest): Promise<Any?, Throwable, Any?>
    fun startParkingPaymentCard(startParkingRequest: ParkingStartRequestPaymentCard): Promise<Any?, Throwable, Any?>
    fun stopParking(stopParkingRequest: ParkingStopRequest): Promise<Any?, Throwable, Any?>
    fun extendParking(parkingExtendRequest: ParkingExtendRequest): Promise<Any?, Throwable, Any?>

    /**
     * parkingServerTime and appServerTime take no input and ask two different sources for the
     * current time.
     */
    fun parkingServerTime(): Promise<Any?, Throwable, Any?>
    fun appServerTime(): Promise<Any?, Throwable, Any?>

    /**
     * The Promise value is Any?, so callers must cast the result to the type they expect.
     */
    fun transaction(transactionRequest: TransactionRequest): Promise<Any?, Throwable, Any?>
}
