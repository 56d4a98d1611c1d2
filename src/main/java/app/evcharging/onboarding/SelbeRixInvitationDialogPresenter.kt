/*
 * Opens the restricted onboarding bottom sheet on the current activity. When an invitation id is
 * given, it also starts loading that invitation and sends an onboarding analytics event. The
 * fragment tag keeps repeated calls from stacking a second sheet.
 */
package app.evcharging.onboarding

import android.os.Bundle
import dk.brarono.evcharging.remote.model.onboarding.EVSelbeRixInvitationComponent
import dk.brarono.evcharging.remote.model.restricted.EVRestrictedLocationsComponentProtocol
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Event.EVOnboarding
import app.action.EVOnboardingLinkAction
import app.action.EventDispatcher
import app.bindings.AppContext
import hz.i0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SelbeRixInvitationDialogPresenter(
    private val evSelbeRixInvitationComponent: EVSelbeRixInvitationComponent,
    private val evRestrictedLocationsComponent: EVRestrictedLocationsComponentProtocol,
) : SheetContract {
    private val scope = CoroutineScope(i0_2.d())

    override fun showInvitation(invitationId: String?) {
        // Returns without doing anything when no activity is currently held.
        val activity = AppContext.currentActivity.get() as BaseActivity? ?: return

        // While a sheet with this tag is attached, the whole call does nothing, including the load
        // and the event.
        if (activity.supportFragmentManager.findFragmentByTag("guest_charging") == null) {
            val fragment =
                EVRestrictedOnboardingBottomSheet().apply {
                    arguments =
                        Bundle().apply {
                            // The sheet receives the id even when it is null.
                            putString("invitation_id", invitationId)
                        }
                }
            fragment.show(activity.supportFragmentManager, "guest_charging")

            if (invitationId != null) {
                // The load is launched in the presenter's own scope and is not awaited, so the
                // sheet is shown before the invitation data arrives.
                scope.launch { evSelbeRixInvitationComponent.loadInvitation(invitationId) }
                EventDispatcher.instance.sendEvent(
                    EVOnboarding(
                        EVOnboardingLinkAction.Invite,
                    ),
                )
            }
        }
    }
}
