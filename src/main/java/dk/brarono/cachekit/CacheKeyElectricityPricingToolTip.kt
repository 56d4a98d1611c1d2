/*
 * Marks the CacheKitModule method returning the electricity pricing tooltip key.
 */
package dk.brarono.cachekit

@Retention(AnnotationRetention.BINARY)
annotation class CacheKeyElectricityPricingToolTip
