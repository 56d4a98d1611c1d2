/*
 * Declares a marker annotation that stays readable through reflection at runtime.
 */
package dk.brarono.okbilistkit.network.di

@Retention(AnnotationRetention.RUNTIME)
annotation class ParkingPurchaseErrorHandler
