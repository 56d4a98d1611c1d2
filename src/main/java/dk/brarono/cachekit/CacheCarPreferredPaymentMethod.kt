/*
 * Marks the CacheKitModule method returning the preferred payment method key.
 */
package dk.brarono.cachekit

@Retention(AnnotationRetention.BINARY)
annotation class CacheCarPreferredPaymentMethod
