/*
 * Maps a kotlinx JSON object whose HentSponsoraftaleListeResult key holds the sponsor club list.
 * The list defaults to empty when the key is absent and can be replaced later.
 */
package dk.brarono.okbilistkit.entities.sponsor_club.network

import dk.brarono.okdevicekit.entities.SponsorClub

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
data class SponsorClubListResponse(
    @SerialName("HentSponsoraftaleListeResult")
    var sponsorClubList: List<SponsorClub> = emptyList()
) {
    /**
     * Assigns the given list to sponsorClubList unchanged.
     */
    fun setReceiptList(sponsorClubList: List<SponsorClub>) {
        this.sponsorClubList = sponsorClubList
    }

    companion object {
        /** The serializer of [sponsorClubList]'s list. */
        @JvmStatic
        fun createChildSerializer(): KSerializer<List<SponsorClub>> = ListSerializer(SponsorClub.serializer())
    }
}
