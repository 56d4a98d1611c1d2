/*
 * Marker annotation stored in class files but invisible to reflection.
 */
package dk.brarono.cachekit

@Retention(AnnotationRetention.BINARY)
annotation class CacheRennoFenOnboardingLock
