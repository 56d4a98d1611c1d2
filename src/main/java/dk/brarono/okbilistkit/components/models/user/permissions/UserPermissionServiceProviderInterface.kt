/*
 * Joins the sponsor club, coop, payment card and SolveFen user service contracts into one type and
 * adds no members of its own, so UserPermissionServiceProvider can be handed to all four.
 */
package dk.brarono.okbilistkit.components.models.user.permissions

import dk.brarono.okbilistkit.components.models.coop.CoopUserServiceProviderInterface
import dk.brarono.okbilistkit.components.models.payment.PaymentCardUserServiceProviderInterface
import dk.brarono.okbilistkit.components.models.user.login.SolveFenUserServiceProviderInterface
import dk.brarono.okbilistkit.components.pages.user.sponsor.SponsorClubUserServiceProviderInterface

interface UserPermissionServiceProviderInterface:
    SponsorClubUserServiceProviderInterface,
    CoopUserServiceProviderInterface,
    PaymentCardUserServiceProviderInterface,
    SolveFenUserServiceProviderInterface {
}
