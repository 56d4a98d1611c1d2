/*
 * Drives the messages screen by subscribing to a messages page component for the message list and
 * consent state, and to a sponsor-share page component for the sponsor support card. It exposes
 * the results as observable fields and one mixed item list for data binding. Each message delivery
 * rebuilds `items`, keeping a ClubDialog card at index 0 when the sponsor share page is `show` and
 * the app runs in consumer configuration; checkForMessageVisibility then derives CONTENT or EMPTY.
 * Sponsor updates pass from setSponsorShareMessagePage and setSponsorSupportPage through two
 * callback fields into updateContentView and setupContentStatus, which fill the card's text and
 * logo. Tapping the card either starts sponsor club selection in a popover or builds a share link
 * and opens the system share sheet.
 */
package shape.dk.okbil.pages.messages

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.ui.common.BaseActivity2 as PopoverHostActivity
import com.google.android.gms.internal.mlkit_vision_barcode.vc_2
import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import dk.brarono.okbilistkit.components.models.sponsor_club.SponsorSharePageComponent
import dk.brarono.okbilistkit.components.models.sponsor_club.SponsorSharePageComponentInterface
import dk.brarono.okbilistkit.components.models.sponsor_club.SponsorSharingComponent
import dk.brarono.okbilistkit.components.models.sponsor_club.SponsorSupportPage
import dk.brarono.okbilistkit.components.models.sponsor_club.SponsorUpdateState
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponent
import dk.brarono.okbilistkit.components.pages.messages.MessagePermissionPage
import dk.brarono.okbilistkit.components.pages.messages.MessagesPageComponentInterface
import dk.brarono.okbilistkit.components.pages.messages.SponsorShareMessagePage
import dk.brarono.okbilistkit.entities.messages.Message
import dk.brarono.okbilistkit.entities.sponsor_club.createBranchLink
import dk.brarono.okdevicekit.entities.SponsorClub
import dk.brarono.sharedapplication.AppConfiguration
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import app.di2.AppComponent
import app.bindings.AppContext as ApplicationContextProvider
import dialogs.AccountSource
import dialogs.ActionCallback
import dialogs.ClubDialog
import dialogs.DialogButton
import dialogs.MessageDialogViewModel
import dialogs.NavigationPresenterCreator as NavigationPresenter
import dialogs.NavigationStack
import dialogs.SponsorClubSelectionRoute
import app.sponsor.SponsorClubSelectionViewModel
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind
import app.wash.api.ServiceLocator
import app.dialogs.MessageDialogPresenter
import shape.dk.okbil.CustomApplication
import shape.dk.okbil.library.OKDaldaTraCreator
import shape.dk.okbil.pages.AnyNavigationViewModel
import app.flow3.ComponentGraphAccessor
import app.bindings.AppContext
import app.bindings.AppConfigurationComponent
import app.action.EventDispatcher
import app.services.AppServices
import app.common.ObserverKey

class MessagesViewModel : LifecycleObserver {

    var messageDialogViewModel: MessageDialogViewModel? = null
    /**
     * Holds the last allowed or consentRequired page; readAllMessages acts only when it is
     * `allowed`.
     */
    private var messagePermission: MessagePermissionPage? = null
    /**
     * Last sponsor share page delivered; addSponsorItem and formatSponsorContent both read it, so
     * it must be set before they run.
     */
    private var sponsorShareMessagePage: SponsorShareMessagePage? = null
    /**
     * Last sponsor support page; decides what a tap on the card does in
     * didTapSponsorSupportActionButton.
     */
    private var sponsorSupportPage: SponsorSupportPage? = null

