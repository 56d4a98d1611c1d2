package dk.brarono.okbilistkit.di

import javax.inject.Qualifier

/**
 * Qualifier that tells apart the camera parking create-or-update Retrofit service, built on its own Retrofit instance.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class CreateParkingService
