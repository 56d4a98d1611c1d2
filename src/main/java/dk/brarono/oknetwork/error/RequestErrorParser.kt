/*
 * Converts failed HTTP responses and I/O exceptions into APIDictionaryComponentError values.
 * mapResponseError reads the status code, the correlation header and the error body. It hands the
 * body to parseErrorData, which decodes it with a JSON parser set up with ErrorDataSerializer.
 * buildError then turns the decoded ErrorData into an error carrying a message, a code and a
 * secondary message from getErrorMessage. The companion mapNetworkException is static, so callers
 * can classify exceptions without an instance. Any parsing failure collapses to null and becomes
 * an unknown error instead of propagating.
 */
package dk.brarono.oknetwork.error

import resources.ResourceProvider
import network.error.getErrorMessage
import com.google.android.gms.internal.mlkit_vision_barcode.nc_2
import dk.brarono.okbilistkit.R
import dk.brarono.oknetwork.error.APIDictionaryComponentError.definedApiError
import dk.brarono.oknetwork.error.APIDictionaryComponentError.definedApiErrorWithData
import java.io.IOException
import java.net.MalformedURLException
import java.net.ProtocolException
import java.net.SocketException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import retrofit2.Response
import kotlinx.serialization.json.Json

class RequestErrorParser(
    private val resourceProvider: ResourceProvider
) {
    /**
     * Built once per instance through a builder that registers ErrorDataSerializer, then reused
     * for every parseErrorData call.
     */
    private val parser: Json = nc_2.a { builder ->
        builder.adapters(ErrorDataSerializer)
    }

    companion object {
        @JvmStatic
        fun mapNetworkException(exception: IOException): APIDictionaryComponentError {
            // Host, URL, protocol and socket failures all read as no connection. SSL failures read
            // as a certificate transparency error, and any other IOException as a generic network
            // error.
            return when (exception) {
                is UnknownHostException,
                is MalformedURLException,
                is ProtocolException,
                is SocketException -> APIDictionaryComponentError.notConnectedToInternet()
                is SSLException -> APIDictionaryComponentError.noCertificateTransparencyError()
                else -> APIDictionaryComponentError.networkError()
            }
        }
    }

    fun <T> mapResponseError(response: Response<T>?): APIDictionaryComponentError {
        // A null response is treated as a deserialization failure, not a network one.
        return if (response == null) {
            APIDictionaryComponentError.deserializationError()
        } else {
            val errorCode = response.code()
            // 304 is checked before the body is read, so a Not Modified response never reaches the
            // parser.
            if (errorCode == 304) {
                APIDictionaryComponentError.notModified()
            } else {
                // The placeholder keeps the correlation id non-null for getErrorMessage when the
                // header is absent.
                val correlationId = response.headers().get("X-Correlation-ID") ?: "X-Correlation-ID-Is-Not-Set"
                // A missing body stays null, flows through parseErrorData and ends as
                // unknownError.
                val stringBody = response.errorBody()?.string()
                val parsedError = parseErrorData(stringBody)
                if (parsedError == null) {
                    APIDictionaryComponentError.unknownError()
                } else {
                    buildError(parsedError, errorCode, correlationId)
                }
            }
        }
    }

    fun buildError(
        errorData: ErrorData,
        requestStatusCode: Int,
        correlationId: String
    ): APIDictionaryComponentError {
        // Each handled branch builds a new error and sets its secondary message inside a
        // synchronized block on that error.
        return when (errorData) {
            is ErrorDataEVPricingError -> {
                val errorMessage = getErrorMessage(
                    status = requestStatusCode,
                    path = null,
                    code = errorData.getCode(),
                    correlationId = correlationId
                )
                // The EV pricing variant carries its price as error data and keeps the server's
                // own message and code; handled keeps its default.
                val error = definedApiErrorWithData(errorData.evPrice).apply {
                    this.errorMessage = errorData.getMessage()
                    code = errorData.getCode()
                }

                synchronized(error) {
                    error.secondaryMessage = errorMessage
                }
                error
            }
            is ErrorDataStandardError, is ErrorDataRestError -> {
                // A standard or REST error without a code returns a generic API error instead of
                // details.
                val errorCode = errorData.getCode() ?: return APIDictionaryComponentError.apiError()
                when (errorCode) {
                    // Error codes answered with the contact text
                    300001,
                    300002,
                    10001,
                    10002,
                    10003,
                    10004,
                    10005,
                    10100,
                    10101,
                    10110,
                    10111,
                    10155 ->
                    {
                        // For these codes the user sees the localized contact text formatted with
                        // the code, and the error is marked handled; for example, 10001 yields
                        // contact_ok with 10001 inserted.
                        val contactOkText = resourceProvider.getFormattedString(R.string.contact_ok, errorCode)
                        val errorMessage = getErrorMessage(
                            status = requestStatusCode,
                            path = null,
                            code = errorCode,
                            correlationId = correlationId
                        )
                        val error = definedApiError(errorCode).apply {
                            handled = true
                            this.errorMessage = contactOkText
                            setCode(errorCode)
                        }

                        synchronized(error) {
                            error.secondaryMessage = errorMessage
                        }
                        error
                    }
                    else -> {
                        val errorMessage = getErrorMessage(
                            status = requestStatusCode,
                            path = null,
                            code = errorCode,
                            correlationId = correlationId
                        )
                        val error = definedApiError(errorCode).apply {
                            // Other codes keep the server message and stay unhandled, so
                            // handleApiError can still try to recover.
                            handled = false
                            this.errorMessage = errorData.getMessage()
                            setCode(errorCode)
                        }
                        synchronized(error) {
                            error.secondaryMessage = errorMessage
                        }
                        error
                    }
                }
            }
            // ErrorData is not sealed here; any other variant fails as a sealed when would.
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun parseErrorData(errorJson: String?): ErrorData? {
        return try {
            if (errorJson != null) {
                parser.decodeFromString(ErrorDataSerializer, errorJson)
            } else {
                null
            }
        } catch (e: Exception) {
            // Malformed or unexpected JSON gives null here instead of an exception, the same
            // result as a null body.
            null
        }
    }

}
