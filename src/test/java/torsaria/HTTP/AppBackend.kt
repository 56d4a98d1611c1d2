package torsaria.HTTP

import app.bindings.AppContext
import app.error.mapping.ErrorMapperComponent
import app.error.mapping.PaymentErrorComponent
import app.errors.ErrorHandlerComponent
import app.logging.AuthInterceptorProvider
import com.google.gson.GsonBuilder
import dk.brarono.okbilistkit.network.TransactionServiceWrapper
import dk.brarono.okbilistkit.serialization.PaymentExtraDeserializer
import dk.brarono.oknetwork.error.ErrorInterceptor
import dk.brarono.oknetwork.error.NetworkErrorHandler
import dk.brarono.oknetwork.error.NetworkErrorHandler2
import dk.brarono.oknetwork.error.RequestErrorParser
import dk.brarono.parkingkit.entities.ParkingPaymentExtra
import killswitch.ResourceStringProvider
import okhttp3.OkHttpClient
import replacement.server.ReplacementServer
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import torsaria.HTTP.service.TorsaRiaServiceInterface
import torsaria.flowcomponents.station.wash.http.StartWashOKCardRequestV4
import torsaria.flowcomponents.station.wash.http.StartWashOKGiftCardRequestV4
import torsaria.flowcomponents.station.wash.http.StartWashRequestV4Serializer

/**
 * The program's clients of a fresh [ReplacementServer]: [service] builds a Retrofit service at one
 * of its areas with the error interceptor the program's service factories add (network errors not
 * shown: no dialogs in these tests); [creator] gives the program's own [TransactionServiceWrapper]
 * on its transaction server, with TransactionServiceFactory's Gson adapters.
 */
class AppBackend : AutoCloseable {
    val server: ReplacementServer = ReplacementServer.start()

    fun <T> service(type: Class<T>, area: String, converter: Converter.Factory): T {
        val context = AppContext.applicationContext()
        val parser = RequestErrorParser(ResourceStringProvider(context))
        val handler = ErrorHandlerComponent(PaymentErrorComponent(), ErrorMapperComponent())
        val crashLog = object : AuthInterceptorProvider { override fun log(message: String) = Unit }
        val client = OkHttpClient.Builder()
            .addInterceptor(ErrorInterceptor(NetworkErrorHandler(handler, false, parser), NetworkErrorHandler2(handler, false, crashLog, parser), context))
            .build()
        return Retrofit.Builder().baseUrl(server.baseUrl(area)).client(client).addConverterFactory(converter).build().create(type)
    }

    val creator = object : APIDictionaryComponentCreatorInterface {
        override fun create(handleNetworkErrors: Boolean): APIDictionaryComponentInterface {
            val gson = GsonBuilder().setLenient()
                .registerTypeAdapter(ParkingPaymentExtra::class.java, PaymentExtraDeserializer())
                .registerTypeAdapter(StartWashOKCardRequestV4::class.java, StartWashRequestV4Serializer())
                .registerTypeAdapter(StartWashOKGiftCardRequestV4::class.java, StartWashRequestV4Serializer())
                .create()
            return TransactionServiceWrapper(service(TorsaRiaServiceInterface::class.java, "torsaria", GsonConverterFactory.create(gson)))
        }
    }

    override fun close() = server.stop()
}
