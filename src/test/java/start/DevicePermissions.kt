package start

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's runtime permissions as a device has them after the app's install: declared in the
 * manifest but not granted until the user grants them. Robolectric's package manager answers
 * granted for each permission the app's own manifest declares; until [grant], the runtime ones
 * are left out of the app's package info, so the package manager answers denied, as a device's.
 */
object DevicePermissions {
    private val runtime = setOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.POST_NOTIFICATIONS,
        Manifest.permission.CAMERA,
    )
    private val granted = mutableSetOf<String>()

    /** Leaves the runtime permissions that the user hasn't granted out of the app's package info. */
    fun install() {
        val app: Application = RuntimeEnvironment.getApplication()
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName) ?: return
        val declared = info.requestedPermissions ?: return
        val kept = declared.indices.filter { declared[it] !in runtime || declared[it] in granted }
        info.requestedPermissions = kept.map { declared[it] }.toTypedArray()
        info.requestedPermissionsFlags = info.requestedPermissionsFlags?.let { flags -> kept.map { flags[it] }.toIntArray() }
        if (granted.isNotEmpty()) shadowOf(app).grantPermissions(*granted.toTypedArray())
    }

    /**
     * The user has granted [permissions] before the app's first start (in the system's settings);
     * the launch ([install]) hands them to the app. Touches no part of the app before the launch.
     */
    fun grantBeforeStart(vararg permissions: String) {
        granted += permissions
    }

    /** The user grants [permissions] (the system's permission dialog): the package manager and the context answer granted. */
    fun grant(vararg permissions: String) {
        val app: Application = RuntimeEnvironment.getApplication()
        granted += permissions
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        if (info != null) {
            val missing = permissions.filter { it !in (info.requestedPermissions ?: emptyArray()) }
            info.requestedPermissions = (info.requestedPermissions ?: emptyArray()) + missing
            info.requestedPermissionsFlags = info.requestedPermissionsFlags?.let { it + IntArray(missing.size) { 2 } }
        }
        shadowOf(app).grantPermissions(*permissions)
    }

    /**
     * The system's permission dialog for the permissions [activity] last asked for: the user allows
     * them, and the activity gets the outcome.
     */
    fun allowRequested(activity: Activity) {
        val request = shadowOf(activity).lastRequestedPermission ?: error("the app asked for no permission")
        grant(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
    }
}
