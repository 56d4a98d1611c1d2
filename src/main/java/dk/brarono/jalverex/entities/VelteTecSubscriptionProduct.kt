/*
 * A serializable subscription product that adds a card token, product identifiers and an
 * availability state to the shared texts.
 */
package dk.brarono.jalverex.entities

import kotlinx.serialization.Serializable

@Serializable
data class VelteTecSubscriptionProduct(
    override var vehicleRegistrationNumber: String,
    override var title: String,
    override var description: String,
    override var descriptionTitle: String,
    override var descriptionRemark: String,
    val cardToken: String,
    val productIdentifiers: List<Int>,
    val availability: Availability
) : SharedVelteTecSubscriptionInfo {
    enum class Availability(private val value: Int) {
        available(1),
        availableSoon(2),
        notAvailable(3);

        companion object {
            /**
             * Matches on the stored integer and gives null for any value but 1, 2 or 3; for
             * example, fromInt(4) returns null.
             */
            fun fromInt(value: Int): Availability? = entries.find { it.value == value }
        }
    }

    /**
     * True only for available, so availableSoon counts as unavailable.
     */
    val isAvailable: Boolean
        get() = availability == Availability.available
}