    /**
     * Mixed list of ItemMessageViewModel rows and at most one ClubDialog, which addSponsorItem
     * only ever inserts at index 0 and removeSponsorItem only ever looks for there.
     */
    var items = ObservableArrayList<Any>()
    /**
     * Picks the row layout per item type through bindMessageItem.
     */
    val itemView: OnItemBind<Any> = OnItemBind { itemBinding, position, item -> bindMessageItem(itemBinding, position, item) }
    /**
     * Resource ids for the empty and error states, read by the layout binding.
     */
    var emptyStateText = dk.brarono.okbilistkit.R.string.error_text_no_messages
    var errorTitle = dk.brarono.okbilistkit.R.string.error_receipt_list_title
    var errorIcon = dk.brarono.okbilistkit.R.drawable.letter_empty
    var errorButtonText = dk.brarono.okbilistkit.R.string.error_try_again_text

    private val viewState = ObservableField<State>()
    private val showConsent = ObservableField<Boolean>()
    private val consentDescription = ObservableField<String>()
    private val newsletterUrl = ObservableField<String>()
    private val canShowNewsletter = ObservableField<Boolean>(false)

    /**
     * Built once per view model from the dependency graph with `false` passed to the factory; the
     * component is handed to vc_2.a before use.
     */
    private val messagesPageComponent: MessagesPageComponentInterface = run {
        val factory = (ComponentGraphAccessor.graph() as AppComponent).messagesPageComponentFactoryProvider.get()
        val component = factory.create(false)
        vc_2.a(component)
        component
    }

    /**
     * Assembled by hand from graph providers; the sponsor club provider is fetched twice, once for
     * the page component and once for the nested sharing component.
     */
    private val sponsorSharePageComponent: SponsorSharePageComponentInterface = run {
        val appComponent = ServiceLocator.graph() as AppComponent
        SponsorSharePageComponent(
                appComponent.sponsorClubComponentProvider.get(),
                appComponent.registeredPaymentMethodsAndCreditAgreementsComponentProvider.get(),
                SponsorSharingComponent(
                        appComponent.sponsorClubComponentProvider.get(),
                        appComponent.errorHandlerProvider.get(),
                        appComponent.userStoreComponentProvider.get()
                )
        )
    }

    /**
     * Keys identifying this view model's subscriptions; onDestroy nulls the first two after
     * replacing their observers, which is why they are nullable.
     */
    private var observerKey: ObserverKey? = ObserverKey()
    private var consentObserverKey: ObserverKey? = ObserverKey()
    /**
     * Never nulled, so reload can resubscribe with the same key on every call.
     */
    private val sponsorSharePageObserverKey: ObserverKey = ObserverKey()

    /**
     * The single sponsor card reused as a list item; it needs a current activity that is a
     * BaseActivity when the view model is created. Dismissing removes the card before
     * dismissSponsorViewClicked recomputes the state, so the recount no longer sees it.
     */
    var sponsorSupportView: ClubDialog = ClubDialog(
            AppContext.currentActivity.get()!! as BaseActivity,
            onDismiss = {
                hideSponsorSupportView()
                dismissSponsorViewClicked()
            },
            onConfirm = { didTapSponsorSupportActionButton() }
    )

    private var messages: List<Message> = emptyList()

    /**
     * Starts the sponsor page requests as soon as the instance exists.
     */
    init {
        reload()
    }

    /**
     * Opens the club picker as a user-initiated popover. After the picker returns, the sponsor
     * state is always reloaded; a chosen club is then selected and a popup offering to share it
     * follows, while a null club (picker closed) stops after the reload.
     */
    private val selectSponsorAndUpdatePaymentMethodSponsorClubOnSelection: () -> Unit = {
        val selectionViewModel = SponsorClubSelectionViewModel(null, null) { club ->
            reload()
            if (club != null) {
                selectSponsor(club.id)
                showSponsorSupportedPopup(club)
            }
        }
        val navigationViewModel = AnyNavigationViewModel(SponsorClubSelectionRoute)
        val activity = AppContext.currentActivity.get()!! as PopoverHostActivity
        OKDaldaTraCreator(activity).createPrioritizedDaldaTra(
                navigationViewModel,
                DialogPriority.userInitiated
        ).showPopover(selectionViewModel, true)
    }

