/*
 * Supplies the fixed storage key strings the app uses for its cached data, one method per key, by
 * implementing CacheKeyProviderInterface. Each method takes no input, holds no state and returns
 * the same string literal on every call, so callers may ask for a key at any time and in any
 * order. The key formats are not uniform: some end in .json, some use dots, hyphens or camel case,
 * and none is built from its method name, so each must be read as written.
 */
package app.cache2;

import dk.brarono.okbilistkit.components.models.CacheKeyProviderInterface;

/**
 * Changing any returned string points the matching method at a different key, so values stored
 * earlier under the old string are no longer reached through it. Two methods returning the same
 * string would share one stored entry.
 */
public final class AppCacheKeys implements CacheKeyProviderInterface {
    @Override
    public String StationSearchHistoryCacheKey() {
        return "station_search_history";
    }

    @Override
    public String appIdCacheKey() {
        return "AppIdentificationCacheComponent-appid";
    }

    @Override
    public String appStoreReviewPromptHistoryCacheKey() {
        return "appstore_review_history.json";
    }

    @Override
    public String deviceCacheKey() {
        return "DeviceCacheComponent-deviceCacheKey";
    }

    @Override
    public String evChargingLocationsCacheKey() {
        return "dk.brarono.evcharging.remote.model.charging.locations.json";
    }

    @Override
    public String evChargingStationsCacheKey() {
        return "dk.brarono.evchargingkit.charging.stations.spots.json";
    }

    @Override
    public String brameZaCacheKey() {
        return "ev_filter_cache_key.json";
    }

    @Override
    public String evGCGVisibilityCacheKey() {
        return "ev_guest_charging_guide_visibility_cache_key";
    }

    @Override
    public String rennoFenPriceCacheKey() {
        return "ev_home_price_cache_key";
    }

    /**
     * The returned text shares no words with the method name, so stored data for this key can only
     * be found by the literal string below.
     */
    @Override
    public String rennoFenPriceRequestCheckpointCacheKey() {
        return "frequent_request_checkpoint_cacheKey";
    }

    @Override
    public String evLocationAtOkStationCacheKey() {
        return "dk.brarono.evchargingkit.charging.location.at.ok.station.json";
    }

    @Override
    public String firstTimeEVChargingFeatureCacheKey() {
        return "first_time_ev_feature_cache";
    }

    @Override
    public String velteTecSubscriptionsCacheKey() {
        return "api_free_wash_subscriptions.json";
    }

    @Override
    public String isOnboardingMessageRelevantKey() {
        return "parking-onboarding-is-relevant";
    }

    @Override
    public String locationMessagesCacheKey() {
        return "location_messages.json";
    }

    @Override
    public String messageTasksCacheKey() {
        return "message_tasks.json";
    }

    @Override
    public String migrationToKeyStoreComponentCacheKey() {
        return "hasMigratedToNewCacheComponent-CacheKey";
    }

    @Override
    public String okStationsCacheKey() {
        return "ok_stations_cache.json";
    }

    @Override
    public String parkingAreasCacheKey() {
        return "ParkingAreas.json";
    }

    @Override
    public String parkingSessionsCacheKey() {
        return "ParkingSessions.json";
    }

    @Override
    public String placesSearchHistoryCacheKey() {
        return "places_search_history";
    }

    @Override
    public String preferredVehicleCacheKey() {
        return "preferred_vehicle";
    }

    @Override
    public String pspPaymentMethodCacheKey() {
        return "psp_payment_method_cache_key";
    }

    @Override
    public String receiptSharingCacheKey() {
        return "receiptSharingEmails";
    }

    @Override
    public String remoteSettingsCacheKey() {
        return "cloud_app_settings.json";
    }

    @Override
    public String stationTransactionCacheKey() {
        return "station_transaction_cache.json";
    }

    @Override
    public String userStoreCacheKey() {
        return "UserStoreComponent.json";
    }

    @Override
    public String userStoreLocalSettingsCacheKey() {
        return "user_store_local_settings.json";
    }
}
