/*
 * Post-processes credit agreements after a pull. Each agreement's OK cards pass through
 * OKCardPullContextHandlerHelper with associatedWithCreditAgreement set to true. A new
 * CreditAgreement is then built from the name and the processed cards.
 */
package dk.brarono.okbilistkit.components.models.credit_agreement

import dk.brarono.okbilistkit.components.models.payment.ok_card.OKCardPullContextHandlerHelper
import dk.brarono.okbilistkit.components.models.vehicles.SharedVehicleListComponent
import dk.brarono.okdevicekit.entities.CreditAgreement
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.model.payment_methods.credit_agreements.CreditAgreementPullContextHandlerInterface
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise

internal class CreditAgreementPullContextHandler(
    sharedVehicleListComponentCreator: SharedVehicleListComponent.Factory
) : Component(), CreditAgreementPullContextHandlerInterface {

    /**
     * Results keep the input order, and an empty input resolves with an empty list.
     */
    override fun handleSuccessfulPull(creditAgreements: List<CreditAgreement>): Promise<List<CreditAgreement>, Throwable, Any?> = promiseAsync {
        val parsedCreditAgreements: List<CreditAgreement> = creditAgreements.map {
            val processedOKCards: List<OkCard> = okCardPullContextHandlerHelper.processOKCards(okCards = it.okCards, associatedWithCreditAgreement = true)
            CreditAgreement(
                name = it.name,
                okCards = processedOKCards
            )
        }
        success(parsedCreditAgreements)
    }

    /**
     * The helper is built at construction from the injected factory, so it exists before
     * handleSuccessfulPull can run.
     */
    private val okCardPullContextHandlerHelper = OKCardPullContextHandlerHelper(sharedVehicleListComponentCreator)
}
