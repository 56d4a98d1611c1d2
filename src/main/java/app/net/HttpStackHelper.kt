/*
 * Sends Volley requests over an HttpURLConnection and also implements several unrelated
 * single-method interfaces in one class. The constructor's type code decides what zza returns and
 * what toString prints; the other overrides ignore it. A request goes through performRequest,
 * which merges headers and opens an instrumented connection. It then calls configureMethod, which
 * calls writeRequestBody whenever a body is present, and toHeaderList turns the response headers
 * into a list. The companion holds one shared instance for each type code from 5 to 18.
 */
package app.net

import android.os.Bundle
import android.os.SystemClock
import android.util.Log

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.android.volley.AuthFailureError
import com.android.volley.toolbox.HttpResponse
import com.android.volley.toolbox.g
import com.google.android.gms.internal.measurement.a7_2
import com.google.android.gms.internal.measurement.b7_2
import com.google.android.gms.internal.measurement.g8_2
import com.google.android.gms.internal.measurement.i8_2
import com.google.android.gms.internal.measurement.j8
import com.google.android.gms.internal.measurement.l8_2
import com.google.android.gms.internal.measurement.p8_2
import com.google.android.gms.internal.measurement.q8
import com.google.android.gms.internal.measurement.r8_2
import com.google.android.gms.internal.measurement.w6_2
import com.google.android.gms.internal.measurement.y6_2
import com.google.android.gms.internal.measurement.z6_2
import com.google.android.gms.measurement.internal.d0
import com.google.android.gms.measurement.internal.x
import com.google.firebase.perf.network.FirebasePerfUrlConnection

import com.google.android.gms.tasks.OnFailureListener

import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger

import androidx.arch.core.util.Function

import java.io.DataOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList
import java.util.HashMap
import java.util.NoSuchElementException

import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue
import kotlin.reflect.jvm.internal.impl.types.KotlinType

import com.google.android.exoplayer2.source.chunk.MediaChunkIterator
import com.google.android.exoplayer2.upstream.DataSpec

import com.facebook.FacebookSdk
import com.facebook.ProfileManager

import com.android.volley.Header
import com.android.volley.Request

import com.google.android.datatransport.runtime.time.Clock

import com.facebook.internal.FacebookRequestErrorClassification
import com.facebook.internal.FetchedAppSettings
import com.facebook.internal.FetchedAppSettingsManager

/**
 * type is fixed at construction. zza matches codes 5 through 17 by value, and every other code, 18
 * included, falls into its last boolean branch.
 */
public class HttpStackHelper(@JvmField val type: Int) : OnFailureListener, x, Clock, ReceiverValue, AnalyticsEventLogger, Function<Any?, Any?>, MediaChunkIterator {

