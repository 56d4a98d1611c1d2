/*
 * Produces HMAC-SHA256 request signatures from a device id, an app id, a service timestamp and a
 * JSON payload, all taken from the injected ApiConfig. calculateHmacAsync runs inside promiseAsync
 * and proceeds in order. It blocks for the device id, then the app id, and stamps the payload with
 * the service time. It may also add a deviceId, runs the payload through vd and signs the result
 * with the app's secret. The payload object passed in is changed in place, so callers see the
 * added timestamp and deviceId afterwards.
 */
package app.hmac

import app.common.HexEncoder
import app.logging2.Logger2 as Logger
import com.google.android.gms.internal.mlkit_vision_barcode.vd
import com.google.gson.JsonObject
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class DefaultHmacComponent(private val hMACGeneratorProvider: ApiConfig) :
    Component(), SignedRequests {

    /**
     * Suspends until the service time arrives; the Long becomes both the signed timestamp field
     * and HmacSignature.timestamp.
     */
    suspend fun awaitServiceTime() =
        hMACGeneratorProvider.serviceTime().waitForResult().valueOrNull!! as Long

    fun calculateHmacAsync(payload: JsonObject?, addDeviceId: Boolean): Promise<HmacSignature, Throwable, Any?> {
        Logger.verbose("HmcaVisaCalc $payload")

        return promiseAsync {
            // The app id is only fetched once a device id exists, so a missing device id skips the
            // second blocking lookup.
            val deviceId: String? = hMACGeneratorProvider.deviceId().blockForResult().valueOrNull as String?
            val appId: String? = if (deviceId != null) hMACGeneratorProvider.appId()
                .blockForResult().valueOrNull as String? else null

            // Either id missing ends the promise with a bare Exception; the interceptors read it
            // through errorOrNull and forward the request unsigned.
            if (deviceId == null || appId == null) {
                return@promiseAsync error(Exception())
            }

            val hmacGenerator = HmacGenerator(
                appId = appId,
                deviceId = deviceId,
                secretProvider = hMACGeneratorProvider.secretProvider()
            )

            val timestamp = awaitServiceTime()

            // A null payload signs a fresh object holding only the timestamp and optional
            // deviceId; a non-null one is mutated and keeps these fields for the caller.
            val content =
                payload ?: JsonObject()

            content.addProperty("timestamp", timestamp)

            // A deviceId already in the payload wins, e.g. {"deviceId":"x"} is signed with "x",
            // while HmacSignature still reports the generator's id.
            if (addDeviceId && !content.keySet().contains("deviceId"))
                content.addProperty("deviceId", hmacGenerator.deviceId)

            val body = vd.c(
                vd.b(
                    content,
                    Locale("da, DK")
                )
            )

            // HMAC-SHA256 of the canonical body, keyed with the app's secret, hex encoded
            val secret = hmacGenerator.secretProvider.secret(hmacGenerator.appId)
            var signature: String? = null
            try {
                val spec = SecretKeySpec(secret.toByteArray(StandardCharsets.UTF_8), "HmacSHA256")
                val mac = Mac.getInstance("HmacSHA256")
                mac.init(spec)
                signature = HexEncoder.toHex(mac.doFinal(body.toByteArray(StandardCharsets.UTF_8)))
            } catch (e: NoSuchAlgorithmException) {
            } catch (e: InvalidKeyException) {
            }

            success(HmacSignature(signature!!, hmacGenerator.deviceId, timestamp))
        }
    }
}
