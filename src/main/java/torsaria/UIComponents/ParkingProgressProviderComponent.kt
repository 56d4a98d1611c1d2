/*
 * Routes parking session events from the progress protocol to a progress screen. Each protocol
 * method wraps its work in the base class's async block and then posts it to ComponentKit's main
 * executor. On that executor, the work creates a presenter and pushes a view controller built from
 * the stored creator, flags and action under PopoverNavKey. It then forwards the event to the
 * navigation step returned by that push. The two methods that return promises hand back an empty
 * promise at once and fill it later from the step's own promise.
 */
package torsaria.UIComponents

import navigation.NavigationHelper
import app.logging2.Logger2
import dialogs.NavigationComponent
import dialogs.NavigationPresenterCreator
import dialogs.PopoverNavKey
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import dk.brarono.parkingkit.entities.ParkingSession
import torsaria.definitions.ParkingAction
import torsaria.flowcomponents.ParkingProgressProviderCommand
import torsaria.flowcomponents.ParkingProgressProviderCompleteCommand
import torsaria.flowcomponents.ParkingProgressProviderProtocol
import torsaria.flowcomponents.ParkingProgressStatusUpdate

/**
 * The creator, showExisitingSession and parkingAction are fixed at construction, and every pushed
 * view controller is built from the same three values. navigationPresenterCreator goes only to
 * NavigationComponent, so the presenter creator used below is the one the base class exposes.
 */
