/*
 * Holds the state a location request needs: a mode fixed at NORMAL, a promise that broadcasts
 * location outcomes to listeners, and a LocationTracker built from the three constructor
 * arguments.
 */
package app.location2

import android.content.Context
import com.bumptech.glide.load.engine.j0_2
import com.google.firebase.firestore.local.c_2
import dk.brarono.componentkit2.Component
import dk.brarono.componentkit2.Promise
import shape.dk.location.Mode

class LocationComponent2(
    local: c_2,
    context: Context,
    engine: j0_2
) : Component() {

    val mode: Mode = Mode.NORMAL

    val updates: Promise<Any?, Throwable, LocationOutcome> = Promise()

    val locationSource: LocationTracker = LocationTracker(local, context, engine)
}
