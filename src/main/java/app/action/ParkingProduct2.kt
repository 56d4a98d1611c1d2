/*
 * A tracker event for parking whose product label defaults to a fixed string; toString prints it
 * under the parking prefix.
 */
package app.action

data class ParkingProduct2(
    val product: String = "Parkering"
) : Tracker() {
    override fun toString(): String = "parking(product=$product)"
}
