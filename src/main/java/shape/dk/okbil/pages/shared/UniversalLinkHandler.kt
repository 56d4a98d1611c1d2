package shape.dk.okbil.pages.shared

import android.content.Intent
import android.net.Uri
import app.bindings.AppContext
import app.dialogs.MessageDialogPresenter
import app.dispatch8.TaskRunnable
import app.errors.Marker
import app.errors.PromiseMapper
import app.logging2.Logger2
import app.parking4.AppComponentRegistry
import app.wash.api.ServiceLocator
import app.services.AppServices
import app.ui.common.BaseActivity2
import coroutines.AppCoroutineScopeProvider
import dagger.Lazy
import dialogs.ClickHandler
import dialogs.DialogButton
import dialogs.MessageDialogViewModel
import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.evcharging.home.model.home_charging_station.ChargingStationMarker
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
import password.EnterNewPasswordCache
import routing.ScreenRouter
import shape.dk.okbil.navigation.Screen
import shape.dk.okbil.library.OKDaldaTraCreator
import shape.dk.okbil.pages.AnyNavigationViewModel
import shape.dk.okbil.pages.bottom_navigation.BottomNavigationMenuItem
import shape.dk.okbil.pages.find.free_ev_charging.FreeEVPopoverViewModel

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

    /** Opens [url] outside the app, in the app that handles it. */
    override fun showUrl(url: String) {
        AppContext.currentActivity.get()?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun setMidIDResult(result: String) {
        Logger2.debug("[UniversalLinkHandler] [setMidIDResult] $result")
    }

    override fun startAddVehicleFlow() = addVehicleCreatorComponent.addVehicle(DialogPriority.userInitiated)

    /** The store page of the app with package [url]. */
    override fun openAppStorePageForId(url: String) = showUrl("market://details?id=$url")

    // The charging and parking flows run on the find tab's map, where the link component has set
    // the filter.
    override fun startEvChargingFlow(globalEvseId: String) = screenRouter.selectTab(BottomNavigationMenuItem.Find)

    override fun stopEvChargingFlow(evChargingLocationId: String) = screenRouter.selectTab(BottomNavigationMenuItem.Find)

    override fun startRennoFenChargingFlow(connectorUnitId: String, connectorName: String?) = screenRouter.selectTab(BottomNavigationMenuItem.Find)

    /** The link on a work charger: the find tab, with the free charging popover for its charger and connector in front. */
    override fun startFreeEvCharging(chargerId: String, connectorId: Int, powerType: String?) {
        screenRouter.selectTab(BottomNavigationMenuItem.Find)
        OKDaldaTraCreator(AppContext.currentActivity.get()!! as BaseActivity2).createDaldaTra(AnyNavigationViewModel(ClickHandler).also { it.wrapHeight.set(true) })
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

    /** The reset link's token is kept until the new password is entered. */
    override fun resetPassword(resetPasswordToken: String) {
        enterNewPasswordCache.cachedValue = resetPasswordToken
    }

    override fun showEvChargingFlow(evChargingLocationId: String) = screenRouter.selectTab(BottomNavigationMenuItem.Find)

    override fun showParkingFlow(token: String) = screenRouter.selectTab(BottomNavigationMenuItem.Find)

    override fun extendParkingFlow(token: String) = screenRouter.selectTab(BottomNavigationMenuItem.Find)

    override fun stopParkingFlow(token: String) = screenRouter.selectTab(BottomNavigationMenuItem.Find)

    // The sponsor club is on the profile tab.
    override fun openSponsorSupportPopover(sponsorId: Int) = screenRouter.selectTab(BottomNavigationMenuItem.Profile)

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
            val model = MessageDialogViewModel(AppContext.currentContext(), null, null, false, 0, null, null, true, true)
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

        /** A gift card was activated: its own confirmation, closed by its OK button. */
        @JvmStatic
        fun completeActivatingGiftCardAction(card: OkCard) {
            Logger2.debug("[UniversalLinkHandler] [didCompleteActivatingGiftCard] ${card.id}")
            val presenter = newPresenter()
            showConfirmation(presenter, AppContext.currentContext().getString(R.string.giftcatd_dialog_title)) { dismissMessageDialog(presenter) }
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
