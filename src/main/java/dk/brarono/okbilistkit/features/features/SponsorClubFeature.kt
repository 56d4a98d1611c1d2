/*
 * A two-level feature: SponsorClubFeature wraps a FeatureHolder<*>, and SponsorClubs carries one
 * FeatureAvailability.
 */
package dk.brarono.okbilistkit.features.features

import featurekit.Feature
import featurekit.FeatureHolder
import shape.dk.featurekitandroid.FeatureAvailability

data class SponsorClubFeature(
    val sponsorClubs: FeatureHolder<*>
) : Feature {
    data class SponsorClubs(val availability: FeatureAvailability) : Feature
}
