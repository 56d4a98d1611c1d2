/*
 * Sample card state for previews. Every field has a default, and showBottomsheet does nothing, so
 * no view model is needed.
 */
package shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.state

import android.content.Context

import cz.k_2

import java.util.UUID

import torsaria.definitions.ProductType

data class ActiveTransactionCardStateForPreview(
    override val stationId: String = k_2.i0(8, UUID.randomUUID().toString()),
    override val productType: ProductType = ProductType.random(),
    override val title: String = "Blyfri 95",
    override val subtitle: String = "Tankning i gang",
    override val progress: Float? = null,
    override val isActiveTransaction: Boolean = false
): ActiveTransactionCardState {
    /**
     * Left empty so a preview card can be tapped without any effect.
     */
    override fun showBottomsheet(context: Context) {}
}
