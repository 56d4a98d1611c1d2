/*
 * Combines the OK-card payment methods and the device's sponsor club id into one list of sponsor
 * club entries, and sends select or remove requests either to the card component or to the device
 * component, based on the entry's type. Each public method starts its work in async and returns a
 * Promise at once, settling it later. The list-building methods share one private helper. Every
 * failure is replaced by SponsorClubError.unknown(): list failures are marked unhandled, and
 * update failures keep the original error's isHandled flag.
 */
package dk.brarono.okbilistkit.components.models.payment

import app.common.ObserverKey
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.handleable.exception.HandleableException
import dk.brarono.okbilistkit.components.models.payment.ok_card.OKCardError
import dk.brarono.okbilistkit.components.models.sponsor_club.ShallowPaymentMethodSponsorClub
import dk.brarono.okbilistkit.components.models.sponsor_club.SponsorClubServiceProviderConfigurationProviderInterface
import dk.brarono.okbilistkit.components.models.sponsor_club.SponsorClubServiceProviderInterface
import dk.brarono.okbilistkit.components.models.sponsor_club.SponsorClubType
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentMethodType
import dk.brarono.okdevicekit.entities.errors.SponsorClubError
import java.util.Locale

@Suppress("EXPERIMENTAL_API_USAGE")
class SponsorClubPaymentMethodComponent(
    val dependencies: SponsorClubServiceProviderConfigurationProviderInterface
) : Component(),
    SponsorClubServiceProviderInterface {

    /**
     * Returns null only when fetching payment methods fails. Otherwise it returns the OK cards
     * sorted by name, followed by one device entry, so the list is never empty; cards named "beta"
     * and "Alpha" give Alpha, beta, device.
     */
    private suspend fun getShallowPaymentMethodSponsorClub(deviceSponsorClubId: Int): List<ShallowPaymentMethodSponsorClub>? {
        val paymentMethods =
            dependencies.paymentMethodComponent.allPaymentMethods().waitForResult()
        val unwrappedPaymentMethods = paymentMethods.valueOrNull ?: return null
        val cards = mutableListOf<OkCard>()
        unwrappedPaymentMethods.forEach {
            if (it.type == PaymentMethodType.okCard) {
                // The cast depends on every method whose type is okCard being an OkCard instance.
                cards.add(it as OkCard)
            }
        }
        // Lowercasing with the default locale makes the sort case-insensitive.
        cards.sortBy { it.name.lowercase(Locale.getDefault()) }

        val shallowCards = mutableListOf<ShallowPaymentMethodSponsorClub>()
        cards.forEach {
            shallowCards.add(
                ShallowPaymentMethodSponsorClub(
                    SponsorClubType.okCard(it),
                    it.sponsorClubId
                )
            )
        }
        // The device entry is always added last, after every card, even when there are no cards.
        shallowCards.add(
            ShallowPaymentMethodSponsorClub(
                SponsorClubType.device,
                deviceSponsorClubId
            )
        )
        return shallowCards
    }

    override fun observePaymentMethodSponsorClubs(key: ObserverKey): Promise<List<ShallowPaymentMethodSponsorClub>, Throwable, List<ShallowPaymentMethodSponsorClub>> {
        val promise = Promise<List<ShallowPaymentMethodSponsorClub>, Throwable, List<ShallowPaymentMethodSponsorClub>>()

        async {
            // Each device sponsor club id notification rebuilds the whole list, so card data is
            // fetched again every time.
            dependencies.deviceComponent.observeSponsorClubId(key).onNotification(dispatcher, {
                // A null id becomes 0 before the list is built.
                val payload = getShallowPaymentMethodSponsorClub(it as Int? ?: 0)
                if (payload == null) {
                    val error: HandleableException = SponsorClubError.unknown()
                    error.isHandled = false
                    promise.returnError(error)
                } else promise.notify(payload)
            })
        }

        return promise
    }

    override fun paymentMethodSponsorClubs(): Promise<List<ShallowPaymentMethodSponsorClub>, Throwable, Any?> {
        val promise = Promise<List<ShallowPaymentMethodSponsorClub>, Throwable, Any?>()

        async {
            val deviceSponsorClubId =
                dependencies.deviceComponent.sponsorClubId().waitForResult().valueOrNull as Int? ?: 0

            val payload = getShallowPaymentMethodSponsorClub(deviceSponsorClubId)
            if (payload == null) {
                val error: HandleableException = SponsorClubError.unknown()
                error.isHandled = false
                promise.returnError(error)
            } else promise.returnValue(payload)
        }

        return promise
    }

    override fun removeSponsorClubFor(paymentMethod: SponsorClubType): Promise<Unit, Throwable, Any?> {
        val promise = Promise<Unit, Throwable, Any?>()

        async {
            // Passing null as the card's sponsor club id clears it. The extracted error is null on
            // success, which settles the promise with Unit.
            val payload = when (paymentMethod) {
                is SponsorClubType.okCard -> dependencies.okCardComponent
                    .update(paymentMethod.card, null).waitForResult().errorOrNull as OKCardError?
                is SponsorClubType.device -> dependencies.deviceComponent.removeSponsorClub()
                    .waitForResult().errorOrNull as SponsorClubError?
            }
            if (payload != null) {
                val error: HandleableException = SponsorClubError.unknown()
                // The dependency's error is replaced by a generic unknown error, but its handled
                // flag carries over so callers keep the same handling decision.
                error.isHandled = payload.isHandled
                promise.returnError(error)
            } else promise.returnValue(Unit)
        }

        return promise
    }

    override fun selectPaymentMethodSponsorClub(
        paymentMethod: SponsorClubType,
        sponsorClubId: Int
    ): Promise<Unit, Throwable, Any?> {
        val promise = Promise<Unit, Throwable, Any?>()

        async {
            // The branches mirror removal, except that the given sponsorClubId is written to the
            // card or selected on the device instead of being cleared.
            val payload = when (paymentMethod) {
                is SponsorClubType.okCard ->
                    dependencies.okCardComponent
                        .update(paymentMethod.card, sponsorClubId = sponsorClubId)
                        .waitForResult().errorOrNull as OKCardError?
                is SponsorClubType.device -> dependencies.deviceComponent
                    .selectSponsorClub(sponsorClubId).waitForResult().errorOrNull as SponsorClubError?
            }
            // A non-null error from either branch rejects with SponsorClubError.unknown(), which
            // keeps that error's isHandled value.
            if (payload != null) {
                val error: HandleableException = SponsorClubError.unknown()
                error.isHandled = payload.isHandled
                promise.returnError(error)
            } else promise.returnValue(Unit)
        }

        return promise
    }
}
