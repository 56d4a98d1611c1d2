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

/**
 * Each call returns a Promise for one backend request. Overloads that share a name are chosen by
 * the request type passed in.
 */
interface APIDictionaryComponentInterface {

    /**
     * OK card, gift card and payment card pump opens go through the legacy calls. Only MobilePay
     * uses openPump.
     */
    fun legacyOpenPump(openPumpRequest: OpenPumpOKCardRequest): Promise
    fun legacyOpenPump(openPumpRequest: OpenPumpOKGiftCardRequest): Promise
    fun legacyOpenPump(openPumpRequest: OpenPumpPaymentCardRequest): Promise
    fun openPump(openPumpRequest: OpenPumpMobilePayRequest): Promise
    fun closePump(closePumpRequest: ClosePumpRequest): Promise

    fun startWashOKCard(startWashRequest: StartWashOKCardRequestV4): Promise
    fun startWashOKGiftCard(startWashRequest: StartWashOKGiftCardRequestV4): Promise
    fun startWashPaymentCard(startWashRequest: StartWashPaymentCardRequest): Promise
    fun stopWash(startWashRequest: StopWashRequest): Promise

    /**
     * The V3 and V4 product requests share one name, so the argument type decides which request is
     * sent.
     */
    fun washProducts(washProductsRequest: WashProductsRequestV4): Promise
    fun washProducts(washProductsRequest: WashProductsRequestV3): Promise

    fun washStatus(washStatusRequest: WashStatusRequest): Promise

    fun parkingPrice(parkingPriceRequest: ParkingPriceRequest): Promise
    fun parkingExtendPrice(parkingExtendPriceRequest: ParkingExtendPriceRequest): Promise
    fun parkingAreaPrice(parkingPriceRequest: ParkingAreaPriceRequest): Promise

    /**
     * OK card parking starts take the plain ParkingStartRequest. Payment cards need their own
     * request type.
     */
    fun startParkingOKCard(startParkingRequest: ParkingStartRequest): Promise
    fun startParkingPaymentCard(startParkingRequest: ParkingStartRequestPaymentCard): Promise
    fun stopParking(stopParkingRequest: ParkingStopRequest): Promise
    fun extendParking(parkingExtendRequest: ParkingExtendRequest): Promise

    /**
     * Parking and app server time are separate calls. AppServiceTimeRequestComponent uses only
     * appServerTime.
     */
    fun parkingServerTime(): Promise
    fun appServerTime(): Promise

    fun transaction(transactionRequest: TransactionRequest): Promise
}
