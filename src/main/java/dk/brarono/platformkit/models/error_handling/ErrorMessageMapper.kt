/*
 * Turns an exception into a user-facing ErrorMessage and delivers it through a Promise supplied by
 * the caller. The single method map() first uses any message the error already carries. Otherwise
 * it checks the error against a series of known types and codes. Some cases hand the work to the
 * errorHandler or requestHandler of the ErrorHandlerComponent. The rest collect either a plain
 * body text or a finished ErrorMessage in two local variables, which a final step turns into the
 * delivered value, falling back to a generic unknown-error text with the error's code; every path
 * that finishes without throwing completes the Promise exactly once and then returns.
 */
package dk.brarono.platformkit.models.error_handling

import androidx.camera.camera2.internal.r0_2

import app.bindings.AppContext

import com.google.android.gms.internal.mlkit_vision_barcode.y0_2

import dk.ok.android.obrono.R
import dk.brarono.apperrorlogging.model.AppErrorLogErrorType
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.device.vehicles.VehicleDeletePermissionError
import dk.brarono.okbilistkit.components.models.payment.ok_card.OKCardError
import dk.brarono.okbilistkit.components.models.payment.payment_card.AddPaymentCardError
import dk.brarono.okbilistkit.components.models.payment.payment_method_details.PaymentMethodDeletePermissionError
import dk.brarono.okbilistkit.components.models.user.address.AddressNotValid
import dk.brarono.okbilistkit.components.models.user.address.ZipCodeNotValid
import dk.brarono.okbilistkit.components.models.user.api.UserRequestError
import dk.brarono.okbilistkit.components.models.user.create.PasswordsNotMatchingError
import dk.brarono.okbilistkit.components.models.user.create.UserInfoNotValid
import dk.brarono.okbilistkit.components.models.user.login.PasswordNotValidError
import dk.brarono.okbilistkit.components.models.user.login_type.EmailNotValid
import dk.brarono.okbilistkit.components.models.user.login_type.LoginTypeError
import dk.brarono.okbilistkit.components.models.user.login_type.UserInfoValidationError
import dk.brarono.okbilistkit.components.models.user.validation.UserDelayedValidation
import dk.brarono.okbilistkit.components.models.user.validation.UserValidationRequestError
import dk.brarono.okbilistkit.components.models.vehicles.add_vehicle.AddVehicleRequestError
import dk.brarono.okbilistkit.entities.purchase.OKStationPolicyAuthorizationError
import dk.brarono.oknetwork.error.APIDictionaryComponentError

import app.errorlog.AppErrorLog

import errors.ConfirmedOutcome
import app.errors.ErrorInfo
import app.errors.ErrorMessage
import app.errors.FailedOutcome
import app.errors.HandledResult
import app.errors.SuccessOutcome

import kotlin.NoWhenBranchMatchedException

import app.logging2.Logger2

import app.error.mapping.ErrorHandlerComponent

import okio.a_2

import reporting.WorkRequestContext

import resources.StringResources

import unnamed.ComposeHelpers

/**
 * Built around one error and the Promise that receives its mapped message; service supplies the
 * two handlers used for errors whose text is produced outside this class.
 */
