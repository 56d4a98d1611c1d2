/*
 * Holds a start-wash reply decoded by Gson or kotlinx.serialization and maps it to a
 * StartWashResponse or a PumpRequestError. Getters scale the second-based timing fields to
 * milliseconds. mapToStartWashResponse first checks the status code and purchase token, then picks
 * an available or unavailable transaction from the polling interval.
 */
package torsaria.flowcomponents.station.wash.http

import com.google.gson.annotations.SerializedName

import dk.brarono.componentkit3.Result

import java.util.Date

import kotlin.time.Duration.Companion.seconds

import torsaria.flowcomponents.station.pump.PumpRequestError
import torsaria.flowcomponents.station.wash.StartWashResponse

import app.common.TimeInterval

import kotlinx.serialization.Serializable

import kotlinx.serialization.json.JsonNames

import unnamed.ComposeHelpers

/**
 * Gson reads the SerializedName key, while kotlinx.serialization also accepts each JsonNames
 * alias; missing fields fall back to the defaults shown.
 */
@Serializable
class StartWashResult(
    @SerializedName("Statuskode")
    @JsonNames("Statuskode")
    val statusCode: Int? = null,
    @SerializedName("VaskStatusPollingInterval")
    @JsonNames("washStatusPollingInterval", "VaskStatusPollingInterval")
    private val pollingInterval: Int = 0,
    @SerializedName("VaskStatusMaxPollingTime")
    @JsonNames("washStatusMaximumPollingTime", "VaskStatusMaxPollingTime")
    private val maxPollingtime: Int = 0,
    @SerializedName("VaskLoebenr")
    @JsonNames("washSequenceNumber", "VaskLoebenr")
    val transactionID: Int = 0,
    @SerializedName("VaskMinimumAfviklingTid")
    @JsonNames("washMinimumProcessingTime", "VaskMinimumAfviklingTid")
    private val minWashDurationInSeconds: Int? = 0,
    @SerializedName("Koebtoken")
    @JsonNames("Koebtoken")
    val purchaseToken: String? = null
) {
    /**
     * A null minimum duration counts as 0, so this getter never yields null; for example, 30 gives
     * 30000.
     */
    val estimatedMaxTransactionLengthInSec: Int?
        get() = (minWashDurationInSeconds ?: 0) * 1000

    val maxPollingtimeInMillis: Int
        get() = maxPollingtime * 1000


    val pollingIntervalInMillis: Int
        get() = pollingInterval * 1000

    fun mapToStartWashResponse(): Result<StartWashResponse, PumpRequestError> {
        // A missing status code or purchase token is reported as an unknown error before any other
        // check runs.
        val statusCode = statusCode ?: return Result.error(PumpRequestError.unknownError())
        val purchaseToken = purchaseToken ?: return Result.error(PumpRequestError.unknownError())

        return when {
            // Only positive codes are errors; zero and negative codes go on to the polling check.
            statusCode > 0 -> {
                Result.error(PumpRequestError.definedError(statusCode))
            }
            // With an interval of 5 and a max time of 120, polling runs every 5000 ms until now
            // plus 120000 ms.
            pollingIntervalInMillis > 0 -> {
                Result.success(
                    StartWashResponse(
                        StartWashResponse.TransactionStatus.available(
                            transactionID,
                            TimeInterval(pollingIntervalInMillis),
                            Date(ComposeHelpers.currentTimeMillis() + maxPollingtimeInMillis),
                            minWashDurationInSeconds?.let {
                                // Negative durations are clamped to 0, and a null duration stays
                                // null because let is skipped.
                                val sanitized = if (it < 0) 0 else it
                                TimeInterval(sanitized.seconds.inWholeMilliseconds.toInt())
                            },
                            purchaseToken,
                        )
                    )
                )
            }
            else -> {
                // A zero or negative polling interval is reported as an unavailable transaction,
                // still wrapped as a success.
                Result.success(
                    StartWashResponse(
                        StartWashResponse.TransactionStatus.unavailable
                    )
                )
            }
        }
    }
}
