/*
 * Bridges wash-confirmation requests to a navigation step shown on screen. Each public call
 * creates a Promise and returns it at once. From an async block, it hands the work to
 * ComponentKit's main executor. There, a launch method shows the confirm-start view controller
 * through NavigationHelper and relays the step's value or error into the caller's promise on the
 * dispatcher.
 */
package torsaria.UIComponents

import dialogs.NavigationComponent
import dialogs.NavigationPresenterCreator
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import java.util.concurrent.Executor
import navigation.NavigationHelper

class WashConfirmationProviderComponent(
    navigationPresenterCreator: NavigationPresenterCreator,
    private val washSelectViewControllerCreator: WashStartViewControllerCreatorInterface
): NavigationComponent(navigationPresenterCreator), WashConfirmStartProviderInterface {

    /**
     * The caller gets the promise before any UI appears, and it settles only when the shown step
     * reports a value or an error.
     */
    override fun startConfirmation(carwashId: Int): Promise<Unit, Throwable, Any?> {
        val promise = Promise<Unit, Throwable, Any?>()
        async {
            // The navigation step has to be shown on the main thread
            val mainExecutor: Executor = ComponentKit.getMainExecutor()
            mainExecutor.execute { launchConfirmation(carwashId, promise) }
        }
        return promise
    }

    override fun washReadyToStart(): Promise<Unit, Throwable, Any?> {
        val promise = Promise<Unit, Throwable, Any?>()
        async {
            val mainExecutor: Executor = ComponentKit.getMainExecutor()
            mainExecutor.execute { launchReadyToStart(promise) }
        }
        return promise
    }

    /**
     * The step's own promise is chained so that its value or error is passed unchanged into the
     * promise that startConfirmation created.
     */
    fun launchConfirmation(
        carwashId: Int,
        promise: Promise<Unit, Throwable, Any?>
    ) {
        (NavigationHelper.show(
            navigationPresenterCreator.createPresenter(),
            washSelectViewControllerCreator.washConfirmStartViewController()
        ) as WashConfirmStartProviderNavigationStepInterface)
            .startConfirmation(carwashId)
            .onValue({ value ->
                promise.returnValue(value)
            }, dispatcher)
            .onError({ error ->
                promise.returnError(error)
            }, dispatcher)
    }

    /**
     * Works like launchConfirmation with the same confirm-start view controller, but asks the step
     * for washReadyToStart instead.
     */
    fun launchReadyToStart(
        promise: Promise<Unit, Throwable, Any?>
    ) {
        (NavigationHelper.show(
            navigationPresenterCreator.createPresenter(),
            washSelectViewControllerCreator.washConfirmStartViewController()
        ) as WashConfirmStartProviderNavigationStepInterface)
            .washReadyToStart()
            .onValue({ value ->
                promise.returnValue(value)
            }, dispatcher)
            .onError({ error ->
                promise.returnError(error)
            }, dispatcher)
    }
}
