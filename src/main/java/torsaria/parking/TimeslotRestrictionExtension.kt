/*
 * Extension functions turn a parking price's timeslot restriction into display strings for an info
 * card and a popup, reading them from app resources through the app context. Every popup function
 * picks between an active and an overlap variant using isCurrentlyActive, so the title, message
 * and actions match when shown together. The info card message instead branches on whether the
 * restriction starts today.
 */
package torsaria.parking

import android.text.format.DateUtils
import app.bindings.AppContext
import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import dk.brarono.okbilistkit.R
import dk.brarono.parkingkit.entities.ParkingPrice
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Uses the same-day wording when startTime falls on today according to DateUtils.isToday;
 * otherwise it uses the multi-day wording and passes startTime with a day-and-month pattern.
 */
fun ParkingPrice.TimeslotRestriction.getInfoCardMessage(): String {
    return when {
        DateUtils.isToday(startTime.time) -> AppContext.context().getString(
            R.string.PARKING_INFO_CARD_TIMESLOT_RESTRICTION_ACTIVE_MESSAGE_BETWEEN,
            nd_2.p(startTime),
            nd_2.p(endTime)
        )
        else -> AppContext.context().getString(
            R.string.PARKING_INFO_CARD_TIMESLOT_RESTRICTION_ACTIVE_MESSAGE_MORE_DAYS,
            nd_2.c(startTime, "d. MMMM"),
            nd_2.p(endTime)
        )
    }
}

fun ParkingPrice.TimeslotRestriction.getPopupTitle(): String {
    return when {
        isCurrentlyActive -> AppContext.context().getString(R.string.PARKING_PRODUCT_SELECTION_TIMESLOT_RESTRICTION_ACTIVE_TITLE)
        else -> AppContext.context().getString(R.string.PARKING_PRODUCT_SELECTION_TIMESLOT_RESTRICTION_OVERLAP_TITLE)
    }
}

fun ParkingPrice.TimeslotRestriction.getPopupMessage(): String {
    val start = nd_2.p(startTime)
    val end = nd_2.p(endTime)
    // Start date in Danish local time, followed by the start time
    val format: DateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
    // With the zone fixed, the date part does not depend on the device's zone, while the locale
    // still comes from the device.
    format.timeZone = TimeZone.getTimeZone("Europe/Copenhagen")
    val nextDay = format.format(startTime) + " " + nd_2.p(startTime)
    return when {
        // Only the overlap message gets the extra nextDay argument; the active message gets just
        // the start and end.
        isCurrentlyActive -> AppContext.context().getString(R.string.PARKING_PRODUCT_SELECTION_TIMESLOT_RESTRICTION_ACTIVE_MESSAGE, start, end)
        else -> AppContext.context().getString(R.string.PARKING_PRODUCT_SELECTION_TIMESLOT_RESTRICTION_OVERLAP_MESSAGE_BETWEEN, start, end, nextDay)
    }
}

fun ParkingPrice.TimeslotRestriction.getPopupAcceptAction(): String {
    return when {
        isCurrentlyActive -> AppContext.context().getString(R.string.PARKING_PRODUCT_SELECTION_TIMESLOT_RESTRICTION_ACTIVE_ACCEPT_ACTION)
        else -> AppContext.context().getString(R.string.PARKING_PRODUCT_SELECTION_TIMESLOT_RESTRICTION_OVERLAP_ACCEPT_ACTION)
    }
}

/**
 * Returns null while the restriction is active, so no cancel label is provided in that case.
 */
fun ParkingPrice.TimeslotRestriction.getPopupCancelAction(): String? {
    return when {
        isCurrentlyActive -> null
        else -> AppContext.context().getString(R.string.CANCEL)
    }
}
