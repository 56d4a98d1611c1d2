package app.factory2

import dk.brarono.cachekit.SerializationComponentInterface

/**
 * Cached data regarding campaigns of coupons, kept through the serialization component it is given.
 */
class CouponCampaignCacheComponent(private val serialization: SerializationComponentInterface)
