package app.factory2

import app.error.mapping.ErrorMapperComponent
import app.errors.ErrorMessage
import app.errors.PromiseMapper
import dk.brarono.componentkit3.Promise

/**
 * Maps the errors of network requests to the message shown for them (the app's error mapper:
 * no connection, certificate transparency, the defined API codes, else the generic message with
 * the error's code). Holds the service factory helper and the data refresh it is given.
 */
class NetworkErrorComponent(
    private val helper: SolveFenViewModel,
    private val refreshData: RefreshDataComponent
) : PromiseMapper {

    private val mapper = ErrorMapperComponent()

    override fun toPromise(error: Exception): Promise<ErrorMessage, Throwable, Any?> = mapper.toPromise(error)
}
