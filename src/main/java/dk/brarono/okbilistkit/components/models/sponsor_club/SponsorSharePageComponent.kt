package dk.brarono.okbilistkit.components.models.sponsor_club

import app.common.ObserverKey
import app.logging2.Logger2
import dialogs.NavigationPresenterCreator
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.credit_agreement.RegisteredPaymentMethodsAndCreditAgreementsComponentInterface
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponentInterface
import dk.brarono.okdevicekit.entities.SponsorClub

/**
 * Builds the sponsor sharing page state from the sponsor club and credit agreement components.
 */
class SponsorSharePageComponent(
    private val sponsorClubComponent: SponsorClubComponentInterfaceV2,
    private val creditAgreementComponent: RegisteredPaymentMethodsAndCreditAgreementsComponentInterface,
    private val sponsorSharingComponent: SponsorSharingComponentProtocol
) : Component(), SponsorSharePageComponentInterface {

    /**
     * Maps the entries to a page: none with a club gives selectSponsorClub, one gives
     * hasSponsorClub, and several give hasMultipleSponsorClubs with a primary club plus every club
     * in input order.
     */
    private suspend fun page(
        paymentMethodSponsorClubs: List<PaymentMethodSponsorClub>,
        creditAgreementComponent: RegisteredPaymentMethodsAndCreditAgreementsComponentInterface
    ): SponsorSupportPage {


        // filtered list of payment methods with sponsor club
        val paymentMethodSponsorClubs = paymentMethodSponsorClubs.filter { it.sponsorClub != null }

        // Edge case: Empty state
        // if list is empty return selectSponsorClub
        if (paymentMethodSponsorClubs.isEmpty()) {
            return SponsorSupportPage.selectSponsorClub
        }

        // Standard case: Simple case
        // if list only have one item return it
        if (paymentMethodSponsorClubs.count() == 1) {
            val firstPaymentMethod = paymentMethodSponsorClubs.first()
            // The filter above ensures sponsorClub is non-null here, so this throw is not expected
            // to fire.
            val sponsorClub = firstPaymentMethod.sponsorClub ?: throw IllegalArgumentException("Unexpectedly found first payment method with sponsor club with nil sponsor club")
            Logger2.info("[SponsorSharePageComponent] has one sponsor club")
            return SponsorSupportPage.hasSponsorClub(sponsorClub)
        }

        Logger2.info("[SponsorSharePageComponent] has multiple sponsor clubs")

        // Standard case: Hard case
        // If list have multiple payment methods we search for the appropriate sponsor club
        val okCardPaymentMethods = paymentMethodSponsorClubs.filter { it.paymentMethod != SponsorClubType.device }
        // With two or more entries left, this throws if all of them are device entries, so the
        // page fails instead of picking a club.
        if (okCardPaymentMethods.isEmpty()) {
            throw IllegalArgumentException("We have verified that there are more than one payment method withs a sponsor club, which means there must be at least one OK card with a sponsor club")
        }

        // If There is only one ok card then just return it
        if (okCardPaymentMethods.count() == 1) {
            val firstOKCard = okCardPaymentMethods.first()
            val consolationSponsorClub = firstOKCard.sponsorClub ?: throw IllegalArgumentException("Unexpectedly found first OK card with sponsor club with nil sponsor club")
            val sponsorClubs = paymentMethodSponsorClubs.mapNotNull { it.sponsorClub }
            Logger2.info("[SponsorSharePageComponent] has one OK card with a sponsor club")
            // The single OK card's club is primary even if a device entry also has a club; the
            // list still holds both.
            return SponsorSupportPage.hasMultipleSponsorClubs(consolationSponsorClub, sponsorClubs)
        }

        // search for the OK card that is associated with a credit agreement
        var primarySponsorClub: SponsorClub? = null

        // Cards are checked one at a time with no early exit, so if several are tied to a credit
        // agreement the last one wins. Example: device A, card B, card C with only C tied gives
        // primary C and list [A, B, C].
        okCardPaymentMethods.forEach {
            val card = it.paymentMethod.okCard() ?: throw IllegalArgumentException("Unexpectedly found OK card null")
            // A failed or empty lookup counts as not associated.
            val cardBelongsToCreditAgreement = creditAgreementComponent.isOKCardAssociatedWithCreditAgreement(card.id).waitForResult().valueOrNull ?: false
            if (cardBelongsToCreditAgreement) {
                primarySponsorClub = it.sponsorClub ?: throw IllegalArgumentException("Unexpectedly found sponsor club nil")
            }
        }

        // collect all sponsor clubs of the payment methods
        val sponsorClubList = paymentMethodSponsorClubs.mapNotNull { it.sponsorClub }

        // If we find a primary sponsor club then return it and a list of sponsor clubs
        val primary = primarySponsorClub
        // If no card is tied to a credit agreement, the first OK card in input order becomes
        // primary.
        return if (primary != null) {
            Logger2.info("[SponsorSharePageComponent] found primary sponsor club an OK card // (${primary.name})")
            SponsorSupportPage.hasMultipleSponsorClubs(primary, sponsorClubList)
        } else {
            // Just return a consolation sponsor club
            val consolationSponsorClub = okCardPaymentMethods.first().sponsorClub
                ?: throw IllegalArgumentException("Unexpectedly found consolationSponsorClub nil on first OK card with a sponsor club")

            // Return the selected sponsor club
            SponsorSupportPage.hasMultipleSponsorClubs(consolationSponsorClub, sponsorClubList)
        }
    }
    override fun canSelectSponsorClub(
        navigationPresenterCreator: NavigationPresenterCreator,
        userCoordinatorStatus: UserCoordinatorStatusComponentInterface
    ): Promise<SponsorUpdateState, Throwable, Any?> {
        val promise = Promise<SponsorUpdateState, Throwable, Any?>()
        // Each branch below resolves the promise once, and failed fetches read as an empty list.
        async {
            // This is different to other payment methods
            val userOldState = sponsorClubComponent.paymentMethodSponsorClubs().waitForResult().valueOrNull ?: emptyList()

            // This is checked before the flow runs, so an existing OK card skips the flow
            // entirely.
            val selectedUserNewStateHasOkCard =  userOldState.any { it.paymentMethod != SponsorClubType.device }

            // with an OK card the sponsor can be selected right away
            if (selectedUserNewStateHasOkCard) {
                promise.returnValue(SponsorUpdateState.selectSponsor)
                return@async
            }

            // Any error from the flow maps to cancelled. On success the entries are fetched again
            // because the flow may have set a club.
            when (sponsorClubComponent.canSelectSponsorClub(navigationPresenterCreator, userCoordinatorStatus).waitForResult().errorOrNull) {
                null -> {
                    // a sponsor club may have been set during the flow
                    val newItemsPaymentMethods = sponsorClubComponent.paymentMethodSponsorClubs().waitForResult().valueOrNull ?: emptyList()
                    promise.returnValue(
                        if (newItemsPaymentMethods.any { it.sponsorClub != null } ) {
                            SponsorUpdateState.sponsorAlreadySelected
                        } else {
                            SponsorUpdateState.selectSponsor
                        }
                    )
                }
                // the flow failed or was cancelled
                else -> promise.returnValue(SponsorUpdateState.cancelled)
            }
        }
        return promise
    }

    /**
     * Runs the sponsor club selection flow and reports whether a sponsor club is now set.
     */
    override fun changeOtherPaymentMethodsSponsorClub(
        navigationPresenterCreator: NavigationPresenterCreator,
        userCoordinatorStatus: UserCoordinatorStatusComponentInterface
    ): Promise<SponsorUpdateState, Throwable, Any?> {
        val promise = Promise<SponsorUpdateState, Throwable, Any?>()
        async {
            // Unlike canSelectSponsorClub, there is no OK card shortcut here, so the flow always
            // runs.
            when (sponsorClubComponent.canSelectSponsorClub(navigationPresenterCreator, userCoordinatorStatus).waitForResult().errorOrNull) {
                null -> {
                    val newItemsPaymentMethods = sponsorClubComponent.paymentMethodSponsorClubs().waitForResult().valueOrNull ?: emptyList()
                    promise.returnValue(
                        if (newItemsPaymentMethods.any { it.sponsorClub != null } ) {
                            SponsorUpdateState.sponsorAlreadySelected
                        } else {
                            SponsorUpdateState.selectSponsor
                        }
                    )
                }
                else -> promise.returnValue(SponsorUpdateState.cancelled)
            }
        }
        return promise
    }

    override fun observePage(observerKey: ObserverKey): Promise<*, *, *> {
        // Each notification recomputes the page, including one credit agreement lookup per OK card
        // when there are several.
        return sponsorClubComponent.observePaymentMethodSponsorClubs(observerKey).mapNotification {
            // The component notifies each new list of the user's payment method sponsor clubs.
            @Suppress("UNCHECKED_CAST")
            page(it as List<PaymentMethodSponsorClub>, creditAgreementComponent)
        }
    }

    override fun selectSponsorClub(
        navigationPresenterCreator: NavigationPresenterCreator,
        sponsorClubId: Int,
        userCoordinatorStatus: UserCoordinatorStatusComponentInterface
    ): Promise<*, *, *> {
        return sponsorSharingComponent.updateSponsorClub(sponsorClubId, navigationPresenterCreator, userCoordinatorStatus)
    }

}
