/*
 * Runtime-retained qualifier marking the OkWrapper built from the PSP Retrofit instance.
 */
package dk.brarono.okbilistkit.network.di

@Retention(AnnotationRetention.RUNTIME)
annotation class PspPaymentOkWrapper
