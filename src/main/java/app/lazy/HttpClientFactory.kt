/*
 * Builds an OkHttp client builder with the API key interceptor and 20-second connect and read
 * timeouts.
 */
package app.lazy

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

internal val HttpClientGetter = ::HttpClientFactory

private fun HttpClientFactory(): OkHttpClient.Builder {
    // Reading shapeEnvironment.value here throws if ShapePlus.initialize has not run yet.
    return OkHttpClient.Builder()
        .addInterceptor(ApiKeyInterceptor(shapeEnvironment.value.apiKey))
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
}
