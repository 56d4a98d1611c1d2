/*
 * Shows location-permission and GPS dialogs over the current activity and turns their button taps
 * into a permission request, a system settings screen or a dismissal. Each public request method
 * first registers a listener, either a permission-result listener or a GPS-enabled observer, and
 * only then shows its dialog, so the listener can close that dialog when the outcome arrives. A
 * stored preference flag together with the platform's rationale check decides whether the positive
 * button asks for the permission again or sends the user to the app's settings page.
 */
package shape.dk.okbil.pages.find.map

import app.ui.common.BaseActivity2
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.bindings.AppContext
import app.common.ObserverKey
import dialogs.ButtonAction
import dialogs.DialogButton
import dialogs.MessageDialogViewModel
import dk.brarono.cachekit.Prefs
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.location.LocationPermissionComponentInterface
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import app.factory2.ComponentFactory
import listeners.PermissionResultListener
import app.logging2.Logger2 as Logger
import app.dialogs.MessageDialogPresenter
import app.parking4.AppComponentRegistry
import shape.dk.okbil.CustomApplication
import shape.dk.okbil.pages.find.permissions.PermissionMessageDialogViewModel

class PermissionRequestViewModel : Component(), PermissionRequestInterface {
    /**
     * Shared dialog for the location flow, built at construction: the !! and the cast throw unless
     * a current activity exists and is a BaseActivity2.
     */
    val messageDialog: MessageDialogPresenter = MessageDialogPresenter(AppContext.currentActivity.get()!! as BaseActivity2, ComponentFactory.tokenStore.sessionService)
    /**
     * Key for the GPS-enabled observation made in addGpsListener.
     */
    private val observerKey = ObserverKey()
    /**
     * Key under which addPermissionListener registers, and later removes, its permission-result
     * listener.
     */
    private val locationObserverKey = ObserverKey()
    private val locationPermissionComponent: LocationPermissionComponentInterface = AppComponentRegistry.instance.appState.getLocationPermissionComponent()
    /**
     * Preferences key read with a default of false; together with the rationale check it switches
     * the flow from requesting the permission to opening app settings.
     */
    private val NOT_ALLOWED_TO_ASK = "allowedToAsk"


    private fun addGpsListener(messageDialog: MessageDialogPresenter) {
        // Dismisses the given dialog whenever GPS reports enabled, for example after the user
        // switches it on in settings and comes back; a null or false value leaves the dialog open.
        ComponentFactory.getGPSComponent().observeGPSIsEnabled(observerKey).onMainNotification { enabled ->
            if (enabled == true) {
                messageDialog.dismiss()
            }
        }
    }

    private fun getPositiveButtonStringForLocation(): String {
        var buttonText = CustomApplication.appContext.getString(R.string.enable_location)

        val currentActivityPointer = CustomApplication.currentActivityRef.get() as Activity?
        if (currentActivityPointer != null && currentActivityPointer.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION") && Prefs.getBoolean(NOT_ALLOWED_TO_ASK, false)) {
            buttonText = CustomApplication.appContext.getString(R.string.open_settings)
        }
        return buttonText
    }

    private fun openSettingsForGPS() {
        // Opens the system location-source screen; if the current activity reference is empty, the
        // safe cast yields null and nothing is started.
        val intent = Intent()
        intent.action = "android.settings.LOCATION_SOURCE_SETTINGS"

        (CustomApplication.currentActivityRef.get() as? Context)?.startActivity(intent)

    }

    private fun openPhoneSettingsOfTankOgBetal() {
        val intent = Intent()
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        // A package URI for this app's own package makes the settings screen open on this app's
        // details page.
        val uri: Uri = Uri.fromParts("package", CustomApplication.appContext.packageName, null)
        intent.data = uri
        (CustomApplication.currentActivityRef.get() as? Context)?.startActivity(intent)

    }


