/*
 * Marks the CacheKitModule method returning the charging sessions key.
 */
package dk.brarono.cachekit

@Retention(AnnotationRetention.BINARY)
annotation class CacheKeyRennoFenSessions
