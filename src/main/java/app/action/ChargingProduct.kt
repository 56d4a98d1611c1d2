/*
 * A tracker event for charging whose product label defaults to a fixed string; toString prints it
 * under the charging prefix.
 */
package app.action

data class ChargingProduct(
    val product: String = "Opladning"
) : Tracker() {
    override fun toString(): String = "charging(product=$product)"
}
