package dk.brarono.sharedapplication.ui.activities

import android.content.Intent
import app.common.ObserverKey
import app.ui.common.BaseActivity2
import permissions.PermissionResultListener

/**
 * The base of the app's activities. It is the [BaseActivity2] too, so the current activity serves
 * both the flows that take one and the flows that take the other.
 */
abstract class BaseActivity : BaseActivity2() {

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

    /**
     * Starts [intent] for a result under [requestCode] (the caller's result listener tells the
     * answer by it), with [enterAnim] and [exitAnim] as the transition.
     */
    fun goToActivity(intent: Intent, enterAnim: Int, exitAnim: Int, requestCode: Int) {
        startActivityForResult(intent, requestCode)
        overridePendingTransition(enterAnim, exitAnim)
    }
}
