/*
 * Signs GET requests by passing an endpoint name to SignedRequests.signRequest and attaching
 * device id, signature and timestamp as OK-App-* headers. The payload handed to the signer holds
 * only that endpoint name, not query parameters or other path segments. A null or failed result
 * sends the original request without headers.
 */
package app.hmac

import app.logging2.Logger2 as Logger
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.Interceptor
import okhttp3.Response

class HmacGetInterceptor(
    private val hmacGeneratorComponent: SignedRequests
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.method == "GET") {
            // Last path segment only, e.g. /api/v1/GetAppSheetList gives "GetAppSheetList", which
            // is kept as is.
            var endpoint = request.url.pathSegments.last()

            // Any endpoint not starting with GetAppSheet is signed as GetAppSheet
            if (!endpoint.startsWith("GetAppSheet")) {
                endpoint =
                    "GetAppSheet"
            }

            val params = mapOf(
                "endpoint" to endpoint
            )

            Logger.verbose("HMAC-CALCULATOR-VAC-ENDPOINT $endpoint")

            // The Gson round trip turns the map into the JsonObject {"endpoint": name} that the
            // signer expects.
            val signatureResult =
                SignedRequests.signRequest(
                    hmacGeneratorComponent,
                    Gson().run { fromJson(toJson(params), JsonObject::class.java) }
                ).blockForResult()
            if (signatureResult == null) {
                return chain.proceed(chain.request())
            }

            signatureResult.errorOrNull?.let {
                Logger.debug("[HMAC]] Failed to generate HMAC")
                return chain.proceed(chain.request())
            }

            val hmacSignature = signatureResult.valueOrNull!!

            // Only headers are added; .get() keeps the method, and the URL and other headers are
            // carried over by newBuilder.
            return chain.proceed(
                request.newBuilder()
                    .addHeader("OK-App-DeviceId", hmacSignature.deviceId)
                    .addHeader("OK-App-Hmac-Signature", hmacSignature.signature)
                    .addHeader(
                        "OK-App-Hmac-Timestamp",
                        hmacSignature.timestamp.toString()
                    )
                    .get()
                    .build()
            )
        }

        return chain.proceed(request)
    }
}
