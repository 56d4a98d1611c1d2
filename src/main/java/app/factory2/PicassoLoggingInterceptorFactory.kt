package app.factory2

import app.logging2.Logger2
import okhttp3.Interceptor

/**
 * Makes the debug logging interceptor of the image requests: each request's method and URL are
 * logged before it goes on.
 */
object PicassoLoggingInterceptorFactory {
    fun create(): Interceptor = Interceptor { chain ->
        val request = chain.request()
        Logger2.tree.debug("${request.method} ${request.url}")
        chain.proceed(request)
    }
}
