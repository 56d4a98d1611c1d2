/*
 * Declares a marker annotation whose presence stays readable at runtime.
 */
package dk.brarono.okbilistkit.network.di

@Retention(AnnotationRetention.RUNTIME)
annotation class LegacyPaymentOkWrapper
