/*
 * Forwards every toPromise call to a ParkingTimeErrorHandler built once at construction, with a
 * new MediaCodecFactory as its information provider. The mapper's results are therefore entirely
 * that delegate's.
 */
package app.error.mapping

import app.bindings.AppConfigurationProvider2
import app.errors.ErrorMessage
import app.errors.PromiseMapper
import app.media.MediaCodecFactory
import dk.brarono.componentkit3.Promise

class ErrorPromiseHandler(
    errorMapper: ErrorMapperComponent,
    appConfig: AppConfigurationProvider2
) : PromiseMapper {

    val delegate = ParkingTimeErrorHandler(
        errorMapper,
        appConfig,
        MediaCodecFactory()
    )

    override fun toPromise(error: Exception): Promise<ErrorMessage, Throwable, Any?> {
        return delegate.toPromise(error)
    }

}
