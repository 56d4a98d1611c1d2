/*
 * Marks the CacheKitModule method returning the camera parking settings key.
 */
package dk.brarono.cachekit

@Retention(AnnotationRetention.BINARY)
annotation class CacheCameraParkingSettings