    /**
     * Indirection from a new sponsor share page to updateContentView; nullable so the ?.invoke in
     * setSponsorShareMessagePage skips it when unset.
     */
    private var didUpdateSponsorShareMessagePage: ((SponsorShareMessagePage) -> Unit)? = {
        updateContentView(it)
    }

    /**
     * Same pattern for the formatted support content, routed to setupContentStatus.
     */
    private var didUpdateSponsorContentStatus: ((SponsorContentStatus) -> Unit)? = {
        setupContentStatus(it)
    }

    /**
     * Subscribes to messages and consent once both callback fields above are initialized.
     */
    init {
        loadMessages()
    }

    /**
     * Retrying reruns loadMessages, which clears and rebuilds the list from the next delivery.
     */
    var onErrorButtonClicked: View.OnClickListener = View.OnClickListener { loadMessages() }

    /**
     * Asks the sponsor component whether a club may be chosen, handing it a navigation presenter
     * over a fresh popover controller. selectSponsor opens the picker; sponsorAlreadySelected
     * refreshes the sponsor state and shows an alert; any other state is ignored.
     */
    private fun handlesSponsorClubSupportSetup() {
        val navigationViewModel = AnyNavigationViewModel(AccountSource)
        val activity = AppContext.currentActivity.get()!! as PopoverHostActivity
        val daldaTraController = OKDaldaTraCreator(activity).createPrioritizedDaldaTra(
                navigationViewModel,
                DialogPriority.userInitiated
        )

        val navigationPresenter = NavigationPresenter(daldaTraController, NavigationStack(), false)

        sponsorSharePageComponent.canSelectSponsorClub(
                navigationPresenter,
                UserCoordinatorStatusComponent(daldaTraController)
        ).onMainValue { sponsorUpdateState ->
            if (sponsorUpdateState is SponsorUpdateState.selectSponsor) {
                selectSponsorAndUpdatePaymentMethodSponsorClubOnSelection()
            } else if (sponsorUpdateState is SponsorUpdateState.sponsorAlreadySelected) {
                reload()
                showExistingSupportAlert()
            }
        }
    }

    /**
     * Informs the user a sponsor is already chosen; the OK button reloads sponsor state again
     * before closing the dialog.
     */
    private fun showExistingSupportAlert() {
        val activity = AppContext.currentActivity.get()!! as PopoverHostActivity
        val dialogPresenter = MessageDialogPresenter(activity, AppServices.getSessionService())
        val okButton = DialogButton(
                AppContext.context(),
                ActionCallback {
                    reload()
                    dialogPresenter.dismiss()
                },
                ApplicationContextProvider.context().getString(dk.brarono.okbilistkit.R.string.ok),
                false
        )
        dialogPresenter.showMessageDialogWithActions(
                MessageDialogViewModel(
                        AppContext.context(),
                        listOf(okButton),
                        null,
                        false,
                        dk.brarono.okbilistkit.R.drawable.kort_ikon_sponsor,
                        ApplicationContextProvider.context().getString(dk.brarono.okbilistkit.R.string.SPONSOR_ALREADY_SELECTED_ALERT_TITLE),
                        ApplicationContextProvider.context().getString(dk.brarono.okbilistkit.R.string.SPONSOR_ALREADY_SELECTED_ALERT_BODY),
                        true,
                        true
                ),
                false,
                null
        )
    }

    /**
     * Reports the messages screen to analytics.
     */
    fun trackScreenVisit() {
        EventDispatcher.showScreen(AnalyticsTracker.Screen.messages)
    }

