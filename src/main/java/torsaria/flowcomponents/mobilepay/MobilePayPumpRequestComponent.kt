/*
 * Declares the two suspending MobilePay station actions, opening a fuel pump and starting a car
 * wash, each taking a MobilePay token and charge handle and reporting failure as PumpRequestError.
 */
package torsaria.flowcomponents.mobilepay

import dk.brarono.componentkit3.Result2
import torsaria.flowcomponents.station.pump.OpenPumpResponse
import torsaria.flowcomponents.station.pump.PumpRequestError
import torsaria.flowcomponents.station.wash.StartWashResponse

interface MobilePayPumpRequestComponent {
    suspend fun openPump(
        mobilePayToken: String,
        chargeHandle: String,
    ): Result2<OpenPumpResponse, PumpRequestError>

    suspend fun startWash(
        mobilePayToken: String,
        chargeHandle: String,
    ): Result2<StartWashResponse, PumpRequestError>
}
