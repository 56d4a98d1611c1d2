/*
 * A featurekit Feature carrying only the profile's FeatureAvailability.
 */
package dk.brarono.okbilistkit.features.features

import featurekit.Feature
import shape.dk.featurekitandroid.FeatureAvailability

data class ProfileFeature(
    val availability: FeatureAvailability
) : Feature
