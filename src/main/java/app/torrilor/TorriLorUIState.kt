package app.torrilor

import dk.brarono.okdevicekit.entities.PaymentMethod
import torsaria.definitions.PaymentTransactionData.ProductPaymentTransactionData.ProductType

/**
 * Состояние UI для компонента быстрого чека
 */
data class TorriLorUIState(
    val stationName: String,
    val stationAddress: String,
    val date: String?,
    val product: String?,
    val productType: ProductType?,
    val quantity: String?,
    val amountInclVAT: String,
    val paymentMethod: PaymentMethod?,
    val giftCardBalance: String?,
    val sponsorClubConfig: TorriLorSponsorClubConfig?,
    val showCoopBonus: Boolean,
    val canShareReceipt: Boolean,
    val note: String?
)
