package api

import dk.brarono.okbilistkit.network.Tls12SocketFactory.Companion.enableTls12
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.TlsVersion
import retrofit2.Converter
import retrofit2.Retrofit

object RetrofitFactory2 {
    fun createRetrofit(
        callbackExecutor: Executor? = null,
        interceptors: List<Interceptor?>,
        networkInterceptors: List<Interceptor?>,
        baseUrl: String,
        converterFactory: Converter.Factory
    ): Retrofit {
        // Only TLS 1.2 is allowed within the modern cipher suites; a server without it fails the
        // handshake. A plain http base URL (only the replacement server's, see
        // ReplacementServiceUrls) is reached in cleartext.
        val spec = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).tlsVersions(TlsVersion.TLS_1_2).build()
        val specs = if (baseUrl.startsWith("http://")) listOf(spec, ConnectionSpec.CLEARTEXT) else listOf(spec)
        // The builder goes through Tls12SocketFactory.enableTls12 (which leaves it as it is on this
        // platform, where TLS 1.2 is on); connect and read timeouts are 67 seconds each.
        val httpClient = OkHttpClient.Builder().enableTls12().connectionSpecs(specs).connectTimeout(67, TimeUnit.SECONDS).readTimeout(67, TimeUnit.SECONDS)
        // Null entries are dropped; list order becomes interceptor order.
        interceptors.filterNotNull().forEach { httpClient.addInterceptor(it) }
        networkInterceptors.filterNotNull().forEach { httpClient.addNetworkInterceptor(it) }
        // Only HTTP/1.1 is offered, so HTTP/2 is never negotiated.
        val okHttpClient = httpClient.protocols(listOf(Protocol.HTTP_1_1)).build()
        // With eager validation off, service interfaces are checked on first use, not at create.
        val retrofitBuilder = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(converterFactory)
            .validateEagerly(false)
            .client(okHttpClient)
        // The callback executor is only set when one is given
        if (callbackExecutor != null) {
            retrofitBuilder.callbackExecutor(callbackExecutor)
        }
        return retrofitBuilder.build()
    }
}
