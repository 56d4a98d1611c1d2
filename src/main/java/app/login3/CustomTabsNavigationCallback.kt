/*
 * Watches navigation events of the MitID custom tab and turns the tab being hidden while the
 * activity is resumed into a cancelled result. Each event is handled on a new thread by the
 * companion's handleNavigationEvent, which first checks the activity's lifecycle. A qualifying
 * TAB_HIDDEN rejects the MitID result component's promise inside that component's async. Any other
 * event goes to the base CustomTabsCallback through defaultNavigationEvent.
 */
package app.login3

import android.os.Bundle
import androidx.browser.customtabs.CustomTabsCallback
import androidx.lifecycle.Lifecycle
import dk.brarono.okbilistkit.components.models.user.validation.UserValidationError
import dk.brarono.profile.user_login.MitIDIntegrationResult
import dk.brarono.sharedapplication.ui.activities.BaseActivity

class CustomTabsNavigationCallback(
    private val activity: BaseActivity,
    private val mitIdComponent: MitIdComponent,
) : CustomTabsCallback() {

    override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
        // A new thread is started for every event, so two events may be handled at the same time
        // and finish in any order.
        Thread { handleNavigationEvent(activity, navigationEvent, mitIdComponent, this, extras) }
            .start()
    }

    /**
     * Lets the companion reach the base class handler, since super can only be called from inside
     * the instance.
     */
    private fun defaultNavigationEvent(navigationEvent: Int, extras: Bundle?) {
        super.onNavigationEvent(navigationEvent, extras)
    }

    companion object {
        /** The body of the navigation thread: runs off the main thread for one event. */
        @JvmStatic
        fun handleNavigationEvent(
            activity: BaseActivity,
            navigationEvent: Int,
            mitIdComponent: MitIdComponent,
            callback: CustomTabsNavigationCallback,
            extras: Bundle?,
        ) {
            // Only a hidden tab while the activity is resumed counts as the user leaving the flow.
            val canTrackNavigationEvents =
                activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

            when {
                navigationEvent == CustomTabsCallback.TAB_HIDDEN &&
                canTrackNavigationEvents
                -> {
                    // resultPromise is lateinit: it must have been assigned before a tab can be
                    // hidden, or reading it here throws.
                    val resultComponent = mitIdComponent.mitIDIntegrationResultComponent
                    // With result fixed to Cancelled, the when below takes the Cancelled branch
                    // and rejects with UserValidationError.cancelled().
                    val result = MitIDIntegrationResult.Cancelled
                    resultComponent.async {
                        when (result) {
                            MitIDIntegrationResult.Success     -> resultComponent.resultPromise.returnValue(MitIDIntegrationResult.Success)
                            MitIDIntegrationResult.Cancelled   -> resultComponent.resultPromise.returnError(UserValidationError.cancelled())
                            MitIDIntegrationResult.CPRMismatch -> resultComponent.resultPromise.returnError(UserValidationError.CPRMismatch())
                            else                               -> resultComponent.resultPromise.returnError(UserValidationError.unknown())
                        }
                    }
                }

                else -> {
                    // Every other event, and a hidden tab while the activity is below RESUMED,
                    // falls through to the base handler.
                    callback.defaultNavigationEvent(navigationEvent, extras)
                }
            }
        }
    }
}
