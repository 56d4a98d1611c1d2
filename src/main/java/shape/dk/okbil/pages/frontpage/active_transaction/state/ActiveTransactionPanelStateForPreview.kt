/*
 * Fixed panel state for previews that holds three card states, one each for fuel, truck diesel and
 * EV charging, so hasData always returns true.
 */
package shape.dk.okbil.pages.frontpage.active_transaction.state

import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.state.ActiveTransactionCardState
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.state.ActiveTransactionCardStateForPreview
import torsaria.definitions.ProductType

object ActiveTransactionPanelStateForPreview: ActiveTransactionPanelState {

    /**
     * Built once when the object is initialized, and nothing here changes it afterwards.
     */
    override val cardStates: List<ActiveTransactionCardState>
            = listOf(
        ActiveTransactionCardStateForPreview(productType = ProductType.fuel),
        ActiveTransactionCardStateForPreview(productType = ProductType.truckDiesel),
        ActiveTransactionCardStateForPreview(productType = ProductType.evCharging)
    )

    override fun hasData(): Boolean {
        return cardStates.isNotEmpty()
    }
}