class ParkingProgressProviderComponent (
    navigationPresenterCreator: NavigationPresenterCreator,
    private val parkingProgressProviderViewControllerCreator: ParkingProgressProviderViewControllerCreatorInterface,
    private val showExisitingSession: Boolean,
    private val parkingAction: ParkingAction?
) :
    NavigationComponent(navigationPresenterCreator),
    ParkingProgressProviderProtocol {

    /**
     * Fire-and-forget: the method returns before the screen is touched. The same
     * async-then-main-executor pattern is used by every other Unit-returning event here, each
     * delegating to a companion helper.
     */
    override fun sessionCancelled() {
        async {
            ComponentKit.getMainExecutor().execute { runSessionCancelledOnMain(this@ParkingProgressProviderComponent) }
        }
    }

    /**
     * The promise is created and returned before the async block runs, so callers always get a
     * pending promise. runSessionCompleteOnMain later settles it with the step's command or error.
     * If the step's promise never settles, this one stays pending too.
     */
    override fun sessionComplete() : Promise<ParkingProgressProviderCompleteCommand, Throwable, Any?> {
        val promise = Promise<ParkingProgressProviderCompleteCommand, Throwable, Any?>()

        async {
            ComponentKit.getMainExecutor().execute { runSessionCompleteOnMain(this@ParkingProgressProviderComponent, promise) }
        }

        return promise
    }

    override fun sessionExpired() {
        async {
            ComponentKit.getMainExecutor().execute { runSessionExpiredOnMain(this@ParkingProgressProviderComponent) }
        }
    }

    override fun sessionExtending() {
        async {
            ComponentKit.getMainExecutor().execute { runSessionExtendingOnMain(this@ParkingProgressProviderComponent) }
        }
    }

    /**
     * Unlike the other events, this body is inline rather than in a companion helper, but it
     * follows the same push-then-forward order with session and isAppDemoMode passed through
     * unchanged.
     */
    override fun sessionProgress(session: ParkingSession, isAppDemoMode: Boolean): Promise<ParkingProgressProviderCommand, Throwable, Any?> {
        val promise = Promise<ParkingProgressProviderCommand, Throwable, Any?>()

        async {
            ComponentKit.getMainExecutor().execute {
                // A new presenter is created on each call rather than kept in a field, so no
                // navigation state is shared between events through this class.
                val navigator = navigationPresenterCreator.createPresenter()

                val navigationStep = navigator.push(parkingProgressProviderViewControllerCreator.parkingProgressViewController(showExisitingSession, parkingAction), PopoverNavKey::class)

                // The step's value or error is copied into the outer promise, with the callbacks
                // run on the base class's dispatcher. Exactly one of returnValue or returnError is
                // reached for a given step result.
                navigationStep.sessionProgress(session, isAppDemoMode)
                        .onValue(
                                { command -> promise.returnValue(command) },
                                dispatcher
                        )
                        .onError(
                                { e -> promise.returnError(e) },
                                dispatcher
                        )
            }
        }

        return promise
    }

    override fun sessionStatus(parkingProgressStatusUpdate: ParkingProgressStatusUpdate) {
        async {
            ComponentKit.getMainExecutor().execute { runSessionStatusOnMain(this@ParkingProgressProviderComponent, parkingProgressStatusUpdate) }
        }
    }

    override fun sessionStopped() {
        async {
            ComponentKit.getMainExecutor().execute { runSessionStoppedOnMain(this@ParkingProgressProviderComponent) }
        }
    }

    override fun sessionStoppedDueToConnectionError() {
        async {
            ComponentKit.getMainExecutor().execute { runSessionStoppedDueToConnectionErrorOnMain(this@ParkingProgressProviderComponent) }
        }
    }

    override fun sessionStoppedDueToMissingParkingError() {
        async {
            ComponentKit.getMainExecutor().execute { runSessionStoppedDueToMissingParkingErrorOnMain(this@ParkingProgressProviderComponent) }
        }
    }

    override fun sessionStopping() {
        async {
            ComponentKit.getMainExecutor().execute { runSessionStoppingOnMain(this@ParkingProgressProviderComponent) }
        }
    }

    /**
     * The helpers take the component as an argument because they are called from executor lambdas.
     * Being inside the class, they can read its private fields. Each one pushes a fresh view
     * controller before forwarding, so they depend on being run on the main executor as the
     * instance methods arrange.
     */
    companion object {
        fun runSessionStatusOnMain(component: ParkingProgressProviderComponent, parkingProgressStatusUpdate: ParkingProgressStatusUpdate) {
            val navigator = component.navigationPresenterCreator.createPresenter()

            val navigationStep = navigator.push(component.parkingProgressProviderViewControllerCreator.parkingProgressViewController(component.showExisitingSession, component.parkingAction), PopoverNavKey::class)

            navigationStep.sessionStatus(parkingProgressStatusUpdate)
        }

        /**
         * Settles the promise created in sessionComplete. The callbacks use component.dispatcher,
         * the same dispatcher sessionProgress uses.
         */
        fun runSessionCompleteOnMain(component: ParkingProgressProviderComponent, promise: Promise<ParkingProgressProviderCompleteCommand, Throwable, Any?>) {
            val navigator = component.navigationPresenterCreator.createPresenter()

            val navigationStep = navigator.push(component.parkingProgressProviderViewControllerCreator.parkingProgressViewController(component.showExisitingSession, component.parkingAction), PopoverNavKey::class)

            navigationStep.sessionComplete()
                    .onValue(
                            { command -> promise.returnValue(command) },
                            component.dispatcher
                    )
                    .onError(
                            { e -> promise.returnError(e) },
                            component.dispatcher
                    )
        }

        /**
         * The log line comes after the forwarded call, so it is written only if sessionStopping
         * returns without throwing.
         */
        fun runSessionStoppingOnMain(component: ParkingProgressProviderComponent) {
            val navigator = component.navigationPresenterCreator.createPresenter()

            val navigationStep = navigator.push(component.parkingProgressProviderViewControllerCreator.parkingProgressViewController(component.showExisitingSession, component.parkingAction), PopoverNavKey::class)

            navigationStep.sessionStopping()

            Logger2.AutoStartLogger.log("widget: sessionStopping")
        }

        /**
         * Stop helpers differ only in which step method they call. The missing-parking and
         * connection-error cases let the screen tell failure stops apart from a normal stop.
         */
        fun runSessionStoppedDueToMissingParkingErrorOnMain(component: ParkingProgressProviderComponent) {
            val navigator = component.navigationPresenterCreator.createPresenter()

            val navigationStep = navigator.push(component.parkingProgressProviderViewControllerCreator.parkingProgressViewController(component.showExisitingSession, component.parkingAction), PopoverNavKey::class)

            navigationStep.sessionStoppedDueToMissingParkingError()
        }

        fun runSessionStoppedDueToConnectionErrorOnMain(component: ParkingProgressProviderComponent) {
            val navigator = component.navigationPresenterCreator.createPresenter()

            val navigationStep = navigator.push(component.parkingProgressProviderViewControllerCreator.parkingProgressViewController(component.showExisitingSession, component.parkingAction), PopoverNavKey::class)

            navigationStep.sessionStoppedDueToConnectionError()
        }

        fun runSessionStoppedOnMain(component: ParkingProgressProviderComponent) {
            val navigator = component.navigationPresenterCreator.createPresenter()

            val navigationStep = navigator.push(component.parkingProgressProviderViewControllerCreator.parkingProgressViewController(component.showExisitingSession, component.parkingAction), PopoverNavKey::class)

            navigationStep.sessionStopped()
        }

        /**
         * Extending is forwarded with no arguments, so the screen receives no session data with
         * this event.
         */
        fun runSessionExtendingOnMain(component: ParkingProgressProviderComponent) {
            val navigator = component.navigationPresenterCreator.createPresenter()

            val navigationStep = navigator.push(component.parkingProgressProviderViewControllerCreator.parkingProgressViewController(component.showExisitingSession, component.parkingAction), PopoverNavKey::class)

            navigationStep.sessionExtending()
        }

        fun runSessionExpiredOnMain(component: ParkingProgressProviderComponent) {
            val navigator = component.navigationPresenterCreator.createPresenter()

            val navigationStep = navigator.push(component.parkingProgressProviderViewControllerCreator.parkingProgressViewController(component.showExisitingSession, component.parkingAction), PopoverNavKey::class)

            navigationStep.sessionExpired()
        }

        /**
         * Same push-then-forward sequence as the other helpers; nothing is returned to
         * sessionCancelled's caller.
         */
        fun runSessionCancelledOnMain(component: ParkingProgressProviderComponent) {
            val navigator = component.navigationPresenterCreator.createPresenter()

            val navigationStep = navigator.push(component.parkingProgressProviderViewControllerCreator.parkingProgressViewController(component.showExisitingSession, component.parkingAction), PopoverNavKey::class)

            navigationStep.sessionCancelled()
        }
    }
}
