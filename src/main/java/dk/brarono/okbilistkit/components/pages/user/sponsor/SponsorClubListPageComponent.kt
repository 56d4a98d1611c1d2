/*
 * Turns a sponsor club model component into promise-based page operations: listing clubs,
 * selecting one and removing the selection. Each method creates its own Promise and returns it at
 * once. An async block then calls the injected component and settles the promise later. Change and
 * remove choose their target the same way: the given card, or the device when the card is null.
 */
package dk.brarono.okbilistkit.components.pages.user.sponsor

import androidx.room.coroutines.b_2
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.sponsor_club.SponsorClubComponentInterfaceV2
import dk.brarono.okbilistkit.components.models.sponsor_club.SponsorClubType
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.SponsorClub
import java.io.IOException

internal class  SponsorClubListPageComponent (private val sponsorClubComponent: SponsorClubComponentInterfaceV2) : Component(), SponsorClubListPageComponentInterface {

    override fun sponsorClubs(): Promise<List<SponsorClub>, Throwable, Any?> {

        // Resolves only with a non-empty list. A lookup with no value and an empty list both
        // settle with sponsorClubsUnavailable, so callers never receive an empty success.
        val sponsorClubsPromise = Promise<List<SponsorClub>, Throwable, Any?>()

        async {
            val result = sponsorClubComponent.sponsorClubs().waitForResult()
            val sponsorClubs = result.valueOrNull
            if (!sponsorClubs.isNullOrEmpty()) {
                sponsorClubsPromise.returnValue(sponsorClubs)
            } else {
                sponsorClubsPromise.returnError(SponsorClubError.sponsorClubsUnavailable)
            }
        }

        return sponsorClubsPromise
    }

    override fun changeSponsorClub(sponsorClub: SponsorClub, okCard: OkCard?): Promise<Unit, Throwable, Any?> {
        val changePromise = Promise<Unit, Throwable, Any?>()

        async {
            val type = okCard?.let { SponsorClubType.okCard(it) } ?: SponsorClubType.device

            // The promise settles inside the onMainResult callback, once
            // selectPaymentMethodSponsorClub reports, not when the async block finishes.
            sponsorClubComponent.selectPaymentMethodSponsorClub(type, sponsorClub.id).onMainResult {
                if (it.errorOrNull != null) {
                    b_2.t(changePromise)
                } else {
                    changePromise.returnValue(Unit)
                }
            }
        }

        return changePromise
    }

    override fun removeSponsorClub(okCard: OkCard?): Promise<Unit, Throwable, Any?> {
        val changePromise = Promise<Unit, Throwable, Any?>()

        async {
            val type = okCard?.let { SponsorClubType.okCard(it) } ?: SponsorClubType.device

            // Like changeSponsorClub, success returns Unit only after the component's callback
            // runs.
            sponsorClubComponent.removeSponsorClubFor(type).onMainResult {
                if (it.errorOrNull != null) {
                    b_2.t(changePromise)
                } else {
                    changePromise.returnValue(Unit)
                }
            }
        }

        return changePromise
    }

    /**
     * Extends IOException so this case fits the promise's Throwable error slot, and a single
     * object lets callers compare it by identity.
     */
    sealed class SponsorClubError : IOException() {
        object sponsorClubsUnavailable : SponsorClubError()
    }
}
