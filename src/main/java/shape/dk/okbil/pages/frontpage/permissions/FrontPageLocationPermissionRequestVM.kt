/*
 * Exposes the front page's location state as a StateFlow of Availability2 and runs the permission
 * request. The state is seeded in init from the permission component's current value. After
 * configure it follows the permission observer, and while the state is FlowStateFlag it is
 * re-emitted with each new GPS-enabled value. requestPermission either opens the app's system
 * settings or adds a one-shot result listener and asks the permission component to request. Both
 * observers share one key, so tearDown stops them together.
 */
package shape.dk.okbil.pages.frontpage.permissions

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings

import app.di2.AppContextProvider
import app.factory2.ComponentFactory
import app.permission.Availability2
import frontpagestate.DeniedAskAgain
import frontpagestate.DeniedForever
import app.permission.FlowStateFlag
import frontpagestate.PartiallyGranted
import frontpagestate.PermissionNotAsked
import app.logging2.Logger2
import app.common.ObserverKey
import app.parking4.AppComponentRegistry

import dk.brarono.componentkit3.Component
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import dk.brarono.okbilistkit.components.models.location.LocationPermission
import dk.brarono.okbilistkit.components.models.location.LocationPermissionComponentInterface

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import permissions.PermissionResultListener

import shape.dk.okbil.CustomApplication
import shape.dk.okbil.pages.frontpage.nearby_services.ConfigurableComponent

class FrontPageLocationPermissionRequestVM : Component(), ConfigurableComponent {

    /**
     * Although lazy, this is first touched in init, so it is resolved while the object is being
     * constructed.
     */
    private val locationPermissionComponent by lazy { createLocationPermissionComponent() }
    private val gpsObserverComponent = ComponentFactory.getGPSComponent()

    /**
     * One key serves both the permission observer and the GPS observer, and tearDown relies on
     * that to stop both.
     */
    private val locationPermissionObserverKey = ObserverKey()

    /**
     * Map the [locationPermissionComponent] to a flow containing the state.
     */
    private val _locationPermission: MutableStateFlow<Availability2> = MutableStateFlow(PermissionNotAsked)
    val locationPermission: StateFlow<Availability2> = _locationPermission.asStateFlow()

    /**
     * Holds the last GPS-enabled value seen and is null until the GPS observer first reports. It
     * must stay declared above init, because resolveLocationPermission reads it there and a later
     * declaration would still be unset at that point.
     */
    private val _gpsToggle: MutableStateFlow<Boolean?> = MutableStateFlow(null)

    init {
        val currentPermission = locationPermissionComponent.currentPermission
        // Until configure runs, this is the only permission value set, and a grant here yields
        // FlowStateFlag(null) because no GPS value has arrived yet.
        _locationPermission.update { resolveLocationPermission(currentPermission) }

        /**
         * keep last GPS value (gpsToggle) for combination when granting location permission
         */
        gpsObserverComponent.observeGPSIsEnabled(locationPermissionObserverKey).onNotification(dispatcher) {
            // This is stored even while permission is not granted, so a later grant picks up the
            // latest GPS value through resolveLocationPermission.
            _gpsToggle.value = it as Boolean?
            val statePermission = _locationPermission.value
            // Only the granted state carries a GPS value, and other states are left unchanged.
            if (statePermission is FlowStateFlag) {
                val lastKnownGpsState = it as Boolean?
                // Update the state to reflect the observed GPS state.
                _locationPermission.update { FlowStateFlag(lastKnownGpsState) }
            } else {
                Logger2.autoStartLogger.debug("Ignoring GPS changes since permission is not granted.")
            }
        }
    }

    /**
     * @return The location permission component.
     */
    private fun createLocationPermissionComponent(): LocationPermissionComponentInterface {
        val component = AppComponentRegistry.instance.appState.getLocationPermissionComponent()
        return component
    }

    /**
     * Opens the system settings page for the app, to allow the user to change the permission.
     */
    private fun openPhoneSettingsOfTankOgBetal() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // A package URI naming this app, so the settings screen opens on the app's own details
        // page.
        val uri = Uri.fromParts("package", AppContextProvider.getContext().packageName, null)
        intent.data = uri
        // With no current activity, nothing is opened.
        val currentActivity = CustomApplication.currentActivityRef.get() as Activity?
        currentActivity?.startActivity(intent)
    }

    /**
     * Resolve [LocationPermission] to ViewModel interface types.
     */
    private fun resolveLocationPermission(permission: LocationPermission): Availability2 = when (permission) {
        // The grant is paired with the last GPS value, e.g. if the GPS observer last reported
        // false, this gives FlowStateFlag(false).
        LocationPermission.granted -> FlowStateFlag(_gpsToggle.value)
        LocationPermission.partiallyGranted -> PartiallyGranted
        LocationPermission.denied -> {
            // A recorded refusal maps to DeniedForever. Before any refusal it is DeniedAskAgain.
            if (locationPermissionComponent.hasAskedForPermissionBefore())
                DeniedForever
            else
                DeniedAskAgain
        }
    }

    override fun configure() {
        // configure must be called for the state to follow permission changes after init. Each
        // notification goes through resolveLocationPermission, which for a refusal also asks
        // whether permission was asked before.
        locationPermissionComponent.observe(locationPermissionObserverKey).onNotification(dispatcher) {
            Logger2.autoStartLogger.debug("Location permission updated: $it")
            _locationPermission.value = resolveLocationPermission(it)
        }
    }

    fun openSettingsForGPS() {
        val gpsOptionsIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        // Opens the system location-source screen, and does nothing when there is no current
        // activity.
        val currentActivity = CustomApplication.currentActivityRef.get() as Activity?
        currentActivity?.startActivity(gpsOptionsIntent)
    }

    fun requestPermission() {
        if (locationPermissionComponent.shouldGoToSettings()) {
            // The permission can only be changed from the system settings.
            openPhoneSettingsOfTankOgBetal()
        } else {
            // The listener is added before the request so it is in place when the system's answer
            // arrives.
            addPermissionResultListener()
            locationPermissionComponent.requestPermission()
        }
    }

    /**
     * Android's answer to the request (code 1999) goes to the permission component, whose observers
     * (this page's and the map's) then follow it: fine location granted, only coarse, or refused.
     */
    private fun addPermissionResultListener() {
        // If the current activity is not a BaseActivity, no listener is added, yet
        // requestPermission still runs and its answer is not forwarded from here.
        val activity = CustomApplication.currentActivityRef.get() as? BaseActivity ?: return
        val key = ObserverKey()
        activity.addOnRequestPermissionsResultListener(key, object : PermissionResultListener {
            override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
                // Results for other request codes are ignored, and in that case this listener
                // stays registered.
                if (requestCode != 1999) return
                // The listener removes itself on the first matching result, so each request
                // forwards one answer.
                activity.removeOnRequestPermissionResultListener(key)
                when {
                    grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED -> locationPermissionComponent.userGrantedPermission()
                    // The second entry is checked only after the first is refused, e.g. [DENIED,
                    // GRANTED] counts as partial, and an empty array falls through to denied.
                    grantResults.size > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED -> locationPermissionComponent.userPartiallyGrantedPermission()
                    else -> locationPermissionComponent.userDeniedPermission()
                }
            }
        })
    }

    override fun tearDown() {
        locationPermissionComponent.stopObserving(locationPermissionObserverKey)
        gpsObserverComponent.stopObserving(locationPermissionObserverKey)
    }
}
