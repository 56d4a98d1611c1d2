/*
 * Declares the sponsor sharing page operations: observing page state, choosing a sponsor club by
 * id, and running selection flows that resolve to a SponsorUpdateState.
 */
package dk.brarono.okbilistkit.components.models.sponsor_club

import app.common.ObserverKey
import dialogs.NavigationPresenterCreator
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponentInterface

/**
 * Provides the sponsor sharing page state and sponsor club selection.
 */
interface SponsorSharePageComponentInterface {
    /**
     * In SponsorSharePageComponent, each notification is a SponsorSupportPage rebuilt from the
     * latest payment method sponsor club list.
     */
    fun observePage(observerKey: ObserverKey): Promise<*, *, *>
    fun selectSponsorClub(
        navigationPresenterCreator: NavigationPresenterCreator,
        sponsorClubId: Int,
        userCoordinatorStatus: UserCoordinatorStatusComponentInterface
    ): Promise<*, *, *>
    /**
     * In SponsorSharePageComponent, any OK card gives selectSponsor without running the flow; a
     * failed flow resolves to cancelled instead of rejecting.
     */
    fun canSelectSponsorClub(
        navigationPresenterCreator: NavigationPresenterCreator,
        userCoordinatorStatus: UserCoordinatorStatusComponentInterface
    ): Promise<SponsorUpdateState, Throwable, Any?>
    /**
     * In SponsorSharePageComponent, the flow always runs, unlike canSelectSponsorClub.
     */
    fun changeOtherPaymentMethodsSponsorClub(
        navigationPresenterCreator: NavigationPresenterCreator,
        userCoordinatorStatus: UserCoordinatorStatusComponentInterface
    ): Promise<SponsorUpdateState, Throwable, Any?>

}
