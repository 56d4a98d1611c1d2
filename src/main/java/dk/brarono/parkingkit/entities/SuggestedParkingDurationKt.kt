/*
 * Turns a suggested duration into localized text or a number of seconds. Both displayString
 * overloads use the same string resources and choose the same case by duration type. The first one
 * reads the context from AppContext, and the second one uses the context its caller passes in.
 * seconds converts every case to seconds as a Double.
 */
@file:JvmName("SuggestedParkingDurationKt")

package dk.brarono.parkingkit.entities

import android.content.Context
import app.bindings.AppContext
import dk.brarono.okbilistkit.R

fun SuggestedParkingDuration.displayString(): String {
    // The context comes from the app-wide AppContext holder rather than from the caller.
    val ctx = AppContext.getContext()
    return when (this) {
        is SuggestedParkingDuration.minute -> ctx.getString(R.string.minute_duration, value)
        is SuggestedParkingDuration.hour -> {
            // The singular resource is used only for exactly one hour; for example, hour(1) uses
            // hour_duration and hour(2) uses hours_duration.
            ctx.getString(if (value == 1) R.string.hour_duration else R.string.hours_duration, value)
        }
        is SuggestedParkingDuration.hourAndMinute -> ctx.getString(R.string.hour_and_minute_duration, hour, minute)
    }
}

fun SuggestedParkingDuration.displayString(context: Context): String {
    return when (this) {
        is SuggestedParkingDuration.minute -> context.getString(R.string.minute_duration, value)
        is SuggestedParkingDuration.hour -> {
            context.getString(
                if (value == 1) R.string.hour_duration else R.string.hours_duration,
                value
            )
        }
        is SuggestedParkingDuration.hourAndMinute -> context.getString(
            R.string.hour_and_minute_duration,
            hour,
            minute
        )
    }
}

/**
 * Example: hourAndMinute(1, 30) gives 3600 plus 1800, which is 5400.0 seconds, and minute(15)
 * gives 900.0.
 */
fun SuggestedParkingDuration.seconds(): Double {
    return  when (this) {
        is SuggestedParkingDuration.minute -> (value * 60).toDouble()
        is SuggestedParkingDuration.hour -> (value * 60 * 60).toDouble()
        is SuggestedParkingDuration.hourAndMinute -> (hour * 60 * 60).toDouble() + (minute * 60)
    }
}
