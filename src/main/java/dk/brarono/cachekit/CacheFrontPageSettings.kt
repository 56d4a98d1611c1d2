/*
 * Marks the CacheKitModule method returning the front page settings key.
 */
package dk.brarono.cachekit

@Retention(AnnotationRetention.BINARY)
annotation class CacheFrontPageSettings
