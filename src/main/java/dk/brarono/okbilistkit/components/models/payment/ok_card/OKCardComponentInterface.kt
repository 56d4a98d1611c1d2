/*
 * Each call returns a Promise whose failure is an OKCardError, so callers can branch on the
 * card-specific reason.
 */
package dk.brarono.okbilistkit.components.models.payment.ok_card

import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.OkCard

/**
 * Registers, updates and deletes the user's OK cards.
 */
interface OKCardComponentInterface {
    fun delete(okCard: OkCard): Promise<Unit, OKCardError, Any?>

    fun update(okCard: OkCard): Promise<OkCard, OKCardError, Any?>

    /**
     * Like update(okCard), but also takes a sponsor club id, which may be null.
     */
    fun update(okCard: OkCard, sponsorClubId: Int?): Promise<OkCard, OKCardError, Any?>

    fun registerOKCard(registration: OKCardRegistrationV2): Promise<OkCard, OKCardError, Any?>
}
