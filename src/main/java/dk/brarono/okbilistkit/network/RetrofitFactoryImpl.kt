/*
 * Builds the Retrofit instances used by the app's backend clients, one getter per role. Almost all
 * of them go through the private createRetrofit recipe. Each getter picks a ServiceClient from
 * serviceConfigRepo and sets three things: whether network errors are handled, whether a new
 * NetworkErrorHandler2 is registered on the shared call adapter, and which signing interceptor
 * runs. Six getters pass handleNetworkErrors true and leave the call adapter alone, while the
 * three camera-parking getters pass false and register their handler. No getter caches its result,
 * and only the debug-tool getter skips the recipe.
 */
package dk.brarono.okbilistkit.network

import api.RetrofitFactory2
import api.RetrofitProvider
import api.ServiceClient
import api.ServiceModule
import app.bindings.AppContext
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.okbilistkit.okapi.auth.HMACLegacyGeneratorProvider
import dk.brarono.oksecurity.hmac.LegacyHMACGenerator
import dk.brarono.oknetwork.error.ErrorInterceptor
import dk.brarono.oknetwork.error.NetworkErrorHandler
import dk.brarono.oknetwork.error.NetworkErrorHandler2
import dk.brarono.oknetwork.error.RequestErrorParser
import app.network.errors.RetrofitCallAdapter
import errorrepo.RetrofitCallAdapterImpl
import app.errors.ErrorHandlerComponent
import app.errors.Marker
import app.network.HeaderInterceptor
import app.hmac.HmacInterceptors
import app.hmac.HmacSigningInterceptor
import app.hmac.SignedRequests
import app.logging.AuthInterceptorProvider
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import dagger.Lazy
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