internal class ErrorMessageMapper(
    private val error: Exception,
    private val resultPromise: Promise<ErrorMessage, Throwable, Any?>,
    private val service: ErrorHandlerComponent,
) {
    /**
     * Outcomes take precedence in this order: the error's own message, then delegation to another
     * component, then a body text in errorMessage, then a finished ErrorMessage in result, then
     * the generic fallback. The paths that read the code through HandledResult (the
     * carried-message path, the errorMessage path and the fallback) cast the error unchecked, so
     * there it must implement HandledResult as well.
     */
    suspend fun map() {
        // Unchecked cast: an error that is not ErrorInfo throws ClassCastException here, before
        // anything is delivered.
        val errorInfo = error as ErrorInfo

        // if the error carries its own message, show that message together with its error code
        if (!errorInfo.errorMessage.isNullOrEmpty()) {
            // The code shown with the carried message is read from HandledResult, so an error with
            // a message must also implement it.
            val headerError = error as HandledResult

            // The title is always the generic fail text, the body is built by r0_2.i from the
            // carried message and y0_2.b of the code, and the secondary message is passed through
            // unchanged.
            ErrorMessage(
                StringResources.getString(R.string.fail_text, "getString(...)"),
                r0_2.i(errorInfo.errorMessage, y0_2.b(headerError.code)),
                errorInfo.secondaryMessage,
                type = when (headerError.code) {
                    // Codes 300001 and 300002 are marked FailedOutcome; any other value, for
                    // example 42, is marked SuccessOutcome.
                    300001, 300002 -> FailedOutcome.instance
                    else -> SuccessOutcome.instance
                }
            ).also { result -> resultPromise.returnValue(result) }
            // Returning here skips every type check below, so a carried message wins even for
            // error types that have specific handling further down.
            return
        }

        // Used by the defined-API-error branches of OKCardError and AddVehicleRequestError, which
        // pass it the error code and the secondary message.
        val requestHandler = service.requestHandler
        val mainError =
            StringResources.getString(R.string.fail_text, "getString(...)") // Just a general error message to say that SOMETHING went wrong
        val secondaryError =
            errorInfo.secondaryMessage // Additional error info

        // Holds a plain body text that the final step wraps with mainError and secondaryError;
        // later blocks may overwrite it, and a branch that yields null clears it.
        var errorMessage: String? = null
        // Holds a finished ErrorMessage for cases that need their own layout; it is delivered only
        // when errorMessage is still null at the end.
        var result: ErrorMessage? = null

        // A statement without an else: errors matching none of these branches pass through
        // untouched, while matches either complete resultPromise through another component and
        // return, or set errorMessage.
        when (error) {
            is APIDictionaryComponentError -> {
                // The dictionary error is passed whole to errorHandler, and the awaited outcome of
                // its promise is forwarded as the final result.
                val promise = service.errorHandler.toPromise(error as Exception)
                resultPromise.returnResult(promise.waitForResult())
                return
            }
            is OKCardError.definedApiError -> {
                // The code and secondary message go to requestHandler, which produces the message
                // instead of this class.
                val promise = requestHandler.startRequest(error.code, secondaryError)
                resultPromise.returnResult(promise.waitForResult())
                return
            }
            is OKCardError.okCardAlreadyAdded -> {
                // The fixed code 20013 goes both into the text shown to the user and into the
                // remote log entry, so both carry the same number.
                val errorCode = 20013
                val presentedMessage = AppContext.context.getString(
                    R.string.card_already_exists,
                    errorCode.toString()
                )
                // The remote log records exactly the text the user will see, and is sent before
                // the final step delivers that text.
                WorkRequestContext(AppContext.context, 1).logToRemote(
                    AppErrorLog(
                        errorType = AppErrorLogErrorType.InternalAppError,
                        description = "User attempted to add card in app which is already added",
                        action = "OK card already added in app",
                        errorMessagePresentedToUser = presentedMessage,
                        errorCode = errorCode
                    )
                )
                errorMessage = presentedMessage
            }
            is OKCardError.deletionDenied -> {
                // Same pattern as the already-added case, with code 20014 in both the shown text
                // and the log entry.
                val errorCode = 20014
                val presentedMessage = AppContext.context.getString(
                    R.string.card_cannot_be_removed,
                    errorCode.toString()
                )
                WorkRequestContext(AppContext.context, 1).logToRemote(
                    AppErrorLog(
                        errorType = AppErrorLogErrorType.InternalAppError,
                        description = "User attempted to delete OK card which is prohibited",
                        action = "Phohibited attempt to delete OK card",
                        errorMessagePresentedToUser = presentedMessage,
                        errorCode = errorCode
                    )
                )
                errorMessage = presentedMessage
            }
            is OKStationPolicyAuthorizationError -> {
                // This when is an expression with no else, so it compiles only while these two
                // subtypes cover OKStationPolicyAuthorizationError; a new subtype needs a branch
                // here. Codes 20003 and 20001 are formatted into the respective texts.
                errorMessage = when (error) {
                    is OKStationPolicyAuthorizationError.maxConcurrentTransactionsReached -> AppContext.context.getString(
                        R.string.too_many_transactions_at_a_time,
                        a_2.d(20003)
                    )
                    is OKStationPolicyAuthorizationError.locationCheckFailed -> AppContext.context.getString(
                        R.string.you_are_too_far_from_station_to_refuel,
                        a_2.d(20001)
                    )
                }
            }
        }

        // User request errors are handled in this branch and all other errors in the else branch
        // below; either half may set errorMessage or result.
        if (error is UserRequestError) {
            val appTeamPhoneNumberString = "12 34 56 78."
            // The retry text with the contact number is built once and reused by the code branches
            // and by every validation case below.
            val errorMessageTextPlease = AppContext.context.getString(
                R.string.an_error_occuered_try_again_or_contact,
                appTeamPhoneNumberString
            )

            when (error) {
                is UserRequestError.definedError -> {
                    // Every branch yields a value that the trailing also stores in errorMessage: a
                    // formatted text, or null for codes such as 10023 that instead fill result
                    // through y0_2.c, so the final step then delivers result. A code with no
                    // branch, for example 10999, gets the unknown-error text with 10999 filled in.
                    when (error.code) {
                        10023 -> {
                            result = y0_2.c(
                                "12345678",
                                mainError,
                                errorMessageTextPlease,
                                secondaryError,
                                error.code
                            )
                            // Null here is what keeps errorMessage empty, so the result set just
                            // above is what gets delivered; the other y0_2.c branches rely on the
                            // same rule.
                            null
                        }
                        10024 -> {
                            result = y0_2.c(
                                "12345678",
                                mainError,
                                errorMessageTextPlease,
                                secondaryError,
                                error.code
                            )
                            null
                        }
                        // Shares its text with the payment-card branch for code 10027 further
                        // down.
                        10027 -> AppContext.context.getString(
                            R.string.must_be_logged_in_to_add_card,
                            a_2.d(error.code)
                        )
                        10126 -> AppContext.context.getString(
                            R.string.invalid_email_try_again,
                            a_2.d(error.code)
                        )
                        10223 -> AppContext.context.getString(
                            R.string.password_validation_conditions_not_satisfied,
                            a_2.d(error.code)
                        )
                        // Codes 10135 and 10136, like 10146 to 10148, take the same result path as
                        // 10023 and 10024.
                        10135 -> {
                            result = y0_2.c(
                                "12345678",
                                mainError,
                                errorMessageTextPlease,
                                secondaryError,
                                error.code
                            )
                            null
                        }
                        10136 -> {
                            result = y0_2.c(
                                "12345678",
                                mainError,
                                errorMessageTextPlease,
                                secondaryError,
                                error.code
                            )
                            null
                        }
                        10144 -> AppContext.context.getString(
                            R.string.email_not_found_try_another,
                            a_2.d(error.code)
                        )
                        10145 -> AppContext.context.getString(
                            R.string.incorrect_password_try_again,
                            a_2.d(error.code)
                        )
                        10146 -> {
                            result = y0_2.c(
                                "12345678",
                                mainError,
                                errorMessageTextPlease,
                                secondaryError,
                                error.code
                            )
                            null
                        }
                        10147 -> {
                            result = y0_2.c(
                                "12345678",
                                mainError,
                                errorMessageTextPlease,
                                secondaryError,
                                error.code
                            )
                            null
                        }
                        10148 -> {
                            result = y0_2.c(
                                "12345678",
                                mainError,
                                errorMessageTextPlease,
                                secondaryError,
                                error.code
                            )
                            null
                        }
                        // These two codes append the code, bracketed, to the retry text instead of
                        // using a string template.
                        11037 -> r0_2.i(
                            errorMessageTextPlease,
                            y0_2.b(error.code)
                        )
                        11038 -> r0_2.i(
                            errorMessageTextPlease,
                            y0_2.b(error.code)
                        )
                        else -> AppContext.context.getString(
                            R.string.unknown_error_occured,
                            a_2.d(error.code)
                        )
                    }.also { errorMessage = it }
                }
                is UserRequestError.validationError -> {
                    // result is always set for a validation error, since this expression must
                    // cover the subtypes of UserValidationRequestError; each case appends y0_2.b
                    // of its own code, 10153, 10046 or 10047, to the retry text before y0_2.d
                    // builds the message.
                    result = when (error.error) {
                        is UserValidationRequestError.timeout -> y0_2.d(
                            mainError,
                            errorMessageTextPlease + y0_2.b(10153),
                            secondaryError
                        )
                        is UserValidationRequestError.invalidToken -> y0_2.d(
                            mainError,
                            errorMessageTextPlease + y0_2.b(10046),
                            secondaryError
                        )
                        is UserValidationRequestError.validationFailure -> y0_2.d(
                            mainError,
                            errorMessageTextPlease + y0_2.b(10047),
                            secondaryError
                        )
                    }
                }
                is UserRequestError.unknownError -> {
                    // The app-side code 20005 appears both in the shown text and in the
                    // NetworkError log entry.
                    val errorCode = 20005
                    val presentedMessage = AppContext.context.getString(
                        R.string.unknown_error_occured,
                        errorCode.toString()
                    )

                    // Logged as a network error with the login endpoint path, since this case is a
                    // login response that could not be parsed.
                    WorkRequestContext(AppContext.context, 1).logToRemote(
                        AppErrorLog(
                            errorType = AppErrorLogErrorType.NetworkError,
                            description = "App received a response which it could not parse when attempting to log in",
                            action = "Unknown API response for login",
                            errorMessagePresentedToUser = presentedMessage,
                            errorCode = errorCode,
                            apiCallUrl = "/v1/LogInd"
                        )
                    )

                    errorMessage = presentedMessage
                }
                else -> throw NoWhenBranchMatchedException()
            }
        } else {
            // Covers local validation, routing, charging and delayed-validation errors; an error
            // matching none of them leaves both variables as they were.
            when (error) {
                is UserInfoValidationError -> {
                    // The else keeps whatever errorMessage already held, so an unlisted subtype
                    // ends in the fallback unless result was set.
                    errorMessage = when (error) {
                        is UserInfoValidationError.emailNotValid -> AppContext.context.getString(
                            R.string.email_not_valid,
                            a_2.d(20006)
                        )
                        is UserInfoValidationError.invalid -> AppContext.context.getString(
                            R.string.all_fields_must_be_filled,
                            a_2.d(20007)
                        )
                        is UserInfoValidationError.passwordNotMatching -> r0_2.i(
                            AppContext.context.getString(
                                R.string.two_passwords_do_not_match
                            ),
                            y0_2.b(20010)
                        )
                        is UserInfoValidationError.passwordNotValid -> AppContext.context.getString(
                            R.string.password_must_be_filled,
                            a_2.d(20021)
                        )
                        else -> errorMessage
                    }
                }
                is EmailNotValid -> errorMessage =
                    AppContext.context.getString(R.string.email_not_valid, a_2.d(20006))
                is PasswordsNotMatchingError -> errorMessage = r0_2.i(
                    AppContext.context.getString(R.string.two_passwords_do_not_match),
                    y0_2.b(20010)
                )

                // User error types
                is UserInfoNotValid -> errorMessage = AppContext.context.getString(
                    R.string.all_fields_must_be_filled,
                    a_2.d(20007)
                )
                is AddressNotValid -> errorMessage = AppContext.context.getString(
                    R.string.address_info_incorrect,
                    a_2.d(20008)
                )
                is ZipCodeNotValid -> errorMessage = AppContext.context.getString(
                    R.string.address_info_incorrect,
                    a_2.d(20009)
                )
                is PasswordNotValidError -> errorMessage = AppContext.context.getString(
                    R.string.password_validation_conditions_not_satisfied,
                    a_2.d(20021)
                )

                is LoginTypeError -> errorMessage = AppContext.context.getString(R.string.invalid_login_type, a_2.d(20018))
                is ScreenRouteError -> {
                    // ScreenRouteError is sealed with unknownScreen as its only case, so this
                    // expression is exhaustive; adding a case to ScreenRouteError requires a
                    // branch here. This text takes no code argument.
                    errorMessage = when (error) {
                        ScreenRouteError.unknownScreen -> AppContext.context.getString(R.string.cannot_open_requested_screen)
                    }
                }
                is FreEVError -> errorMessage = AppContext.context.getString(R.string.charging_could_not_be_started)
                is UserDelayedValidation -> {
                    // Only success is mapped, to a confirmation with a fixed title and
                    // ConfirmedOutcome; any other UserDelayedValidation throws out of map.
                    result = when (error) {
                        is UserDelayedValidation.success -> {
                            ErrorMessage(
                                "Gennemført",
                                StringResources.getString(R.string.your_card_are_ready_to_use, "getString(...)"),
                                secondaryError,
                                type = ConfirmedOutcome
                            )
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                else -> {}
            }
        }
        // Checked independently of the blocks above, so it runs for any error type, and its
        // assignment replaces whatever errorMessage held before.
        if (error is AddPaymentCardError) {
            when (error) {
                is AddPaymentCardError.DefinedApiError -> {

                    // Codes 10021, 10029, 10034 and 10035 yield null and fill result with the
                    // contact text instead. 10027, 10030, 10031 and 10033 give card-specific
                    // texts, and any other code, say 10040, gives the unknown-error text with
                    // 10040 filled in.
                    errorMessage = when (error.code) {
                        10021 -> {
                            // Fetched inside each branch and passed to y0_2.c along with
                            // mainError, the secondary message and the code.
                            val mainErrorMessage = StringResources.getString(
                                R.string.unfortunately_an_error_occured_try_again_or_contact,
                                "getString(...)"
                            )
                            result = y0_2.c(
                                "12345678",
                                mainError,
                                mainErrorMessage,
                                secondaryError,
                                error.code
                            )
                            null
                        }

                        10029 -> {
                            val mainErrorMessage = StringResources.getString(
                                R.string.unfortunately_an_error_occured_try_again_or_contact,
                                "getString(...)"
                            )
                            result = y0_2.c(
                                "12345678",
                                mainError,
                                mainErrorMessage,
                                secondaryError,
                                error.code
                            )
                            null
                        }

                        10027 -> AppContext.context.getString(
                            R.string.must_be_logged_in_to_add_card,
                            a_2.d(error.code)
                        )
                        10030 -> AppContext.context.getString(
                            R.string.card_is_declined,
                            a_2.d(error.code)
                        )
                        10031 -> AppContext.context.getString(
                            R.string.card_is_expired,
                            a_2.d(error.code)
                        )
                        10033 -> AppContext.context.getString(
                            R.string.card_is_declined_contact_bank,
                            a_2.d(error.code)
                        )
                        10034 -> {
                            val mainErrorMessage = StringResources.getString(
                                R.string.unfortunately_an_error_occured_try_again_or_contact,
                                "getString(...)"
                            )
                            result = y0_2.c(
                                "12345678",
                                mainError,
                                mainErrorMessage,
                                secondaryError,
                                error.code
                            )
                            null
                        }
                        10035 -> {
                            val mainErrorMessage = StringResources.getString(
                                R.string.unfortunately_an_error_occured_try_again_or_contact,
                                "getString(...)"
                            )

                            result = y0_2.c(
                                "12345678",
                                mainError,
                                mainErrorMessage,
                                secondaryError,
                                error.code
                            )
                            null
                        }
                        else -> AppContext.context.getString(R.string.unknown_error_occured, a_2.d(error.code))
                    }
                }
                else -> {}
            }
        }
        // One if/else-if chain, so at most one of the vehicle, vehicle-deletion or payment-method
        // checks applies to a given error.
        if (error is AddVehicleRequestError) {
            when (error) {
                is AddVehicleRequestError.definedApiError -> {
                    // Same delegation as OKCardError.definedApiError: requestHandler works from
                    // the code and secondary message, and its awaited outcome is forwarded before
                    // returning.
                    val promise = requestHandler.startRequest(error.code, secondaryError)
                    resultPromise.returnResult(promise.waitForResult())
                    return
                }
                is AddVehicleRequestError.vehicleWithSameLicensePlateAlreadyAdded -> {
                    // The fixed code 10051 is formatted into the duplicate licence plate text.
                    AppContext.context.getString(R.string.licence_plate_already_exists, a_2.d(10051))
                        .also { errorMessage = it }
                }
                else -> {}
            }
        } else if (error is VehicleDeletePermissionError) {
            // Only a parking session in progress has a text; other denials keep the current
            // errorMessage and end in the fallback if neither variable was set.
            errorMessage = when (error) {
                is VehicleDeletePermissionError.deniedParkingInProgress -> AppContext.context.getString(R.string.another_parking_session_exists_stop_and_try_again)
                else -> errorMessage
            }
        } else if (error is PaymentMethodDeletePermissionError) {
            // Parking and charging sessions in progress get separate texts; other denials keep the
            // current value.
            errorMessage = when (error) {
                is PaymentMethodDeletePermissionError.deniedParkingInProgress ->
                    AppContext.context.getString(R.string.another_parking_session_exists_stop_and_try_again)

                is PaymentMethodDeletePermissionError.deniedEvChargingInProgress ->
                    AppContext.context.getString(R.string.another_charging_session_exists_stop_and_try_again)

                else -> errorMessage
            }
        }

        // A plain text wins over result when both were set. The log line adds the HandledResult
        // code, so errors reaching this branch must implement HandledResult.
        if (errorMessage != null) {
            Logger2.autoStartLogger.log(
                ComposeHelpers.concatFourStrings(
                    "[ErrorMessageMapper]: HANDLED ERROR: ",
                    errorMessage,
                    " ",
                    y0_2.b((error as HandledResult).code)
                )
            )
            // The body is wrapped with the generic title and the secondary message, with no type
            // argument given.
            ErrorMessage(mainError, errorMessage!!, secondaryError).also {
                resultPromise.returnValue(it)
            }
        } else if (result != null) {
            // If not error message, but we handled the error and have an 'result', just return the result
            Logger2.autoStartLogger.log(ComposeHelpers.concatTwoStrings("[ErrorMessageMapper]: HANDLED ERROR: ", result!!.message))

            // The prepared message is delivered as is, keeping its own title and type.
            resultPromise.returnValue(result!!)
        } else {
            // A blank code argument keeps the text formattable when the error has no code; with
            // code 10001 it is rebuilt below with 10001 filled in.
            var response = AppContext.context.getString(R.string.unknown_error_occured, " ")

            val errorCode = (error as HandledResult).code
            if (errorCode != null) {
                response = AppContext.context.getString(R.string.unknown_error_occured, errorCode.toString())
            }
            // Logged as unhandled with the final text, so these cases stand apart from the handled
            // ones in the log.
            Logger2.autoStartLogger.log("[ErrorMessageMapper]: UNHANDLED ERROR: $response")
            resultPromise.returnValue(
                ErrorMessage(
                    mainError,
                    response,
                    secondaryError,
                )
            )
        }
    }
}
