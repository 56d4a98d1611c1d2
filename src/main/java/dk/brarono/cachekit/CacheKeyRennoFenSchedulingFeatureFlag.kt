/*
 * Marks the CacheKitModule method returning the scheduling feature flag key.
 */
package dk.brarono.cachekit

@Retention(AnnotationRetention.BINARY)
annotation class CacheKeyRennoFenSchedulingFeatureFlag
