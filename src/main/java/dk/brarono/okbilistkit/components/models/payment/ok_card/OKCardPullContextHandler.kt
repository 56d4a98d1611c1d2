/*
 * Runs the shared card filter over a pulled card list inside an async promise, always passing
 * false for the credit agreement flag.
 */
package dk.brarono.okbilistkit.components.models.payment.ok_card

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.vehicles.SharedVehicleListComponent
import dk.brarono.okdevicekit.entities.OkCard

class OKCardPullContextHandler(sharedVehiclesListComponentCreator: SharedVehicleListComponent.Factory) :
    Component(),
    OKCardPullContextHandlerInterface {
    private val okCardPullContextHandlerHelper = OKCardPullContextHandlerHelper(sharedVehiclesListComponentCreator)

    override fun handleSuccessfulPull(okCards: List<OkCard>): Promise<List<OkCard>, Throwable, Any?> {
        return promiseAsync {
            // processOKCards returns the kept cards, which are copied into a new ArrayList and
            // handed to success as the promise's value.
            success(ArrayList(okCardPullContextHandlerHelper.processOKCards(okCards, false)))
        }
    }
}
