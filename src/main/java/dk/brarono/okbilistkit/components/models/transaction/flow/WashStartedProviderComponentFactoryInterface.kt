/*
 * Declares a factory that builds a wash-started provider for a station from a navigation presenter
 * creator and a view-controller creator, with a flag for whether the presentation is animated.
 */
package dk.brarono.okbilistkit.components.models.transaction.flow

import dialogs.NavigationPresenterCreator
import dk.brarono.okstationskit.entities.StationProtocol
import torsaria.UIComponents.WashStartedProviderViewControllerCreatorInterface
import torsaria.flowcomponents.station.wash.WashStartedProviderInterface

interface WashStartedProviderComponentFactoryInterface {
    fun create(navigationPresenterCreator: NavigationPresenterCreator,
               washStartedProviderViewControllerCreator: WashStartedProviderViewControllerCreatorInterface,
               shouldPresentAnimated: Boolean,
               station: StationProtocol) : WashStartedProviderInterface
}
