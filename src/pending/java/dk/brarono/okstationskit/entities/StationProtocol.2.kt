package dk.brarono.okstationskit.entities

import app.bindings.AppContext
import dk.brarono.okstationskit.R
import kotlin.math.roundToInt

fun StationProtocol.lineOfSightDistanceToUserShortString(): String {
    // A missing distance gives an empty string, not a unit label.
    val distance = lineOfSightDistanceToUser ?: return ""

    if (distance < 1000) {
        return "${distance.roundToInt()} m"
    }

    // Example: 1234.0 gives "1.2 km". String.format uses the default locale, so the decimal
    // separator can be a comma.
    return String.format("%.1f", distance / 1000) + " km"
}

fun StationProtocol.lineOfSightDistanceToUserString(): String {
    val distance = lineOfSightDistanceToUser ?: return ""

    if (distance < 1000) {
        return AppContext.getContext().getString(R.string.distance_meters, distance.roundToInt())
    }

    return AppContext.getContext().getString(R.string.distance_kilometers, distance / 1000)
}
