/*
 * Sealed sponsor-club failures covering selection, removal, a knownEtag case, deserialization and
 * a catch-all; each throw builds a new instance.
 */
package dk.brarono.okdevicekit.entities.errors

import dk.brarono.handleable.exception.HandleableException

sealed class SponsorClubError : HandleableException() {
    class noSponsorClubSelected : SponsorClubError()
    class errorSelectingSponsorClub : SponsorClubError()
    class errorRemovingSponsorClub : SponsorClubError()
    class knownEtag : SponsorClubError()
    class deserializationError : SponsorClubError()
    class unknown : SponsorClubError()
}
