/*
 * A suggested parking duration given as minutes, whole hours, or hours plus minutes; the extension
 * functions turn each case into display text or seconds.
 */
package dk.brarono.parkingkit.entities

sealed class SuggestedParkingDuration {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (this.displayString() != (other as SuggestedParkingDuration).displayString()) return false
        return true
    }

    data class minute(val value: Int) : SuggestedParkingDuration()
    data class hour(val value: Int) : SuggestedParkingDuration()
    data class hourAndMinute(
        val hour: Int,
        val minute: Int
    ) : SuggestedParkingDuration()
}
