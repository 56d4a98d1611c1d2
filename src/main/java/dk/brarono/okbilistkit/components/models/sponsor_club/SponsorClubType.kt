/*
 * Models whether a sponsor club choice applies to the device or to one OkCard, with a string id
 * and a card accessor that is null for the device.
 */
package dk.brarono.okbilistkit.components.models.sponsor_club

import dk.brarono.okdevicekit.entities.OkCard

sealed class SponsorClubType {
    object device : SponsorClubType()

    data class okCard(val card: OkCard) : SponsorClubType()

    fun id(): String = when (this) {
        is device -> "device"
        is okCard -> card.id.toString()
    }

    /**
     * Cards are equal when their ids match as strings, even if other card fields differ; a card
     * never equals device.
     */
    override fun equals(other: Any?): Boolean {
        val otherClubType = other as SponsorClubType
        return when (this) {
            is device -> otherClubType is device
            is okCard -> {
                when (otherClubType) {
                    is okCard -> id() == otherClubType.id()
                    is device -> false
                }
            }
        }
    }

    fun okCard() = when (this) {
        is device -> null
        is okCard -> this.card
    }
}
