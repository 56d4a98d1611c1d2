/*
 * Two season values, marked @Immutable so Compose can treat them as stable.
 */
package dk.brarono.profile.free_wash_details

import androidx.compose.runtime.Immutable

@Immutable
enum class SeasonalFeaturesType {
    Summer,
    Winter
}
