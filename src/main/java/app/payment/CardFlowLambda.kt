/*
 * Runs one of several small coroutine bodies, chosen by caseId, against a target object and an
 * input value fixed at construction. A caller builds a CardFlowLambda with a case number and
 * launches it. create copies the three values onto a new continuation, invoke starts that copy,
 * and invokeSuspend casts target and input to the types the chosen case expects before doing the
 * work. The cases post work to the main executor, push values into promises, update dialog or
 * component state, or return a further promise chain. Ids 0 to 13 have their own branch, and every
 * other id falls through to the polling branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.payment

import android.net.Uri

import app.logging2.CompositeTree
import app.action.EventDispatcher
import app.addvehicle.AddVehicleCreatorComponent
import app.bindings.AppConfigurationProvider
import app.bindings.AppContext
import app.cache2.BranchLink
import app.cache2.UriData
import app.charging.schedule.ScheduleSideEffect
import app.common.PollingComponent
import app.common.PollingLambda
import app.deeplink.cardActivatedHandler
import app.deeplink.cardActivationErrorHandler
import app.deeplink.DeepLinkAction
import app.deeplink.DeepLinkHandlingComponent
import app.deeplink.DeepLinkParser
import app.deeplink.UniversalLinkComponent
import app.dialogs.AddNoteRequest
import dialogs.DialogController
import dialogs.DialogQueue
import dialogs.NavigationStack
import dialogs.NavigationPresenterCreator
import app.dialogs.PointerHandler
import app.dispatch3.PromiseResultCoroutine
import app.dispatch3.TwoArgTaskRunnable
import app.dispatch8.TaskRunnable
import app.favorite.add.AddFavoriteLocationDependencies
import flags.FlagValueProvider
import app.logging2.Logger2
import app.ui.common.BaseActivity2
import app.map.PointOfInterestCardComponent
import parking.purchase.ExtendParkingResumer
import parking.purchase.ParkingPurchaseFlowComponent
import app.receipts.ReceiptRepositoryHolder
import jalvorio.JalvoRioPageComponent
import app.valtalor.ValtaLorMergeThresholdComponent
import app.wash.WashStartedProviderImpl

import com.google.android.gms.maps.model.LatLngBounds

import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import dk.brarono.feature.common.point_of_interest_card.components.PointOfInterestCardModeComponent
import dk.brarono.okbilistkit.components.models.favorite_locations.add.AddFavoriteLocationProvider
import dk.brarono.okbilistkit.components.models.favorite_locations.add.AddFavoriteLocationStatusComponent
import dk.brarono.okbilistkit.components.models.vehicles.add_vehicle.AddVehicleDetailsProvider
import dk.brarono.okbilistkit.components.models.vehicles.add_vehicle.AddVehicleStatusComponent
import dk.brarono.parkingkit.entities.LocalParkingSession

import org.json.JSONException
import org.json.JSONObject

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

// One coroutine body per caseId; target and input are the captured values of that body.
internal class CardFlowLambda(
    val target: Any?,
    val input: Any?,
    continuation: Continuation<Any?>?,
    val caseId: Int,
) : SuspendLambda(1, continuation),
    Function1<Continuation<Any?>, Any?> {

    /**
     * Builds case 12 with its arguments swapped into place: the configuration provider becomes
     * target and the promise becomes input, so case 12 can pass the provider's current
     * configuration to that promise through notify.
     */
    constructor(
        promise: Promise<*, *, *>,
        configurationProvider: AppConfigurationProvider,
        continuation: Continuation<Any?>?,
    ) : this(configurationProvider, promise, continuation, 12)

    /**
     * Each launch runs on a fresh instance. target, input and caseId carry over unchanged, so the
     * copy selects the same case as the original.
     */
    override fun create(continuation: Continuation<*>): Continuation<Unit> =
        CardFlowLambda(target, input, continuation as Continuation<Any?>, caseId)

    /**
     * Starts a fresh copy with a successful Unit result and returns whatever the selected case
     * returns, either Unit or a promise chain.
     */
    override fun invoke(continuation: Continuation<Any?>): Any? =
        (create(continuation) as CardFlowLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failure passed in by the coroutine machinery is rethrown here, before any case runs.
        result.getOrThrow()

        // Every branch assumes its caller paired caseId with matching target and input types; a
        // mismatch throws ClassCastException at the first cast.
        when (caseId) {
            0 -> {
                // The pincode work runs on the main executor rather than in this body, so the
                // branch returns Unit at once and the input promise travels with the posted task.
                ComponentKit.getMainExecutor().execute(
                    TwoArgTaskRunnable(29, target as PaymentCardProvider, input as Promise<Any?, Throwable, Any?>),
                )
                return Unit
            }
            1 -> {
                val wiring = target as AddFavoriteLocationDependencies
                // The cast throws when the current activity is missing or not a BaseActivity2.
                val flow = wiring.navigationProvider
                    .createDialog(AppContext.currentActivity.get() as BaseActivity2)
                    .createDaldaTra(wiring.anyNavigationViewModelCreator.create(PointerHandler))
                // One flow backs both the presenter handed to the provider and the status
                // component below, so both work on the same navigation.
                val presented = NavigationPresenterCreator(flow, NavigationStack(), false)
                val statusComponent = AddFavoriteLocationStatusComponent(flow)
                val provider = AddFavoriteLocationProvider(
                    presented,
                    FlagValueProvider(23),
                )
                // Returns the promise chain from addFavoriteLocation; its value goes to a
                // ScheduleSideEffect that holds the input promise and runs on the wiring's
                // dispatcher.
                return wiring.addFavoriteLocationComponent
                    .addFavoriteLocation(statusComponent, provider)
                    .onValue(ScheduleSideEffect(input as Promise<Any?, Throwable, Any?>, null, 2), wiring.dispatcher)
            }
            2 -> {
                val logger = Logger2.AutoStartLogger
                val queue = target as DialogQueue
                logger.verbose("current queue: " + queue.queues)
                val newDialog = input as DialogController
                // A dialog whose id equals the one on screen is dropped without being queued. The
                // order of the checks below matters: a forced dialog on screen blocks everything,
                // so even a forced newcomer waits in the queue.
                if (newDialog.id == queue.currentDialog?.id) {
                    logger.verbose("another dialog with the same id already exists")
                    return Unit
                }
                val currentDialog = queue.currentDialog
                if (currentDialog != null && currentDialog.priority == DialogPriority.forced) {
                    queue.enqueue(newDialog)
                    return Unit
                }
                // With a non-forced dialog on screen, a forced or userInitiated newcomer takes its
                // place whatever their numeric priority values are.
                if (currentDialog != null &&
                    (
                        newDialog.priority == DialogPriority.forced ||
                            newDialog.priority == DialogPriority.userInitiated
                        )
                ) {
                    DialogQueue.replaceCurrent(queue, newDialog, currentDialog)
                    return Unit
                }
                // Any other newcomer replaces the current dialog only when its priority value is
                // strictly higher. Example: with current value 2, a new value of 3 replaces it,
                // while a new value of 2 is enqueued.
                if (currentDialog != null && newDialog.priority.value > currentDialog.priority.value) {
                    DialogQueue.replaceCurrent(queue, newDialog, currentDialog)
                    return Unit
                }
                // Reached when no dialog is on screen or when the newcomer does not outrank the
                // current one.
                queue.enqueue(newDialog)
                return Unit
            }
            3 -> {
                val logger = target as EventDispatcher
                val value = input as CompositeTree
                // Every promise in the dispatcher's items gets notify with the same value, in
                // iteration order.
                val iterator = logger.items.iterator()
                while (iterator.hasNext()) {
                    (iterator.next() as Promise<Any?, Throwable, Any?>).notify(value)
                }
                return Unit
            }
            4 -> {
                val component = target as PointOfInterestCardComponent
                val mode = input as PointOfInterestCardModeComponent.Mode
                // Listeners hear only real changes, so setting the same mode twice sends nothing.
                // The field is written before the loop, so a listener that reads component.mode
                // already sees the new value.
                if (component.mode != mode) {
                    component.mode = mode
                    val iterator = component.weakCache.values.iterator()
                    while (iterator.hasNext()) {
                        (iterator.next() as Promise<Any?, Throwable, Any?>).notify(mode)
                    }
                }
                return Unit
            }
            5 -> {
                val component = target as AddVehicleCreatorComponent
                val wiring = component.navigationModel
                // The cast throws when the current activity is missing or not a BaseActivity2.
                val flow = wiring.createDialog(AppContext.currentActivity.get() as BaseActivity2).createPrioritizedDaldaTra(
                    component.navigationViewModelCreator.create(AddNoteRequest),
                    input as DialogPriority,
                )
                val statusComponent = AddVehicleStatusComponent(flow)
                val details = NavigationPresenterCreator(flow, NavigationStack(), false)
                val provider = AddVehicleDetailsProvider(
                    details,
                    com.google.mlkit.common.sdkinternal.b_2(29),
                )
                // Returns the promise from addVehicle; the provider and the status component share
                // the same flow.
                return component.addVehicleComponent.addVehicle(provider, statusComponent)
            }
            6 -> {
                // Follows the same pattern as case 0: the wash provider and the input promise go
                // to the main executor, and the branch returns at once.
                ComponentKit.getMainExecutor().execute(
                    TaskRunnable(8, target as WashStartedProviderImpl, input as Promise<Any?, Throwable, Any?>),
                )
                return Unit
            }
            7 -> {
                val component = input as UniversalLinkComponent
                val stateFlow = component.eventFlow
                val eventChannel = component.eventChannel
                val logger = Logger2.AutoStartLogger
                val jsonObject = target as JSONObject
                logger.debug(jsonObject.toString())
                // Keys are tried in a fixed order (Type, canonical identifier, goto, invitation
                // identifier, non-branch link), and the first key that is present and not null
                // picks the route. An object with several keys follows only the first. consumed is
                // false only when none of them match.
                val consumed: Boolean
                if (jsonObject.isNull("Type")) {
                    if (jsonObject.isNull("\$canonical_identifier")) {
                        if (jsonObject.isNull("goto")) {
                            if (jsonObject.isNull("ChargingUserAppInvitationIdentifier")) {
                                if (jsonObject.isNull("+non_branch_link")) {
                                    logger.debug("[DeepLinkHandlingComponent] Deep link didn't match any branches")
                                    consumed = false
                                } else {
                                    val uriString = jsonObject.getString("+non_branch_link")
                                    val uri = Uri.parse(uriString)
                                    logger.debug("[QR/NFC] $uriString")
                                    // In-app actions go to active collectors first, everything else to the state.
                                    if (stateFlow.subscriptionCount.value > 0 && DeepLinkParser.parse(uri) is DeepLinkAction) {
                                        stateFlow.tryEmit(UriData(uri))
                                        consumed = true
                                    } else {
                                        eventChannel.value = UriData(uri)
                                        consumed = true
                                    }
                                }
                            } else {
                                logger.debug("[DeepLinkHandlingComponent] Deep link matched guest charging invitation")
                                eventChannel.value = BranchLink(null, jsonObject)
                                consumed = true
                            }
                        } else {
                            try {
                                // Even when getString throws, the link still counts as consumed.
                                component.openGoto(jsonObject.getString("goto"))
                            } catch (e: JSONException) {
                                Logger2.AutoStartLogger.debug("[DeepLinkHandlingComponent] goto missing from parameters. ($jsonObject)")
                            }
                            consumed = true
                        }
                    } else {
                        try {
                            val canonicalIdentifier = jsonObject.getString("\$canonical_identifier")
                            // Only identifiers that pass this check become a Uri built on a fixed
                            // base address; any other identifier is dropped, and the link is still
                            // consumed.
                            if (cz.j.z(canonicalIdentifier, "del-sponsor/id?", false)) {
                                val url = Uri.parse("https://app.example/".plus(canonicalIdentifier))
                                eventChannel.value = UriData(url)
                            }
                        } catch (e: JSONException) {
                            Logger2.AutoStartLogger.debug("[DeepLinkHandlingComponent] canonicalIdentifier or type missing from parameters. ($jsonObject)")
                        }
                        consumed = true
                    }
                } else {
                    // A Type value wins over every other key and reaches the channel together with
                    // the whole JSON object.
                    val branchLinkType = jsonObject.getString("Type")
                    eventChannel.value = BranchLink(branchLinkType, jsonObject)
                    consumed = true
                }
                // launchedApp is reported once per component. The flag is set before the call, so
                // any later link skips the report.
                if (!component.linked) {
                    component.linked = true
                    component.stateComponent.launchedApp(consumed)
                }
                return Unit
            }
            8 -> {
                val component = target as DeepLinkHandlingComponent
                val code = input as String
                // Returns the chained promise; the success and error handlers run through
                // onMainValue and onMainError with this component.
                return component.giftCardComponent.handleActivationCode(code)
                    .onMainValue { card -> cardActivatedHandler(component, card) }
                    .onMainError { error -> cardActivationErrorHandler(component, error) }
            }
            9 -> {
                (target as ReceiptRepositoryHolder).load(input as Promise<Any?, Throwable, Any?>)
                return Unit
            }
            10 -> {
                val component = target as ValtaLorMergeThresholdComponent
                // The remote settings value is handed to the input promise through a
                // PromiseResultCoroutine on the component's dispatcher.
                return component.settings.remoteSettings()
                    .onValue(PromiseResultCoroutine(input as Promise<Any?, Throwable, Any?>, 24), component.dispatcher)
            }
            11 -> {
                (target as JalvoRioPageComponent).routeBounds = input as LatLngBounds
                return Unit
            }
            12 -> {
                (input as Promise<Any?, Throwable, Any?>).notify((target as AppConfigurationProvider).currentAppConfiguration())
                return Unit
            }
            13 -> {
                val component = target as ParkingPurchaseFlowComponent
                val sessionToken = input as String
                val resumer = ExtendParkingResumer(component)
                // The cast gives the promise a LocalParkingSession value type so the resumer can
                // accept it. The found session is passed to ExtendParkingResumer on the
                // component's dispatcher.
                return (component.parkingSessionsComponent.parkingSessionWithToken(sessionToken) as Promise<LocalParkingSession, Any?, Any?>)
                    .onValue({ session -> resumer(session) }, component.dispatcher)
            }
            else -> {
                // Every caseId outside 0 to 13 lands here, including negative ids.
                val component = target as PollingComponent
                // A component that is already polling drops the value: its token stays as it was
                // and no second poll is started.
                if (component.isPolling) {
                    return Unit
                }
                // The token is set before PollingLambda is launched.
                component.pollingToken = input
                component.async(PollingLambda(2, component))
                return Unit
            }
        }
    }
}
