/*
 * Contract for turning a successfully pulled card list into a promise of the cards to keep.
 */
package dk.brarono.okbilistkit.components.models.payment.ok_card

import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.OkCard

interface OKCardPullContextHandlerInterface {
    fun handleSuccessfulPull(okCards: List<OkCard>): Promise<List<OkCard>, Throwable, Any?>
}
