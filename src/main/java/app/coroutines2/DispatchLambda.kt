/*
 * Runs one of ten actions chosen by kind, casting papa to whatever type that action needs. A kind
 * paired with the wrong papa type fails with ClassCastException only when invoke runs. Some
 * actions post runnables to the ComponentKit main executor or start async work, and invoke does
 * not wait for them. Kind 1 evaluates a prioritised dialog queue and presents at most one dialog
 * per call. Kinds 5 to 7 share the static EventDispatcher state: kind 5 fills it, and kinds 6 and
 * 7 fan a page or route out to every PageRouter stored there.
 */
package app.coroutines2

import androidx.camera.camera2.internal.r0_2
import app.action.EventDispatcher
import app.action.NavRoute
import app.action.Page
import app.action.PageRouter
import app.analytics2.ContextComponent
import app.analytics2.LocalSettingsLambda
import app.analytics2.StateUpdateLambda
import collections.CollectionUtils as ListUtils2
import dialogs.DialogQueue
import dialogs.DialogController
import dialogs.DialogRunnable
import app.dravorix.DispatchingSuspendLambda
import app.dravorix.VelteTecSubscriptionsComponent
import app.logging2.Logger2
import app.payment.PaymentCardProvider
import app.wash.WashStartedProviderImpl
import com.google.android.gms.internal.mlkit_vision_barcode.hb_2
import com.google.firebase.firestore.remote.o
import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import dk.brarono.componentkit3.ComponentKit
import evcharging.flow.ChargingFlowComponent
import evcharging.flow.ChargingStationLookupLambda
import evcharging.flow.EVChargingFlowComponent
import evcharging.flow.ObserverSetupSuspend

