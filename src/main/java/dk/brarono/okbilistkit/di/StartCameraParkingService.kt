package dk.brarono.okbilistkit.di

import javax.inject.Qualifier

/**
 * Qualifier that tells apart the camera parking start Retrofit service, built on its own Retrofit instance.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class StartCameraParkingService
