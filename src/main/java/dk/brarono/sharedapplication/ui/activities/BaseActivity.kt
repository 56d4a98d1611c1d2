package dk.brarono.sharedapplication.ui.activities

import activityresult.OnActivityResultListener
import android.content.Intent
import app.common.ObserverKey
import app.ui.common.BaseActivity2
import cameraparking.CameraParkingNotificationCallbacks
import permissions.PermissionResultListener

/**
 * The base of the app's activities. It is the [BaseActivity2] too, so the current activity serves
 * both the flows that take one and the flows that take the other.
 */
abstract class BaseActivity : BaseActivity2() {

    /**
     * Where this activity hands the camera parking notifications it shows; set by the activity's
     * injector before they arrive.
     */
    lateinit var cameraParkingNotificationCallbacks: CameraParkingNotificationCallbacks

    /** The listeners that get this activity's permission results, each under its observer's key. */
    private val permissionResultListeners = LinkedHashMap<ObserverKey, PermissionResultListener>()

    /** Registers [listener] under [key]; a listener already registered under [key] is replaced. */
    fun addOnRequestPermissionsResultListener(key: ObserverKey, listener: PermissionResultListener) {
        permissionResultListeners[key] = listener
    }

    fun removeOnRequestPermissionResultListener(key: ObserverKey) {
        permissionResultListeners.remove(key)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A copy, as listeners may remove themselves while the result is handed on.
        permissionResultListeners.values.toList().forEach {
            it.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /** The listeners that get the results of the activities started from this one, by key. */
    private val activityResultListeners = LinkedHashMap<ObserverKey, OnActivityResultListener>()

    /** Registers [listener] under [key]; a listener already registered under [key] is replaced. */
    fun addOnActivityResultListener(key: ObserverKey, listener: OnActivityResultListener) {
        activityResultListeners[key] = listener
    }

    fun removeOnActivityResultListener(key: ObserverKey) {
        activityResultListeners.remove(key)
    }

    @Deprecated("Deprecated in the platform; the app's flows register result listeners here.")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A copy, as listeners remove themselves while the result is handed on.
        activityResultListeners.values.toList().forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Starts [intent] for a result under [requestCode] (the caller's result listener tells the
     * answer by it), with [enterAnim] and [exitAnim] as the transition.
     */
    fun goToActivity(intent: Intent, enterAnim: Int, exitAnim: Int, requestCode: Int) {
        startActivityForResult(intent, requestCode)
        overridePendingTransition(enterAnim, exitAnim)
    }
}
