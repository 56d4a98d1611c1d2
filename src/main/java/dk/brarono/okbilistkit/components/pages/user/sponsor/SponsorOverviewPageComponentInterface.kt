/*
 * Contract for the sponsor overview page. It covers a check on whether a club may be selected,
 * which needs a navigation presenter creator and the user coordinator status. It also offers an
 * optional bonus description and the payment method sponsor clubs, each returned as a promise.
 */
package dk.brarono.okbilistkit.components.pages.user.sponsor

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.sponsor_club.PaymentMethodSponsorClub
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponentInterface

import dialogs.NavigationPresenterCreator

interface SponsorOverviewPageComponentInterface {
    fun canSelectSponsorClub(navigationPresenterCreator: NavigationPresenterCreator, userCoordinatorStatus: UserCoordinatorStatusComponentInterface): Promise<Unit, Throwable, Any?>
    fun sponsorBonusDescription(): Promise<String?, Throwable, Any?>
    fun sponsorClubs(): Promise<List<PaymentMethodSponsorClub>, Throwable, Any?>
}
