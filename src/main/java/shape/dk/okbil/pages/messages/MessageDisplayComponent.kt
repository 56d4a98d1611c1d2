/*
 * Shows in-app messages as popover cards and sends one special message to a home-charging
 * onboarding dialog instead. Each public display method returns a Promise at once, does its lookup
 * and read-marking inside async, then posts the UI work to ComponentKit's main executor, where
 * showMessageCard or showPrioritizedMessageCard settles that promise. Messages are marked read
 * through messagesComponent before they are shown. The home-charging paths look up message 55 and,
 * for the dialog, use the first station from the injected factory.
 */
package shape.dk.okbil.pages.messages

import app.fragments.RennoFenOnboardingMessageContent
import androidx.core.os.bundleOf
import com.google.android.gms.internal.mlkit_vision_barcode.r1_2
import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import dk.brarono.evcharging.home.model.analytics.RennoFenAnalyticsTracker.Screen
import dk.brarono.okbilistkit.components.models.messages.MessageDisplayComponentInterface
import dk.brarono.okbilistkit.components.models.messages.MessagesComponentInterface
import dk.brarono.okbilistkit.components.models.payment.mobilepay.MobilePayComponentInterface
import dk.brarono.okbilistkit.entities.messages.Message
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import app.charging.home.HomeChargingMessageHandler
import app.charging2.RennoFenFlowFactory
import app.charging2.HomeChargingRepository as RennoFenChargingComponent
import app.bindings.AppContext
import app.ui.common.BaseActivity2
import app.fragments.RennoFenOnboardingDialog
import analytics2.DelegatingHomeChargingTracker
import navigation.ChartLegendContent
import shape.dk.okbil.library.OKDaldaTraCreator
import shape.dk.okbil.pages.AnyNavigationViewModel

/**
 * Implements both the message display interface and the home charging handler, so one instance
 * serves both callers.
 */
class MessageDisplayComponent(private val mobilePayComponent: MobilePayComponentInterface, private val messagesComponent: MessagesComponentInterface, private val rennoFenChargingComponent: RennoFenFlowFactory, private val tracker: DelegatingHomeChargingTracker) : Component(), MessageDisplayComponentInterface, HomeChargingMessageHandler {

    override fun displayMobilePayMessage(priority: DialogPriority): Promise<Unit, Throwable, Any?> {
        val promise = Promise<Unit, Throwable, Any?>()
        async {
            val mobilePayEnabled = mobilePayComponent.canMakePaymentsWithMobilePay()
            // The onboarding message is built from whether MobilePay payments are possible, so its
            // content depends on that check.
            val cardProvider = MessageCardProviderComponent(MessageDaldaTraCreator(Message.Creator.mobilepayOnboardingMessage(mobilePayEnabled), priority))
            val showMessage = cardProvider.showMessage(priority)
            // The promise resolves only after the shown card reports its result, unlike the
            // displayMessage variants, which resolve once the card is posted.
            showMessage.waitForResult()
            promise.returnValue(Unit)
        }
        return promise
    }

    override fun displayHomeChargingMessage() {
        async {
            // 55 is the number of the home charging message
            messagesComponent.message(55).onValue({
                // The promise returned by displayMessage is dropped, so callers get no signal
                // back; when the lookup yields no value, nothing is shown.
                displayMessage(it)
            }, dispatcher)
        }
    }

    override suspend fun hasHomeChargingMessage(): Boolean {
        // A lookup that ends without a value gives false.
        return messagesComponent.message(55).waitForResult().valueOrNull != null
    }

    override fun displayMessage(number: Int): Promise<Unit, Throwable, Any?> {
        val promise = Promise<Unit, Throwable, Any?>()

        async {
            // Each outcome of the lookup settles the caller's promise: a value through
            // showMessageCard, and an error or a cancel by forwarding it.
            messagesComponent.message(number).onMainValue { message ->
                messagesComponent.readMessage(message)
                // The card is posted to the main executor after the message is marked read, so the
                // promise resolves only when that posted task runs.
                ComponentKit.getMainExecutor().execute { showMessageCard(message, promise) }
            }.onMainError {
                promise.returnError(it)
            }.onMainCancel {
                promise.cancel()
            }

        }

        return promise
    }

