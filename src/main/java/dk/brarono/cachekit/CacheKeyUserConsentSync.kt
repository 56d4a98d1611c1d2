/*
 * Marks the CacheKitModule method returning the user consent sync key.
 */
package dk.brarono.cachekit

@Retention(AnnotationRetention.BINARY)
annotation class CacheKeyUserConsentSync
