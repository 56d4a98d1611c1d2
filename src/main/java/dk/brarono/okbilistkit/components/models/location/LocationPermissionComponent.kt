/*
 * Reports and tracks the app's location permission, ranking fine access as granted, coarse-only
 * access as partiallyGranted and neither as denied. currentPermission asks the package manager on
 * every read, while requestPermission posts onto the main executor and shows the system prompt on
 * the current BaseActivity. The prompt's outcome reaches observers only when a caller reports it
 * through userGrantedPermission, userDeniedPermission or userPartiallyGrantedPermission, which
 * forward that value to every promise registered by observe. A denial also sets a stored flag
 * that, together with the system rationale check, decides shouldGoToSettings.
 */
package dk.brarono.okbilistkit.components.models.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.bindings.AppContext
import app.common.ObserverKey
import dk.brarono.cachekit.Prefs
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import app.logging2.Logger2.AutoStartLogger
import java.util.WeakHashMap

class LocationPermissionComponent : Component(), LocationPermissionComponentInterface {

    /**
     * Weak keys mean an entry disappears once its ObserverKey is no longer referenced elsewhere,
     * so a missed stopObserving does not keep the promise alive. Observing again with the same key
     * replaces the earlier promise, which then stops receiving updates.
     */
    private val observers = WeakHashMap<ObserverKey, Promise<LocationPermission, Nothing, LocationPermission>>()

    /**
     * Holds the latest level computed by currentPermission or doRuntimePermissionCheck, and is
     * null until one of them runs.
     */
    private var lastPermission: LocationPermission? = null

    override val currentPermission: LocationPermission
        get() {
            val pm = AppContext.requireContext().packageManager
            val hasFinePermission =
                pm.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION,
                    AppContext.requireContext().packageName) == PackageManager.PERMISSION_GRANTED

            // Fine is checked first, so holding both fine and coarse access yields granted, not
            // partiallyGranted.
            if (hasFinePermission) {
                AutoStartLogger.log("[LocationPermission] Current permission = granted")
                lastPermission = LocationPermission.granted
                return LocationPermission.granted
            }

            val hasCoarsePermission =
                pm.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION,
                    AppContext.requireContext().packageName) == PackageManager.PERMISSION_GRANTED

            if (hasCoarsePermission) {
                AutoStartLogger.log("[LocationPermission] Current permission = partially granted")
                lastPermission = LocationPermission.partiallyGranted
                return LocationPermission.partiallyGranted
            }

            AutoStartLogger.log("[LocationPermission] Current permission = denied")
            lastPermission = LocationPermission.denied
            return LocationPermission.denied
        }

    private val hasAskedForPermissionPref: Boolean
        get() {
            // Defaults to false when never written, and only userDeniedPermission sets it to true,
            // so after a first-time grant it stays false.
            return Prefs.getBoolean(HAS_ASKED_FOR_PERMISSION, false)
        }

    override fun requestPermission() {
        ComponentKit.getMainExecutor().execute {
            askForLocationPermission()
        }
    }

    override fun hasAskedForPermissionBefore(): Boolean {
        return hasAskedForPermissionPref
    }

    override fun shouldGoToSettings(): Boolean {
        val context: Context = AppContext.applicationContext()
        val activity = AppContext.currentActivity.get() as BaseActivity? ?: return false
        // True only when the system would show a rationale and a denial was recorded. With no
        // current activity the result is false.
        return activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) && hasAskedForPermissionPref
    }

    override fun observe(key: ObserverKey): Promise<LocationPermission, Nothing, LocationPermission> {
        val result = Promise<LocationPermission, Nothing, LocationPermission>()
        // The promise is returned before this block runs, and right after registering it gets the
        // current level as its first update.
        async {
            observers[key] = result
            result.notify(currentPermission)
        }
        return result
    }

    override fun stopObserving(key: ObserverKey) {
        async {
            if (observers.containsKey(key)) {
                observers.remove(key)
            }
        }
    }

    override fun userGrantedPermission() {
        async {
            // The reported value is forwarded as given, and the actual system permission is not
            // checked again.
            notifyPermissionListeners(LocationPermission.granted)
        }
    }

    override fun userDeniedPermission() {
        async {
            setHasAskedForPermission()
            notifyPermissionListeners(LocationPermission.denied)
        }
    }

    override fun userPartiallyGrantedPermission() {
        async {
            notifyPermissionListeners(LocationPermission.partiallyGranted)
        }
    }

    private fun askForLocationPermission() {
        val pm = AppContext.requireContext().packageManager
        val hasFinePermission =
            pm.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION,
                AppContext.requireContext().packageName) == PackageManager.PERMISSION_GRANTED

        // Need to request the permissions?
        if (!hasFinePermission) {
            // Without a current BaseActivity nothing is requested and no observer is told.
            val activity = AppContext.currentActivity.get() as BaseActivity? ?: return
            // Fine and coarse are requested together, so the user can answer with approximate
            // access only.
            ActivityCompat.requestPermissions(activity, arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION), 1999)
        } else {
            // Fine access is already held, so only lastPermission is refreshed and observers are
            // not notified.
            doRuntimePermissionCheck()
        }
    }

    private fun doRuntimePermissionCheck() {
        // Check if we get access to fine or coarse location.
        val hasFinePermission = ContextCompat.checkSelfPermission(
            AppContext.requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
        if (hasFinePermission == PackageManager.PERMISSION_GRANTED) {
            lastPermission = LocationPermission.granted
        } else {
            val hasCoarsePermission = ContextCompat.checkSelfPermission(
                AppContext.requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
            if (hasCoarsePermission == PackageManager.PERMISSION_GRANTED) {
                lastPermission = LocationPermission.partiallyGranted
            } else {
                lastPermission = LocationPermission.denied
            }
        }
    }

    private fun setHasAskedForPermission() {
        setHasAskedForPermissionBefore(true)
    }

    private fun setHasAskedForPermissionBefore(value: Boolean) {
        Prefs.putBoolean(HAS_ASKED_FOR_PERMISSION, value)
    }

    private fun notifyPermissionListeners(permission: LocationPermission?) {
        // A null level is dropped without notifying anyone.
        permission?.let {
            observers.values.forEach { it.notify(permission) }
        }
    }

    companion object {
        private const val HAS_ASKED_FOR_PERMISSION = "hasAskedForLocationPermission"
    }
}
