package app.network

import android.content.res.Resources
import android.os.Build
import app.bindings.AppConfigurationComponent
import com.google.android.gms.internal.mlkit_vision_barcode.hb_2
import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import kotlin.text.replace as replaceChar
import java.io.IOException
import java.util.Date
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds all the default headers to each request
 */
class HeaderInterceptor(private val appConfiguration: AppConfigurationComponent) : Interceptor {

    /**
     * Copies the request and sets each default header, skipping any whose name or value fails
     * isValidHeader. header() replaces any value of the same name already on the request.
     */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // A value containing 0x1F or 0x7F becomes NUL here, which isValidHeader rejects, so that
        // header is left off rather than sent. A null value becomes "", which passes, so the
        // header is sent empty.
        val buildNumber = sanitizeHeaderValue(hb_2.d.toString())
        val appVersion = sanitizeHeaderValue(hb_2.c)
        val platform = "Android"
        val deviceSystemVersion = sanitizeHeaderValue(Build.VERSION.RELEASE)
        // Manufacturer and model are cleaned one by one, joined with a space, then the result is
        // cleaned again.
        val deviceHardwareModel = sanitizeHeaderValue(
            String.format("%s %s", sanitizeHeaderValue(Build.MANUFACTURER), sanitizeHeaderValue(Build.MODEL))
        )
        val appConfig = sanitizeHeaderValue(appConfiguration.currentAppConfiguration().configurationName)
        val currentDate = sanitizeHeaderValue(nd_2.u(Date()))
        val language = sanitizeHeaderValue(Resources.getSystem().configuration.locale.language)

        val requestBuilder = request.newBuilder()

        if (isValidHeader("X-App-Version", appVersion))
            requestBuilder.header("X-App-Version", appVersion)

        if (isValidHeader("X-App-Build-Number", buildNumber))
            requestBuilder.header("X-App-Build-Number", buildNumber)

        if (isValidHeader("X-App-Platform", platform))
            requestBuilder.header("X-App-Platform", platform)

        if (isValidHeader("X-App-Platform-Version", deviceSystemVersion))
            requestBuilder.header("X-App-Platform-Version", deviceSystemVersion)

        if (isValidHeader("X-App-Hardware-Model", deviceHardwareModel))
            requestBuilder.header("X-App-Hardware-Model", deviceHardwareModel)

        if (isValidHeader("X-App-Configuration", appConfig))
            requestBuilder.header("X-App-Configuration", appConfig)

        if (isValidHeader("X-App-Device-Language", language))
            requestBuilder.header("X-App-Device-Language", language)

        if (isValidHeader("X-App-Date", currentDate))
            requestBuilder.header("X-App-Date", currentDate)

        // Always set, overriding any Content-Type the caller chose.
        if (isValidHeader("Content-Type", "application/json"))
            requestBuilder.header("Content-Type", "application/json")

        val newRequest = requestBuilder.build()
        // Turns these unchecked exceptions into IOException so OkHttp reports them as a failed
        // call instead of letting them escape as crashes.
        try {
            return chain.proceed(newRequest)
        } catch (e: IllegalStateException) {
            throw IOException(e)
        } catch (e: NullPointerException) {
            throw IOException(e)
        }
    }

    companion object {

        /**
         * Replaces the unit separator (0x1F) and delete (0x7F) characters with NUL.
         * A null input gives an empty string.
         */
        private fun sanitizeHeaderValue(input: String?): String {
            // An empty result is still a valid header value, so callers send the header with no
            // content.
            if (input == null) {
                return ""
            }
            return input
                .replaceChar(0x1F.toChar(), 0.toChar())
                .replaceChar(0x7F.toChar(), 0.toChar())
        }

        /**
         * Performs a simple check that the header name is not empty and that neither the name
         * nor the value contain control characters
         */
        private fun isValidHeader(name: String, value: String): Boolean {
            // A header name is only valid if it has a length greater than 0
            if (name.isEmpty()) {
                return false
            }

            for (index in 0 until name.length) {
                val char = name[index]

                // Control chars, space and DEL are not allowed in a header name
                if (char <= 0x20.toChar() || char >= 0x7F.toChar()) {
                    return false
                }
            }
            for (index in 0 until value.length) {
                val char = value[index]

                // Control chars other than horizontal tab, and DEL, are not allowed in a header value
                if (char <= 0x1F.toChar() && char != 0x09.toChar() || char >= 0x7F.toChar()) {
                    return false
                }
            }
            return true
        }
    }
}
