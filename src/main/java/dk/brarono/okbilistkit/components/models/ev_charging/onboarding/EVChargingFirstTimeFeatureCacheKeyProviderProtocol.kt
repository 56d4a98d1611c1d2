/*
 * Single-method functional interface, so a lambda returning the key String can implement it.
 */
package dk.brarono.okbilistkit.components.models.ev_charging.onboarding

fun interface EVChargingFirstTimeFeatureCacheKeyProviderProtocol {
    fun firstTimeEVChargingFeatureCacheKey(): String
}
