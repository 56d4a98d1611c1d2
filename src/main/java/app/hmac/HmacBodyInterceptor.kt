/*
 * Signs POST JSON bodies by inserting deviceId, timestamp and hmac fields; the two flags decide
 * whether deviceId is signed and whether it stays in the sent body. The body is read to a string,
 * parsed as a JSON object and briefly given the last path segment as "endpoint". It is then passed
 * to DefaultHmacComponent, which adds timestamp, and deviceId when asked, to that same object. A
 * null or failed result forwards the original request unchanged.
 */
package app.hmac

import app.logging2.Logger2 as Logger
import com.google.gson.Gson
import com.google.gson.JsonParser
import okhttp3.Interceptor
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer

class HmacBodyInterceptor(
    private val hmacGeneratorComponent: SignedRequests,
    private val addDeviceIdToSignature: Boolean,
    private val includeDeviceId: Boolean
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.method == "POST") {
            val requestBodyString = request.body?.let { body ->
                val buffer = Buffer()
                body.writeTo(buffer)
                buffer.readUtf8()
            } ?: return chain.proceed(request)

            // A body that is not a JSON object makes asJsonObject throw out of intercept.
            val merged = JsonParser.parseString(requestBodyString).asJsonObject.apply {
                addProperty("endpoint", request.url.pathSegments.last())
            }

            // The injected SignedRequests must be a DefaultHmacComponent, otherwise this cast
            // throws ClassCastException.
            val signatureResult = (hmacGeneratorComponent as DefaultHmacComponent).calculateHmacAsync(
                merged,
                addDeviceIdToSignature
            ).blockForResult()
            if (signatureResult == null) {
                return chain.proceed(request)
            }

            // Removed only after signing, so the signature covers the endpoint but the sent body
            // does not carry it.
            merged.remove("endpoint")

            signatureResult.errorOrNull?.let {
                Logger.warn("[HMAC] Failed to generate HMAC")
                return chain.proceed(request)
            }

            // With includeDeviceId false, deviceId is stripped even when it was signed or sent by
            // the caller.
            if (includeDeviceId) {
                merged.addProperty("deviceId", signatureResult.valueOrNull?.deviceId)
            } else {
                merged.remove("deviceId")
            }
            merged.addProperty("timestamp", signatureResult.valueOrNull?.timestamp)
            merged.addProperty("hmac", signatureResult.valueOrNull?.signature)

            val body = Gson().toJson(merged).toRequestBody(request.body?.contentType())
            return chain.proceed(request.newBuilder().post(body).build())
        }

        return chain.proceed(request)
    }
}
