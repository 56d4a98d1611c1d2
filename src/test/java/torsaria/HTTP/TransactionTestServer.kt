package torsaria.HTTP

import app.bindings.AppContext
import app.error.mapping.ErrorMapperComponent
import app.error.mapping.PaymentErrorComponent
import app.errors.ErrorHandlerComponent
import app.logging.AuthInterceptorProvider
import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpServer
import dk.brarono.okbilistkit.network.TransactionServiceWrapper
import dk.brarono.okbilistkit.serialization.PaymentExtraDeserializer
import dk.brarono.oknetwork.error.ErrorInterceptor
import dk.brarono.oknetwork.error.NetworkErrorHandler
import dk.brarono.oknetwork.error.NetworkErrorHandler2
import dk.brarono.oknetwork.error.RequestErrorParser
import dk.brarono.parkingkit.entities.ParkingPaymentExtra
import java.net.InetAddress
import java.net.InetSocketAddress
import killswitch.ResourceStringProvider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import torsaria.HTTP.service.TorsaRiaServiceInterface
import torsaria.flowcomponents.station.wash.http.StartWashOKCardRequestV4
import torsaria.flowcomponents.station.wash.http.StartWashOKGiftCardRequestV4
import torsaria.flowcomponents.station.wash.http.StartWashRequestV4Serializer

/**
 * Stand-in for the transaction server (AabnStander, StartVaskehal, parking prices and time): an
 * HTTP server on loopback that answers each endpoint with the status and body the test sets and
 * keeps the bodies it was sent. [creator] gives the program's own [TransactionServiceWrapper] on a
 * Retrofit client at this server, with the Gson adapters and the error interceptor that
 * TransactionServiceFactory gives it (network errors not shown: no dialogs in these tests).
 */
class TransactionTestServer : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val replies = mutableMapOf<String, Pair<Int, String>>()
    private val received = mutableMapOf<String, MutableList<String>>()

    init {
        server.createContext("/") { exchange ->
            val endpoint = exchange.requestURI.path.substringAfterLast('/')
            received.getOrPut(endpoint) { mutableListOf() } += exchange.requestBody.readBytes().decodeToString()
            val (status, body) = replies[endpoint] ?: (404 to "")
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    fun answers(endpoint: String, body: String, status: Int = 200) {
        replies[endpoint] = status to body
    }

    /** The JSON bodies [endpoint] was sent, oldest first. */
    fun sent(endpoint: String): List<String> = received[endpoint].orEmpty()

    val creator = object : APIDictionaryComponentCreatorInterface {
        override fun create(handleNetworkErrors: Boolean): APIDictionaryComponentInterface {
            val context = AppContext.applicationContext()
            val parser = RequestErrorParser(ResourceStringProvider(context))
            val handler = ErrorHandlerComponent(PaymentErrorComponent(), ErrorMapperComponent())
            val crashLog = object : AuthInterceptorProvider { override fun log(message: String) = Unit }
            val gson = GsonBuilder().setLenient()
                .registerTypeAdapter(ParkingPaymentExtra::class.java, PaymentExtraDeserializer())
                .registerTypeAdapter(StartWashOKCardRequestV4::class.java, StartWashRequestV4Serializer())
                .registerTypeAdapter(StartWashOKGiftCardRequestV4::class.java, StartWashRequestV4Serializer())
                .create()
            val client = OkHttpClient.Builder()
                .addInterceptor(ErrorInterceptor(NetworkErrorHandler(handler, false, parser), NetworkErrorHandler2(handler, false, crashLog, parser), context))
                .build()
            val retrofit = Retrofit.Builder()
                .baseUrl("http://${server.address.hostString}:${server.address.port}/service/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            return TransactionServiceWrapper(retrofit.create(TorsaRiaServiceInterface::class.java))
        }
    }

    override fun close() = server.stop(0)
}
