/*
 * Contract for starting a MobilePay payment at a station, for either a fuel pump or a car wash.
 * Both calls suspend and return either the initiation response or a
 * MobilePayStationOrderRequestError.
 */
package torsaria.flowcomponents.mobilepay.order.station

import dk.brarono.componentkit3.Result2
import torsaria.flowcomponents.mobilepay.network.InitiateMobilePayResponse

interface MobilePayStationOrderRequestProtocol {
    suspend fun orderForFuel(
        stationId: Int,
        pumpId: Int,
        mobilePayToken: String
    ): Result2<InitiateMobilePayResponse, MobilePayStationOrderRequestError>

    suspend fun orderForWash(
        stationId: Int,
        carwashId: Int,
        washProductNumber: Int,
        isUndercarriageWashOptedOut: Boolean,
        mobilePayToken: String
    ): Result2<InitiateMobilePayResponse, MobilePayStationOrderRequestError>
}
