/*
 * Builds the dialog content that asks the user to turn on device location and routes its two
 * buttons through the companion functions. Both buttons end in dismiss, which marks the GPS
 * question as asked on the shared map-state delegate and then re-applies the delegate's current
 * map mode through setMapModeDelegate. The enable button first opens the system location settings.
 */
package shape.dk.okbil.pages.find.permissions

import android.content.Intent
import app.bindings.AppContext
import app.di2.AppContextProvider
import dialogs.DialogButton
import dk.brarono.okbilistkit.R
import shape.dk.okbil.pages.find.MapStateDelegateProtocol
import shape.dk.okbil.pages.find.MapViewModel.MapMotionState.MapMode

internal class GPSPermissionRequestViewModel(private val mapStateDelegate: MapStateDelegateProtocol,
                                              val setMapModeDelegate: (MapMode) -> Unit) : GPSRequestInterface, PermissionViewModelInterface {

    override val useDrawablePadding = false

    override val dialogDrawable = R.drawable.gps_icon

    override val titleString = AppContextProvider.getContext().getString(R.string.gps_permission_title)

    override val descriptionString = AppContextProvider.getContext().getString(R.string.gps_permission_text)

    /**
     * Both lambdas capture this and forward to the companion functions, so nothing runs until a
     * button is pressed.
     */
    override val buttonViewModels = listOf(DialogButton(AppContext.current(), { onNoThanksClick(this) }, AppContextProvider.getContext().getString(dk.brarono.okdevicekit.R.string.no_thanks), true),
            DialogButton(AppContext.current(), { onEnableLocationClick(this) }, AppContextProvider.getContext().getString(R.string.enable_location), true, 0))

    private fun openSettingsForGPS() {
        val intent = Intent()
        intent.action = "android.settings.LOCATION_SOURCE_SETTINGS"

        // With no activity held, the settings screen is not started, but the enable button still
        // goes on to dismiss.
        AppContext.activity.get()?.startActivity(intent)
    }

    override fun addGPSPermissionRequest() {
        // Nothing happens when the motion state or its mode is null.
        mapStateDelegate.mapMotionState.get()?.mode?.let(setMapModeDelegate)
    }

    override fun dismiss() {
        mapStateDelegate.hasAskedForGPSOnce = true
        mapStateDelegate.mapMotionState.get()?.mode?.let(setMapModeDelegate)
    }

    // The two buttons' actions, named so the merged Java button action reaches them.
    companion object {
        @JvmStatic
        fun onNoThanksClick(viewModel: GPSPermissionRequestViewModel) {
            viewModel.dismiss()
        }

        @JvmStatic
        fun onEnableLocationClick(viewModel: GPSPermissionRequestViewModel) {
            viewModel.openSettingsForGPS()
            viewModel.dismiss()
        }
    }
}
