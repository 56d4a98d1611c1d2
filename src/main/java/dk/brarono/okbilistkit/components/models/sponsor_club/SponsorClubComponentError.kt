/*
 * Failure cases for sponsor club operations, each a subclass of IOException, so they can be passed
 * through the Throwable failure channel of the promises.
 */
package dk.brarono.okbilistkit.components.models.sponsor_club

import java.io.IOException

sealed class SponsorClubComponentError: IOException() {
    class sponsorClubNotFound : SponsorClubComponentError()
    class sponsorClubsUnavailable : SponsorClubComponentError()
    class sponsorClubsNotAllowed : SponsorClubComponentError()
    class serializationError : SponsorClubComponentError()
    class deserializationError : SponsorClubComponentError()
}
