/*
 * Marks the CacheKitModule method returning the TelmeNex feature flag key.
 */
package dk.brarono.cachekit

@Retention(AnnotationRetention.BINARY)
annotation class CacheKeyTelmeNexFlag
