/*
 * Marks the CacheKitModule method returning the onboarding settings key.
 */
package dk.brarono.cachekit

@Retention(AnnotationRetention.BINARY)
annotation class CacheOnboardingSettings
