/*
 * Read-only view of one active-transaction card. It exposes display text, an optional progress
 * value and a product type, plus the call that opens the card's bottom sheet.
 */
package shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.state

import android.content.Context

import torsaria.definitions.ProductType

interface ActiveTransactionCardState {
    val stationId: String
    val productType: ProductType?
    val title: String
    val subtitle: String
    val progress: Float?
    val isActiveTransaction: Boolean

    fun showBottomsheet(context: Context)
}
