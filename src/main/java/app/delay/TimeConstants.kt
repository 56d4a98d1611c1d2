/*
 * Holds one shared one-hour Duration, built from ChronoUnit.HOURS.
 */
package app.delay

import java.time.Duration
import java.time.temporal.ChronoUnit

object TimeConstants {

    val oneHour = Duration.of(1, ChronoUnit.HOURS)
}
