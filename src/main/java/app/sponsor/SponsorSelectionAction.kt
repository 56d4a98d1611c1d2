/*
 * Kind 0 is the club card dialog's confirm action and acts on the current supportPage. For
 * selectSponsorClub it opens a prioritized dialog and asks the share page whether a club can be
 * selected, sending the answer to SponsorUpdateCollector kind 2. For one club it creates a branch
 * link handled by ContentBlockLambda kind 24. Several clubs take the same path when they share one
 * id; otherwise it shows a list dialog whose choice goes to ContentBlockLambda kind 25. Kinds 1
 * and 2 start the selection flow, with update callbacks of kind 3 and 2, and serve as the view
 * model's two selection actions.
 */
package app.sponsor

import android.net.Uri
import app.bindings.AppContext
import app.diagnostics2.ContentBlockLambda
import app.ui.common.BaseActivity2
import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import dk.brarono.okbilistkit.components.models.sponsor_club.SponsorSupportPage
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponent
import dk.brarono.okbilistkit.entities.sponsor_club.createBranchLink
import dialogs.AccountSource
import dialogs.NavigationPresenterCreator
import dialogs.NavigationStack

class SponsorSelectionAction(val viewModel: SponsorSupportViewModel, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // Before any page has arrived, the confirm button does nothing.
                val supportPage = viewModel.supportPage ?: return
                when (supportPage) {
                    is SponsorSupportPage.selectSponsorClub -> {
                        val dialog =
                                viewModel.anyNavigationViewModelCreator.create(AccountSource.SPONSOR)
                        // A current activity is required here; the dialog is created on it as a
                        // BaseActivity2.
                        val currentActivity = AppContext.currentActivity.get()!!
                        val dialogShowing =
                                viewModel.flowCoordinator.createDialog(
                                    currentActivity as BaseActivity2
                                )
                                        .createPrioritizedDaldaTra(
                                                dialog,
                                                DialogPriority.userInitiated
                                        )
                        // The same dialogShowing is given to the presenter creator and the status
                        // component, so both work through one dialog.
                        viewModel.sharePage
                                .canSelectSponsorClub(
                                        NavigationPresenterCreator(
                                                dialogShowing,
                                                NavigationStack(),
                                                false
                                        ),
                                        UserCoordinatorStatusComponent(dialogShowing)
                                )
                                .onMainValue(
                                        SponsorUpdateCollector(
                                                viewModel,
                                                2
                                        )
                                )
                    }
                    is SponsorSupportPage.hasSponsorClub -> {
                        supportPage.sponsorClub.createBranchLink(
                            ContentBlockLambda(viewModel, 24) as (Uri?) -> Unit
                        )
                    }
                    is SponsorSupportPage.hasMultipleSponsorClubs -> {
                        // Clubs are counted by distinct id. For example, two entries with the same
                        // id give a size of 1, so the primary club's link is shared directly. The
                        // list dialog still receives the full allSponsorClubs.
                        val clubs = supportPage.allSponsorClubs.distinctBy { it.id }
                        if (clubs.size == 1) {
                            supportPage.primarySponsorClub.createBranchLink(
                                ContentBlockLambda(viewModel, 24) as (Uri?) -> Unit
                            )
                        } else {
                            val dialog =
                                    ShareSponsorClubListViewModel(
                                            supportPage.allSponsorClubs,
                                            ContentBlockLambda(viewModel, 25)
                                    )
                            // The list dialog sizes to its content.
                            dialog.wrapHeight.set(true)
                            val currentActivity = AppContext.currentActivity.get()!!
                            viewModel.flowCoordinator.createDialog(
                                            currentActivity as BaseActivity2
                                    )
                                    .createPrioritizedDaldaTra(
                                            dialog,
                                            DialogPriority.userInitiated
                                    )
                                    .showPopover(dialog, true)
                        }
                    }
                }
            }
            // Callback kind 3 only reloads the clubs after selection; the else branch uses kind 2,
            // which also stores the chosen club through the share page.
            1 -> viewModel.startCoordinatorFlow(
            SponsorClubSelectionViewModel(null, null, SponsorUpdateCallback(viewModel, 3))
    )
            else -> viewModel.startCoordinatorFlow(
                    SponsorClubSelectionViewModel(null, null, SponsorUpdateCallback(viewModel, 2))
            )
        }
    }
}
