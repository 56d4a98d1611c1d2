/*
 * Signs POST JSON bodies like HmacBodyInterceptor, but the deviceId returned by the signer is
 * always written into the sent body; the flag only decides whether deviceId is signed. The body is
 * parsed and tagged with its last path segment as "endpoint" for signing. DefaultHmacComponent
 * then signs it and adds a timestamp to the same object. The request is sent with deviceId,
 * timestamp and hmac set, and a null or failed result forwards it untouched.
 */
package app.hmac

import app.logging2.Logger2 as Logger
import com.google.gson.Gson
import com.google.gson.JsonParser
import okhttp3.Interceptor
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer

class HmacPostInterceptor(
    private val hmacGeneratorComponent: SignedRequests,
    private val addDeviceIdToSignature: Boolean,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.method == "POST") {
            val requestBodyString = request.body?.let { body ->
                val buffer = Buffer()
                body.writeTo(buffer)
                buffer.readUtf8()
            } ?: return chain.proceed(request)

            // A non-object JSON body makes asJsonObject throw out of intercept instead of
            // forwarding the request.
            val merged = JsonParser.parseString(requestBodyString).asJsonObject.apply {
                addProperty("endpoint", request.url.pathSegments.last())
            }

            // Requires the injected SignedRequests to be a DefaultHmacComponent, otherwise
            // ClassCastException.
            val signatureResult = (hmacGeneratorComponent as DefaultHmacComponent).calculateHmacAsync(
                merged,
                addDeviceIdToSignature
            ).blockForResult()
            if (signatureResult == null) {
                return chain.proceed(request)
            }

            // Removed after signing, so the endpoint is signed but not sent in the body.
            merged.remove("endpoint")

            signatureResult.errorOrNull?.let {
                Logger.debug("[HMAC] Failed to generate HMAC")
                return chain.proceed(request)
            }

            val hmacSignature = signatureResult.valueOrNull!!
            // Overwrites any deviceId the caller put in the body with the signer's value.
            merged.addProperty("deviceId", hmacSignature.deviceId)
            merged.addProperty("timestamp", hmacSignature.timestamp)
            merged.addProperty("hmac", hmacSignature.signature)

            // The original content type is reused; the body is reserialized, so field order
            // follows the JsonObject.
            val body = Gson().toJson(merged).toRequestBody(request.body?.contentType())
            return chain.proceed(request.newBuilder().post(body).build())
        }

        return chain.proceed(request)
    }
}
