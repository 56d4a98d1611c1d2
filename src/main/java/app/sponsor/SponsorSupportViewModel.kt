/*
 * View model of the sponsor screen, holding the loaded clubs, the share page, the bonus text and
 * the observable state and list the layout binds to. On construction it hides the club card, shows
 * loading and observes the preference feature, whose notifications reload the clubs.
 * loadSponsorClubs feeds SponsorClubsCollector, which fills the items and subscribes to the share
 * page; that page reaches the dialog through SponsorPageCallback kinds 1 and 2. User actions open
 * dialogs on the current activity and, through the callbacks, end by reloading the clubs.
 */
package app.sponsor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import app.bindings.AppContext
import collections.CollectionUtils
import app.common.ObserverKey
import app.coroutines.ActionRouter
import app.coroutines.ItemBindingSelector
import app.dialogs.MessageDialogPresenter
import featurekit.FeatureHolder
import app.services.AppServices
import app.ui.common.BaseActivity2
import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.features.features.UserPreferencesFeature
import dk.brarono.okbilistkit.components.models.sponsor_club.PaymentMethodSponsorClub
import dk.brarono.okbilistkit.components.models.sponsor_club.SponsorClubType
import dk.brarono.okbilistkit.components.models.sponsor_club.SponsorSharePageComponent
import dk.brarono.okbilistkit.components.models.sponsor_club.SponsorSupportPage
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponent
import dk.brarono.okbilistkit.components.pages.user.sponsor.SponsorOverviewPageComponent
import dk.brarono.okdevicekit.entities.SponsorClub
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import dialogs.AccountSource
import dialogs.ClubDialog
import dialogs.DialogButton
import dialogs.DialogFactory
import dialogs.DialogFactory2
import dialogs.DialogTargets
import dialogs.MessageDialogViewModel
import dialogs.NavigationPresenterCreator
import dialogs.NavigationStack

