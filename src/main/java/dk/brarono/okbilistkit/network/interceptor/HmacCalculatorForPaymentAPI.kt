package dk.brarono.okbilistkit.network.interceptor

import com.google.gson.Gson
import com.google.gson.JsonParser
import app.hmac.HmacSignature
import app.hmac.SignedRequests
import app.logging2.Logger2 as Logger
import okhttp3.Interceptor
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer

/**
 * HMAC calculator for APIs that need the HMAC as part of the request body.
 *
 * For POST requests this interceptor calculates the HMAC from the body and the last path
 * segment, and adds it to the body together with the device id and timestamp.
 */
class HmacCalculatorForPaymentAPI(private val hmacGeneratorComponent: SignedRequests) :
    Interceptor {

    private companion object {
        const val PATCH_ENDPOINT_KEY = "endpoint"
        const val PAYMENT_METHOD_DISPLAY_NAME = "paymentMethodDisplayName"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // Only POST requests are signed, all others pass through unchanged.
        val originalRequest = chain.request()
        if (originalRequest.method != "POST") {
            return chain.proceed(originalRequest)
        }

        // A POST without a body has nothing to sign, so it is sent as is.
        val bodyRequest = originalRequest.body ?: return chain.proceed(originalRequest)

        val buffer = Buffer()
        bodyRequest.writeTo(buffer)
        // Parse into a JsonObject
        val payloadWithUnwantedFields = JsonParser.parseString(buffer.readUtf8())
            .asJsonObject

        // Add endpoint to payload
        payloadWithUnwantedFields
            .addProperty(PATCH_ENDPOINT_KEY, originalRequest.url.pathSegments.last())
        // The display name is left out of both the signed and the sent payload
        payloadWithUnwantedFields.remove(PAYMENT_METHOD_DISPLAY_NAME)

        // Calculate HMAC/token
        val signedRequest = SignedRequests
            .signRequest(hmacGeneratorComponent, payloadWithUnwantedFields).blockForResult()

        signedRequest?.let {
            payloadWithUnwantedFields.remove(PATCH_ENDPOINT_KEY)

            // On a signing error the original body goes out unsigned, still including the display
            // name.
            if (it.errorOrNull != null) {
                Logger.d("[HMAC] Failed to generate HMAC")
                return chain.proceed(originalRequest)
            }

            // Add device id, HMAC and time.
            payloadWithUnwantedFields
                .addProperty("deviceId", (it.valueOrNull as HmacSignature).deviceId)
            payloadWithUnwantedFields
                .addProperty("timestamp", (it.valueOrNull as HmacSignature).timestamp)
            payloadWithUnwantedFields
                .addProperty("hmac", (it.valueOrNull as HmacSignature).signature)

            // New request body
            val newRequestBody = Gson()
                .toJson(payloadWithUnwantedFields)
                .toRequestBody(originalRequest.body?.contentType())

            // New Request
            val newRequest = originalRequest.newBuilder()
                .post(newRequestBody)
                .build()

            return chain.proceed(newRequest)
        } ?: run {
            return chain.proceed(originalRequest)
        }
    }
}