    private fun requestLocationPermissionAndDismiss(messageDialog: MessageDialogPresenter) {
        val baseActivity = CustomApplication.currentActivityRef.get() as? BaseActivity

        // Without a current BaseActivity nothing happens and the dialog stays open.
        if (baseActivity != null) {
            if (baseActivity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) && Prefs.getBoolean(NOT_ALLOWED_TO_ASK, false)) {
                openPhoneSettingsOfTankOgBetal()
                messageDialog.dismiss()
            } else {
                // The outcome arrives later through the listener that addPermissionListener
                // registered, not through this call.
                locationPermissionComponent.requestPermission()
                messageDialog.dismiss()
            }
        }
    }

    private fun openGpsSettingsAndDismiss(gpsDialog: MessageDialogPresenter) {
        openSettingsForGPS()
        gpsDialog.dismiss()
    }

    private fun presentLocationRequest(messageDialog: MessageDialogPresenter) {
        Logger.log("[LocationPermission] presentLocationRequest")
        val buttonArray: ArrayList<DialogButton> = ArrayList<DialogButton>()
        // Button order matters: index 0 is the dismiss button, and it is also passed on its own to
        // the view model below.
        buttonArray.add(DialogButton(AppContext.getContext(), ButtonAction { dismissLocationRequest(messageDialog) }, CustomApplication.appContext.getString(dk.brarono.okdevicekit.R.string.no_thanks), true))
        // The positive label is computed once, when the dialog is built, so it reflects the
        // rationale and flag state at that moment.
        buttonArray.add(DialogButton(AppContext.getContext(), ButtonAction { requestLocationPermissionAndDismiss(messageDialog) }, getPositiveButtonStringForLocation(), true, 0))

        val viewModel: PermissionMessageDialogViewModel = PermissionMessageDialogViewModel(AppContext.getContext(), buttonArray, buttonArray[0], false, R.drawable.ic_location_permission_inner, CustomApplication.appContext.getString(R.string.location_permission_title), CustomApplication.appContext.getString(R.string.location_permission_text), true, true)
        messageDialog.showMessageDialogWithActions(viewModel, true, null)
    }

    override fun addLocationPermissionFromOnboarding() {
        // Posts to the main executor so that registering the listener and showing the dialog both
        // run on the main thread.
        async {
            ComponentKit.getMainExecutor().execute {
                addPermissionListener(messageDialog)
                presentLocationRequest(messageDialog)
            }
        }
    }

    override fun addLocationPermissionRequest() {
        Logger.log("[LocationPermission] addLocationPermissionRequest")
        // The listener is registered before the dialog is shown, so a result cannot arrive
        // unobserved; unlike the onboarding variant this runs on the caller's thread.
        addPermissionListener(messageDialog)
        presentLocationRequest(messageDialog)
    }

    override fun addGPSPermissionRequest() {
        val dialogDismissalTitle = AppContext.getContext().getString(dk.brarono.okdevicekit.R.string.no_thanks)
        val dialogPositiveTitle = AppContext.getContext().getString(R.string.open_settings)

        // A new dialog is built on each call instead of using the shared messageDialog, so the GPS
        // observer and the buttons close only this one.
        val gpsDialog = MessageDialogPresenter(AppContext.currentActivity.get()!! as BaseActivity2, ComponentFactory.tokenStore.sessionService)
        addGpsListener(gpsDialog)

        val buttonArray: ArrayList<DialogButton> = ArrayList<DialogButton>()
        buttonArray.add(DialogButton(AppContext.getContext(), ButtonAction { dismissGpsRequest(gpsDialog) }, dialogDismissalTitle, true))
        buttonArray.add(DialogButton(AppContext.getContext(), ButtonAction { this.openGpsSettingsAndDismiss(gpsDialog) }, dialogPositiveTitle, true, 0))

        val viewModel = MessageDialogViewModel(AppContext.getContext(), buttonArray, buttonArray[0], false, R.drawable.gps_icon, AppContext.getContext().getString(R.string.gps_permission_title), AppContext.getContext().getString(R.string.gps_permission_text), true, true)
        gpsDialog.showMessageDialogWithActions(viewModel, true, null)
    }


    override fun addPermissionListener(messageDialog: MessageDialogPresenter) {
        val currentActivityPointer = CustomApplication.currentActivityRef.get() as BaseActivity?
        if (currentActivityPointer != null) {
            currentActivityPointer.addOnRequestPermissionsResultListener(locationObserverKey, object : PermissionResultListener {
                override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
                    // One-shot: the listener removes itself on the first result of any request
                    // code, so a later request needs a fresh addPermissionListener call.
                    currentActivityPointer.removeOnRequestPermissionResultListener(locationObserverKey)

                    if (requestCode == 1999) {

                        // Checked first, so a denial that still allows a rationale wins over the
                        // grant checks. Without a rationale, grantResults [0] reports granted,
                        // [-1, 0] skips index 0 and reports partially granted, and [-1] or [-1,
                        // -1] matches no branch and leaves the dialog open. Here 0 is
                        // PackageManager.PERMISSION_GRANTED.
                        if (currentActivityPointer.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            locationPermissionComponent.userDeniedPermission()
                            Logger.log("[LocationPermission] map - denied")
                            messageDialog.dismiss()
                        } else if (grantResults.isNotEmpty() && grantResults[0] == 0) {
                            locationPermissionComponent.userGrantedPermission()
                            Logger.log("[LocationPermission] map - granted")
                            messageDialog.dismiss()

                        } else if (grantResults.size > 1 && grantResults[1] == 0) {
                            locationPermissionComponent.userPartiallyGrantedPermission()
                            Logger.log("[LocationPermission] map - partially granted")
                            messageDialog.dismiss()
                        }
                    }

              }
            })
        }
    }

    /**
     * The dialog buttons' actions as the Java dialog actions call them (PermissionRequestRunnable,
     * PermissionActionRunnable).
     */
    companion object {
        @JvmStatic
        fun dismissLocationRequest(locationDialog: MessageDialogPresenter) {
            locationDialog.dismiss()
        }

        @JvmStatic
        fun dismissGpsRequest(gpsDialog: MessageDialogPresenter) {
            gpsDialog.dismiss()
        }

        /**
         * These static wrappers let Java callers reach the private instance actions by passing the
         * view model in explicitly.
         */
        @JvmStatic
        fun openGpsSettingsAndDismiss(viewModel: PermissionRequestViewModel, gpsDialog: MessageDialogPresenter) {
            viewModel.openGpsSettingsAndDismiss(gpsDialog)
        }

        @JvmStatic
        fun requestLocationPermissionAndDismiss(viewModel: PermissionRequestViewModel, messageDialog: MessageDialogPresenter) {
            viewModel.requestLocationPermissionAndDismiss(messageDialog)
        }
    }
}
