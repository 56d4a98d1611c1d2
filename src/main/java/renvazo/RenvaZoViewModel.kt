package renvazo

import analytics2.DelegatingHomeChargingTracker
import androidx.lifecycle.ViewModel
import dk.brarono.cachekit.OKCacheWithDefault
import dk.brarono.evcharging.pricing.ElectricityPricingZone

/**
 * The view model of the electricity price zone screen: whether the pricing onboarding was seen, the
 * user's price zone, both as the pricing module caches them, and the home-charging tracker.
 */
class RenvaZoViewModel(
    val pricingOnboardingCache: OKCacheWithDefault<Boolean>,
    val pricingZoneCache: OKCacheWithDefault<ElectricityPricingZone>,
    val tracker: DelegatingHomeChargingTracker
) : ViewModel()
