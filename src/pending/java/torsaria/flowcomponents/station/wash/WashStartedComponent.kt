package torsaria.flowcomponents.station.wash

import java.util.Date
import java.util.concurrent.TimeUnit

import app.common.TimeInterval

/**
 * Milliseconds from this date until now. It is negative when the date lies in the future.
 */
fun Date.elapsedMilliseconds(): Long {
    return Date().time - time
}

private fun Date.ignoreNotAuthorizedStatus(minWashDurationInSeconds: TimeInterval?): Boolean {
    val milliseconds = TimeUnit.SECONDS.toMillis(minWashDurationInSeconds?.milliSeconds?.toLong() ?: 5000)
    return elapsedMilliseconds() < milliseconds
}
