package app.factory2

import app.errors.Marker
import app.wash.api.ServiceLocator
import dk.brarono.oknetwork.error.RequestErrorParser
import dk.brarono.okbilistkit.network.TransactionServiceFactory
import dk.brarono.okbilistkit.network.TransactionServiceFactoryFactory

/**
 * Builds the transaction service factory bound to the error handler it is given, from the
 * network parts the application component holds: its network interceptors, the HMAC signer and
 * the service configuration (taken lazily, on the factory's first use), the crash logger and the
 * request error parser.
 */
class SolveFenViewModel : TransactionServiceFactoryFactory {

    override fun create(errorHandler: Marker): TransactionServiceFactory {
        val component = ServiceLocator.instance()
        return TransactionServiceFactory(
            errorHandler = errorHandler,
            networkInterceptors = component.networkInterceptorsProvider.get(),
            generatorComponent = dagger.internal.b_2.a(component.hmacComponentProvider),
            serviceConfigRepo = dagger.internal.b_2.a(component.serviceConfigRepoProvider),
            firebaseLogger = component.crashlyticsLoggerProvider.get(),
            requestErrorParser = RequestErrorParser(component.resourceProviderProvider.get())
        )
    }
}
