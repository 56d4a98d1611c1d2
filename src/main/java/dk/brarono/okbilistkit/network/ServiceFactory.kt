package dk.brarono.okbilistkit.network

import api.RetrofitFactory2
import api.ServiceClient
import api.ServiceModule
import app.bindings.AppContext
import app.errors.ErrorHandlerComponent
import app.errors.Marker
import app.hmac.HmacSigningInterceptor
import app.hmac.SignedRequests
import app.logging.AuthInterceptorProvider
import app.network.HeaderInterceptor
import app.network.errors.RetrofitCallAdapter
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.okbilistkit.okapi.auth.HMACLegacyGeneratorProvider
import dk.brarono.oknetwork.error.ErrorInterceptor
import dk.brarono.oknetwork.error.NetworkErrorHandler
import dk.brarono.oknetwork.error.NetworkErrorHandler2
import dk.brarono.oknetwork.error.RequestErrorParser
import dk.brarono.oksecurity.hmac.LegacyHMACGenerator
import errorrepo.RetrofitCallAdapterImpl
import java.util.Collections
import okhttp3.Interceptor
import dagger.Lazy

/**
 * Builds the OKServiceInterface clients of the app service, wrapped in OkWrapper. The three
 * Lazy values are resolved on first use: serviceConfigRepo yields the
 * ServiceModule, hmacCalculatorRepo the HmacInterceptors and hmacGeneratorComponent the signing
 * component.
 */
class ServiceFactory(
    private val errorHandler: Marker,
    private val networkInterceptors: List<Interceptor>,
    private val hmacCalculatorRepo: Lazy<*>,
    private val errorHandlerRepo: RetrofitCallAdapter,
    private val serviceConfigRepo: Lazy<*>,
    private val hmacGeneratorComponent: Lazy<SignedRequests>,
    private val firebaseLogger: AuthInterceptorProvider,
    private val requestErrorParser: RequestErrorParser
) : ServiceSupplier<OkWrapper.OkWrapperCreator, ServiceClient> {

    /**
     * The handlers of the services created with allowChangingErrorHandlingOfRequests; only these
     * follow enableNetworkErrorDialogs.
     */
    private val switchableErrorHandlers: MutableList<NetworkErrorHandler2> =
        Collections.synchronizedList(ArrayList())

    @Volatile
    private var networkErrorDialogsEnabled: Boolean = true

    private val serviceModule: ServiceModule
        get() = serviceConfigRepo.get() as ServiceModule

    /**
     * Gson services on the session service config (primary strategy).
     */
    val defaultService: OkWrapper.OkWrapperCreator by lazy {
        generateServiceCreator(serviceModule.getSessionService())
    }

    /**
     * Kotlinx-serialization services on the device service config (fallback strategy).
     */
    private val defaultKotlinxServiceCreator: OkWrapper.OkWrapperCreator by lazy {
        generateServiceCreator(serviceModule.getDeviceService())
    }

    fun getDefaultKotlinxService(): OkWrapper.OkWrapperCreator = defaultKotlinxServiceCreator

    /**
     * Turns network error dialogs on or off for the services created with
     * allowChangingErrorHandlingOfRequests, including those already created; a service created
     * later starts with the last value set here.
     */
    fun enableNetworkErrorDialogs(enabled: Boolean) {
        networkErrorDialogsEnabled = enabled
        synchronized(switchableErrorHandlers) {
            switchableErrorHandlers.forEach { it.handlingEnabled = enabled }
        }
    }

    /**
     * Each call builds a new Retrofit with its own error handlers; callbacks run on a background
     * executor.
     */
    private fun generateService(
        serviceConfig: ServiceClient,
        handleNetworkErrors: Boolean,
        allowChangingErrorHandlingOfRequests: Boolean
    ): OkWrapper = OkWrapper(
        createService(serviceConfig, handleNetworkErrors, allowChangingErrorHandlingOfRequests, OKServiceInterface::class.java)
    )

    /**
     * A client of the given Retrofit interface on the configuration's URL, signed and error-handled
     * as the app service's clients are (the EV endpoints are made this way).
     */
    fun <T> createService(
        serviceConfig: ServiceClient,
        handleNetworkErrors: Boolean,
        allowChangingErrorHandlingOfRequests: Boolean,
        service: Class<T>
    ): T {
        val networkErrorHandler2 = NetworkErrorHandler2(
            errorHandler as ErrorHandlerComponent,
            handleNetworkErrors,
            firebaseLogger,
            requestErrorParser
        )
        if (allowChangingErrorHandlingOfRequests) {
            synchronized(switchableErrorHandlers) {
                networkErrorHandler2.handlingEnabled = networkErrorDialogsEnabled
                switchableErrorHandlers.add(networkErrorHandler2)
            }
            (errorHandlerRepo as RetrofitCallAdapterImpl).errorHandlers.add(networkErrorHandler2)
        }
        val hmacCalculator = HmacSigningInterceptor(
            serviceConfig.policy,
            LegacyHMACGenerator(
                HMACLegacyGeneratorProvider(serviceConfig.appIdentificationComponent)
            ),
            hmacGeneratorComponent,
            serviceConfig.cacheable
        )
        val interceptors = listOf(
            hmacCalculator,
            HeaderInterceptor(serviceConfig.appConfigurationComponent),
            ErrorInterceptor(
                NetworkErrorHandler(
                    errorHandler,
                    handleNetworkErrors,
                    requestErrorParser
                ),
                networkErrorHandler2,
                AppContext.applicationContext()
            )
        )
        return RetrofitFactory2.createRetrofit(
            callbackExecutor = ComponentKit.createBackgroundExecutor(),
            interceptors = interceptors,
            networkInterceptors = networkInterceptors,
            baseUrl = serviceConfig.baseUrl,
            converterFactory = getConverterFactory(serviceConfig.strategy)
        ).create(service)
    }

    /**
     * The configuration gives the URL, signing policy and serialization; the two flags are chosen
     * on each create call.
     */
    override fun generateServiceCreator(serviceConfiguration: ServiceClient): OkWrapper.OkWrapperCreator {
        return object : OkWrapper.OkWrapperCreator {
            override fun create(
                handleNetworkErrors: Boolean,
                allowChangingErrorHandlingOfRequests: Boolean
            ): OkWrapper = generateService(
                serviceConfig = serviceConfiguration,
                handleNetworkErrors = handleNetworkErrors,
                allowChangingErrorHandlingOfRequests = allowChangingErrorHandlingOfRequests
            )
        }
    }
}
