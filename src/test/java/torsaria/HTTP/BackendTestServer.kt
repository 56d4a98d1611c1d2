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
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import torsaria.HTTP.service.TorsaRiaServiceInterface
import torsaria.flowcomponents.station.wash.http.StartWashOKCardRequestV4
import torsaria.flowcomponents.station.wash.http.StartWashOKGiftCardRequestV4
import torsaria.flowcomponents.station.wash.http.StartWashRequestV4Serializer

/**
 * Stand-in for the app's backends (the transaction server's AabnStander, StartVaskehal and parking
 * calls, the EV service's receipts): an HTTP server on loopback that answers each endpoint (last
 * path segment) with the replies the test queues — the last one repeats — and keeps the bodies it
 * was sent. [service] builds a Retrofit service at it with the error interceptor the program's
 * service factories add (network errors not shown: no dialogs in these tests); [creator] gives the
 * program's own [TransactionServiceWrapper] on it, with TransactionServiceFactory's Gson adapters.
 */
class BackendTestServer : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val replies = mutableMapOf<String, ArrayDeque<Pair<Int, String>>>()
    private val received = mutableMapOf<String, MutableList<String>>()

    init {
        server.createContext("/") { exchange ->
            val endpoint = exchange.requestURI.path.substringAfterLast('/')
            val sentBody = exchange.requestBody.readBytes().decodeToString()
            val (status, body) = synchronized(replies) {
                received.getOrPut(endpoint) { mutableListOf() } += sentBody
                val queue = replies[endpoint]
                if (queue == null) 404 to "" else if (queue.size > 1) queue.removeFirst() else queue.first()
            }
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    fun answers(endpoint: String, body: String, status: Int = 200) = synchronized(replies) {
        replies[endpoint] = ArrayDeque(listOf(status to body))
    }

    /** Queues a further reply for [endpoint], given after the ones before it. */
    fun thenAnswers(endpoint: String, body: String, status: Int = 200) = synchronized(replies) {
        replies.getOrPut(endpoint) { ArrayDeque() }.addLast(status to body)
    }

    /** The JSON bodies [endpoint] was sent, oldest first. */
    fun sent(endpoint: String): List<String> = synchronized(replies) { received[endpoint].orEmpty().toList() }

    fun <T> service(type: Class<T>, converter: Converter.Factory): T {
        val context = AppContext.applicationContext()
        val parser = RequestErrorParser(ResourceStringProvider(context))
        val handler = ErrorHandlerComponent(PaymentErrorComponent(), ErrorMapperComponent())
        val crashLog = object : AuthInterceptorProvider { override fun log(message: String) = Unit }
        val client = OkHttpClient.Builder()
            .addInterceptor(ErrorInterceptor(NetworkErrorHandler(handler, false, parser), NetworkErrorHandler2(handler, false, crashLog, parser), context))
            .build()
        return Retrofit.Builder()
            .baseUrl("http://${server.address.hostString}:${server.address.port}/service/")
            .client(client)
            .addConverterFactory(converter)
            .build()
            .create(type)
    }

    val creator = object : APIDictionaryComponentCreatorInterface {
        override fun create(handleNetworkErrors: Boolean): APIDictionaryComponentInterface {
            val gson = GsonBuilder().setLenient()
                .registerTypeAdapter(ParkingPaymentExtra::class.java, PaymentExtraDeserializer())
                .registerTypeAdapter(StartWashOKCardRequestV4::class.java, StartWashRequestV4Serializer())
                .registerTypeAdapter(StartWashOKGiftCardRequestV4::class.java, StartWashRequestV4Serializer())
                .create()
            return TransactionServiceWrapper(service(TorsaRiaServiceInterface::class.java, GsonConverterFactory.create(gson)))
        }
    }

    override fun close() = server.stop(0)
}
