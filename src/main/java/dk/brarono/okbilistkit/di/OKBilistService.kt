/*
 * Dagger qualifier marking the LPRParkingAPIService that CameraParkingModule provides.
 */
package dk.brarono.okbilistkit.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class OKBilistService
