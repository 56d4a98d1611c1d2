/*
 * Backs the sponsor overview page by forwarding to the sponsor club component and to app
 * configuration. Creating an instance tells the state component that the sponsor section was seen.
 * The other methods hand their work straight to collaborators, and only the bonus description is
 * mapped out of the remote settings.
 */
package dk.brarono.okbilistkit.components.pages.user.sponsor

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.StateComponentInterface
import dk.brarono.okbilistkit.components.models.application.configuration.AppConfigurationModule
import dk.brarono.okbilistkit.components.models.sponsor_club.SponsorClubComponentInterfaceV2
import dk.brarono.okbilistkit.components.models.sponsor_club.PaymentMethodSponsorClub
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponentInterface

import dialogs.NavigationPresenterCreator

class SponsorOverviewPageComponent(
        val sponsorClubComponent: SponsorClubComponentInterfaceV2,
        val stateComponent: StateComponentInterface,
        val appSettingsComponent: AppConfigurationModule
) : Component(), SponsorOverviewPageComponentInterface {

    /**
     * Runs once for each instance, so every construction reports a view of the sponsor section.
     */
    init {
        stateComponent.didSeeSponsorSection()
    }

    override fun canSelectSponsorClub(navigationPresenterCreator: NavigationPresenterCreator, userCoordinatorStatus: UserCoordinatorStatusComponentInterface): Promise<Unit, Throwable, Any?> {
        return sponsorClubComponent.canSelectSponsorClub(navigationPresenterCreator, userCoordinatorStatus)
    }

    override fun sponsorBonusDescription(): Promise<String?, Throwable, Any?> {
        // Maps the remote settings promise on this component's dispatcher, so null settings give a
        // null description rather than an error.
        return appSettingsComponent.remoteSettings().mapValue({ it?.getSponsorBonusDescription() }, dispatcher)
    }

    override fun sponsorClubs(): Promise<List<PaymentMethodSponsorClub>, Throwable, Any?> {
        return sponsorClubComponent.paymentMethodSponsorClubs()
    }
}
