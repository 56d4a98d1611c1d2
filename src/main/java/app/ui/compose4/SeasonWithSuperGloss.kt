/*
 * Season state that carries a seasonal features type, with equality and hash code depending only
 * on that type.
 */
package app.ui.compose4

import dk.brarono.profile.free_wash_details.SeasonalFeaturesType

public data class SeasonWithSuperGloss(public val seasonalFeaturesType: SeasonalFeaturesType) : SeasonState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeasonWithSuperGloss) return false
        return seasonalFeaturesType == other.seasonalFeaturesType
    }

    override fun hashCode(): Int {
        return seasonalFeaturesType.hashCode()
    }
}
