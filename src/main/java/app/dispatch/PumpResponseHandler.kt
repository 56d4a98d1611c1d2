/*
 * Converts raw pump API replies into results. The caller picks the conversion through arity and
 * passes the handler to awaitPumpResult together with the reply promise. Close replies become a
 * success or an error here, while open replies are handed to mapOpenPumpResult on the owning
 * component.
 */
package app.dispatch

import dk.brarono.componentkit3.Result
import torsaria.flowcomponents.station.pump.PumpRequestError
import torsaria.pump.ClosePumpResponse
import torsaria.pump.ClosePumpResultResponse
import torsaria.pump.OpenPumpResultResponse

// arity selects the conversion: 0 for close-pump results, anything else for open-pump results
class PumpResponseHandler(val component: PumpComponent2, val arity: Int) :
    Function1<Any?, Any?>
{
    override fun invoke(p1: Any?): Any? {
        // Each branch casts p1 to its reply type, so a reply of any other type throws
        // ClassCastException.
        when (arity) {
            0 -> {
                val response = p1 as ClosePumpResultResponse
                var result: Result<torsaria.flowcomponents.station.pump.ClosePumpResponse, PumpRequestError>
                // A missing body and a missing status code both give unknownError.
                if (response.closePumpResponse == null) {
                    result = Result.error(PumpRequestError.unknownError())
                } else {
                    val closePumpResponse: ClosePumpResponse = response.closePumpResponse
                    if (closePumpResponse.statusCode != null) {
                        val statusCode = closePumpResponse.statusCode
                        // Only status 1 counts as success. Any other code becomes a defined error
                        // that carries it; for example, status 3 gives definedError(3).
                        if (statusCode == null || statusCode.toInt() != 1) {
                            val statusCode1 = closePumpResponse.statusCode
                            val intValue = statusCode1.toInt()
                            result = Result.error(PumpRequestError.definedError(intValue))
                        } else {
                            result = Result.success(torsaria.flowcomponents.station.pump.ClosePumpResponse)
                        }
                    } else {
                        result = Result.error(PumpRequestError.unknownError())
                    }
                }
                return result
            }

            1 -> {
                val response = p1 as OpenPumpResultResponse
                return component.mapOpenPumpResult(response)
            }

            else -> {
                // The fallback treats arity 2 and above the same way as arity 1.
                val response = p1 as OpenPumpResultResponse
                return component.mapOpenPumpResult(response)
            }
        }
    }
}
