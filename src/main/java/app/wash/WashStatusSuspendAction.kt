/*
 * On the main executor, pushes the takt or normal status step for the provider's current hall and
 * passes it the status. The view controller is chosen by reading taktRequested when the block
 * runs, not when the action was created.
 */
package app.wash

import dk.brarono.componentkit3.ComponentKit
import navigation.NavigationHelper
import torsaria.flowcomponents.station.wash.WashProgress

class WashStatusSuspendAction(val presenter: WashStartedProviderImpl, val status: WashProgress.State) : suspend () -> Unit {
    override suspend fun invoke() {
        ComponentKit.getMainExecutor().execute {
            val creator = presenter.washStartedProviderViewControllerCreator
            val step = NavigationHelper.push(presenter.navigationPresenterCreator.createPresenter(), if (presenter.taktRequested) creator.taktWashStatusViewController(presenter.currentHallNumber) else creator.washStatusViewController(presenter.currentHallNumber), presenter.wrapInNavigation)
            step.washStatus(status)
        }
    }
}
