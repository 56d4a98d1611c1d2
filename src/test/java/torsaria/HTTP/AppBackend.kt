package torsaria.HTTP

import api.ServiceModule
import app.bindings.AppConfigurationComponent
import app.bindings.AppContext
import app.di2.DefaultAppConfig
import app.error.mapping.ErrorMapperComponent
import app.error.mapping.PaymentErrorComponent
import app.errors.ErrorHandlerComponent
import app.hmac.ApiConfig
import app.hmac.DefaultHmacComponent
import app.hmac.HmacPostInterceptor
import app.hmac.SecretProvider
import app.hmac.SignedRequests
import app.logging.AuthInterceptorProvider
import dagger.Lazy
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.network.TransactionServiceFactory
import dk.brarono.okdevicekit.model.identification.app.AppIdentificationComponentInterface
import dk.brarono.oknetwork.error.ErrorInterceptor
import dk.brarono.oknetwork.error.NetworkErrorHandler
import dk.brarono.oknetwork.error.NetworkErrorHandler2
import dk.brarono.oknetwork.error.RequestErrorParser
import killswitch.ResourceStringProvider
import okhttp3.OkHttpClient
import replacement.server.ReplacementServer
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * The program's clients of a fresh [ReplacementServer], which the setting
 * [ReplacementServer.REPLACEMENT_URL_PROPERTY] makes the program's base URLs point at (under the
 * release settings CustomApplication installs): [service] builds a Retrofit service at one of its
 * areas with the error interceptor the program's service factories add (network errors not shown:
 * no dialogs in these tests), posting from a device when given one (its signing interceptor writes
 * the device id into each posted body); [creator] gives the program's own [TransactionServiceFactory]'s
 * transaction services, on the app service's URL.
 */
class AppBackend : AutoCloseable {
    val server: ReplacementServer = ReplacementServer.start()

    init {
        System.setProperty(ReplacementServer.REPLACEMENT_URL_PROPERTY, server.url())
        AppContext.appConfig = DefaultAppConfig.instance
    }

    private val handler = ErrorHandlerComponent(PaymentErrorComponent(), ErrorMapperComponent())
    private val crashLog = object : AuthInterceptorProvider { override fun log(message: String) = Unit }

    fun <T> service(type: Class<T>, area: String, converter: Converter.Factory, device: String? = null): T {
        val context = AppContext.applicationContext()
        val parser = RequestErrorParser(ResourceStringProvider(context))
        val client = OkHttpClient.Builder()
            .apply { device?.let { addInterceptor(HmacPostInterceptor(DefaultHmacComponent(signing(it)), true)) } }
            .addInterceptor(ErrorInterceptor(NetworkErrorHandler(handler, false, parser), NetworkErrorHandler2(handler, false, crashLog, parser), context))
            .build()
        return Retrofit.Builder().baseUrl(server.baseUrl(area)).client(client).addConverterFactory(converter).build().create(type)
    }

    private fun signing(device: String) = object : ApiConfig {
        override fun appId() = Promise<String, Throwable, Any?>().apply { returnValue("app-42") }
        override fun deviceId() = Promise<String, Throwable, Any?>().apply { returnValue(device) }
        override fun secretProvider() = SecretProvider { "secret-$it" }
        override fun serviceTime() = Promise<Long, Throwable, Any?>().apply { returnValue(System.currentTimeMillis()) }
    }

    /** The installed app as the app service knows it: the id its session requests are signed with. */
    private val app = object : AppIdentificationComponentInterface {
        override fun appId() = Promise<String, Throwable, Any?>().apply { returnValue("app-42") }
        override fun setAppId(appId: String) = Promise<Unit, Throwable, Any?>().apply { returnValue(Unit) }
        override fun uniqueIdentifier() = appId()
        override fun clearCache() = Promise<Unit, Throwable, Any?>().apply { returnValue(Unit) }
    }

    private val transactionServices by lazy {
        TransactionServiceFactory(
            errorHandler = handler,
            networkInterceptors = emptyList(),
            // The session service signs its payloads with the app's secret; it asks no header signature.
            generatorComponent = Lazy<SignedRequests> { throw UnsupportedOperationException("no header signatures") },
            serviceConfigRepo = Lazy { ServiceModule(AppConfigurationComponent(), app) },
            firebaseLogger = crashLog,
            requestErrorParser = RequestErrorParser(ResourceStringProvider(AppContext.applicationContext()))
        ).defaultServiceCreator
    }

    val creator = object : APIDictionaryComponentCreatorInterface {
        override fun create(handleNetworkErrors: Boolean) = transactionServices.create(false)
    }

    override fun close() {
        server.stop()
        System.clearProperty(ReplacementServer.REPLACEMENT_URL_PROPERTY)
    }
}
