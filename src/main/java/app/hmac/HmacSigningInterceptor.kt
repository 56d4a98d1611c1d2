/*
 * Signs requests according to SigningMode, choosing per HTTP method between no signing, an hmac
 * field inside the JSON body and OK-App-* headers. The in-body field is used by
 * PayloadSignedAuthMode and computed as SHA1 by addHmacToPayload. The headers are used by HmacMode
 * and come from SignedRequests. GET and DELETE support only header signing and pass no payload to
 * the signer. POST and PUT parse the body as a JSON object, but skip signing when it is absent or
 * has zero length. The SignedRequests component is resolved through dagger Lazy only when an
 * HmacMode request needs it, and any other method or unmatched mode passes through unchanged.
 */
package app.hmac

import app.common.HexEncoder
import dagger.Lazy
import app.logging2.Logger2 as Logger
import com.google.android.gms.internal.mlkit_vision_barcode.vd
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import dk.brarono.oksecurity.hmac.LegacyHMACGenerator
import dk.brarono.oksecurity.hmac.OKHMACError
import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.Interceptor
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer

/**
 * addDeviceIdToPayload decides whether HmacMode hands the parsed body to signRequest or signs with
 * a null payload.
 */
@Suppress("UnstableApiUsage")
class HmacSigningInterceptor(
    val auth: SigningMode,
    val hmacAuthProvider: LegacyHMACGenerator,
    val hmacGeneratorComponent: Lazy<SignedRequests>,
    val addDeviceIdToPayload: Boolean,
) : Interceptor {

    /**
     * Adds an HMAC-SHA1 of the canonical payload, keyed with the app's secret, as "hmac".
     * An empty payload is rejected.
     */
    @Throws(OKHMACError.emptyBody::class)
    internal fun addHmacToPayload(payload: JsonObject) {
        Logger.verbose("[DeviceKotlinX] $payload")

        // An object with no members, e.g. a body of {}, throws OKHMACError.emptyBody, which
        // propagates out of intercept.
        if (payload.size() == 0) {
            throw OKHMACError.emptyBody
        }

        val body = vd.c(
            vd.b(
                payload,
                Locale("da", "DK")
            )
        )

        val secretProvider = hmacAuthProvider.hmacGeneratorProvider.secretProvider()
        // Blocks the OkHttp calling thread until the app id resolves, since the secret is looked
        // up per app id.
        val appId = hmacAuthProvider.hmacGeneratorProvider.appId().blockForResult().valueOrNull!!
        val secret = secretProvider.secret(appId)

        var hmac: String? = null
        try {
            // HmacSHA1 here, unlike the SHA-256 in DefaultHmacComponent, so the 20-byte MAC
            // differs from the header signature for the same text.
            val spec = SecretKeySpec(secret.toByteArray(StandardCharsets.UTF_8), "HmacSHA1")
            val mac = Mac.getInstance("HmacSHA1")
            mac.init(spec)
            hmac = HexEncoder.toHex(mac.doFinal(body.toByteArray(StandardCharsets.UTF_8)))
        } catch (e: NoSuchAlgorithmException) {
        } catch (e: InvalidKeyException) {
        }

        // Added after the MAC is computed, so the signed text never contains its own hmac field.
        payload.addProperty("hmac", hmac!!)
    }

    override fun intercept(chain: Interceptor.Chain): Response =
        when (chain.request().method) {
            "GET" -> {
                val request = chain.request()

                when (auth) {
                    is NoAuthMode -> chain.proceed(chain.request())
                    is HmacMode -> {
                        val hmacComponent = hmacGeneratorComponent.get()

                        // GET hands no payload to the signer, so nothing from the URL or query is
                        // passed to it.
                        val signatureResult = SignedRequests.signRequest(hmacComponent, null).blockForResult()

                        // A failed signature sends the request unsigned rather than failing the
                        // call.
                        signatureResult.errorOrNull?.let {
                            Logger.debug("[HMAC]] Failed to generate HMAC")
                            return chain.proceed(chain.request())
                        }

                        val hmacSignature = signatureResult.valueOrNull!!

                        chain.proceed(
                            request.newBuilder()
                                .addHeader("OK-App-DeviceId", hmacSignature.deviceId)
                                .addHeader(
                                    "OK-App-Hmac-Signature", hmacSignature.signature
                                ).addHeader(
                                    "OK-App-Hmac-Timestamp",
                                    hmacSignature.timestamp.toString()
                                ).get().build()
                        )
                    }

                    else -> chain.proceed(chain.request())
                }
            }
            "POST" -> {
                val request = chain.request()

                // Absent or zero-length bodies skip signing; a body of unknown length
                // (contentLength -1) is still read and parsed.
                if (request.body == null || request.body?.contentLength() == 0L) {
                    chain.proceed(chain.request())
                } else {
                    // The body must be a JSON object; other JSON makes asJsonObject throw out of
                    // intercept.
                    val requestBody =
                        JsonParser.parseString(
                            Buffer().also { request.body?.writeTo(it) }.readUtf8()
                        ).asJsonObject
                    val contentType = request.body?.contentType()

                    when (auth) {
                        is NoAuthMode -> chain.proceed(chain.request())
                        is PayloadSignedAuthMode -> {
                            // requestBody is changed in place, so the object serialized next
                            // already holds the hmac field.
                            addHmacToPayload(requestBody)

                            val body = Gson().toJson(requestBody).toRequestBody(contentType)

                            chain.proceed(
                                request.newBuilder().post(body).build()
                            )
                        }
                        is HmacMode -> {
                            // Copied before signing because the signer receives requestBody and
                            // DefaultHmacComponent adds timestamp and deviceId to that object; the
                            // sent body is this untouched copy.
                            val content = requestBody.deepCopy()
                            val hmacComponent = hmacGeneratorComponent.get()

                            val signatureResult = SignedRequests.signRequest(
                                hmacComponent,
                                if (addDeviceIdToPayload) requestBody else null
                            ).blockForResult()

                            signatureResult.errorOrNull?.let {
                                Logger.debug("[HMAC] Failed to generate HMAC")
                                return chain.proceed(chain.request())
                            }

                            val hmacSignature = signatureResult.valueOrNull!!

                            // The unmodified copy is sent; the signature values travel only in
                            // headers.
                            val bodyContent = Gson().toJson(content).toRequestBody(contentType)

                            chain.proceed(
                                request.newBuilder()
                                    .addHeader(
                                        "OK-App-DeviceId", hmacSignature.deviceId
                                    ).addHeader(
                                        "OK-App-Hmac-Signature",
                                        hmacSignature.signature
                                    ).addHeader(
                                        "OK-App-Hmac-Timestamp",
                                        hmacSignature.timestamp.toString()
                                    ).post(
                                        bodyContent
                                    ).build()
                            )
                        }
                        else -> chain.proceed(chain.request())
                    }
                }
            }
            "PUT" -> {
                // Same handling as the POST branch, but rebuilt with put() so the method stays
                // PUT.
                val request = chain.request()

                if (request.body == null || request.body?.contentLength() == 0L) {
                    chain.proceed(chain.request())
                } else {
                    val requestBody =
                        JsonParser.parseString(
                            Buffer().also { request.body?.writeTo(it) }.readUtf8()
                        ).asJsonObject
                    val contentType = request.body?.contentType()

                    when (auth) {
                        is NoAuthMode -> chain.proceed(chain.request())
                        is PayloadSignedAuthMode -> {
                            addHmacToPayload(requestBody)

                            val body = Gson().toJson(requestBody).toRequestBody(contentType)

                            chain.proceed(
                                request.newBuilder().put(body).build()
                            )
                        }
                        is HmacMode -> {
                            // Copied before signing for the same reason as in POST: the object
                            // given to the signer gains fields.
                            val content = requestBody.deepCopy()
                            val hmacComponent = hmacGeneratorComponent.get()

                            val signatureResult = SignedRequests.signRequest(
                                hmacComponent,
                                if (addDeviceIdToPayload) requestBody else null
                            ).blockForResult()

                            signatureResult.errorOrNull?.let {
                                Logger.debug("[HMAC] Failed to generate HMAC")
                                return chain.proceed(chain.request())
                            }

                            val hmacSignature = signatureResult.valueOrNull!!

                            val bodyContent = Gson().toJson(content).toRequestBody(contentType)

                            chain.proceed(
                                request.newBuilder()
                                    .addHeader(
                                        "OK-App-DeviceId", hmacSignature.deviceId
                                    ).addHeader(
                                        "OK-App-Hmac-Signature",
                                        hmacSignature.signature
                                    ).addHeader(
                                        "OK-App-Hmac-Timestamp",
                                        hmacSignature.timestamp.toString()
                                    ).put(
                                        bodyContent
                                    ).build()
                            )
                        }
                        else -> chain.proceed(chain.request())
                    }
                }
            }
            "DELETE" -> {
                // Mirrors the GET branch; PayloadSignedAuthMode falls to else here and goes
                // unsigned.
                val request = chain.request()

                when (auth) {
                    is NoAuthMode -> chain.proceed(chain.request())

                    is HmacMode -> {
                        val hmacComponent = hmacGeneratorComponent.get()

                        val signatureResult = SignedRequests.signRequest(hmacComponent, null).blockForResult()

                        signatureResult.errorOrNull?.let {
                            Logger.debug("[HMAC]] Failed to generate HMAC")
                            return chain.proceed(chain.request())
                        }

                        val hmacSignature = signatureResult.valueOrNull!!

                        // OkHttp's delete() with no argument replaces any original body with an
                        // empty one.
                        chain.proceed(
                            request.newBuilder()
                                .addHeader("OK-App-DeviceId", hmacSignature.deviceId)
                                .addHeader(
                                    "OK-App-Hmac-Signature", hmacSignature.signature
                                ).addHeader(
                                    "OK-App-Hmac-Timestamp",
                                    hmacSignature.timestamp.toString()
                                ).delete().build()
                        )
                    }
                    else -> chain.proceed(chain.request())
                }
            }
            else -> chain.proceed(chain.request())
        }

}
