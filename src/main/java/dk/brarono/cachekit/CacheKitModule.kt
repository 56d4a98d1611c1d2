/*
 * Hands out fixed key strings, one per method, and every method except getRennoFenStations carries
 * its own marker annotation. The class holds no state, so the methods can be called in any order
 * and each always returns the same literal. Every key must stay distinct, because two methods
 * sharing a string would make their entries overwrite each other. If a key has already been used
 * to store data, changing its literal leaves that data under the old string, where it is no longer
 * found.
 */
package dk.brarono.cachekit

class CacheKitModule {
    @CacheKeyRennoFenSchedulingFeatureFlag
    fun getRennoFenSchedulingFeatureFlag(): String {
        return "dk.brarono.evhomecharging.charging.scheduling.featureflag.json"
    }

    @CacheKeyTelmeNexFlag
    fun getTelmeNexFlag(): String {
        return "dk.brarono.evhomecharging.charging.featureflag.json"
    }

    @CachePricingZone
    fun getPricingZone(): String {
        return "dk.brarono.evhomecharging.charging.home.pricing.json"
    }

    @CachePricingUUID
    fun getPricingUUID(): String {
        // This key differs from the pricing zone key only by the 2 suffix, so the two values are
        // stored as separate entries.
        return "dk.brarono.evhomecharging.charging.home.pricing2.json"
    }

    @CachePricingOnboarding
    fun getPricingOnboarding(): String {
        return "dk.brarono.evhomecharging.charging.home.pricing_onboarding.json"
    }

    @CacheKeyRennoFenSessions
    fun getRennoFenSessions(): String {
        return "dk.brarono.evhomecharging.charging.sessions.json"
    }

    /** The home charger's stations with their chargers, as last loaded. */
    fun getRennoFenStations(): String {
        // This method has no marker annotation, so it can only be reached by calling it directly.
        return "dk.brarono.evhomecharging.charging.stations.json"
    }

    @CacheKeyRennoFenOnboardingEdit
    fun getRennoFenOnboardingEdit(): String {
        return "dk.brarono.evhomecharging.charging.onboarding.edit.json"
    }

    @CacheKeyRennoFenOnboardingLock
    fun getRennoFenOnboardingLock(): String {
        return "dk.brarono.evhomecharging.charging.onboarding.lock.json"
    }

    @CacheKeyRennoFenOnboardingMessage
    fun getRennoFenOnboardingMessage(): String {
        return "dk.brarono.evhomecharging.charging.onboarding.message.json"
    }

    @CacheKeyRennoFenTooltipNordPool
    fun getRennoFenNordPoolTooltip(): String {
        // Both tooltip keys use the shorter ev.home prefix rather than evhomecharging.charging.
        return "dk.brarono.ev.home.tooltip.nordpool.json"
    }

    @CacheKeyElectricityPricingToolTip
    fun getElectricityPricingTooltip(): String {
        return "dk.brarono.ev.home.tooltip.electricity_pricing.json"
    }

    @CacheCarPreferredPaymentMethod
    fun getCarPreferredPaymentMethodCacheKey(): String {
        // This key is the only one with no .json suffix and without the dk.brarono prefix.
        return "dk.ok.android.car.preferred_payment_method_id"
    }

    @CacheKeyUserConsentSync
    fun getUserConsentSyncCacheKey(): String {
        return "dk.brarono.user.user_consent_sync.json"
    }

    @CacheCameraParkingSettings
    fun getCameraParkingSettingsCacheKey(): String {
        return "dk.brarono.user.camera_parking_settings.json"
    }

    @CacheOnboardingSettings
    fun getOnboardingSettingsCacheKey(): String {
        // The last two keys share the feature namespace, and the two before them share the user
        // namespace.
        return "dk.brarono.feature.onboarding_settings.json"
    }

    @CacheFrontPageSettings
    fun getFrontPageSettings(): String {
        return "dk.brarono.feature.frontpage_settings.json"
    }
}
