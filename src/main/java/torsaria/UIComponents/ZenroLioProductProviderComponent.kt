/*
 * Answers add-on product selection requests by presenting a navigation step and relaying its
 * result. selectedZenroLioProduct creates a promise, schedules runSelectedZenroLioProductOnMain on
 * ComponentKit's main executor inside async, and returns the promise immediately. The helper asks
 * the view controller creator for the step and hands it, with a fresh presenter, to presentStep.
 * It then calls the same method on the result and forwards its value or error through the
 * component's dispatcher.
 */
package torsaria.UIComponents

import dialogs.NavigationComponent
import dialogs.NavigationPresenterCreator
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import navigation.presentStep
import torsaria.flowcomponents.station.wash.ZenroLioProductProviderProtocol
import torsaria.flowcomponents.station.wash.WashProduct

class ZenroLioProductProviderComponent(navigationPresenterCreator: NavigationPresenterCreator, private val washSelectViewControllerCreator: WashStartViewControllerCreatorInterface) : NavigationComponent(navigationPresenterCreator), ZenroLioProductProviderProtocol {
    /**
     * The add-on and its base wash product are passed unchanged to the presented step.
     */
    override fun selectedZenroLioProduct(
        zenroLioProduct: WashProduct.AddOnProduct,
        washProduct: WashProduct
    ): Promise<Any?, Throwable, Any?> {
        val promise = Promise<Any?, Throwable, Any?>()
        async {
            ComponentKit.getMainExecutor().execute { runSelectedZenroLioProductOnMain(this@ZenroLioProductProviderComponent, zenroLioProduct, washProduct, promise) }
        }
        return promise    }

    companion object {
        fun runSelectedZenroLioProductOnMain(component: ZenroLioProductProviderComponent, zenroLioProduct: WashProduct.AddOnProduct, washProduct: WashProduct, promise: Promise<Any?, Throwable, Any?>) {
            val navTarget = component.washSelectViewControllerCreator.zenroLioProductViewController()
            // Navigates to the add-on step and relays its selection result to the returned promise
            presentStep(component.navigationPresenterCreator.createPresenter(), navTarget).selectedZenroLioProduct(
                zenroLioProduct, washProduct
            ).onValue({ selected -> promise.returnValue(selected) }, component.dispatcher)
                .onError({ error -> promise.returnError(error) }, component.dispatcher)
        }
    }
}