    override fun displayMessage(message: Message): Promise<Unit, Throwable, Any?> {
        val promise = Promise<Unit, Throwable, Any?>()
        async {
            // No lookup happens here: the given message is marked read and shown as it is.
            messagesComponent.readMessage(message)
            ComponentKit.getMainExecutor().execute {
                showMessageCard(message, promise)
            }
        }
        return promise
    }

    override fun displayMessage(message: Message, priority: DialogPriority): Promise<Unit, Throwable, Any?> {
        val promise = Promise<Unit, Throwable, Any?>()
        async {
            messagesComponent.readMessage(message)
            // message 63 opens the home charging onboarding instead of a card
            if (message.messageNumber == 63) {
                ComponentKit.getMainExecutor().execute {
                    displayHomeChargingOnboardingMessage()
                    // The promise resolves right after the onboarding attempt, even when no
                    // station exists and no dialog opens.
                    promise.returnValue(Unit)
                }
            } else {
                ComponentKit.getMainExecutor().execute {
                    showPrioritizedMessageCard(message, promise, priority)
                }
            }
        }
        return promise
    }

    /**
     * The home-charging onboarding has opened (for [content]'s station): the home charging message
     * (number 55, the one displayHomeChargingMessage shows) is marked read, so its card is not
     * offered again. Suspends until the lookup answers; without that message nothing changes.
     */
    suspend fun hideViewsForAction(content: RennoFenOnboardingMessageContent) {
        val message = messagesComponent.message(55).waitForResult().valueOrNull ?: return
        messagesComponent.readMessage(message)
    }

    fun displayHomeChargingOnboardingMessage() {
        // The cast requires the injected factory to be an RennoFenChargingComponent. Any other
        // implementation throws ClassCastException here.
        val stations = (rennoFenChargingComponent as RennoFenChargingComponent).getStations()
        // With no stations, the method returns without any UI or tracking.
        if (stations.isNotEmpty()) {
            val stationId = stations.first().id
            // Only the first station and its first charger are used; that station must have at
            // least one charger, since first() throws on an empty list.
            val chargerId = stations.first().chargers.first().id
            (AppContext.currentActivity.get() as BaseActivity?)?.let { activity ->
                r1_2.a(activity)?.let { appCompatActivity ->
                    r1_2.a(appCompatActivity)?.let { fragmentActivity ->
                        val dialog = RennoFenOnboardingDialog()
                        // The dialog gets the raw id values under these keys; any null step in the
                        // activity chain above ends the method silently with no dialog.
                        dialog.arguments = bundleOf("stationId" to stationId.value, "chargerId" to chargerId.value)
                        dialog.show(fragmentActivity.supportFragmentManager, "RennoFenOnboardingDialog")
                        // The onboarding screen is tracked only when the dialog was actually
                        // shown.
                        tracker.trackScreen(Screen.onboarding)
                    }
                }
            }
        }
    }

    private fun showMessageCard(message: Message, promise: Promise<Unit, Throwable, Any?>) {
        // A message without steps has nothing to show, so the promise resolves with no popover.
        if (message.steps.isEmpty()) {
            promise.returnValue(Unit)
            return
        }
        val viewModel = MessageViewModel(message)
        // Requires a current activity that is a BaseActivity2; a null reference or another type
        // throws here. The promise resolves once the popover is requested, not when it closes.
        OKDaldaTraCreator(AppContext.currentActivity.get()!! as BaseActivity2).createDaldaTra().showPopover(viewModel, true)
        promise.returnValue(Unit)
    }

    private fun showPrioritizedMessageCard(message: Message, promise: Promise<Unit, Throwable, Any?>, priority: DialogPriority) {
        if (message.steps.isEmpty()) {
            promise.returnValue(Unit)
            return
        }
        val viewModel = MessageViewModel(message)
        // Same flow as showMessageCard, but the popover is created with the given priority and a
        // navigation view model over ChartLegendContent.
        OKDaldaTraCreator(AppContext.currentActivity.get()!! as BaseActivity2).createPrioritizedDaldaTra(AnyNavigationViewModel(ChartLegendContent), priority).showPopover(viewModel, true)
        promise.returnValue(Unit)
    }
}
