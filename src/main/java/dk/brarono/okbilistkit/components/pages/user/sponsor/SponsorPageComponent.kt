/*
 * Supplies the sponsor page's club list by wrapping the sponsor club component's promise, so that
 * a failure shows up as a null list.
 */
package dk.brarono.okbilistkit.components.pages.user.sponsor

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.sponsor_club.SponsorClubComponentInterfaceV2
import dk.brarono.okbilistkit.components.models.sponsor_club.PaymentMethodSponsorClub

class SponsorPageComponent(
        private val sponsorClubComponent: SponsorClubComponentInterfaceV2
) : Component(), SponsorPageComponentInterface {

    override fun sponsorClubs(): Promise<List<PaymentMethodSponsorClub>?, Throwable, Any?> {
        val promise = Promise<List<PaymentMethodSponsorClub>?, Throwable, Any?>()

        // The inner promise is awaited inside async, so the caller gets its promise back at once.
        // Only returnValue is called, with valueOrNull, so the promise carries a list or null and
        // gets no error from here.
        async {
            promise.returnValue(
                    sponsorClubComponent
                            .paymentMethodSponsorClubs()
                            .waitForResult()
                            .valueOrNull
            )
        }

        return promise
    }
}
