package shape.dk.okbil.pages.shared

import android.content.Intent
import android.net.Uri
import app.bindings.AppContext
import app.dialogs.MessageDialogPresenter
import app.dispatch8.TaskRunnable
import app.errors.Marker
import app.errors.PromiseMapper
import app.bindingadapters.showStartChargeDialog
import app.evcharging.model.EVIdentifier
import app.galvezo.RennoFenChargingFlowDialog
import app.wash.api.ServiceLocator
import app.logging2.Logger2
import app.sponsor.SponsorSupportPopoverComponent
import dialogs.ButtonAction
import dk.brarono.okbilistkit.components.models.sponsor_club.SponsorSharingComponent
import dk.brarono.okbilistkit.components.pages.user.sponsor.SponsorSupportPopoverPageComponent_Factory
import dk.brarono.okdevicekit.entities.SponsorClub
import widgets.pickers.ActionRunner
import coroutines.CoroutineScopeHolder
import dialogs.NavigationPresenterCreator
import dialogs.NavigationStack
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponent
import kotlinx.coroutines.launch
import app.di2.AppComponent
import app.login2.LoginComponentHolder
import app.login2.component
import app.login3.MitIdComponent
import dk.brarono.okbilistkit.components.models.user.validation.UserValidationError
import dk.brarono.profile.user_login.MitIDIntegrationResult
import app.parking4.AppComponentRegistry
import app.services.AppServices
import app.ui.common.BaseActivity2
import coroutines.AppCoroutineScopeProvider
import dagger.Lazy
import dialogs.ClickHandler
import dialogs.DefaultDialog
import dialogs.DialogButton
import dialogs.MessageDialogViewModel
import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.evcharging.home.model.home_charging_station.ChargingStationMarker
import dk.brarono.evcharging.home.model.home_charging_station.HomeChargingStationRepository
import dk.brarono.evcharging.remote_sessions.EVChargingSession
import dk.brarono.evcharging.shared.entities.EVSource
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.StateComponentInterface
import dk.brarono.okbilistkit.components.models.onboarding.WidgetSelectedLinkTypeObserverComponentInterface
import dk.brarono.okbilistkit.components.models.payment.ok_card.OKCardError
import dk.brarono.okbilistkit.components.models.payment.ok_card.SolveFenCreatorComponentInterface
import dk.brarono.okbilistkit.components.models.payment.payment_card.AddPaymentCardCreatorComponentInterface
import dk.brarono.okbilistkit.components.models.url_scheme.UniversalLinkHandlingComponentDelegateInterface
import dk.brarono.okbilistkit.entities.find.MapFilter
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.model.vehicles.AddVehicleCreatorComponentInterface
import evcharging.flow.EVChargingDialogComponent
import password.EnterNewPasswordCache
import routing.ScreenRouter
import shape.dk.okbil.navigation.Screen
import shape.dk.okbil.library.OKDaldaTraCreator
import shape.dk.okbil.pages.AnyNavigationViewModel
import shape.dk.okbil.pages.bottom_navigation.BottomNavigationMenuItem
import shape.dk.okbil.pages.find.free_ev_charging.FreeEVPopoverViewModel
import torsaria.definitions.ev.EVAction
import shape.dk.okbil.pages.giftcard_campaign.GiftDaldaTraBase
import shape.dk.okbil.pages.giftcard_campaign.GiftcardActivationViewModel
import torsaria.definitions.ParkingAction

/**
 * The dialog side of a universal link's card activation: a loading dialog while the activation
 * code is checked, then the added card's confirmation, or, on failure, the loading dialog closes
 * (the error itself is shown by the error handler). UniversalLinkHandler_Factory builds it with the
 * components the link flows use; the steps run through TaskRunnable (21, 22), UniversalLinkTask
 * and the dialog buttons (UniversalLinkAction, ActionRouter). As the link component's delegate it
 * carries out what each link resolves to: the flows of its components, and the tab or screen the
 * link names through the screen router.
 */
