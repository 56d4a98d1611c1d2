/*
 * Decides whether a stored latest location is too old to use, treating an unknown or negative age
 * as still fresh.
 */
@file:JvmName("LocationMessagesStatusComponentKt")

package dk.brarono.okbilistkit.components.models.location_messages.status

import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import app.logging2.Logger2.AutoStartLogger
import java.util.Date

fun LatestLocation.isExpiredDueToAge(): Boolean {
    val ageBeforeExpiring = 15

    // A null or negative result is dropped, which sends control to the not-expired branch.
    val ageSinceLastUpdate = nd_2.q(timestamp, Date())
        ?.takeIf { it >= 0 }

    ageSinceLastUpdate?.let {
        // The comparison is strictly greater, so an age of exactly 15 still counts as fresh.
        return it > ageBeforeExpiring
    } ?: run {
        AutoStartLogger.verbose(
            "[LocationMessagesStatusComponent] [isExpiredDueToAge] " +
                "latestLocation timestamp age is nil. " +
                "timestamp = ($timestamp)"
        )

        return false
    }
}
