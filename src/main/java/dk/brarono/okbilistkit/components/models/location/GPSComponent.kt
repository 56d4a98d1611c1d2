/*
 * Tracks whether the GPS provider is enabled and sends changes to observers keyed by ObserverKey.
 * observeGPSIsEnabled stores a fresh Promise and at once notifies it with the current state.
 * notifyListeners later pushes each new value to every stored promise, and stopObserving drops
 * one. Every map change and fan-out runs inside async blocks, and the LocationManager is only
 * fetched on first use.
 */
package dk.brarono.okbilistkit.components.models.location

import android.content.Context
import android.location.LocationManager
import app.bindings.AppContext
import app.common.ObserverKey
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import java.util.WeakHashMap

class GPSComponent : Component(), GPSComponentInterface {
    /**
     * Weak keys mean an entry also disappears once nothing else holds its key.
     */
    private val gpsIsEnabledObservers: WeakHashMap<ObserverKey, Promise<Any?, Throwable, Any?>> = WeakHashMap()

    private val locationManager by lazy {
        AppContext.getContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    override fun notifyListeners(isGPSEnabled: Boolean) {
        async {
            gpsIsEnabledObservers.values.forEach { it.notify(isGPSEnabled) }
        }
    }

    override fun observeGPSIsEnabled(key: ObserverKey): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()
        async {
            gpsIsEnabledObservers.put(key, promise)
            getCurrentAvailability(promise)
        }
        return promise
    }

    override fun stopObserving(key: ObserverKey) {
        async {
            if (gpsIsEnabledObservers.containsKey(key)) {
                gpsIsEnabledObservers.remove(key)
            }
        }
    }

    /**
     * Resolves once with the current state, whereas observer promises get repeated notify updates.
     */
    override fun getCurrentGPSAvailability(): Promise<Any?, Throwable, Any?> = promiseAsync {
        success(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
    }

    private fun getCurrentAvailability(promise: Promise<Any?, Throwable, Any?>) {
        promise.notify(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
    }
}
