/*
 * Preview panel state that switches between no cards and five sample cards, one per product type,
 * on each call to toggle. The flag is a Compose mutable state and the card list is derived from
 * it, so previews reading cardStates or hasData update after a toggle.
 */
package shape.dk.okbil.pages.frontpage.active_transaction.state

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.state.ActiveTransactionCardState
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.state.ActiveTransactionCardStateForPreview
import torsaria.definitions.ProductType

/**
 * @see ActiveTransactionPanelStateForPreview
 */
object ToggleActiveTransactionPanelStateForPreview: ActiveTransactionPanelState {
    /**
     * Starts false, so the panel is empty and hasData returns false until the first toggle.
     */
    private val showDataState = mutableStateOf(false)

    private val cardStatesState = derivedStateOf { computeCardStates() }

    /**
     * Reads showDataState; a direct call builds a fresh list instead of using the cached derived
     * value.
     */
    @JvmStatic
    fun computeCardStates(): List<ActiveTransactionCardState> =
        if (showDataState.value) {
            listOf(
                ActiveTransactionCardStateForPreview(productType = ProductType.fuel),
                ActiveTransactionCardStateForPreview(productType = ProductType.truckDiesel),
                ActiveTransactionCardStateForPreview(productType = ProductType.evCharging),
                ActiveTransactionCardStateForPreview(productType = ProductType.wash),
                ActiveTransactionCardStateForPreview(productType = ProductType.parking)
            )
        } else {
            listOf()
        }

    override val cardStates: List<ActiveTransactionCardState>
        get() = cardStatesState.value

    override fun hasData(): Boolean {
        return cardStates.isNotEmpty()
    }

    fun toggle(){
        showDataState.value = !showDataState.value
    }
}
