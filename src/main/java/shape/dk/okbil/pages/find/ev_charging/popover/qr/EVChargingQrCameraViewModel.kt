/*
 * Runs a QR camera scanner inside a popover card. The class is its own LifecycleOwner, and it
 * moves that lifecycle to RESUMED only when three flags are all true: the card is resumed, the
 * popover is started and camera permission is granted. A card pause or a popover stop drops it
 * back to CREATED and turns the torch off. Each card resume checks the permission again; if it is
 * missing, a one-shot result listener is registered on the current activity and the permission is
 * requested. A denial shows a dialog that offers the app settings. Scanned URIs and manual-input
 * clicks go to the constructor callbacks.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.qr

import dk.brarono.common.ui.layouts.dialogs.CloseMode
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.bindingadapters.withLoadingIndicator
import app.bindings.AppContext
import app.common.ObserverKey
import app.dialogs.MessageDialogPresenter
import app.factory2.ComponentFactory
import app.popover.DaldaTraHeaderState
import app.ui.common.BaseActivity2
import dialogs.DaldaTraViewModel
import dk.brarono.okbilistkit.R
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DialogButton
import dialogs.DialogState
import dialogs.MessageDialogViewModel
import dialogs.NavigationTarget
import dialogs.PopoverNavigationIdentifier as PopoverNavigationId
import permissions.PermissionResultListener
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * ViewModel intended to display a camera when scanning qr codes
 */
