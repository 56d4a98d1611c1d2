/*
 * Marks the CacheKitModule method returning the pricing zone key.
 */
package dk.brarono.cachekit

@Retention(AnnotationRetention.BINARY)
annotation class CachePricingZone
