package location.bounds

import app.location2.GeoLocation
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.abs
import kotlin.math.max
import kotlinx.coroutines.suspendCancellableCoroutine
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task

/**
 * Get bounds centered on [userLocation] which are large enough to include all of the [includedLocations].
 * The distance from the user location to the farthest edge of the closest bounds around the
 * [includedLocations] is mirrored to the other side, so the user location stays in the center.
 */
fun boundsIncludingLocations(
    userLocation: GeoLocation,
    includedLocations: List<GeoLocation>
): LatLngBounds {
    // Example: user at latitude 10 and included latitudes 11 to 14 gives a latitude span of max(1,
    // 4) = 4, so the result spans 6 to 14 around the user.
    val closestBounds =
        LatLngBounds.Builder().let { builder ->
            includedLocations.forEach {
                builder.include(LatLng(it.latitude, it.longitude))
            }
            if (includedLocations.isEmpty()) {
                builder.include(LatLng(userLocation.latitude, userLocation.longitude))
            }
            builder.build()
        }

    val northeast = closestBounds.northeast
    val southwest = closestBounds.southwest
    val center = LatLng(userLocation.latitude, userLocation.longitude)
    // The larger distance is taken on each axis so that mirroring it around the user still covers
    // every included location. Latitude and longitude are measured independently.
    val latitudeSpan = max(abs(southwest.latitude - center.latitude), abs(northeast.latitude - center.latitude))
    val longitudeSpan = max(abs(southwest.longitude - center.longitude), abs(northeast.longitude - center.longitude))

    // Only two opposite corners are added, so the result is exactly the user's position plus or
    // minus each span.
    return LatLngBounds.Builder().let { builder ->
        builder.include(
            LatLng(
                center.latitude + latitudeSpan,
                center.longitude + longitudeSpan
            )
        )
        builder.include(
            LatLng(
                center.latitude - latitudeSpan,
                center.longitude - longitudeSpan
            )
        )
        builder.build()
    }

}

/**
 * Get the LatLngBounds including [userLocation] and [selectedLocation], extended below them
 * by twice their latitude span scaled with [mapHeight] / [mapWidth].
 */
fun boundsAroundSelection(
    userLocation: GeoLocation,
    selectedLocation: GeoLocation,
    mapHeight: Double,
    mapWidth: Double,
): LatLngBounds {
    // These first bounds only measure the latitude span of the two points. The points are added
    // again below.
    val initial =
        LatLngBounds.Builder().let { builder ->
            val userLatLng = LatLng(userLocation.latitude, userLocation.longitude)
            val locationLatLng = LatLng(selectedLocation.latitude, selectedLocation.longitude)
            builder.include(userLatLng)
            builder.include(locationLatLng)
            builder.build()
        }

    val northeast = initial.northeast
    val southwest = initial.southwest

    // Map height and width are included to ensure proportions to the map when offsetting test center
    val latitudeOffset = (northeast.latitude - southwest.latitude) * (mapHeight / mapWidth)
    // The longitude works out to southwest.longitude, so this point extends the bounds southward without
    // widening them sideways.
    val testCenter =
        LatLng(
            southwest.latitude - latitudeOffset - latitudeOffset,
            southwest.longitude - northeast.longitude + northeast.longitude,
        )

    val result =
        LatLngBounds.Builder().let { builder ->
            builder.include(LatLng(userLocation.latitude, userLocation.longitude))
            builder.include(LatLng(selectedLocation.latitude, selectedLocation.longitude))
            builder.include(testCenter)
            builder.build()
        }
    return result
}

fun nearestLocations(
    userLocation: GeoLocation,
    locations: List<GeoLocation>
): List<GeoLocation> {
    // With no locations the result is empty.
    if (locations.isEmpty()) return emptyList()

    // sortedWith is stable, so locations at equal distance keep their input order.
    val allSortedByDistance =
        locations.sortedWith(
            compareBy { it.distanceTo(userLocation).meters }
        )
    // Keeps at most four. Fewer are returned when the list is shorter.
    val nearest = allSortedByDistance.take(4)
    g20.e_2.a.k("locations: ${locations.size}, close: ${nearest.size}")
    return nearest
}

@Suppress("UNCHECKED_CAST")
suspend fun <T> Task<T>.awaitResult(cancellationToken: CancellationTokenSource?): T =
    when {
        // When the task is complete the outcome is read at once without suspending. Otherwise a
        // completion listener resumes the coroutine later.
        isComplete -> {
            // The exception is checked before the cancelled flag, so a stored exception takes
            // precedence.
            val e: Exception? = exception
            if (e != null) {
                throw e
            } else if (isCanceled) {
                throw CancellationException("Task $this was cancelled normally.")
            } else {
                this.result as T
            }
        }
        else -> suspendCancellableCoroutine { cont ->
            addOnCompleteListener(Executor { it.run() }) { task ->
                val e = task.exception
                if (e != null) {
                    cont.resumeWithException(e)
                } else if (task.isCanceled) {
                    // Cancelling the continuation makes the caller see a CancellationException,
                    // which matches the immediate branch above.
                    cont.cancel()
                } else {
                    cont.resume(task.result as T)
                }
            }
            // Without a token, cancelling the coroutine only stops waiting. With one, the token is
            // also cancelled.
            cancellationToken?.let { token ->
                cont.invokeOnCancellation { token.cancel() }
            }
        }
    }
