/*
 * Wraps one lazily created location provider built from observer settings and forwards its
 * outcomes into a state holder unless the mode is replay. Each public call runs its body through
 * the supplied async function, so creating, starting and stopping the provider all take that path.
 * setupObserving must run before stopObserveAll has a provider to stop. The mode field is read on
 * every update, so switching to replay silences real updates without stopping the provider.
 * Resolvable API failures from the provider are handed to the current activity as a resolution
 * request.
 */
package dk.brarono.okbilistkit.components.models.location

import android.content.Context
import app.bindings.AppContext
import com.bumptech.glide.load.engine.j0_2
import com.google.android.gms.common.api.ResolvableApiException
import com.google.firebase.firestore.local.c_2
import dk.brarono.componentkit2.Promise
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import app.logging2.Logger2
import app.location2.LocationComponent2
import app.location2.LocationOutcome
import app.location2.LocationThreshold
import positioning.StartUpdatesTask
import positioning.StopUpdatesTask
import app.common.StateHolder

internal class LocationObserver(
    private val settings: LocationComponentInterface.LocationObserverSettings,
    private val async: (() -> Unit) -> Unit,
    var mode: LocationComponentMode
) {

    /**
     * Built with the same async function that this observer uses for its own calls.
     */
    val stream = StateHolder<LocationOutcome>(async)

    private var provider: LocationComponent2? = null

    fun stopObserveAll() = async {
        provider?.let { provider ->
            provider.async(StopUpdatesTask(provider, Promise()))
        }
    }

    /**
     * Creates the provider only on the first call and reuses it afterwards; every call starts
     * updates and registers a handler on the provider's executor.
     */
    fun setupObserving(context: Context) = async {
        if (provider == null) {
            provider = createLocationProvider(settings, context)
        }
        provider?.let { provider ->
            provider.async(StartUpdatesTask(provider))
            provider.updates.onNotification(provider.executor) { outcome ->
                forwardToStream(outcome)
            }
        }
    }

    /**
     * The mode is read at delivery time, so a change applies from the next outcome onward.
     */
    private fun LocationObserver.forwardToStream(
        outcome: LocationOutcome
    ) = when (mode) {
        LocationComponentMode.REPLAY -> {
            // We do not want to relay real world updates while in replay mode.
        }
        else -> stream.dispatch(outcome)
    }

    private fun createLocationProvider(
        settings: LocationComponentInterface.LocationObserverSettings,
        context: Context
    ): LocationComponent2 = LocationComponent2(
        c_2(
            settings.updateFrequency,
            LocationThreshold(
                settings.maxAge,
                settings.worstAllowedAccuracy
            )
        ),
        context,
        j0_2 {
            // Resolvable failures raised by the provider are routed to the shared handler below.
            resolveApiException(it)
        }
    )

    companion object {
        /**
         * Identifies the location settings dialog among the current activity's results.
         */
        private const val LOCATION_SETTINGS_REQUEST_CODE = 0x10c

        @JvmStatic
        fun resolveApiException(exception: ResolvableApiException) {
            // Returns without action when there is no current activity.
            val activity = AppContext.currentActivity.get() as BaseActivity? ?: return
            try {
                // The result comes back to that activity under LOCATION_SETTINGS_REQUEST_CODE; any
                // exception thrown here is logged and not rethrown.
                exception.startResolutionForResult(activity, LOCATION_SETTINGS_REQUEST_CODE)
            } catch (e: Exception) {
                Logger2.AutoStartLogger.error(e)
            }
        }
    }
}
