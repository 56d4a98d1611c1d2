/*
 * A tracker event for washing whose product label defaults to a fixed string; toString prints it
 * under the wash prefix.
 */
package app.action

data class WashProduct(
    val product: String = "Vask"
) : Tracker() {
    override fun toString(): String = "wash(product=$product)"
}
