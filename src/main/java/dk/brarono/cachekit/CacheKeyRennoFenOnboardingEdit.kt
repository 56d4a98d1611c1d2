/*
 * Marks the CacheKitModule method returning the onboarding edit key.
 */
package dk.brarono.cachekit

@Retention(AnnotationRetention.BINARY)
annotation class CacheKeyRennoFenOnboardingEdit
