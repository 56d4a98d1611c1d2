/*
 * Creates a WashStartedProviderImpl for each create call, passing the navigation creators, wrap
 * flag and station given to that call. The taktOnly flag is fixed when the factory is built.
 */
package app.wash

import dk.brarono.okbilistkit.components.models.transaction.flow.WashStartedProviderComponentFactoryInterface
import dk.brarono.okstationskit.entities.StationProtocol
import dialogs.NavigationPresenterCreator
import torsaria.UIComponents.WashStartedProviderViewControllerCreatorInterface
import torsaria.flowcomponents.station.wash.WashStartedProviderInterface

class WashStartedProviderFactory(val taktOnly: Boolean) : WashStartedProviderComponentFactoryInterface {
    override fun create(navigationPresenterCreator: NavigationPresenterCreator, washStartedProviderViewControllerCreator: WashStartedProviderViewControllerCreatorInterface, wrapInNavigation: Boolean, station: StationProtocol): WashStartedProviderInterface {
        return WashStartedProviderImpl(navigationPresenterCreator, washStartedProviderViewControllerCreator, wrapInNavigation, station, taktOnly)
    }
}