class DispatchLambda(
    private val papa: Any?,
    private val kind: Int
) {
    suspend operator fun invoke() {
        when (kind) {
            // Posts a runnable built by o from the payment provider with the tag 3; kind 2 does
            // the same with a wash provider and the tag 28.
            0 -> ComponentKit.getMainExecutor().execute(o(papa  as PaymentCardProvider, 3))
            1 -> {
                val logger = Logger2.AutoStartLogger
                val component = papa as DialogQueue
                val queue = component.queues
                logger.verbose("current queue before evaluating: $queue")
                val currentDialog = component.currentDialog
                // Only one dialog is shown at a time, so the queue is left untouched until
                // currentDialog is null again.
                if (currentDialog != null) {
                    logger.debug("currentDialog != null. Won't evaluate queue. id of currentDialog is ${currentDialog.id}")
                    return
                }
                // Take the next dialog from the highest non-empty priority
                var next = ListUtils2.firstOrNull(queue[DialogPriority.forced]!!  as List<*>) as DialogController?
                if (next == null) {
                    // Each lower priority is consulted only when every higher one gave null, and
                    // each consulted priority must have a map entry or the !! throws. Example:
                    // forced empty and userInitiated holding [A, B] picks A, and high, medium and
                    // low are never read.
                    next = ListUtils2.firstOrNull(queue[DialogPriority.userInitiated]!!  as List<*>) as DialogController?
                    if (next == null) {
                        next = ListUtils2.firstOrNull(queue[DialogPriority.high]!!  as List<*>) as DialogController?
                        if (next == null) {
                            next = ListUtils2.firstOrNull(queue[DialogPriority.medium]!!  as List<*>) as DialogController?
                            if (next == null) {
                                next = ListUtils2.firstOrNull(queue[DialogPriority.low]!!  as List<*>) as DialogController?
                            }
                        }
                    }
                }
                if (next == null) {
                    logger.verbose("Dialog queue is empty")
                    return
                }
                logger.verbose("Next dialog: id = ${next.id}, priority = ${next.priority}")
                // The dialog is removed from its queue before becoming current, so a later
                // evaluation cannot pick it a second time.
                component.dequeue(next as DialogController)
                logger.verbose("Presenting next dialog")
                // currentDialog is set before the presenting runnable is posted, so an evaluation
                // that runs before that runnable already sees a current dialog and stops.
                component.currentDialog = next
                ComponentKit.getMainExecutor().execute(DialogRunnable(next, 1))
                logger.verbose("[PrioritisedDialogComponent] [evaluateQueue] current queue after evaluating: $queue")
            }
            2 -> ComponentKit.getMainExecutor().execute(o(papa as WashStartedProviderImpl, 28))
            3 -> {
                val velteTec = papa as VelteTecSubscriptionsComponent
                // When hb_2.c() returns true, no subscription is made.
                if (hb_2.c()) return
                velteTec.velteTecSubscriptionsRequestComponent.velteTecSubscriptions().onValue(
                    DispatchingSuspendLambda(velteTec, null, 0) as suspend (Any?) -> Unit,
                    velteTec.dispatcher
                )
            }
            4 -> {
                val contextComponent = papa as ContextComponent
                // Registers five observers on the same dispatcher, one for each of user, coop
                // membership, vehicles, message permission and local settings. The
                // StateUpdateLambda indices 3 to 6 select which state update each of the first
                // four notifications performs.
                contextComponent.userStoreComponent.observeUser(contextComponent.stationCache).onNotification(
                    contextComponent.dispatcher,
                    StateUpdateLambda(3, contextComponent)
                )
                contextComponent.coopMembershipComponent.observeCoopMembership(contextComponent.fuelCache).onNotification(
                    contextComponent.dispatcher, StateUpdateLambda(
                        4, contextComponent
                    )
                )
                contextComponent.vehiclesComponent.observeVehicles(contextComponent.parkingCache).onNotification(
                    contextComponent.dispatcher, StateUpdateLambda(
                        5, contextComponent
                    )
                )
                contextComponent.messagesPermissionComponent.observePermission(contextComponent.chargingCache).onNotification(
                    contextComponent.dispatcher, StateUpdateLambda(
                        6, contextComponent
                    )
                )
                contextComponent.appSettingsComponent.observeLocalSettings(contextComponent.facilityCache).onNotification(
                    contextComponent.dispatcher, LocalSettingsLambda(contextComponent) as suspend (Any?) -> Unit
                )
            }
            5 -> {
                // enabled is set and items replaced before any setup runs, so a track call made
                // during setup already sees the new list.
                EventDispatcher.enabled = true
                val list = papa as ArrayList<*>
                EventDispatcher.items = list
                // Every element must be a PageRouter, or the loop throws partway through and
                // leaves the earlier routers already set up.
                for (item in list) (item  as PageRouter).setup()
                val l = Logger2.AutoStartLogger
                // The log message is built from the router count, for example 3 routers for three
                // platforms.
                l.debug( r0_2.f(list.size, "AnalyticsTracker setup with ", " platforms."))
            }
            6 -> {
                val page = (papa as Page)
                val enabled = EventDispatcher.enabled
                val items = EventDispatcher.items
                // Before setup only a debug line is logged, and the loop below still runs over
                // whatever items currently holds.
                if (!enabled) {
                    Logger2.AutoStartLogger.debug("track(screen:) called before AnalyticsTracker was setup.")
                }
                for (item in items) {
                    (item as PageRouter).navigateToPage(page)
                }
            }
            7 -> {
                val route = (papa as NavRoute)
                val enabled = EventDispatcher.enabled
                val items = EventDispatcher.items
                if (!enabled) {
                    Logger2.AutoStartLogger.debug("track(event:) called before AnalyticsTracker was setup.")
                }
                // Routers receive the route in list order.
                for (item in items) {
                    (item as PageRouter).navigateToStation(route)
                }
            }
            8 -> {
                val flowComponent = (papa  as EVChargingFlowComponent)
                flowComponent.async(ObserverSetupSuspend(flowComponent, true))
            }
            else -> {
                val chargingComponent = (papa  as ChargingFlowComponent)
                // This branch handles every kind not matched above, not only 9.
                chargingComponent.async(ChargingStationLookupLambda(chargingComponent, true)::invoke)
            }
        }
    }
}
