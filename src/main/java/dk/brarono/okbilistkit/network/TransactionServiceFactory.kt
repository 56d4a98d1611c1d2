/*
 * Produces creators for the transaction HTTP service. At construction it resolves
 * serviceConfigRepo, takes the session service's ServiceClient and stores a creator for it in
 * defaultServiceCreator. Each create call on a creator then builds a new Gson, interceptor chain
 * and Retrofit, and wraps the resulting TorsaRiaServiceInterface in TransactionServiceWrapper. The
 * signing policy and app identification come from the ServiceClient, but the base URL is read from
 * AppContext's configuration on each build.
 */
package dk.brarono.okbilistkit.network

import api.RetrofitFactory2
import api.ServiceClient
import api.ServiceModule
import app.bindings.AppConfigurationComponent
import app.bindings.AppContext
import com.google.gson.GsonBuilder
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.okbilistkit.okapi.auth.HMACLegacyGeneratorProvider
import dk.brarono.okbilistkit.serialization.PaymentExtraDeserializer
import dk.brarono.okdevicekit.model.identification.app.AppIdentificationComponentInterface
import dk.brarono.oksecurity.hmac.LegacyHMACGenerator
import dk.brarono.oknetwork.error.ErrorInterceptor
import dk.brarono.oknetwork.error.NetworkErrorHandler
import dk.brarono.oknetwork.error.NetworkErrorHandler2
import dk.brarono.oknetwork.error.RequestErrorParser
import dk.brarono.parkingkit.entities.ParkingPaymentExtra
import app.errors.ErrorHandlerComponent
import app.errors.Marker
import app.network.HeaderInterceptor
import app.hmac.HmacSigningInterceptor
import app.hmac.SignedRequests
import app.hmac.SigningMode
import app.logging.AuthInterceptorProvider
import okhttp3.Interceptor
import dagger.Lazy
import retrofit2.converter.gson.GsonConverterFactory
import torsaria.HTTP.APIDictionaryComponentCreatorInterface
import torsaria.HTTP.APIDictionaryComponentInterface
import torsaria.HTTP.service.TorsaRiaServiceInterface
import torsaria.flowcomponents.station.wash.http.LegacyStartWashMobilePayRequest
import torsaria.flowcomponents.station.wash.http.StartWashOKCardRequestV4
import torsaria.flowcomponents.station.wash.http.StartWashOKGiftCardRequestV4
import torsaria.flowcomponents.station.wash.http.StartWashPaymentCardRequest
import torsaria.flowcomponents.station.wash.http.StartWashRequestV2Serializer
import torsaria.flowcomponents.station.wash.http.StartWashRequestV4Serializer

class TransactionServiceFactory(
    private val errorHandler: Marker,
    private val networkInterceptors: List<Interceptor>,
    private val generatorComponent: Lazy<SignedRequests>,
    private val serviceConfigRepo: Lazy<*>,
    private val firebaseLogger: AuthInterceptorProvider,
    private val requestErrorParser: RequestErrorParser
) : ServiceSupplier<APIDictionaryComponentCreatorInterface, ServiceClient> {

    /**
     * Built eagerly, so serviceConfigRepo is resolved during construction and must yield a
     * ServiceModule or the cast throws ClassCastException. No Retrofit exists until create is
     * called.
     */
    val defaultServiceCreator: APIDictionaryComponentCreatorInterface = generateServiceCreator(
        (serviceConfigRepo.get() as ServiceModule)
            .sessionService
            .value
    )

    /**
     * Nothing is cached: every call builds its own Gson, both error handlers, a Retrofit and a new
     * background executor from ComponentKit, so two create calls return two separate services.
     */
    private fun generateService(
        appConfigurationComponent: AppConfigurationComponent,
        appIdentificationComponent: AppIdentificationComponentInterface,
        handleNetworkErrors: Boolean,
        auth: SigningMode
    ): APIDictionaryComponentInterface {

        // Only ParkingPaymentExtra shares an adapter with getGsonConfig. The two V4 wash requests
        // share StartWashRequestV4Serializer, and the MobilePay and payment-card requests share
        // the V2 serializer; each adapter binds to its exact class.
        val gson = GsonBuilder()
            .setLenient()
            .registerTypeAdapter(
                ParkingPaymentExtra::class.java,
                PaymentExtraDeserializer()
            )
            .registerTypeAdapter(
                StartWashOKCardRequestV4::class.java,
                StartWashRequestV4Serializer()
            )
            .registerTypeAdapter(
                StartWashOKGiftCardRequestV4::class.java,
                StartWashRequestV4Serializer()
            )
            .registerTypeAdapter(
                LegacyStartWashMobilePayRequest::class.java,
                StartWashRequestV2Serializer()
            )
            .registerTypeAdapter(
                StartWashPaymentCardRequest::class.java,
                StartWashRequestV2Serializer()
            )
            .create()

        // Unlike RetrofitFactoryImpl, headers are listed before signing here, and the signer's
        // last argument is always false rather than a flag from the client. Both error handlers
        // share handleNetworkErrors and requestErrorParser, and the second one requires
        // errorHandler to be an ErrorHandlerComponent.
        val interceptors = listOf(
            HeaderInterceptor(appConfiguration = appConfigurationComponent),
            HmacSigningInterceptor(
                auth,
                LegacyHMACGenerator(
                    HMACLegacyGeneratorProvider(appIdentificationComponent)
                ),
                generatorComponent,
                false
            ),
            ErrorInterceptor(
                NetworkErrorHandler(
                    errorHandler = errorHandler,
                    handleNetworkErrors,
                    requestErrorParser
                ),
                NetworkErrorHandler2(
                    errorHandler = errorHandler as ErrorHandlerComponent,
                    handleNetworkErrors,
                    firebaseLogger,
                    requestErrorParser
                ),
                AppContext.applicationContext()
            )
        )

        // Callbacks run on the background executor, and the base URL comes from AppContext rather
        // than from the ServiceClient.
        val service = RetrofitFactory2.createRetrofit(
            callbackExecutor = ComponentKit.createBackgroundExecutor(),
            interceptors = interceptors,
            networkInterceptors = networkInterceptors,
            baseUrl = AppContext.appConfiguration().urlProvider.baseUrl,
            converterFactory = GsonConverterFactory.create(gson)
        ).create(TorsaRiaServiceInterface::class.java)
        return TransactionServiceWrapper(service)
    }

    /**
     * Only captures serviceConfiguration, so nothing is built until create runs.
     * handleNetworkErrors is chosen per create call rather than per creator.
     */
    override fun generateServiceCreator(serviceConfiguration: ServiceClient): APIDictionaryComponentCreatorInterface {
        return object : APIDictionaryComponentCreatorInterface {
            override fun create(handleNetworkErrors: Boolean) =
                generateService(
                    appConfigurationComponent = serviceConfiguration.appConfigurationComponent,
                    appIdentificationComponent = serviceConfiguration.appIdentificationComponent,
                    handleNetworkErrors = handleNetworkErrors,
                    auth = serviceConfiguration.policy
                )
        }
    }
}
