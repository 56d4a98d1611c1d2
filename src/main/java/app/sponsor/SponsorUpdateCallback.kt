/*
 * Runs when the selection flow reports a club, and every kind reloads the clubs. Kind 2 with a
 * non-null club also opens a prioritized dialog and asks the share page to select that club by id.
 * It reloads once more when the share page answers, then posts TaskRunnable kind 1 with the club
 * to the main looper after 400 ms. The reload at the start runs before the selection is stored,
 * which is why the second reload exists.
 */
package app.sponsor

import android.os.Handler
import android.os.Looper
import app.bindings.AppContext
import app.dispatch8.TaskRunnable
import app.ui.common.BaseActivity2
import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponent
import dk.brarono.okbilistkit.components.pages.user.sponsor.SponsorUpdateInterface
import dk.brarono.okdevicekit.entities.SponsorClub
import dialogs.AccountSource
import dialogs.NavigationPresenterCreator
import dialogs.NavigationStack

class SponsorUpdateCallback(val viewModel: SponsorSupportViewModel, val kind: Int) : SponsorUpdateInterface {
    override fun onSponsorUpdate(sponsorClub: SponsorClub?) {
        when (kind) {
            0 -> viewModel.loadSponsorClubs()
            1 -> viewModel.loadSponsorClubs()
            2 -> {
                viewModel.loadSponsorClubs()
                // A null club means nothing was chosen, so only the reload above happens.
                if (sponsorClub != null) {
                    val clubId = sponsorClub.id
                    val currentActivity = AppContext.currentActivity.get()!!
                    val dialog =
                            viewModel.flowCoordinator.createDialog(
                                currentActivity as BaseActivity2
                            )
                                    .createPrioritizedDaldaTra(
                                            viewModel.anyNavigationViewModelCreator.create(
                                                    AccountSource.SPONSOR
                                            ),
                                            DialogPriority.userInitiated
                                    )
                    viewModel.sharePage
                            .selectSponsorClub(
                                    NavigationPresenterCreator(dialog, NavigationStack(), false),
                                    clubId,
                                    UserCoordinatorStatusComponent(dialog)
                            )
                            // Once the club is stored, the list is loaded again so it shows
                            // the new club (the reload above ran before the update).
                            .onMainValue { viewModel.loadSponsorClubs() }

                    // The handler is bound to the main looper, so the runnable runs on the main
                    // thread 400 ms after this call, independent of when the share page answers.
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed(
                            TaskRunnable(1, sponsorClub, viewModel),
                            400L
                    )
                }
            }
            else -> viewModel.loadSponsorClubs()
        }
    }
}