internal class EVChargingQrCameraViewModel(
    private val onUrl: (Uri) -> Unit,
    private val onManualInputClick: () -> Unit
) : DaldaTraItem, NavigationTarget, LifecycleOwner {
    /**
     * Served as this owner's lifecycle, so anything observing it sees only the states set in this
     * class. It starts at INITIALIZED until the three flags first line up.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    /**
     * onCardItemResume, onPopoverStart and handleCameraPermissionGranted each set their own flag
     * and then test the other two, so the order in which they arrive does not matter. For example,
     * if the popover starts before the grant, RESUMED is set when the grant arrives.
     */
    private var cardItemResumed = false
    private var popoverStarted = false
    /**
     * Only ever set to true in this class. A later resume checks the permission again but never
     * clears this flag.
     */
    private var cameraPermissionGranted = false

    override val navigationIdentifier = PopoverNavigationId

    override fun isCardItemIntermediate() = false

    override val daldaTraHeaderStateFlow = MutableStateFlow(
        DaldaTraHeaderState().withLoadingIndicator(R.drawable.ev_icon_qr)
    )

    /**
     * Flipped by the torch button and forced to false on every card pause or popover stop, so the
     * torch never stays on while the camera is not resumed.
     */
    val torchEnabled = ObservableBoolean()

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override fun onDialogState(dialogState: DialogState) = Unit

    /**
     * Invoked when the card item is resumed; the camera is only resumed once the permission is granted
     */
    override fun onCardItemResume(hideSoftKeyboard: CardItemState?, dialogState: DialogState?, previousHeaderState: DaldaTraHeaderState?) {
        // The flag is set before the check below. On a first resume with permission already
        // granted, the test on the next line fails because cameraPermissionGranted is still false;
        // checkCameraPermission then calls handleCameraPermissionGranted, which does the resume.
        cardItemResumed = true
        if (popoverStarted && cameraPermissionGranted) {
            lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        }

        checkCameraPermission()
    }

    /**
     * Invoked when the card item is paused
     */
    fun onCardItemPause() {
        cardItemResumed = false
        torchEnabled.set(false)
        // CREATED is used rather than DESTROYED because DESTROYED is final for a Lifecycle, and
        // this registry must be able to return to RESUMED on the next resume or start.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    override fun closeMode() = CloseMode.CLOSE

    override fun isDraggable() = null

    override fun isFinishing() = null

    override fun setPopoverVisibilityObservable(isCardVisible: ObservableBoolean?) {}

    override fun handleBackPressEvent(isCardVisible: ObservableBoolean?): Boolean = false

    /**
     * Invoked when the popover that contains this ViewModel is shown
     */
    fun onPopoverStart() {
        popoverStarted = true
        if (cardItemResumed && cameraPermissionGranted) {
            lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        }
    }

    /**
     * Invoked when the popover that contains this ViewModel is dismissed
     */
    fun onPopoverStop() {
        popoverStarted = false
        torchEnabled.set(false)
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    fun onTorchButtonClick(view: View) {
        // Flips the current value: false becomes true and true becomes false.
        torchEnabled.set(!torchEnabled.get())
    }

    fun onQrCodeScan(url: Uri) = onUrl(url)

    fun onManualInputClick(view: View) = onManualInputClick.invoke()

    private fun checkCameraPermission() {
        val context = AppContext.currentContext()
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // the camera permission has already been granted just continue
            handleCameraPermissionGranted()
        } else {
            // there is no permission for camera currently, ask the user
            requestCameraPermission()
        }
    }

    private fun handleCameraPermissionDenied() {
        // Needs a current activity that is a BaseActivity2, because the !! and the cast fail
        // otherwise.
        val currentActivity = AppContext.currentActivity.get()!! as BaseActivity2
        val presenter = MessageDialogPresenter(currentActivity, ComponentFactory.tokenStore.sessionService)

        // Two buttons: cancel only dismisses, while open settings starts the app details screen
        // and then dismisses. The title and message come from the fail and
        // camera-permission-required strings.
        presenter.showMessageDialogWithActions(
            MessageDialogViewModel(
                AppContext.currentContext(),
                listOf(
                    DialogButton(AppContext.currentContext(), {
                        presenter.dismiss()
                    }, AppContext.currentContext().getString(dk.brarono.okdevicekit.R.string.cancel), false),
                    DialogButton(AppContext.currentContext(), {
                        openAppSettings()
                        presenter.dismiss()
                    }, AppContext.currentContext().getString(R.string.open_settings), false)
                ),
                null,
                true,
                0,
                AppContext.currentContext().getString(dk.ok.android.obrono.R.string.fail_text),
                AppContext.currentContext().getString(dk.ok.android.obrono.R.string.camera_permission_required_to_scan),
                true,
                true
            ),
            false,
            null
        )
    }

    /**
     * Indicate that permission to use the camera has been granted
     */
    private fun handleCameraPermissionGranted() {
        // Once granted, the lifecycle resumes only if the card is resumed and the popover is
        // started; otherwise the later of those two calls does it.
        cameraPermissionGranted = true
        if (cardItemResumed && popoverStarted) {
            lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        }
    }

    fun openAppSettings() {
        // Returns without doing anything when there is no current activity.
        val context = AppContext.currentActivity.get() as BaseActivity? ?: return

        val appSettingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // A "package" URI with this app's package name makes the intent open this app's own
            // details page.
            data = Uri.fromParts("package", context.packageName, null)
        }

        ContextCompat.startActivity(context, appSettingsIntent, null)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun requestCameraPermission() {
        // With no current activity it returns before any listener is registered or request is
        // made, so the flags stay as they are.
        val context = AppContext.currentActivity.get() as BaseActivity? ?: return

        // Register as a permission result listener
        val key = ObserverKey()
        context.addOnRequestPermissionsResultListener(key, object : PermissionResultListener {
            override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
                // Check that is was the camera permission request
                if (requestCode != CAMERA_PERMISSION_REQUEST_CODE) {
                    return
                }

                // Remove this listener
                context.removeOnRequestPermissionResultListener(key)

                // If the user denied or cancelled the permission request
                if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    handleCameraPermissionDenied()
                    return
                }

                // The permission was granted
                handleCameraPermissionGranted()
            }
        })

        // Request the permission
        context.requestPermissions(arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_REQUEST_CODE)
    }

    companion object {
        /**
         * The same code is passed to requestPermissions and checked in the listener, which pairs
         * each result with its request.
         */
        private const val CAMERA_PERMISSION_REQUEST_CODE = 8342

        /**
         * The open-settings dialog's cancel: it closes without opening the settings.
         */
        @JvmStatic
        fun onOpenSettingsDismissed(presenter: MessageDialogPresenter) {
            presenter.dismiss()
        }
    }
}