    /**
     * Uses the non-null keys, so it must run once and only after construction.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Replace the observers with no-op callbacks before releasing the keys
        messagesPageComponent.messages(observerKey!!).onMainNotification(::handleMessages)
        observerKey = null

        messagesPageComponent.observePermission(consentObserverKey!!).onMainNotification(::handlePermissionPage)
        consentObserverKey = null
    }

    /**
     * Requests the share message page once and subscribes to support page changes; the cast
     * accepts a null page, which setSponsorSupportPage stores without formatting.
     */
    fun reload() {
        messagesPageComponent.sponsorShareMessagePage().onMainValue {
            setSponsorShareMessagePage(it)
        }
        sponsorSharePageComponent.observePage(sponsorSharePageObserverKey).onMainNotification {
            setSponsorSupportPage(it as SponsorSupportPage?)
        }
    }

    /**
     * Each messages notification rebuilds the list from scratch. The sponsor card is offered
     * before the messages are appended so it stays first; the share page is then fetched again
     * and, if it is `show`, the card is offered once more, which addSponsorItem ignores when the
     * card is already present. Null messages are skipped as rows.
     */
    private fun loadMessages() {
        messagesPageComponent.messages(observerKey!!).onMainNotification {
            items.clear()
            showSponsorSupportView()

            // Stored before the rows are added so any checkForMessageVisibility call triggered
            // meanwhile sees the new list.
            messages = it

            messagesPageComponent.sponsorShareMessagePage().onMainValue { page ->
                setSponsorShareMessagePage(page)
                if (sponsorShareMessagePage is SponsorShareMessagePage.show) {
                    showSponsorSupportView()
                }
            }
            // Add all messages to the view
            it.forEach { message ->
                if (message != null) {
                    items.add(ItemMessageViewModel(message))
                }
            }

            checkForMessageVisibility()
        }

        // Skipped once onDestroy has nulled the key. An allowed page hides the consent prompt;
        // consentRequired fills its text and link and shows it; other pages leave the state
        // unchanged.
        consentObserverKey?.let {
            messagesPageComponent.observePermission(it).onMainNotification { response ->
                when (response) {
                    is MessagePermissionPage.allowed -> {
                        messagePermission = response
                        showConsent.set(false)
                    }
                    is MessagePermissionPage.consentRequired -> {
                        consentDescription.set(response.reason)
                        newsletterUrl.set(response.reasonLinkURL)
                        messagePermission = response
                        showConsent.set(true)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * CONTENT when there is at least one message, or when there are none but the sponsor card is
     * in the list; EMPTY otherwise. For example, zero messages and items holding only the
     * ClubDialog gives CONTENT, while zero messages and an empty items list falls through to
     * EMPTY.
     */
    private fun checkForMessageVisibility() {
        when {
            messages.isNotEmpty() -> {
                viewState.set(State.CONTENT)
                return
            }
            items.isNotEmpty() -> {
                // items contains sponsor view
                val sponsorSupportViewIsPartOfLoadeditems = items.any { it is ClubDialog }
                if (sponsorSupportViewIsPartOfLoadeditems) {
                    viewState.set(State.CONTENT)
                    return
                }
            }
        }
        viewState.set(State.EMPTY)
    }

    /**
     * Marks all as read only after consent; a null or consentRequired permission does nothing.
     */
    fun readAllMessages() {
        messagePermission?.let { permission ->
            if (permission is MessagePermissionPage.allowed) {
                messagesPageComponent.readAllMessages()
            }
        }
    }

    fun getViewState(): ObservableField<State> {
        return viewState
    }

    fun getMessages(): List<Message> {
        return messages
    }

    /**
     * Replaces the stored list without rebuilding items or the view state.
     */
    fun setMessages(messages: List<Message>) {
        this.messages = messages
    }

    /**
     * Records consent and marks all read directly, without waiting for the permission observer to
     * report `allowed`.
     */
    fun onAllowClicked() {
        messagesPageComponent.registerConsentDecision(true)
        messagesPageComponent.readAllMessages()
    }

    fun getShowConsent(): ObservableField<Boolean> {
        return showConsent
    }

    fun getConsentDescription(): ObservableField<String> {
        return consentDescription
    }

    fun getNewsletterUrl(): ObservableField<String> {
        return newsletterUrl
    }

    fun getCanShowNewsletter(): ObservableField<Boolean> {
        return canShowNewsletter
    }

    fun getSponsorShareMessagePage(): SponsorShareMessagePage? {
        return sponsorShareMessagePage
    }

    private fun selectSponsorClub() {
        handlesSponsorClubSupportSetup()
    }

    /**
     * Lets the component record the dismissal, then recomputes the state since the card may have
     * been the only item.
     */
    private fun dismissSponsorViewClicked() {
        messagesPageComponent.didDismissSponsorShareMessage()
        checkForMessageVisibility()
    }

    private fun hideSponsorSupportView() {
        removeSponsorItem()
    }

    /**
     * Only the consumer app configuration shows the sponsor card; other configurations leave the
     * list untouched.
     */
    internal fun showSponsorSupportView() {
        val appConfiguration = AppConfigurationComponent().currentAppConfiguration()
        if (appConfiguration == AppConfiguration.consumer) {
            determineIfSponsorClubDialogCanBeShowed()
        }
    }

    private fun determineIfSponsorClubDialogCanBeShowed() {
        addSponsorItem()
        checkForMessageVisibility()
    }

    /**
     * Adds nothing unless the current share page is `show`, and never adds a second card, so
     * repeated calls are harmless.
     */
    private fun addSponsorItem() {
        val shouldDisplaySponsorDialog = sponsorShareMessagePage is SponsorShareMessagePage.show
        if (shouldDisplaySponsorDialog) {
            val sponsorDialogAlreadyExists = items.any { it is ClubDialog }
            if (!sponsorDialogAlreadyExists) {
                items.add(0, sponsorSupportView)
            }
        }
    }

    /**
     * Removes only a card at index 0, matching where addSponsorItem puts it.
     */
    private fun removeSponsorItem() {
        if (items.isNotEmpty() && items[0] is ClubDialog) {
            items.removeAt(0)
        }
    }

    /**
     * Applies the chosen club through a new user-initiated popover controller and navigation
     * presenter, mirroring handlesSponsorClubSupportSetup.
     */
    private fun selectSponsor(sponsorId: Int) {
        val activity = AppContext.currentActivity.get()!! as PopoverHostActivity
        val daldaTraCreator = OKDaldaTraCreator(activity)
        val daldaTraController = daldaTraCreator.createPrioritizedDaldaTra(
                AnyNavigationViewModel(AccountSource),
                DialogPriority.userInitiated
        )

        val navigationPresenter = NavigationPresenter(daldaTraController, NavigationStack(), false)

        sponsorSharePageComponent.selectSponsorClub(
                navigationPresenter,
                sponsorId,
                UserCoordinatorStatusComponent(daldaTraController)
        )
    }

    /**
     * Both visible states fill the same card fields from the status and differ only in the
     * illustration; dontShow leaves the card as it is.
     */
    private fun setupContentStatus(contentStatus: SponsorContentStatus) {
        when (contentStatus) {
            is SponsorContentStatus.dontShow -> {
                // no op
            }
            is SponsorContentStatus.selectSponsor -> {
                sponsorSupportView.title.set(contentStatus.title)
                sponsorSupportView.body.set(contentStatus.body)
                sponsorSupportView.buttonCaption.set(contentStatus.action)
                sponsorSupportView.logo.set(dk.brarono.okbilistkit.R.drawable.illustration_sponsorstoette_stoet)
                sponsorSupportView.visible.set(true)
            }
            is SponsorContentStatus.shareSponsor -> {
                sponsorSupportView.title.set(contentStatus.title)
                sponsorSupportView.body.set(contentStatus.body)
                sponsorSupportView.buttonCaption.set(contentStatus.action)
                sponsorSupportView.logo.set(dk.brarono.okbilistkit.R.drawable.illustration_sponsorstoette_tak)
                sponsorSupportView.visible.set(true)
            }
        }
    }

    /**
     * dontShow removes the card and recomputes the state; show goes through the consumer check and
     * de-duplicating insert.
     */
    private fun updateContentView(sponsorPageState: SponsorShareMessagePage) {
        when (sponsorPageState) {
            is SponsorShareMessagePage.dontShow -> {
                hideSponsorSupportView()
                checkForMessageVisibility()
            }
            is SponsorShareMessagePage.show -> {
                showSponsorSupportView()
            }
        }
    }

    /**
     * A null page is stored too, which later makes formatSponsorContent return dontShow, but only
     * non-null pages trigger the callback.
     */
    fun setSponsorShareMessagePage(sponsorSharePage: SponsorShareMessagePage?) {
        sponsorShareMessagePage = sponsorSharePage
        sponsorSharePage?.let {
            didUpdateSponsorShareMessagePage?.invoke(it)
        }
    }

    private fun setSponsorSupportPage(value: SponsorSupportPage?) {
        sponsorSupportPage = value
        value?.let {
            val status = formatSponsorContent(it)
            didUpdateSponsorContentStatus?.invoke(status)
        }
    }

    /**
     * Yields dontShow when no share page is stored, when it is not `show`, or when the matching
     * settings are null, since the inner let then returns null and the elvis applies. For a club
     * named "Example FC", a title "Support <sponsor-navn>" becomes "Support Example FC". Multiple
     * clubs use the primary club's name.
     */
    private fun formatSponsorContent(page: SponsorSupportPage): SponsorContentStatus {
        return sponsorShareMessagePage?.let { sponsorShareMessagePage ->
            when (page) {
                is SponsorSupportPage.selectSponsorClub -> {
                    val show = sponsorShareMessagePage as? SponsorShareMessagePage.show
                    show?.selectSettings?.let {
                        SponsorContentStatus.selectSponsor(title = it.title, body = it.body, action = it.action)
                    }
                }
                is SponsorSupportPage.hasSponsorClub -> {
                    val show = sponsorShareMessagePage as? SponsorShareMessagePage.show
                    show?.shareSettings?.let {
                        val sponsorClub = page.sponsorClub
                        val thisTitle = it.title.replace("<sponsor-navn>", sponsorClub.name)
                        val thisBody = it.body.replace("<sponsor-navn>", sponsorClub.name)
                        SponsorContentStatus.shareSponsor(title = thisTitle, body = thisBody, action = it.action)
                    }
                }
                is SponsorSupportPage.hasMultipleSponsorClubs -> {
                    val show = sponsorShareMessagePage as? SponsorShareMessagePage.show
                    show?.shareSettings?.let {
                        val sponsorClub = page.primarySponsorClub
                        val thisTitle = it.title.replace("<sponsor-navn>", sponsorClub.name)
                        val thisBody = it.body.replace("<sponsor-navn>", sponsorClub.name)
                        SponsorContentStatus.shareSponsor(title = thisTitle, body = thisBody, action = it.action)
                    }
                }
            }
        } ?: SponsorContentStatus.dontShow
    }

    /**
     * Selection starts the club picker flow; with one or more clubs, the club (or primary club)
     * gets a share link. A null page does nothing.
     */
    private fun didTapSponsorSupportActionButton() {
        val currentPage = sponsorSupportPage
        currentPage?.let {
            when (currentPage) {
                is SponsorSupportPage.selectSponsorClub -> {
                    selectSponsorClub()
                }
                is SponsorSupportPage.hasSponsorClub -> {
                    createShareLinkAndOpenShareSheet(sponsorClub = currentPage.sponsorClub)
                }
                is SponsorSupportPage.hasMultipleSponsorClubs -> {
                    createShareLinkAndOpenShareSheet(sponsorClub = currentPage.primarySponsorClub)
                }
            }
        }
    }

    /**
     * Runs on the main looper after 400 ms, resolving the current activity at that moment rather
     * than at call time. The popup's confirm closes it and shares the club.
     */
    private fun showSponsorSupportedPopup(sponsorClub: SponsorClub) {
        Handler(Looper.getMainLooper()).postDelayed({
            val presenterActivity = AppContext.currentActivity.get()!! as PopoverHostActivity
            val dialogPresenter = MessageDialogPresenter(presenterActivity, AppServices.getSessionService())
            val activity = AppContext.currentActivity.get()!! as Activity
            val title = ApplicationContextProvider.context()
                    .getString(dk.brarono.okbilistkit.R.string.SPONSOR_SHARING_SHARE_CLUB_POPUP_TITLE)
            val body = ApplicationContextProvider.context()
                    .getString(dk.brarono.okbilistkit.R.string.SPONSOR_SHARING_SHARE_CLUB_POPUP_BODY, sponsorClub.name)
            val actionButtonText = ApplicationContextProvider.context()
                    .getString(dk.brarono.okbilistkit.R.string.SPONSOR_SHARING_SPONSOR_SECTION_SHARE_CLUB_CARD_ACTION)
            dialogPresenter.showMessageDialog(
                    ClubDialog(
                            activity,
                            title = title,
                            body = body,
                            buttonCaption = actionButtonText,
                            logo = dk.brarono.okbilistkit.R.drawable.illustration_sponsorstoette_stoet,
                            onDismiss = { dialogPresenter.dismiss() },
                            onConfirm = {
                                dialogPresenter.dismiss()
                                createShareLinkAndOpenShareSheet(sponsorClub)
                            }
                    ),
                    DialogInterface.OnDismissListener { dialogInterface -> dialogInterface.dismiss() }
            )
        }, 400L)
    }

    /**
     * Sends the link as plain text through the system chooser; if no current activity is
     * available, nothing is started.
     */
    private fun presentShareSheet(link: Uri) {
        val textToShare = link.toString()
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, textToShare)
        intent.type = "text/plain"
        (CustomApplication.currentActivityRef.get() as BaseActivity?)?.startActivity(Intent.createChooser(intent, null))
    }

    /**
     * A null link from createBranchLink ends the flow silently.
     */
    private fun createShareLinkAndOpenShareSheet(sponsorClub: SponsorClub) {
        sponsorClub.createBranchLink { branchUrl ->
            if (branchUrl != null) {
                presentShareSheet(branchUrl)
            }
        }
    }

    /**
     * Content for the sponsor card: selection or sharing text with its button label, or nothing.
     */
    sealed class SponsorContentStatus {
        data class selectSponsor(val title: String, val body: String, val action: String) : SponsorContentStatus()
        data class shareSponsor(val title: String, val body: String, val action: String) : SponsorContentStatus()
        object dontShow : SponsorContentStatus()
    }


    companion object {
        /** onDestroy's replacement observers: what still arrives once the screen is gone is dropped. */
        @JvmStatic
        fun handleMessages(messages: List<*>) = Unit

        /**
         * Discards permission pages delivered after onDestroy.
         */
        @JvmStatic
        fun handlePermissionPage(page: MessagePermissionPage) = Unit

        /**
         * Both item types bind into the same variable slot and differ only in layout; any other
         * item type leaves the binding unset.
         */
        @JvmStatic
        fun bindMessageItem(itemBinding: ItemBinding<*>, position: Int, item: Any?) {
            if (item is ItemMessageViewModel) {
                itemBinding.set(5, dk.ok.android.obrono.R.layout.item_message)
            }
            if (item is ClubDialog) {
                itemBinding.set(5, dk.brarono.okbilistkit.R.layout.dialog_club)
            }
        }
    }
}
