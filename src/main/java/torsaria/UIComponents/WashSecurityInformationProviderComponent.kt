/*
 * Answers userAccepts for a car wash id by presenting a security-information step and relaying its
 * result. userAccepts creates a Promise and, inside an async block, posts runUserAcceptsOnMain to
 * ComponentKit's main executor. That helper gets the step from the creator, presents it with a
 * fresh presenter, calls the step's userAccepts with the same carwashId, and copies its value or
 * error into the promise on the component's dispatcher.
 */
package torsaria.UIComponents

import navigation.presentStep

import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise

import dialogs.NavigationComponent
import dialogs.NavigationPresenterCreator

import torsaria.flowcomponents.station.wash.transaction.subscription.WashSecurityInformationProviderInterface

class WashSecurityInformationProviderComponent(navigationPresenterCreator: NavigationPresenterCreator,
                                               private val washSelectViewControllerCreator: WashStartViewControllerCreatorInterface):
        NavigationComponent(navigationPresenterCreator),
        WashSecurityInformationProviderInterface {
    override fun userAccepts(carwashId: Int): Promise<Unit, Throwable, Any?> {
        val promise = Promise<Unit, Throwable, Any?>()

        async {
            ComponentKit.getMainExecutor().execute { runUserAcceptsOnMain(this@WashSecurityInformationProviderComponent, carwashId, promise) }
        }

        return promise
    }

    companion object {
        /**
         * The component is passed in explicitly because this helper lives in the companion object
         * and has no instance receiver.
         */
        fun runUserAcceptsOnMain(component: WashSecurityInformationProviderComponent, carwashId: Int, promise: Promise<Unit, Throwable, Any?>) {
            val wsipnsi = component.washSelectViewControllerCreator.washSecurityInformationViewController()
            component.navigationPresenterCreator.createPresenter().presentStep(wsipnsi).userAccepts(carwashId)
                    .onValue({ value ->
                        promise.returnValue(value)
                    }, component.dispatcher)
                    .onError({ error ->
                        promise.returnError(error)
                    }, component.dispatcher)
        }
    }
}
