/*
 * Merges 25 cache-key provider interfaces into one public type and adds three key methods of its
 * own. One implementing object can then supply every key. It can be passed wherever any single
 * provider is expected, so callers need not receive each provider separately. The type declares
 * only signatures and holds no state, so the keys come entirely from the implementer.
 */
package dk.brarono.okbilistkit.components.models

import dk.brarono.evcharging.remote.model.ev_at_okstations.EVLocationAtOKStationCacheKeyProtocol
import dk.brarono.evcharging.remote.model.filter.BrameZaCacheKeyProtocol
import dk.brarono.evcharging.remote.model.gcg.EVSelbeRixGuideVisibilityCacheKeyProvider
import dk.brarono.evcharging.remote.model.locations.EVChargingLocationsCacheKeyProtocol
import dk.brarono.evcharging.remote.model.stations.cache.EVChargingStationsCacheKeyProtocol
import dk.brarono.okbilistkit.components.models.application.configuration.models.protocols.RemoteSettingsCacheKeyProviderProtocol
import dk.brarono.okbilistkit.components.models.ev_charging.onboarding.EVChargingFirstTimeFeatureCacheKeyProviderProtocol
import dk.brarono.okbilistkit.components.models.location_messages.messages.LocationMessagesCacheKeyProviderInterface
import dk.brarono.okbilistkit.components.models.onboarding.MessagesTasksCacheKeyProviderProtocol
import dk.brarono.okbilistkit.components.models.parking.ParkingOnboardingComponentKeyProvider
import dk.brarono.okbilistkit.components.models.parking.search.PlacesSearchHistoryCacheKeyProviderProtocol
import dk.brarono.okbilistkit.components.models.parking.sessions.ParkingSessionsMigrationToKeyStoreComponentCacheKeyProviderProtocol
import dk.brarono.okbilistkit.components.models.payment.payment_card.PspCacheKeyProvider
import dk.brarono.okbilistkit.components.models.receipts.sharing.ReceiptSharingCacheKeyProviderProtocol
import dk.brarono.okbilistkit.components.models.review.AppStoreReviewPromptHistoryCacheKeyProviderProtocol
import dk.brarono.okbilistkit.components.models.station.search.StationSearchHistoryCacheKeyProviderProtocol
import dk.brarono.okbilistkit.components.models.transaction.station.StationTransactionCacheKeyProviderProtocol
import dk.brarono.okbilistkit.components.models.user.store.UserStoreCacheKeyProviderInterface
import dk.brarono.okbilistkit.components.models.user.store.local_user_settings.UserStoreLocalSettingsCacheKeyProviderInterface
import dk.brarono.okbilistkit.components.models.vehicles.PreferredVehicleCacheKeyProviderInterface
import dk.brarono.okdevicekit.model.cache.DeviceCacheKeyProviderInterface
import dk.brarono.okdevicekit.model.identification.app.AppIdentificationCacheKeyProviderInterface
import dk.brarono.okstationskit.models.helpers.OKStationsCacheKeyProtocol
import dk.brarono.parkingkit.components.areas.ParkingAreasCacheKeyProviderProtocol
import dk.brarono.parkingkit.components.sessions.ParkingSessionsCacheKeyProviderProtocol

/**
 * An implementer must provide every abstract member of all 25 supertypes. Where two supertypes
 * declare the same signature, one implementation serves both. If more than one of them gives a
 * default body, Kotlin requires an explicit override. A clash in return types fails to compile, so
 * adding a supertype can break existing implementers.
 */
interface CacheKeyProviderInterface: EVSelbeRixGuideVisibilityCacheKeyProvider,
    PspCacheKeyProvider, AppIdentificationCacheKeyProviderInterface,
    DeviceCacheKeyProviderInterface, UserStoreLocalSettingsCacheKeyProviderInterface,
    UserStoreCacheKeyProviderInterface, ParkingAreasCacheKeyProviderProtocol,
    ParkingSessionsCacheKeyProviderProtocol, PreferredVehicleCacheKeyProviderInterface,
    LocationMessagesCacheKeyProviderInterface, AppStoreReviewPromptHistoryCacheKeyProviderProtocol,
    PlacesSearchHistoryCacheKeyProviderProtocol, StationSearchHistoryCacheKeyProviderProtocol,
    ReceiptSharingCacheKeyProviderProtocol, ParkingSessionsMigrationToKeyStoreComponentCacheKeyProviderProtocol,
    StationTransactionCacheKeyProviderProtocol, MessagesTasksCacheKeyProviderProtocol,
    EVChargingLocationsCacheKeyProtocol, EVChargingStationsCacheKeyProtocol, OKStationsCacheKeyProtocol, EVChargingFirstTimeFeatureCacheKeyProviderProtocol,
    RemoteSettingsCacheKeyProviderProtocol, ParkingOnboardingComponentKeyProvider,
    EVLocationAtOKStationCacheKeyProtocol, BrameZaCacheKeyProtocol {
    /**
     * Returns a String key. Two methods that return the same string would address the same entry
     * in any store that uses these keys.
     */
    fun rennoFenPriceCacheKey(): String

    /**
     * Kept as a separate method from the price key, so the two can return different strings.
     */
    fun rennoFenPriceRequestCheckpointCacheKey(): String

    /**
     * Like the others, takes no arguments, so the key cannot vary per call.
     */
    fun velteTecSubscriptionsCacheKey(): String
}
