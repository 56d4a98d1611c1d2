/*
 * Signs GET and POST requests before they go on down the OkHttp chain. Both paths sign a JSON
 * object that holds only the URL's last path segment as "endpoint", waiting on SignedRequests for
 * the result. A GET gets the device id as an extra path segment plus hmac and timestamp query
 * parameters. A POST body is parsed as a JSON object and gets deviceId, timestamp and hmac fields.
 * A failed signing is logged and the original request goes on; other methods pass through
 * untouched.
 */
package app.hmac

import app.logging2.Logger2
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import dk.brarono.oksecurity.hmac.LegacyHMACGenerator
import okhttp3.Interceptor
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import dagger.Lazy

class HmacInterceptor(
    // Not used by the interceptor
    legacyGenerator: LegacyHMACGenerator?,
    private val hmacGeneratorComponent: Lazy<SignedRequests>
) :
    Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        if (original.method == "GET" ) {

            val httpUrl = original.url

            val jsonObject = JsonObject().apply {
                this.addProperty("endpoint", httpUrl.pathSegments.last())
            }

            // The component comes from the Lazy on each call, and blockForResult holds the
            // interceptor's thread until signing ends.
            val result = SignedRequests.signRequest(hmacGeneratorComponent.get(), jsonObject)
                .blockForResult()
            jsonObject.remove("endpoint")

            val newUrl = when {
                result.errorOrNull != null -> {
                    Logger2.logError("[HMAC] Failed to generate HMAC")
                    null
                }

                else -> {
                    val signature = result.valueOrNull!!
                    // For example, /v1/prices becomes
                    // /v1/prices/<deviceId>?hmac=<signature>&timestamp=<timestamp>.
                    httpUrl.newBuilder()
                        .addPathSegment(signature.deviceId)
                        .addQueryParameter("hmac", signature.signature)
                        .addQueryParameter("timestamp", signature.timestamp.toString())
                        .build()
                }
            }

            val newRequest = when(newUrl) {
                null -> null
                else -> original.newBuilder()
                    .get()
                    .url(newUrl)
                    .build()
            }

            return chain.proceed(newRequest ?: original)

        } else if (original.method == "POST") {
            // A POST without a body is sent on unchanged.
            original.body ?: return chain.proceed(original)
            val buffer = Buffer()
            original.body!!.writeTo(buffer)

            val rawJson = buffer.readUtf8()
            val json = JsonParser.parseString(rawJson)
            // The body must be a JSON object; a JSON array or a bare value makes this call throw.
            val jsonObject = json.asJsonObject

            jsonObject.apply {
                val endpoint = JsonObject().apply {
                    this.addProperty("endpoint", original.url.pathSegments.last()) // NOTE: Last path should be the endpoint name which defines the endpoint!
                }

                // Only the endpoint name is signed, not the body's contents.
                var result = SignedRequests.signRequest(hmacGeneratorComponent.get(), endpoint).blockForResult()
                // The receiver here is the body object, so any "endpoint" field in the original
                // body is dropped before the signature fields are added.
                remove("endpoint")

                val signature = when {
                    result.errorOrNull != null -> {
                        Logger2.logError("[HMAC] Failed to generate HMAC")
                        null
                    }
                    else -> result.valueOrNull!!
                } ?: return chain.proceed(original)

                // addProperty replaces existing fields with these names.
                addProperty("deviceId", signature.deviceId)
                addProperty("timestamp", signature.timestamp)
                addProperty("hmac", signature.signature)
            }


            val gson = Gson()
            val newJsonPayload = gson.toJson(jsonObject)
            // The original content type is reused; a null type gives a body with no media type.
            val mediaType = original.body?.contentType()
            val newBody = newJsonPayload.toRequestBody(mediaType)

            return chain.proceed(original.newBuilder().post(newBody).build())
        }

        // Methods other than GET and POST go on unsigned.
        return chain.proceed(original)
    }
}
