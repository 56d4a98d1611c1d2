/*
 * Starts location updates for a LocationComponent2 and relays each outcome to that component's
 * updates promise. perform makes a fresh promise and hands it to the tracker on the tracker's own
 * executor. It then subscribes a new NotifyingPerformer on the owner's executor, whose consume
 * forwards each notification to owner.updates. The tracker's requesting and runnigin flags stop a
 * second perform from registering another request.
 */
package app.location2

import android.os.Looper
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import dk.brarono.componentkit2.Promise
import dk.brarono.componentkit2.functions.Consumer
import dk.brarono.componentkit2.functions.Performer
import shape.dk.location.Mode

class NotifyingPerformer(val owner: LocationComponent2) : Performer, Consumer<LocationOutcome> {

    override fun consume(o: LocationOutcome) =
        owner.updates.notify(o)

    override fun perform() {
        (owner.locationSource.takeIf { owner.mode == Mode.NORMAL || owner.mode == Mode.REPLAY })?.let {
            Promise<Any?, Throwable, LocationOutcome>().also { promise ->
                it.async {
                    // The source's fixes go to the newest promise; a start while updates are
                    // requested or running only swaps the promise.
                    it.pendingPromise = promise
                    if (!it.requesting && !it.runnigin) {
                        it.requesting = true
                        val frequency = it.config.b
                        // The same smallestUpdateInterval is both the base interval and the
                        // minimum interval, so updates should come no faster than that value.
                        val request = LocationRequest.Builder(frequency.priority, frequency.smallestUpdateInterval.toLong())
                            .setMinUpdateIntervalMillis(frequency.smallestUpdateInterval.toLong())
                            .setMinUpdateDistanceMeters(frequency.smallestDisplacementMeters)
                            .build()
                        it.locationRequest = request
                        // Settings that keep the request from being met (location switched off,
                        // ...) are handed to the engine, which lets the user change them.
                        LocationServices.getSettingsClient(it.context)
                            .checkLocationSettings(LocationSettingsRequest.Builder().addLocationRequest(request).build())
                            .addOnFailureListener { exception ->
                                if (exception is ResolvableApiException) {
                                    it.engine.resolve(exception)
                                }
                            }
                        // The handler gets both the success and the failure of registering the
                        // request, while the fixes themselves arrive through it.callback on the
                        // main looper.
                        val handler = LocationUpdatesHandler(it)
                        it.locationClient.requestLocationUpdates(request, it.callback, Looper.getMainLooper())
                            .addOnSuccessListener(handler)
                            .addOnFailureListener(handler)
                    }
                }
                // Runs after the async block is queued, and each notification on this promise
                // reaches a new NotifyingPerformer on the owner's executor.
                promise.onNotification(
                    owner.executor,
                    NotifyingPerformer(owner)
                )
            }

        }
    }
}
