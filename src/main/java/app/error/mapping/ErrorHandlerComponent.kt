/*
 * Turns an exception into a promise of an ErrorMessage. toPromise creates the promise, starts an
 * ErrorMessageMapper on this component's async, and returns at once, so the caller holds the
 * promise before any mapping has run.
 */
package app.error.mapping

import app.bindings.AppConfigurationProvider2
import app.errors.ErrorMessage
import app.errors.PromiseMapper
import app.parking.UserTrackingComponent
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.platformkit.models.error_handling.ErrorMessageMapper

class ErrorHandlerComponent(
    val errorHandler: ErrorMapperComponent,
    requestHandlerConfig: AppConfigurationProvider2
) : Component(), PromiseMapper {

    val requestHandler = UserTrackingComponent(requestHandlerConfig)
    override fun toPromise(error: Exception): Promise<ErrorMessage, Throwable, Any?> {
        val promise = Promise<ErrorMessage, Throwable, Any?>()
        async { ErrorMessageMapper(error, promise, this).map() }
        return promise
    }
}
