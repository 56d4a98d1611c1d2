/*
 * Front-page preferences in which only arrivalSorting has no default; createDefault supplies Fuel
 * for it.
 */
package dk.brarono.feature.common.frontpage

import kotlinx.serialization.Serializable

/**
 * Because these fields have defaults, kotlinx.serialization can decode data that lacks their keys.
 */
@Serializable
data class FrontPageSettings(
    val arrivalSorting: ArrivalSorting,
    val washSafetyShownAndAccepted: Boolean = false,
    val onboardingShown: FrontPageOnboarding = FrontPageOnboarding.NOT_INITIALIZED,
    val showEvSortingPopup: Boolean? = null,
    val lastWhatsNewBannerVersionSeen: Int? = null,
) {
    companion object {
        fun createDefault(): FrontPageSettings {
            return FrontPageSettings(
                arrivalSorting = ArrivalSorting.Fuel,
                washSafetyShownAndAccepted = false,
            )
        }
    }
}
