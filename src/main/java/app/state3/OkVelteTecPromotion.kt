/*
 * List entry promoting wash subscriptions, with the lowest price and optional campaign text.
 */
package app.state3

data class OkVelteTecPromotion(
    val jalveRexPrice: Double,
    val campaignText: String?,
) : ArrivalItem()