class UniversalLinkHandler(
    val promiseMapper: PromiseMapper,
    val solveFenCreatorComponent: SolveFenCreatorComponentInterface,
    val addPaymentCardCreatorComponent: AddPaymentCardCreatorComponentInterface,
    val screenRouter: ScreenRouter,
    val errorHandler: Marker,
    val addVehicleCreatorComponent: AddVehicleCreatorComponentInterface,
    val getStateComponent: Lazy<*>,
    val enterNewPasswordCache: EnterNewPasswordCache,
    val chargingStationMarker: ChargingStationMarker,
    val appCoroutineScopeProvider: AppCoroutineScopeProvider
) : UniversalLinkHandlingComponentDelegateInterface {
    /** The dialog this handler shows now: the activation's loading dialog or its confirmation. */
    var messageDialog: MessageDialogPresenter? = null

    // The card activation's dialogs are shown on the main thread, through the handler's tasks.
    override fun didStartActivatingCard() = ComponentKit.getMainExecutor().execute(UniversalLinkTask(this, 1))

    override fun didCompleteActivatingCard(okCard: OkCard) = ComponentKit.getMainExecutor().execute(TaskRunnable(21, this, okCard))

    override fun didCompleteActivatingGiftCard(okCard: OkCard) = ComponentKit.getMainExecutor().execute(UniversalLinkTask(okCard, 0))

    override fun didFailActivatingCard(error: OKCardError) = ComponentKit.getMainExecutor().execute(TaskRunnable(22, this, error))

    override fun dismissPotentialDialog() = okButtonClicked(this)

    /**
     * The find tab opens with [name] selected: the widget-link observer hands the filter to the find
     * pager, which shows the map or list for it.
     */
    override fun selectFilter(name: MapFilter) {
        screenRouter.selectTab(BottomNavigationMenuItem.Find)
        (AppComponentRegistry.lazyWidgetLinkObserver.value as WidgetSelectedLinkTypeObserverComponentInterface).setWidgetSelectedFilter(name)
    }

    /**
     * The find map's screens ("find_station", "el-ladning") open the find tab, and its filters'
     * screens select their filter there; a tab's name opens the tab; a screen's route (its name, or
     * the name the app's links give it: "kvitteringer", "sponsorstoette", …) opens the screen; any
     * other name opens nothing.
     */
    override fun goToScreen(name: String) {
        Logger2.debug("[UniversalLinkHandler] [goToScreen] $name")
        when (name) {
            "find_station", "el-ladning" -> screenRouter.selectTab(BottomNavigationMenuItem.Find)
            "parking_filter" -> selectFilter(MapFilter.parking())
            "wash_filter" -> selectFilter(MapFilter.stations.wash())
            "ev_filter" -> selectFilter(MapFilter.evCharging())
            else -> BottomNavigationMenuItem.entries.firstOrNull { it.name.equals(name, true) }?.let(screenRouter::selectTab)
                ?: Screen.getScreen(name)?.let(screenRouter::navigateToScreen)
        }
    }

    /**
     * Opens [url] outside the app, in the app that handles it; a web address in the browser (the
     * selector finds it), as this app's own filters take addresses on its hosts and would get it back.
     */
    override fun showUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        val scheme = intent.data?.scheme
        if (scheme == "http" || scheme == "https") {
            intent.selector = Intent(Intent.ACTION_VIEW, Uri.parse("$scheme:")).addCategory(Intent.CATEGORY_BROWSABLE)
        }
        AppContext.currentActivity.get()?.startActivity(intent)
    }

    /**
     * The MitID page's redirect back to the app: its result settles the validation step's promise
     * (MitIdResultComponent), as the custom tab's own callback does for a closed tab.
     */
    override fun setMidIDResult(result: String) {
        Logger2.debug("[UniversalLinkHandler] [setMidIDResult] $result")
        val resultComponent = ((LoginComponentHolder.component as AppComponent).mitIdComponentProvider.get() as MitIdComponent)
            .mitIDIntegrationResultComponent
        resultComponent.async {
            when (MitIDIntegrationResult.fromString(result)) {
                MitIDIntegrationResult.Success -> resultComponent.resultPromise.returnValue(MitIDIntegrationResult.Success)
                MitIDIntegrationResult.Cancelled -> resultComponent.resultPromise.returnError(UserValidationError.cancelled())
                MitIDIntegrationResult.CPRMismatch -> resultComponent.resultPromise.returnError(UserValidationError.CPRMismatch())
                else -> resultComponent.resultPromise.returnError(UserValidationError.unknown())
            }
        }
    }

    override fun startAddVehicleFlow() = addVehicleCreatorComponent.addVehicle(DialogPriority.userInitiated)

    /** The store page of the app with package [url]. */
    override fun openAppStorePageForId(url: String) = showUrl("market://details?id=$url")

    /** The EV charging popovers open through the app's location navigator, the EV charging dialogs. */
    private fun evChargingDialogs() = AppComponentRegistry.getLocationNavigator() as EVChargingDialogComponent

    /** A charger's QR link: the find tab, with the start of a charging at the connector of that EVSE id in front. */
    override fun startEvChargingFlow(globalEvseId: String) {
        screenRouter.selectTab(BottomNavigationMenuItem.Find)
        evChargingDialogs().presentUnitId(globalEvseId, false)
    }

    /** The find tab, with the user's running charging at the location in front, to be stopped. */
    override fun stopEvChargingFlow(evChargingLocationId: String) {
        screenRouter.selectTab(BottomNavigationMenuItem.Find)
        val dialogs = evChargingDialogs()
        dialogs.evChargingSessionsComponent.startChargingAt(EVIdentifier(evChargingLocationId))
            .onMainValue { session -> dialogs.presentSession(session as EVChargingSession, EVAction.Stop) }
    }

    /**
     * A home charger's QR link: the start of a charging at the user's charger with that id, on its
     * connector of that name (else its first); a charger the user's stations don't hold opens nothing.
     */
    override fun startRennoFenChargingFlow(connectorUnitId: String, connectorName: String?) {
        val chargerId = EVIdentifier(connectorUnitId)
        val station = (chargingStationMarker as HomeChargingStationRepository).findStationByChargerId(chargerId) ?: return
        val connectors = station.chargers.first { it.id == chargerId }.connectors
        val connector = connectors.firstOrNull { it.name == connectorName } ?: connectors.firstOrNull() ?: return
        RennoFenChargingFlowDialog.showStartChargeDialog(
            AppContext.currentActivity.get() ?: return, station.id, chargerId, connector.connectorId,
            ServiceLocator.appComponent().homeChargingTracker(), station.address?.formatAddress().orEmpty(),
        )
    }

    /**
     * The link on a work charger: the find tab, with the free charging popover for its charger and
     * connector in front, shown on the main thread in a popover of its own (the default dialog id,
     * so no other registered popover, like the EV onboarding's, stands in for it).
     */
    override fun startFreeEvCharging(chargerId: String, connectorId: Int, powerType: String?) = ComponentKit.getMainExecutor().execute {
        screenRouter.selectTab(BottomNavigationMenuItem.Find)
        OKDaldaTraCreator(AppContext.currentActivity.get()!! as BaseActivity2).createDaldaTra(AnyNavigationViewModel(DefaultDialog.instance).also { it.wrapHeight.set(true) })
            .showPopover(FreeEVPopoverViewModel(chargerId, connectorId, errorHandler = errorHandler, powerType = powerType), true)
    }

    override fun startFlowForManuallyAddingPaymentCard() {
        addPaymentCardCreatorComponent.addPaymentCard(DialogPriority.userInitiated)
    }

    override fun startFlowForManuallyAddingCard() {
        solveFenCreatorComponent.solveFen()
    }

    /**
     * The message a link names by its identifier (the link's last path segment, as in
     * ".../messages/onboarding-flow-tasks-message") opens as its card over the messages tab; a
     * message the app doesn't hold opens the messages section.
     */
    override fun showMessageCard(identifier: String) {
        val messageId = identifier.substringBefore('?').trimEnd('/').substringAfterLast('/')
        ServiceLocator.instance().messagesComponent().messageWithIdentifier(messageId)
            .onMainValue { message ->
                screenRouter.selectTab(BottomNavigationMenuItem.Messages)
                AppComponentRegistry.getMessageDisplayComponent().displayMessage(message)
            }
            .onMainError { openMessagesSection() }
    }

    /** The message with [number] opens as its card over the messages tab; one the app doesn't hold opens the messages section. */
    override fun showMessageCard(number: Int) {
        ServiceLocator.instance().messagesComponent().message(number)
            .onMainValue { message ->
                screenRouter.selectTab(BottomNavigationMenuItem.Messages)
                AppComponentRegistry.getMessageDisplayComponent().displayMessage(message)
            }
            .onMainError { openMessagesSection() }
    }

    /** The messages section: the messages tab. */
    override fun openMessagesSection() = screenRouter.selectTab(BottomNavigationMenuItem.Messages)

    /**
     * The new-password link: its token is kept until the new password is entered, and the user
     * flow's forgot-password step (the new password, then the login with it) opens in a popover of
     * its own (the default dialog id, so an account popover still open or closing doesn't stand in
     * for it and drop the link's step).
     */
    override fun resetPassword(resetPasswordToken: String) {
        enterNewPasswordCache.cachedValue = resetPasswordToken
        val activity = AppContext.currentActivity.get() as BaseActivity2? ?: return
        val popover = OKDaldaTraCreator(activity).createDaldaTra(AnyNavigationViewModel(DefaultDialog.instance))
        val component = ServiceLocator.component
        val userFlow = component.userComponentFactoryProvider.get().create(
            NavigationPresenterCreator(popover, NavigationStack(), false),
            component.loginNavigationItemsCreatorProvider.get(),
            UserCoordinatorStatusComponent(popover),
        )
        (appCoroutineScopeProvider as CoroutineScopeHolder).scope.launch {
            userFlow.startOrContinueForgotPasswordFlow(false, false, resetPasswordToken, null)
        }
    }

    /** The find tab, with the location's popover in front (or the user's running charging there). */
    override fun showEvChargingFlow(evChargingLocationId: String) {
        screenRouter.selectTab(BottomNavigationMenuItem.Find)
        val dialogs = evChargingDialogs()
        val locationId = EVIdentifier(evChargingLocationId)
        dialogs.presentChargingLocationId(locationId, dialogs.evChargingComponent.getCachedChargingLocation(locationId)?.source ?: EVSource.OK)
    }

    // The parking's progress, with its extension or stop where the link asks for it.
    override fun showParkingFlow(token: String) =
        AppComponentRegistry.getParkingPurchaseFlowCreator().showParkingSession(token, ParkingAction.Details)

    override fun extendParkingFlow(token: String) =
        AppComponentRegistry.getParkingPurchaseFlowCreator().showParkingSession(token, ParkingAction.Extend)

    override fun stopParkingFlow(token: String) =
        AppComponentRegistry.getParkingPurchaseFlowCreator().showParkingSession(token, ParkingAction.Stop)

    /**
     * The shared sponsor link: the profile tab, with the club's support popover in front (support
     * the club, through the user flow where a login is needed, or decline).
     */
    override fun openSponsorSupportPopover(sponsorId: Int) {
        screenRouter.selectTab(BottomNavigationMenuItem.Profile)
        val component = ServiceLocator.component
        val page = SponsorSupportPopoverPageComponent_Factory.newInstance(
            component.sponsorClubComponentProvider.get(),
            component.errorHandlerProvider.get(),
            component.stateComponentProvider.get(),
            component.userStoreComponentProvider.get(),
            component.universalLinkHandlingComponentProvider.get(),
            SponsorSharingComponent(component.sponsorClubComponentProvider.get(), component.errorHandlerProvider.get(), component.userStoreComponentProvider.get()),
        )
        page.sponsorClubWithId(sponsorId).onMainValue { club ->
            if (club != null) showSponsorSupportPopover(SponsorSupportPopoverComponent(page, sponsorId), club)
        }
    }

    override fun handleBranchLaunchTracking() = (getStateComponent.get() as StateComponentInterface).didClickBranchLaunchTrackingLink()

    companion object {
        /** A message dialog on the current activity, which must be a BaseActivity2. */
        private fun newPresenter(): MessageDialogPresenter =
            MessageDialogPresenter(AppContext.currentActivity.get()!! as BaseActivity2, AppServices.getSessionService())

        /**
         * Shows [title] with one OK button on [presenter]; the button runs [onOk].
         */
        private fun showConfirmation(presenter: MessageDialogPresenter, title: String, onOk: () -> Unit) {
            val context = AppContext.currentContext()
            presenter.showMessageDialogWithActions(
                MessageDialogViewModel(
                    context,
                    listOf(DialogButton(context, { onOk() }, context.getString(R.string.okay_okay), false)),
                    null,
                    true,
                    0,
                    title,
                    null,
                    true,
                    true
                ),
                false,
                null
            )
        }

        /** The activation has started: a non-cancelable loading dialog stands until it ends. */
        @JvmStatic
        fun startActivatingCardAction(handler: UniversalLinkHandler) {
            val presenter = newPresenter()
            val model = MessageDialogViewModel(AppContext.currentContext(), emptyList(), null, false, 0, null, null, true, true)
            model.startLoading()
            presenter.showMessageDialogWithActions(model, false, null)
            handler.messageDialog = presenter
        }

        /** The card was activated: the loading dialog gives way to the added card's confirmation. */
        @JvmStatic
        fun completeActivatingCardAction(handler: UniversalLinkHandler, card: OkCard) {
            handler.messageDialog?.dismiss()
            Logger2.debug("[UniversalLinkHandler] [didCompleteActivatingCard] ${card.id}")
            val presenter = newPresenter()
            handler.messageDialog = presenter
            showConfirmation(presenter, AppContext.currentContext().getString(R.string.cards_added)) { okButtonClicked(handler) }
        }

        /** The activation failed: the loading dialog closes; the error handler shows the error. */
        @JvmStatic
        fun failActivatingCardAction(handler: UniversalLinkHandler, error: OKCardError) {
            Logger2.debug("[UniversalLinkHandler] [didFailActivatingCard] $error")
            handler.messageDialog?.dismiss()
            handler.messageDialog = null
        }

        /**
         * A gift card was activated: the gift card activation popover (GiftDaldaTraBase) shows the
         * card with its balance, and its button opens the gift cards page.
         */
        @JvmStatic
        fun completeActivatingGiftCardAction(card: OkCard) {
            Logger2.debug("[UniversalLinkHandler] [didCompleteActivatingGiftCard] ${card.id}")
            OKDaldaTraCreator(AppContext.currentActivity.get()!! as BaseActivity2)
                .createDaldaTra(GiftDaldaTraBase().also { it.wrapHeight.set(true) })
                .showPopover(GiftcardActivationViewModel(card), true)
        }

        /**
         * The club's support popover: its support button updates the sponsor club (a spinner on
         * the button while it runs), its decline button leaves it as it is.
         */
        @JvmStatic
        fun showSponsorSupportPopover(component: SponsorSupportPopoverComponent, club: SponsorClub) {
            val presenter = newPresenter()
            val context = AppContext.currentContext()
            val support = DialogButton(context, null, context.getString(R.string.sponsor_support_popover_support), true, 0)
            support.action = ButtonAction { androidx.compose.foundation.lazy.g(component, support.busy, 21, presenter).invoke() }
            val decline = DialogButton(context, { ActionRunner(26, component, presenter).invoke() }, context.getString(R.string.sponsor_support_popover_decline), false)
            presenter.showMessageDialogWithActions(
                MessageDialogViewModel(
                    context,
                    listOf(support, decline),
                    decline,
                    true,
                    0,
                    context.getString(R.string.sponsor_support_popover_title, club.name),
                    context.getString(R.string.sponsor_support_popover_body, club.name),
                    true,
                    true
                ),
                false,
                null
            )
        }

        /** A button of a dialog the handler showed: the dialog closes and is no longer the handler's. */
        @JvmStatic
        fun handleDialogAction(handler: UniversalLinkHandler, dialog: MessageDialogPresenter) {
            dialog.dismiss()
            if (handler.messageDialog === dialog) handler.messageDialog = null
        }

        @JvmStatic
        fun dismissMessageDialog(dialog: MessageDialogPresenter) {
            dialog.dismiss()
        }

        /** The confirmation's OK button: the handler's dialog closes. */
        @JvmStatic
        fun okButtonClicked(handler: UniversalLinkHandler) {
            handler.messageDialog?.dismiss()
            handler.messageDialog = null
        }
    }
}