// TODO compartmentalize this; perhaps split into one factory per parking-provider?
class RetrofitFactoryImpl(
    private val networkInterceptors: List<Interceptor>,
    private val errorHandler: Marker,
    private val errorHandlerRepo: RetrofitCallAdapter,
    private val hmacGeneratorComponent: Lazy<SignedRequests>,
    private val hmacCalculatorRepo: HmacInterceptors,
    private val serviceConfigRepo: ServiceModule,
    private val firebaseLogger: AuthInterceptorProvider,
    private val requestErrorParser: RequestErrorParser
) : RetrofitProvider {

    /**
     * Builds one NetworkErrorHandler2 and hands that same object both to the call adapter, when
     * allowed, and to the ErrorInterceptor. The converter follows serviceConfig.strategy through
     * getConverterFactory, so a strategy other than the two known ones or null makes this throw.
     */
    private fun createRetrofit(
        serviceConfig: ServiceClient,
        handleNetworkErrors: Boolean,
        allowChangingErrorHandlingOfRequests: Boolean,
        hmacCalculator: Interceptor
    ): Retrofit {
        // errorHandler must really be an ErrorHandlerComponent here, or this cast throws
        // ClassCastException; the plain NetworkErrorHandler below takes it uncast as a Marker.
        val networkErrorHandler2 = NetworkErrorHandler2(
            errorHandler as ErrorHandlerComponent,
            handleNetworkErrors,
            firebaseLogger,
            requestErrorParser
        )
        // Only the three camera-parking getters pass true. errorHandlerRepo must be a
        // RetrofitCallAdapterImpl or the cast throws, and each such call appends one more handler
        // to its errorHandlers list, so three calls add three entries.
        if (allowChangingErrorHandlingOfRequests) {
            (errorHandlerRepo as RetrofitCallAdapterImpl).errorHandlers.add(networkErrorHandler2)
        }
        // Application interceptors are passed in this order: the signing interceptor, then headers
        // from the client's app configuration, then error handling. ErrorInterceptor gets two
        // handlers built from the same handleNetworkErrors flag and parser, and only the second
        // also carries firebaseLogger.
        val interceptors2 = listOf(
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
        // NOTE: This retrofit uses the background executor to execute its callbacks
        return RetrofitFactory2.createRetrofit(
            callbackExecutor = ComponentKit.createBackgroundExecutor(),
            interceptors = interceptors2,
            networkInterceptors = networkInterceptors,
            baseUrl = serviceConfig.baseUrl,
            converterFactory = getConverterFactory(serviceConfig.strategy)
        )
    }

    /**
     * The only getter that builds its signing interceptor here instead of taking one from
     * hmacCalculatorRepo. It combines deviceService's policy, a legacy HMAC generator built from
     * that client's app identification, the lazily resolved SignedRequests and the client's
     * cacheable flag.
     */
    override fun getDefaultKotlinxServiceRetrofitForPsp(): Retrofit {
        // Read once so the Retrofit and the signer use the same ServiceClient.
        val serviceConfig = serviceConfigRepo.deviceService.value
        return createRetrofit(
            serviceConfig = serviceConfig,
            handleNetworkErrors = true,
            allowChangingErrorHandlingOfRequests = false,
            hmacCalculator = HmacSigningInterceptor(
                serviceConfig.policy,
                LegacyHMACGenerator(
                    HMACLegacyGeneratorProvider(serviceConfig.appIdentificationComponent)
                ),
                hmacGeneratorComponent,
                serviceConfig.cacheable
            )
        )
    }

    /**
     * Runs on retryService with the unsigned device-id body interceptor, passes false for
     * handleNetworkErrors and registers its NetworkErrorHandler2 on the call adapter.
     */
    override fun getRetrofitCameraParkingCreateOrUpdate(): Retrofit {
        return createRetrofit(
            serviceConfig = serviceConfigRepo.retryService.value,
            handleNetworkErrors = false,
            allowChangingErrorHandlingOfRequests = true,
            hmacCalculator = hmacCalculatorRepo.unsignedDeviceIdBodyInterceptor
        )
    }

    /**
     * Same flags as the create-or-update getter, but on noRetryService with the plain body
     * interceptor.
     */
    override fun getRetrofitCameraParkingStartAPIService(): Retrofit {
        return createRetrofit(
            serviceConfig = serviceConfigRepo.noRetryService.value,
            handleNetworkErrors = false,
            allowChangingErrorHandlingOfRequests = true,
            hmacCalculator = hmacCalculatorRepo.bodyInterceptor
        )
    }

    /**
     * Same flags again, on authenticatedService with the signed device-id body interceptor.
     */
    override fun getRetrofitCameraParkingUserConsentAndOkService(): Retrofit {
        return createRetrofit(
            serviceConfig = serviceConfigRepo.authenticatedService.value,
            handleNetworkErrors = false,
            allowChangingErrorHandlingOfRequests = true,
            hmacCalculator = hmacCalculatorRepo.signedDeviceIdBodyInterceptor
        )
    }

    /**
     * Built without the shared interceptors, error handling or background executor. It uses the
     * kotlinx json instance for all bodies. The simulator's URL is the URL provider's.
     */
    override fun getRetrofitForParkingDebugTool(): Retrofit {
        // No OkHttpClient or callback executor is set, so Retrofit uses its own defaults and
        // networkInterceptors do not apply here.
        return Retrofit.Builder()
            .baseUrl(AppContext.getInstance().urlProvider.parkingSimulatorBaseUrl)
            .addConverterFactory(
                json.asConverterFactory("application/json".toMediaType())
            )
            .build()
    }

    /**
     * getRetrofitForPspWithoutDeviceId differs from this one only in signing with postInterceptor
     * instead of postWithDeviceInterceptor.
     */
    override fun getRetrofitForPsp(): Retrofit {
        return createRetrofit(
            serviceConfig = serviceConfigRepo.userService.value,
            handleNetworkErrors = true,
            allowChangingErrorHandlingOfRequests = false,
            hmacCalculator = hmacCalculatorRepo.postWithDeviceInterceptor
        )
    }

    /**
     * The same pairing on legacyService: this getter signs with postWithDeviceInterceptor, and
     * getRetrofitForPspParkingWithoutDeviceId signs with postInterceptor.
     */
    override fun getRetrofitForPspParking(): Retrofit {
        return createRetrofit(
            serviceConfig = serviceConfigRepo.legacyService.value,
            handleNetworkErrors = true,
            allowChangingErrorHandlingOfRequests = false,
            hmacCalculator = hmacCalculatorRepo.postWithDeviceInterceptor
        )
    }

    override fun getRetrofitForPspParkingWithoutDeviceId(): Retrofit {
        return createRetrofit(
            serviceConfig = serviceConfigRepo.legacyService.value,
            handleNetworkErrors = true,
            allowChangingErrorHandlingOfRequests = false,
            hmacCalculator = hmacCalculatorRepo.postInterceptor
        )
    }

    override fun getRetrofitForPspWithoutDeviceId(): Retrofit {
        return createRetrofit(
            serviceConfig = serviceConfigRepo.userService.value,
            handleNetworkErrors = true,
            allowChangingErrorHandlingOfRequests = false,
            hmacCalculator = hmacCalculatorRepo.postInterceptor
        )
    }

    /**
     * Uses unauthenticatedService with getInterceptor; errors are handled in the interceptor chain
     * and nothing is registered on the adapter.
     */
    override fun getRetrofitForVehicleAccounting(): Retrofit {
        return createRetrofit(
            serviceConfig = serviceConfigRepo.unauthenticatedService.value,
            handleNetworkErrors = true,
            allowChangingErrorHandlingOfRequests = false,
            hmacCalculator = hmacCalculatorRepo.getInterceptor
        )
    }
}
