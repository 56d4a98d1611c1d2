/*
 * Maps an exception to a user-facing ErrorMessage and delivers it through a Promise. toPromise
 * returns the promise at once and fills it inside async. A non-empty message carried by the error
 * is used first. Failing that, a few known API errors become either a plain text or a complete
 * ErrorMessage, and every other error gets a generic try-again text that carries its error code.
 * The paths that build an ErrorMessage here use the failed string as title and pass the error's
 * secondary message on as hidden message.
 */
package app.error.mapping

import androidx.camera.camera2.internal.r0_2
import app.bindings.AppContext
import app.errors.ErrorInfo
import app.errors.ErrorMessage
import app.errors.HandledResult
import app.errors.PromiseMapper
import app.logging2.Logger2
import com.google.android.gms.internal.mlkit_vision_barcode.y0_2
import dk.ok.android.obrono.R
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import dk.brarono.oknetwork.error.ErrorCodes

class ErrorMapperComponent : Component(), PromiseMapper {

    /**
     * Creates a promise that resolves with an error message
     *
     * @param error An error to map
     * @return A promise that will resolve with an error message
     */
    override fun toPromise(error: Exception): Promise<ErrorMessage, Throwable, Any?> {
        // The promise is returned before the async block resolves it, so callers must wait for
        // resolution rather than read a value right away.
        val promise = Promise<ErrorMessage, Throwable, Any?>()
        async {
            // The error must also be an ErrorInfo, and later steps further cast it to
            // HandledResult to read its code.
            error as ErrorInfo

            error.errorMessage?.let {
                // A null or empty errorMessage skips this shortcut and falls through to the
                // classification below.
                if (it.isNotEmpty()) {
                    promise.returnValue(ErrorMessage(
                            title = AppContext.appContext.getString(R.string.failed),
                            message = r0_2.i(error.errorMessage, y0_2.b((error as HandledResult).code)),
                            hiddenMessage = error.secondaryMessage))
                    // Leaves the block so that the promise is not resolved a second time by the
                    // code below.
                    return@async
                }
            }

            val title = AppContext.appContext.getString(R.string.failed)
            val secondaryMessage = error.secondaryMessage

            // A handled error is either a plain message or a complete error message
            var handledError: String? = null
            var handledErrorMessage: ErrorMessage? = null
            // Each branch assigns only one of the two holders, so at most one is set; any other
            // error type leaves both null.
            when (error) {
                is APIDictionaryComponentError.notConnectedToInternet -> {
                    handledError = AppContext.appContext.getString(R.string.not_connected_to_internet_error)
                }
                is APIDictionaryComponentError.noCertificateTransparencyError -> {
                    handledError = r0_2.i(
                            AppContext.appContext.getString(R.string.certificate_transparency_error_message),
                            y0_2.b(ErrorCodes.toErrorCode(error)))
                }
                is APIDictionaryComponentError.definedApiError -> {
                    val code = error.code2
                    // Only the listed codes are handled here. For example, 10003 or 10110 match,
                    // while 10006 or 10102 leave handledErrorMessage null and reach the generic
                    // unhandled text.
                    if (code in 10001..10005 || code == 10100 || code == 10101 || code == 10110 || code == 10111) {
                        // Unlike the plain-text branches, this builds the complete ErrorMessage at
                        // once, including the title, the code-bearing try-again text and the
                        // secondary message.
                        handledErrorMessage = y0_2.c(
                                "89322452",
                                title,
                                AppContext.appContext.getString(dk.brarono.okbilistkit.R.string.try_again_or_contact, code.toString()),
                                secondaryMessage,
                                code
                        )
                    }
                }
            }

            val logger = Logger2.AutoStartLogger

            logger.debug("[ErrorMessageMapper]: Handled error of type: $error")

            // handledError is checked first, then handledErrorMessage, then the fallback.
            when {
                handledError != null -> {
                    logger.debug("[ErrorMessageMapper]: HANDLED ERROR: $handledError ${y0_2.b((error as HandledResult).code)}")
                    promise.returnValue(
                            ErrorMessage(
                                    title = title,
                                    message = handledError,
                                    hiddenMessage = secondaryMessage))
                }
                handledErrorMessage != null -> {
                    logger.debug("[ErrorMessageMapper]: HANDLED ERROR: ${handledErrorMessage.message}")
                    promise.returnValue(handledErrorMessage)
                }
                else -> {
                    // A missing code is replaced by the code of a fresh deserializationError, so
                    // the try-again text still carries a code.
                    val errorCode = (error as HandledResult).code
                            ?: ErrorCodes.toErrorCode(APIDictionaryComponentError.deserializationError())

                    val unhandledErrorMessage = AppContext.appContext.getString(dk.brarono.okbilistkit.R.string.try_again_or_contact, errorCode.toString())
                    logger.debug("[ErrorMessageMapper]: UNHANDLED ERROR: $unhandledErrorMessage")
                    promise.returnValue(ErrorMessage(
                            title = AppContext.appContext.getString(R.string.failed),
                            message = unhandledErrorMessage,
                            hiddenMessage = secondaryMessage))
                }

            }
        }

        return promise
    }

}
