/*
 * Performs the main-thread part of starting a wash. It looks up the hall recorded by the provider
 * and chooses the takt or normal status view controller. The chosen step is pushed through
 * NavigationHelper and receives washStarted. Its result or error is relayed into resultPromise on
 * the provider's dispatcher.
 */
package app.wash

import dk.brarono.componentkit3.Promise
import navigation.NavigationHelper
import torsaria.UIComponents.WashStartedProviderNavigationStepInterface
import torsaria.flowcomponents.station.wash.WashStartedProviderStopCommand

class WashStartRunnable(val presenter: WashStartedProviderImpl, val washHallNumber: Int, val program: String, val withProgress: Boolean, val resultPromise: Promise<WashStartedProviderStopCommand, Throwable, Any?>) : Runnable {
    override fun run() {
        val presenter = presenter
        val wrapInNavigation = presenter.wrapInNavigation
        val station = presenter.station
        val factory = presenter.washStartedProviderViewControllerCreator
        // first throws if no hall matches. WashStartedProviderImpl.washStarted sets
        // currentHallNumber to washHallNumber before this runs.
        val hall = station.washHalls.first { it.number == presenter.currentHallNumber }
        if (hall.isTaktCarwash || presenter.taktOnly) {
            // Remembered on the provider, so later status, stop and completion calls push the takt
            // view controller too.
            presenter.taktRequested = true
            val vc: WashStartedProviderNavigationStepInterface = factory.taktWashStatusViewController(washHallNumber)
            (NavigationHelper.push(presenter.navigationPresenterCreator.createPresenter(), vc, wrapInNavigation) as WashStartedProviderNavigationStepInterface).washStarted(washHallNumber, program, withProgress).onValue({ resultPromise.returnValue(it) }, presenter.dispatcher).onError({ resultPromise.returnError(it) }, presenter.dispatcher)
        } else {
            val vc2: WashStartedProviderNavigationStepInterface = factory.washStatusViewController(washHallNumber)
            (NavigationHelper.push(presenter.navigationPresenterCreator.createPresenter(), vc2, wrapInNavigation) as WashStartedProviderNavigationStepInterface).washStarted(washHallNumber, program, withProgress).onValue({ resultPromise.returnValue(it) }, presenter.dispatcher).onError({ resultPromise.returnError(it) }, presenter.dispatcher)
        }
    }
}