    companion object {
        @JvmField
        public var instance: HttpStackHelper? = null

        /**
         * Each constant has its own type code, which picks a branch of zza. For example, INT_VALUE
         * carries 6, so its zza returns a Long flag narrowed to Int.
         */
        @JvmField
        public val LONG_VALUE: HttpStackHelper = HttpStackHelper(5)
        @JvmField
        public val INT_VALUE: HttpStackHelper = HttpStackHelper(6)
        @JvmField
        public val FLAG_VALUE: HttpStackHelper = HttpStackHelper(7)
        @JvmField
        public val ENDPOINT_VALUE: HttpStackHelper = HttpStackHelper(8)
        @JvmField
        public val TIMEOUT_VALUE: HttpStackHelper = HttpStackHelper(9)
        @JvmField
        public val RETRY_VALUE: HttpStackHelper = HttpStackHelper(10)
        @JvmField
        public val BOOLEAN_VALUE: HttpStackHelper = HttpStackHelper(11)
        @JvmField
        public val SAMPLE_VALUE: HttpStackHelper = HttpStackHelper(12)
        @JvmField
        public val STRING_VALUE: HttpStackHelper = HttpStackHelper(13)
        @JvmField
        public val BATCH_VALUE: HttpStackHelper = HttpStackHelper(14)
        @JvmField
        public val LIMIT_VALUE: HttpStackHelper = HttpStackHelper(15)
        @JvmField
        public val SIZE_VALUE: HttpStackHelper = HttpStackHelper(16)
        @JvmField
        public val ENABLED_VALUE: HttpStackHelper = HttpStackHelper(17)
        @JvmField
        public val ANY_VALUE: HttpStackHelper = HttpStackHelper(18)

        /**
         * Flattens multi-valued headers into one Header per value, so {"A": ["x", "y"]} becomes
         * two entries. Entries with a null key are skipped; HttpURLConnection.headerFields uses a
         * null key for the status line.
         */
        @JvmStatic
        public fun toHeaderList(map: Map<String?, List<String>>): ArrayList<Header> {
            val list = ArrayList<Header>(map.size)
            for ((key, value) in map) {
                if (key != null) {
                    for (str in value) {
                        list.add(Header(key, str))
                    }
                }
            }
            return list
        }

        @JvmStatic
        @Throws(AuthFailureError::class, IOException::class)
        public fun configureMethod(httpURLConnection: HttpURLConnection, request: Request<*>) {
            // Maps Volley's method codes 0 to 7 to GET, POST, PUT, DELETE, HEAD, OPTIONS, TRACE
            // and PATCH. Any other code throws IllegalStateException before anything is sent.
            when (request.method) {
                -1 -> {
                    // Code -1 reads postBody instead of body. If that is null, no method is set
                    // and the connection keeps its default of GET.
                    val body = request.postBody
                    if (body != null) {
                        httpURLConnection.requestMethod = "POST"
                        writeRequestBody(httpURLConnection, request, body)
                    }
                }
                0 -> httpURLConnection.requestMethod = "GET"
                1 -> {
                    httpURLConnection.requestMethod = "POST"
                    val body = request.body
                    if (body != null) {
                        writeRequestBody(httpURLConnection, request, body)
                    }
                }
                2 -> {
                    httpURLConnection.requestMethod = "PUT"
                    val body = request.body
                    if (body != null) {
                        writeRequestBody(httpURLConnection, request, body)
                    }
                }
                3 -> httpURLConnection.requestMethod = "DELETE"
                4 -> httpURLConnection.requestMethod = "HEAD"
                5 -> httpURLConnection.requestMethod = "OPTIONS"
                6 -> httpURLConnection.requestMethod = "TRACE"
                7 -> {
                    httpURLConnection.requestMethod = "PATCH"
                    val body = request.body
                    if (body != null) {
                        writeRequestBody(httpURLConnection, request, body)
                    }
                }
                else -> throw IllegalStateException("Unknown method type.")
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        public fun writeRequestBody(httpURLConnection: HttpURLConnection, hVar: Request<*>, bArr: ByteArray) {
            // doOutput has to be true before outputStream is requested, otherwise
            // HttpURLConnection refuses to supply the stream.
            httpURLConnection.doOutput = true
            // A Content-Type already set from the request headers takes priority over the
            // request's bodyContentType.
            if (!httpURLConnection.requestProperties.containsKey("Content-Type")) {
                httpURLConnection.setRequestProperty("Content-Type", hVar.bodyContentType)
            }
            // Closing the stream finishes the body before performRequest reads the response code.
            val dataOutputStream = DataOutputStream(httpURLConnection.outputStream)
            dataOutputStream.write(bArr)
            dataOutputStream.close()
        }
    }

    // Responses with a body keep the connection open so the body can still be read.
    @Throws(AuthFailureError::class, IOException::class)
    public fun performRequest(request: Request<*>, map: Map<String, String>): HttpResponse {
        val url = request.url
        val headers = HashMap<String, String>()
        // The second putAll wins on duplicate keys, so request headers override the extra map.
        headers.putAll(map)
        headers.putAll(request.headers)
        val url2 = URL(url)
        // instrument returns a URLConnection, so the result is cast for the HTTP-specific setters
        // that follow.
        val instrument = FirebasePerfUrlConnection.instrument(url2.openConnection()) as HttpURLConnection
        instrument.instanceFollowRedirects = HttpURLConnection.getFollowRedirects()
        val timeoutMs = request.timeoutMs
        // One value serves as both the connect timeout and the read timeout.
        instrument.connectTimeout = timeoutMs
        instrument.readTimeout = timeoutMs
        var keepConnectionOpen = false
        instrument.useCaches = false
        instrument.doInput = true
        if ("https" == url2.protocol) {
        }
        val bVar: HttpResponse
        try {
            for (str: String in headers.keys) {
                instrument.setRequestProperty(str, headers[str])
            }
            configureMethod(instrument, request)
            // Reading responseCode is what actually sends the request and waits for the status
            // line.
            val responseCode = instrument.responseCode
            if (responseCode == -1) {
                throw IOException("Could not retrieve response code from HttpUrlConnection.")
            }
            // A body is expected unless the method is HEAD (4), the status is 1xx, or the status
            // is 204 or 304. A GET that returns 200 passes this check, while a 204 falls through
            // to the header-only response.
            if (request.method != 4 && (100 > responseCode || responseCode >= 200) && responseCode != 204 && responseCode != 304) {
                keepConnectionOpen = true
                return HttpResponse(responseCode, toHeaderList(instrument.headerFields), instrument.contentLength, g(instrument))
            }
            // -1 marks an unknown content length, and null means there is no body content.
            bVar = HttpResponse(responseCode, toHeaderList(instrument.headerFields), -1, null)
        } catch (th: Throwable) {
            // If the body path was already chosen, the connection stays open. Otherwise it is
            // released before the exception is rethrown.
            if (!keepConnectionOpen) {
                instrument.disconnect()
            }
            throw th
        }
        // A header-only response needs nothing more from the socket, so it disconnects before
        // returning.
        instrument.disconnect()
        return bVar
    }

    @Synchronized
    public fun getCurrentSettings(): FacebookRequestErrorClassification? {
        // Reads cached settings for the current application id without starting a fetch.
        // Synchronized so that concurrent callers see one lookup at a time.
        val from: FetchedAppSettings? = FetchedAppSettingsManager.getAppSettingsWithoutQuery(FacebookSdk.getApplicationId())
        if (from != null) {
            return from.errorClassification
        }
        // Falls back to the SDK's default classification when no settings are cached yet.
        return FacebookRequestErrorClassification.defaultErrorClassification
    }

    /**
     * The profile manager shared by the whole app, built on first use with the application's
     * broadcast manager and profile cache.
     */
    public fun getSharedInstance(): ProfileManager {
        return ProfileManager.getInstance()
    }

    /**
     * Always false, so no element ever becomes current. getChunkStartTimeUs and getChunkEndTimeUs
     * therefore always throw.
     */
    override fun isEnded(): Boolean {
        return true
    }

    /**
     * No element can ever be advanced to.
     */
    override fun next(): Boolean {
        return false
    }

    /**
     * Always throws, since no element is ever current.
     */
    override fun getDataSpec(): DataSpec {
        throw NoSuchElementException()
    }

    override fun reset() {
        // No element was ever read, so there is nothing to rewind.
    }

    // Reads the measurement flag selected by [type].
    override fun zza(): Any? {
        // Each branch reads b() from a static flag holder and casts the result. Types 6, 12, 14,
        // 15 and 16 narrow a Long to Int, 13 returns a nullable String, 11, 17 and the fallback
        // return Boolean, and the rest return Long. A mismatched stored type fails with a
        // ClassCastException.
        when (this.type) {
            5 -> {
                val u = d0.a
                w6_2.b.get()
                return y6_2.b.b() as Long
            }
            6 -> {
                val u2 = d0.a
                w6_2.b.get()
                return (y6_2.o0.b() as Long).toInt()
            }
            7 -> {
                val u3 = d0.a
                w6_2.b.get()
                return y6_2.T.b() as Long
            }
            8 -> {
                val u4 = d0.a
                w6_2.b.get()
                return y6_2.S.b() as Long
            }
            9 -> {
                val u5 = d0.a
                w6_2.b.get()
                return y6_2.E.b() as Long
            }
            10 -> {
                val u6 = d0.a
                w6_2.b.get()
                return y6_2.t0.b() as Long
            }
            11 -> {
                val u7 = d0.a
                g8_2.b.get()
                return i8_2.a.b() as Boolean
            }
            12 -> {
                val u8 = d0.a
                w6_2.b.get()
                return (y6_2.u.b() as Long).toInt()
            }
            13 -> {
                val u9 = d0.a
                w6_2.b.get()
                return y6_2.c0.b() as String?
            }
            14 -> {
                val u10 = d0.a
                w6_2.b.get()
                return (y6_2.r0.b() as Long).toInt()
            }
            15 -> {
                val u11 = d0.a
                w6_2.b.get()
                return (y6_2.B.b() as Long).toInt()
            }
            16 -> {
                val u12 = d0.a
                val flagSource = z6_2.b.a.a as a7_2
                return (b7_2.a.b() as Long).toInt()
            }
            17 -> {
                val u13 = d0.a
                j8.b.get()
                return l8_2.h.b() as Boolean
            }
            else -> {
                val u14 = d0.a
                val flagSource = p8_2.b.a.a as q8
                return r8_2.a.b() as Boolean
            }
        }
    }

    override fun onFailure(exc: Exception) {
        // Only logs the failure; nothing is retried or rethrown.
        Log.e("OptionalModuleUtils", "Failed to check feature availability", exc)
    }

    override fun apply(obj: Any?): Any? {
        // Identity: returns its argument unchanged.
        return obj
    }

    override fun logEvent(name: String, bundle: Bundle?) {
        // Level 3 is Log.DEBUG, so this message appears only when debug logging is enabled for the
        // tag; the event and bundle are dropped either way.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    override fun toString(): String {
        // Only type 26 prints "IdentityFunction". The companion instances use 5 to 18, so they
        // print the default Object form.
        if (this.type != 26) {
            return super.toString()
        }
        return "IdentityFunction"
    }

    override fun getType(): KotlinType {
        // Always throws, so no caller can obtain a KotlinType from this receiver.
        throw java.lang.IllegalStateException("This method should not be called")
    }

    override fun getTime(): Long {
        // Milliseconds since boot, including deep sleep. Changes to the wall clock don't affect
        // it.
        return SystemClock.elapsedRealtime()
    }

    /**
     * Throws for the same reason as getDataSpec, and getChunkEndTimeUs below does the same.
     */
    override fun getChunkStartTimeUs(): Long {
        throw NoSuchElementException()
    }

    override fun getChunkEndTimeUs(): Long {
        throw NoSuchElementException()
    }
}
