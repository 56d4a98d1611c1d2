/*
 * Marks the CacheKitModule method returning the onboarding message key.
 */
package dk.brarono.cachekit

@Retention(AnnotationRetention.BINARY)
annotation class CacheKeyRennoFenOnboardingMessage