@StabilityInferred(parameters = 0)
class SponsorSupportViewModel
constructor(
    feature: FeatureHolder<UserPreferencesFeature>,
    val overviewPage: SponsorOverviewPageComponent,
    val sharePage: SponsorSharePageComponent,
    val flowCoordinator: DialogFactory2,
    val anyNavigationViewModelCreator: DialogFactory
) : ViewModel(), SponsorClubListener {
    // Null until a load succeeds, and null again after a failed one; a device selection returns
    // early while it is null.
    var paymentMethodClubs: List<PaymentMethodSponsorClub>? = null
    var bonusDescription: String? = null
    // Set by SponsorPageCallback kind 1 and read by the dialog's confirm action.
    var supportPage: SponsorSupportPage? = null

    // Passed to every observePage subscription made after a successful load.
    val disposables = ObserverKey()

    // Starts at LOADING_VIEWS in init and moves to CONTENT_VIEWS after any clubs result or page
    // arrives.
    val pageState = ObservableField<PageViewIds>()
    // Holds SponsorCardViewModel and SponsorClubItem3 instances, with the cards first.
    val sponsorItems = ObservableArrayList<Any>()

    val itemAdapter = ItemBindingSelector(8)

    // Built against the activity current at construction, so one must exist then; confirm runs
    // SponsorSelectionAction kind 0.
    val sponsorDialog =
            ClubDialog(
                    AppContext.currentActivity.get()!! as Activity,
                    onConfirm = SponsorSelectionAction(this, 0)
            )

    // Opens the selection flow with a callback that only reloads the clubs.
    val selectSponsorAction: () -> Unit = SponsorSelectionAction(this, 1)

    // Opens the selection flow with a callback that also stores the chosen club and reloads again
    // afterwards.
    val alreadySelectedAction: () -> Unit = SponsorSelectionAction(this, 2)

    val pageListener = SponsorPageCallback(this, 2)

    // Kotlin runs property initializers and init blocks in declaration order, so the fields above
    // already exist when the feature callback first fires.
    init {
        sponsorDialog.visible.set(false)
        pageState.set(PageViewIds.LOADING_VIEWS)
        feature.observe(SponsorPageCallback(this, 0))
    }

    /**
     * Called when the screen binds its layout: the club card takes its background from the
     * screen's own context, as the card built at construction took it from the activity current
     * then.
     */
    fun initializeFromContext(context: Context) {
        sponsorDialog.backgroundColor.set(context.resources.getColor(R.color.white))
    }

    /**
     * The screen's back press: a showing club card is closed first; otherwise the page's
     * activity is left.
     */
    fun backPressed() {
        if (sponsorDialog.visible.get()) {
            sponsorDialog.visible.set(false)
        } else {
            AppContext.currentActivity.get()?.finish()
        }
    }

    // Each call starts a new load and, on success, adds another observePage subscription on the
    // same disposables.
    fun loadSponsorClubs() {
        overviewPage.sponsorClubs().onMainResult(SponsorClubsCollector(this))
    }

    // The target dialog from the factory is what gets prioritized, while the popover shows the
    // given selection view model.
    fun startCoordinatorFlow(sponsorSelectionViewModel: SponsorClubSelectionViewModel) {
        val dialog = anyNavigationViewModelCreator.create(DialogTargets.SPONSOR_SELECTION)
        val currentActivity = AppContext.currentActivity.get()!!
        flowCoordinator.createDialog(currentActivity as BaseActivity2)
                .createPrioritizedDaldaTra(dialog, DialogPriority.userInitiated)
                .showPopover(sponsorSelectionViewModel, true)
    }

    // Device entries open the selection flow for the given club (callback kind 0) when any loaded
    // entry already has a club. Otherwise they ask the share page to change the other payment
    // methods' club, with the answer going to SponsorUpdateCollector kind 0. A card opens the
    // selection flow for that card (callback kind 1). A null or other type does nothing.
    fun selectPaymentMethod(type: SponsorClubType?, club: SponsorClub?) {
        if (type is SponsorClubType.device) {
            val clubs = paymentMethodClubs
            if (clubs == null) {
                return
            }
            // clubs is non-null here, so only emptiness counts: an empty list, like one with no
            // clubs, takes the share-page path below.
            if (!clubs.isNullOrEmpty()) {
                val hasClub = clubs.any { it.sponsorClub != null }
                if (hasClub) {
                    startCoordinatorFlow(
                            SponsorClubSelectionViewModel(
                                    null,
                                    club,
                                    SponsorUpdateCallback(this, 0)
                            )
                    )
                    return
                }
            }
            val currentActivity = AppContext.currentActivity.get()!!
            val dialogShowing =
                    flowCoordinator.createDialog(currentActivity as BaseActivity2)
                            .createPrioritizedDaldaTra(
                                    anyNavigationViewModelCreator.create(AccountSource.SPONSOR),
                                    DialogPriority.userInitiated
                            )
            sharePage.changeOtherPaymentMethodsSponsorClub(NavigationPresenterCreator(dialogShowing, NavigationStack(), false), UserCoordinatorStatusComponent(dialogShowing)).onMainValue(SponsorUpdateCollector(this, 0))

        } else if (type is SponsorClubType.okCard) {
            startCoordinatorFlow(
                    SponsorClubSelectionViewModel(
                            type.card,
                            club,
                            SponsorUpdateCallback(this, 1)
                    )
            )
        }
    }

    companion object {
        /**
         * Shows a single-button alert with the already-selected title, body and sponsor icon; the
         * presenter that shows it is also passed to the button's action.
         */
        fun showAlreadySelectedDialog(viewModel: SponsorSupportViewModel) {
            val currentActivity = AppContext.currentActivity.get()!!
            val presenter = MessageDialogPresenter(currentActivity as BaseActivity2, AppServices.getSessionService())
            val dialogModel =
                    MessageDialogViewModel(
                            AppContext.context(),
                            CollectionUtils.listOf(
                                    DialogButton(
                                            AppContext.context(),
                                            ActionRouter(5, viewModel, presenter),
                                            AppContext.context().getString(R.string.ok),
                                            false
                                    )
                            ),
                            null,
                            false,
                            R.drawable.kort_ikon_sponsor,
                            AppContext.context().getString(R.string.SPONSOR_ALREADY_SELECTED_ALERT_TITLE),
                            AppContext.context().getString(R.string.SPONSOR_ALREADY_SELECTED_ALERT_BODY),
                            true,
                            true
                    )
            presenter.showMessageDialogWithActions(dialogModel, false, null)
        }

        /**
         * Offers the link as plain text through a system chooser; with no current activity nothing
         * is sent.
         */
        fun shareUri(uri: Uri) {
            val sendIntent = Intent()
            sendIntent.action = "android.intent.action.SEND"
            sendIntent.putExtra("android.intent.extra.TEXT", uri.toString())
            sendIntent.type = "text/plain"

            val currentActivity = AppContext.currentActivity.get() as BaseActivity?
            if (currentActivity != null) {
                currentActivity.startActivity(Intent.createChooser(sendIntent, null))
            }
        }
    }
}
