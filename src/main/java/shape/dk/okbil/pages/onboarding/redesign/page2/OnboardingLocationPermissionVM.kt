/*
 * View model for the onboarding location-permission card: it exposes a StateFlow of UI state
 * seeded from the permission component and turns button presses into permission requests, settings
 * navigation, analytics events and one callback. onAllowPressed tracks the press first, then opens
 * the app's system settings page, reports an existing grant at once, or registers a result
 * listener on the current BaseActivity before calling requestPermission. The listener sorts the
 * result into granted, partial or denied, tells the component, tracks it, and calls
 * onPermissionSpecified with true only for a full grant. evaluatePermission re-reads the component
 * so the screen can offer its next button.
 */
package shape.dk.okbil.pages.onboarding.redesign.page2

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings

import androidx.databinding.ObservableBoolean

import dk.brarono.common.ui.layouts.dialogs.CloseMode
import dk.brarono.okbilistkit.components.models.location.LocationPermission
import dk.brarono.okbilistkit.components.models.location.LocationPermissionComponentInterface
import dk.brarono.trackingkit.tracking.AnalyticsTracker

import permissions.PermissionResultListener

import app.di2.AppContextProvider

import app.popover.DaldaTraHeaderState
import dk.brarono.sharedapplication.ui.activities.BaseActivity

import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.NavigationId

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import app.action.AllowAction
import app.action.DeniedAction
import app.action.EventDispatcher
import app.action.GrantedAction
import app.action.LaterAction
import app.action.OnboardingAction
import app.action.OnboardingLocationPartial

import app.common.ObserverKey

import shape.dk.okbil.CustomApplication

private const val TAG = "OnboardingLocationPermissionVM"

/**
 * Implements DaldaTraItem so a card host can drive it; isBackAllowed both seeds showBackButton and
 * gates handleBackPressEvent.
 */
class OnboardingLocationPermissionVM(
    private val permissionComponent: LocationPermissionComponentInterface,
    private val onPermissionSpecified: (userGavePermission: Boolean) -> Unit,
    val onBackPressed: () -> Unit,
    private val isBackAllowed: Boolean
    ) : DaldaTraItem {
    override fun isCardItemIntermediate(): Boolean = false
    override fun isDraggable(): Boolean? = null
    override fun isFinishing(): Boolean? = null
    override val navigationIdentifier: NavigationId
    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState>

    private var cardVisibility: ObservableBoolean? = null
    
    /**
     * currentPermission is read once here; later changes reach the UI only through
     * evaluatePermission.
     */
    private val _state = MutableStateFlow(
        OnboardingLocationUiState(
            isPermissionGranted = permissionComponent.currentPermission == LocationPermission.granted,
            showBackButton = isBackAllowed
        ))

    val state: StateFlow<OnboardingLocationUiState> = _state.asStateFlow()
    
    /**
     * Created once per instance, so every listener this view model registers uses the same key.
     */
    private val locationPermissionResultObserverKey: ObserverKey = ObserverKey()

    /**
     * Assigns the two abstract properties that are declared without initializers above.
     */
    init {
        daldaTraHeaderStateFlow = MutableStateFlow(DaldaTraHeaderState())
        navigationIdentifier = NavigationId
    }

    fun onAllowPressed() {
    trackOnboardingEvent(AllowAction)
    
    // When shouldGoToSettings is true, the app details screen opens instead of a request and no
    // callback fires from this method.
    if (permissionComponent.shouldGoToSettings()) {
      openPhoneSettingsOfTankOgBetal()
      return
    }
    
    if (permissionComponent.currentPermission == LocationPermission.granted) {
      onPermissionSpecified.invoke(true)
      return
    }
    
    // The listener is attached before requestPermission runs; with no current BaseActivity the
    // request is still made but nothing here receives its result.
    val context = CustomApplication.currentActivityRef.get() as BaseActivity?
    if (context != null) {
      context.addOnRequestPermissionsResultListener(locationPermissionResultObserverKey,
          object : PermissionResultListener {
            override fun onRequestPermissionsResult(
                requestCode: Int,
                permissions: Array<out String>,
                grantResults: IntArray,
            ) {
              // Results with any other request code are ignored.
              if (requestCode != 1999) return
              when {
                requestCode != 1999 -> {

                } // not our listener
                // Index 0 decides a full grant, e.g. [GRANTED, DENIED] lands here, while [DENIED,
                // GRANTED] falls to the partial branch below.
                grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED -> {
                  permissionComponent.userGrantedPermission()
                  trackOnboardingEvent(GrantedAction)
                  onPermissionSpecified.invoke(true)
                }
                // A partial grant still reports false to the caller, the same as a denial.
                grantResults.isNotEmpty() && grantResults[1] == PackageManager.PERMISSION_GRANTED -> {
                  permissionComponent.userPartiallyGrantedPermission()
                  trackOnboardingEvent(OnboardingLocationPartial)
                  onPermissionSpecified.invoke(false)
                }
                else -> {
                  permissionComponent.userDeniedPermission()
                  trackOnboardingEvent(DeniedAction)
                  onPermissionSpecified.invoke(false)
                }
              }
            }
          })
    }
    permissionComponent.requestPermission()
  }

    /**
     * Targets the app details settings screen for this app's own package; if no activity is
     * current, nothing is started.
     */
    private fun openPhoneSettingsOfTankOgBetal() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.fromParts("package", AppContextProvider.getContext().packageName, null)
        val activity = CustomApplication.currentActivityRef.get() as Activity?
        if (activity != null) activity.startActivity(intent)
    }

    /**
     * Reports true without rechecking; the screen offers the next button only while state says the
     * permission is granted.
     */
    fun onNextPressed() {
        onPermissionSpecified.invoke(true)
    }

    /**
     * Call after the user may have changed the permission elsewhere, such as on return from
     * settings, so isPermissionGranted matches the component.
     */
    fun evaluatePermission() {
        val isGranted = permissionComponent.currentPermission == LocationPermission.granted
        _state.update { it.copy(isPermissionGranted = isGranted) }
    }

    /**
     * Tracks the choice and reports false, so skipping counts as no permission.
     */
    fun onLaterPressed() {
        trackOnboardingEvent(LaterAction)
        onPermissionSpecified.invoke(false)
    }

    private fun trackOnboardingEvent(action: OnboardingAction) {
        EventDispatcher.instance.sendEvent(AnalyticsTracker.Event.Onboarding(action))
    }

    // Track screen stuff
    private fun trackScreenVisit() {
        // Called from onCardItemResume, so a screen view is sent on every resume of the card.
        EventDispatcher.instance.showScreen(AnalyticsTracker.Screen.onboardingLocationPermission)
    }

    override fun setPopoverVisibilityObservable(isCardVisible: ObservableBoolean?) {
        cardVisibility = isCardVisible
    }

    override fun onDialogState(dialogState: DialogState) = Unit

    override fun closeMode(): CloseMode {
        return CloseMode.CLOSE
    }

    override fun onCardItemResume(
        hideSoftKeyboard: CardItemState?,
        dialogState: DialogState?,
        previousHeaderState: DaldaTraHeaderState?
    ) {
        trackScreenVisit()
    }

    /**
     * Returns true in both cases; onBackPressed runs only when isBackAllowed is true.
     */
    override fun handleBackPressEvent(isCardVisible: ObservableBoolean?): Boolean {
        if (isBackAllowed) {
            onBackPressed.invoke()
        }
        return true
    }
}
