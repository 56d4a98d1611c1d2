/*
 * A tracker event for fueling whose product label defaults to a fixed string; toString prints it
 * under the fueling prefix.
 */
package app.action

data class FuelingProduct(
    val product: String = "Tankning"
) : Tracker() {
    override fun toString(): String = "fueling(product=$product)"
}
