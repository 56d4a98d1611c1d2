/*
 * Marks the CacheKitModule method returning the pricing2 key.
 */
package dk.brarono.cachekit

@Retention(AnnotationRetention.BINARY)
annotation class CachePricingUUID
