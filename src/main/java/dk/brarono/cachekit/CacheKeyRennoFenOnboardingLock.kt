/*
 * Marks the CacheKitModule method returning the onboarding lock key.
 */
package dk.brarono.cachekit

@Retention(AnnotationRetention.BINARY)
annotation class CacheKeyRennoFenOnboardingLock
