/*
 * Checks that a parking period's end lies strictly after its start. When no start is given, it
 * asks the parking server for the current time and uses that as the start. Any failure is logged
 * with error 20020, and only the boolean is returned.
 */
package torsaria.HTTP

import dk.brarono.okservicetimekit.OKServiceTimeComponentProtocol
import dk.brarono.okservicetimekit.ParkingServiceTimeQualifier
import dk.brarono.parkingkit.entities.ParkingRequestError

import app.logging2.Logger2 as Logger

import java.util.Date

class ParkingPriceRequestValidator(@ParkingServiceTimeQualifier val parkingServerTimeComponent: OKServiceTimeComponentProtocol) : ParkingPriceRequestValidatorProtocol {


    override suspend fun isPeriodValid(startTime: Date?, endTime: Date): Boolean {
        return if (startTime != null) {
            // The check is strict: a start of 10:00 with an end of 10:00 is invalid.
            val isValid: Boolean = startTime.before(endTime)
            if (!isValid) {
                Logger.log(ParkingRequestError.definedError(20020).toString()
                        + " End time is before now. " + "${"Current time = "}${startTime}${", end time = "}${endTime}")
            }
            isValid
        } else {
            val serverTime = parkingServerTimeComponent.currentTime()
            val promiseResult = serverTime.waitForResult()
            // If the server-time promise fails or yields no Date, the check falls back to the
            // device clock.
            val date = promiseResult.valueOrNull as Date? ?: Date()
            val isValid: Boolean = date.before(endTime)
            if (!isValid) {
                Logger.log(ParkingRequestError.definedError(20020).toString()
                        + " End time is before now. " + "${"Current time = "}${date}${", end time = "}${endTime}")
            }
            isValid
        }
    }

}
