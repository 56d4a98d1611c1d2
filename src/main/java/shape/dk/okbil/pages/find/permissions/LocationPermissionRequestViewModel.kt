/*
 * Builds the dialog that asks for fine location access and drives the system permission request.
 * The positive button's label and action rest on the same test. If Android says a rationale should
 * be shown and the stored flag records an earlier request, the user is sent to the app's settings
 * page. Otherwise a one-shot result listener is registered, the permission component requests
 * access and the flag is stored. The listener reports denied, granted or partially granted to that
 * component. Each of these paths then calls dismiss, which marks permission as asked on the shared
 * map-state delegate and re-applies its current map mode.
 */
package shape.dk.okbil.pages.find.permissions

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import app.bindings.AppContext
import app.common.ObserverKey
import app.di2.AppContextProvider
import dialogs.DialogButton
import dk.brarono.cachekit.Prefs
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.location.LocationPermissionComponentInterface
import listeners.PermissionResultListener
import app.logging2.Logger2
import app.parking4.AppComponentRegistry
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import shape.dk.okbil.CustomApplication
import shape.dk.okbil.pages.find.MapStateDelegateProtocol
import shape.dk.okbil.pages.find.MapViewModel.MapMotionState.MapMode

internal class LocationPermissionRequestViewModel(private val mapStateDelegate: MapStateDelegateProtocol,
                                                  val setMapModeDelegate: (MapMode) -> Unit) : LocationRequestInterface, PermissionViewModelInterface {

    override val useDrawablePadding = false

    // Set once the system permission request has been shown
    private val NOT_ALLOWED_TO_ASK = "allowedToAsk"

    /**
     * Taken from the registry when the view model is created; enableLocation and the result
     * listener both report to this same instance.
     */
    private val locationPermissionComponent: LocationPermissionComponentInterface = AppComponentRegistry.instance.appState.getLocationPermissionComponent()

    override val dialogDrawable = R.drawable.ic_location_permission_inner

    override val titleString = AppContextProvider.getContext().getString(R.string.location_permission_title)

    override val descriptionString = AppContextProvider.getContext().getString(R.string.location_permission_text)

    override val buttonViewModels: List<DialogButton> = listOf(DialogButton(AppContext.current(), { onNoThanksClick(this) }, AppContextProvider.getContext().getString(dk.brarono.okdevicekit.R.string.no_thanks), true),
            DialogButton(AppContext.current(), { onEnableLocationClick(this) }, getPositiveButtonStringForLocation(), true, 0))

    private fun enableLocation() {
        // With no current BaseActivity the click does nothing, and dismiss is not called.
        val activity = CustomApplication.currentActivityRef.get() as? BaseActivity ?: return

        var letsRequestPermission = true

        // Example: on a first request the flag reads false, so the request path runs. After one
        // refusal the rationale check is true and the flag was stored by the first request, so the
        // settings page opens instead.
        if (activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) && (Prefs.getBoolean(NOT_ALLOWED_TO_ASK, false) == true)) {
            letsRequestPermission = false
            openPhoneSettingsOfTankOgBetal()
            dismiss()
        }

        if (letsRequestPermission) {
            // Its result listener takes Android's answer to the permission component.
            addLocationPermissionRequest()
            // The listener is registered first, so it is already in place when the result comes
            // back.
            locationPermissionComponent.requestPermission()
            dismiss()
            // Stored after the request, so the next click's check sees it.
            Prefs.putBoolean(NOT_ALLOWED_TO_ASK, true)
        }
    }

    private fun getPositiveButtonStringForLocation(): String {
        var buttonString = AppContextProvider.getContext().getString(R.string.enable_location)

        // With no current BaseActivity the plain enable-location label is used.
        val activity = CustomApplication.currentActivityRef.get() as? BaseActivity ?: return buttonString

        // After an earlier request, offer the app settings instead
        if (activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) && (Prefs.getBoolean(NOT_ALLOWED_TO_ASK, false) == true)) {
            buttonString = AppContextProvider.getContext().getString(R.string.open_settings)
        }
        return buttonString
    }

    private fun openPhoneSettingsOfTankOgBetal() {
        val intent = Intent()
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        // A package URI for this app's own package opens its details page in system settings.
        intent.data = Uri.fromParts("package", AppContextProvider.getContext().packageName, null)
        (CustomApplication.currentActivityRef.get() as? BaseActivity)?.startActivity(intent)
    }

    override fun addLocationPermissionRequest() {

        val currentActivity = CustomApplication.currentActivityRef.get() as? BaseActivity
        // A fresh key identifies this listener so it can remove exactly itself.
        val observerKey = ObserverKey()
        currentActivity?.addOnRequestPermissionsResultListener(observerKey, object : PermissionResultListener {
            override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, data: IntArray) {
                // Removed on the first result of any request code, so the listener handles at most
                // one callback.
                currentActivity.removeOnRequestPermissionResultListener(observerKey)
                // Only request code 1999 is handled; any other code just removes the listener.
                if (requestCode == 1999) {
                    if (requestCode == 1999) {
                        when {
                            // The rationale check comes before the result array, so a refusal
                            // Android would explain is reported as denied whatever data holds.
                            currentActivity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) -> {
                                locationPermissionComponent.userDeniedPermission()
                                Logger2.log("[LocationPermission] permissions - denied")
                                dismiss()
                            }

                            // data[0] is the result for the first requested permission.
                            data.isNotEmpty() && data[0] == PackageManager.PERMISSION_GRANTED -> {
                                locationPermissionComponent.userGrantedPermission()
                                Logger2.log("[LocationPermission] permissions - granted")
                                dismiss()
                            }

                            // data[1] is the result for the second requested permission. If none
                            // of the three cases match, nothing is reported and dismiss is not
                            // called.
                            data.isNotEmpty() && data[1] == PackageManager.PERMISSION_GRANTED -> {
                                locationPermissionComponent.userPartiallyGrantedPermission()
                                Logger2.log("[LocationPermission] permissions - partially granted")
                                dismiss()
                            }
                        }
                    }
                }
            }

        })
        // Runs right after registering, before any result arrives, and re-applies the current map
        // mode.
        mapStateDelegate.mapMotionState.get()?.mode?.let(setMapModeDelegate)
    }

    override fun dismiss() {
        // Set on every path that reaches dismiss, including refusal and the settings route.
        mapStateDelegate.hasAskedForPermissionOnce = true
        mapStateDelegate.mapMotionState.get()?.mode?.let(setMapModeDelegate)
    }

    companion object {
        /** The no-thanks button (LocationPermissionRequestAction kind 0). */
        @JvmStatic
        fun onNoThanksClick(viewModel: LocationPermissionRequestViewModel) {
            viewModel.dismiss()
        }

        /** The enable-location button (LocationPermissionRequestAction's other kinds). */
        @JvmStatic
        fun onEnableLocationClick(viewModel: LocationPermissionRequestViewModel) {
            viewModel.enableLocation()
        }
    }
}
