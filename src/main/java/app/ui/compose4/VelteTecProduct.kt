package app.ui.compose4

/**
 * One wash subscription product as the subscriptions screen offers it, made from the JalveRex
 * product with the same [productId]; [price] is the monthly price including VAT and
 * [campaignDescription] is null when the product has no campaign.
 */
data class VelteTecProduct(
    val productId: Int,
    val title: String,
    val description: String,
    val price: Double,
    val campaignDescription: String?,
)
