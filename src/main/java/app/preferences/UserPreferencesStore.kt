package app.preferences

import featurekit.FeatureHolder

/**
 * The user's preferences as the user screen holds them: the user preferences feature (its
 * availability, sponsor club and membership features).
 */
class UserPreferencesStore(
    val userPreferencesFeature: FeatureHolder<*>,
)
