/*
 * Turns an exception from a purchase, wash, fuel, charging, parking or payment flow into a
 * user-facing ErrorMessage and settles the supplied promise with it. The single suspend entry
 * point first honours a message already carried by the error. It then hands some error kinds to
 * helpers on the mapper and relays their awaited result. Otherwise it walks two consecutive type
 * switches that fill shared local variables: a title, a plain message, an outcome type, or a
 * prebuilt message. A final step picks, in priority order, the plain message, then the prebuilt
 * message, then a generic text with the error code appended.
 */
package app.error.mapping

import androidx.camera.camera2.internal.r0_2
import app.bindings.AppContext
import app.errorlog.AppErrorLog
import app.errors.CancelledOutcome
import app.errors.ErrorInfo
import app.errors.ErrorMessage
import app.errors.ErrorMessageAction
import app.errors.HandledResult
import app.errors.Outcome
import app.errors.PendingOutcome
import app.errors.SuccessOutcome
import app.logging2.Logger2
import reporting.WorkRequestContext
import com.google.android.gms.internal.mlkit_vision_barcode.y0_2
import definitions.TransactionError
import dk.ok.android.obrono.R
import dk.brarono.apperrorlogging.model.AppErrorLogErrorType
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.parking.PaymentAuthorizationProviderError
import dk.brarono.okbilistkit.components.models.parking.ReceiptNoteRequestError
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodHelper
import dk.brarono.okbilistkit.entities.purchase.EVChargingPolicyAuthorizationError
import dk.brarono.okbilistkit.entities.purchase.OKStationPolicyAuthorizationError
import dk.brarono.okbilistkit.entities.purchase.ParkingPolicyAuthorizationError
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import dk.brarono.parkingkit.entities.ParkingRequestError
import kotlin.NoWhenBranchMatchedException
import okio.a_2
import shape.dk.okbil.pages.onboarding.redesign.page4.ScreenComponentProvider
import torsaria.WashProductsError
import torsaria.flowcomponents.ParkingStartPriceValidationError
import torsaria.flowcomponents.ev.requests.EVChargingRequestError
import torsaria.flowcomponents.mobilepay.order.parking.MobilePayParkingOrderRequestError
import torsaria.flowcomponents.parking.product_selection.end_time_validation.ParkingTransactionEndTimeValidationError
import torsaria.flowcomponents.station.pump.PumpRequestError

/**
 * Holds one error, the promise to settle for it, and the mapper whose collaborators supply
 * delegated results, phone lookups, duration texts and currency. Every normal path through resolve
 * settles the promise with exactly one returnValue or returnResult call and then stops. An
 * exception thrown inside resolve, such as a failed cast, leaves the promise unsettled.
 */
internal class ErrorMessageMapperContinuation(
    private val error: Exception,
    private val promise: Promise<ErrorMessage, Throwable, Any?>,
    private val mapper: ParkingTimeErrorHandler,
) {

    /**
     * Alias for the mapper's asyncHandler. Every "defined" API error branch sends its code and the
     * secondary details here through startRequest and relays the awaited result unchanged.
     */
    private val userTracking = mapper.asyncHandler

    /**
     * Resolves a string resource through the application-wide context from AppContext, so no
     * Activity or Fragment has to be passed in.
     */
    private fun getString(resId: Int): String = AppContext.get().getString(resId)

    /**
     * Formatting overload: the varargs are spread into Android's getString, so each argument fills
     * the resource's placeholders in order.
     */
    private fun getString(resId: Int, vararg formatArgs: Any?): String =
        AppContext.get().getString(resId, *formatArgs)

    /**
     * Must run in a coroutine because several branches suspend on waitForResult. The order of
     * checks matters. The error's own message wins first, then APIDictionaryComponentError
     * delegation, then the first type switch, then the parking and payment switch, then the final
     * priority choice.
     */
    suspend fun resolve() {
        // Precondition: the error must implement ErrorInfo; any other exception makes this cast
        // throw ClassCastException before the promise is settled.
        val errorInfo = error as ErrorInfo
        // A non-null, non-empty message already on the error short-circuits all type-based
        // mapping. Both null and "" fall through to the switches below.
        if (!errorInfo.errorMessage.isNullOrEmpty()) {
            // Combines the carried message with the error's code; this second cast requires the
            // error to also implement HandledResult.
            val errorMessage =
                r0_2.i(errorInfo.errorMessage, y0_2.b((error as HandledResult).code))
            // The carried-message path always uses the generic failure title, whatever the error
            // type.
            val errorTitle = getString(R.string.fail_text)
            val errorDetails = errorInfo.secondaryMessage
            promise.returnValue(ErrorMessage(errorTitle, errorMessage, errorDetails))
            return
        }

        // Reached only when the error carried no message of its own, so only type-mapped errors
        // produce this log line.
        Logger2.AutoStartLogger.debug("[ErrorMessageMapper] $error")

        // The four locals below are the shared state of the switches. Branches assign them, and
        // the block after the switches reads them to build the single result.
        var errorTitle: String
        // Stays null unless a branch produces a plain message. A non-null value here beats
        // dialItUpResult in the final choice.
        var errorMessage: String? = null
        // Defaults to SuccessOutcome. Only branches that reassign it change the type used for the
        // plain and generic messages.
        var errorMessageType: Outcome = SuccessOutcome.instance
        // Holds a message built entirely by a branch (phone-call and action variants). It is used
        // only when errorMessage is still null at the end.
        var dialItUpResult: ErrorMessage? = null

        // Default title for everything below. Only the MobilePay reservation, carwash and pump
        // branches overwrite it.
        errorTitle = getString(R.string.fail_text)

        // Passed along as the hidden message or details in every result built below, including the
        // delegated requests.
        val errorDetails = errorInfo.secondaryMessage

        // Dictionary component errors bypass all local mapping. The mapper's context turns the
        // error into a promise, and its awaited result is relayed as is.
        if (error is APIDictionaryComponentError) {
            val result = mapper.context.toPromise(error).waitForResult()
            promise.returnResult(result)
            return
        }
        // First switch: transaction, wash, station, pump and EV charging errors. Only the first
        // matching branch runs. An error matching none leaves the locals untouched and falls
        // through to the second switch.
        when (error) {
            is WashProductsError -> {
                // Only the definedError case delegates. Every other WashProductsError keeps the
                // locals empty and ends in the generic message.
                when (error) {
                    is WashProductsError.definedError -> {
                        // The error code and details go to the async handler, and its awaited
                        // result settles the promise. The early return skips the generic fallback.
                        val result =
                            userTracking.startRequest(error.code, errorDetails).waitForResult()
                        promise.returnResult(result)
                        return
                    }
                    else -> {}
                }
            }

            is TransactionError.PaymentAuthorizationError -> {
                // Payment authorization subcases either set a plain message or build
                // dialItUpResult. This branch precedes the general TransactionError branch, so
                // these errors never reach that one.
                when (error) {
                    is TransactionError.PaymentAuthorizationError.unregisteredPaymentMethod -> {
                        // The message resource receives the result of a_2.d for its placeholder.
                        // The same pattern repeats for the numbered messages below.
                        errorMessage = getString(
                            R.string.unregistered_payment_method,
                            a_2.d(10007),
                        )
                    }

                    is TransactionError.PaymentAuthorizationError.card -> {
                        // Card errors split into two groups. Some produce only a plain message
                        // (unknown card number, wrong PIN, membership number). The rest build a
                        // callable message through y0_2.c with a fixed number string and its own
                        // final argument.
                        when (val err = error.error) {
                            is TransactionError.CardError.cardNumberDoesNotExist -> {
                                errorMessage = getString(
                                    R.string.entered_card_number_not_recognized,
                                    a_2.d(100),
                                )
                            }

                            is TransactionError.CardError.wrongPinCode -> {
                                errorMessage = getString(
                                    R.string.entered_wrong_pin_try_again,
                                    a_2.d(101),
                                )
                            }

                            is TransactionError.CardError.cardBlocked -> {
                                // The formatted number fills the message placeholder. The call
                                // below receives the unspaced digits separately, together with the
                                // title and details.
                                val message = getString(
                                    R.string.card_blocked,
                                    "12 34 56 78.",
                                )
                                // The result is kept in dialItUpResult rather than errorMessage.
                                // It therefore only surfaces if no plain message is set, which
                                // holds for every card subcase that reaches here.
                                dialItUpResult = y0_2.c("12345678", errorTitle, message, errorDetails, 122)
                            }

                            is TransactionError.CardError.cardExpired -> {
                                val message = getString(
                                    R.string.card_expired,
                                    "12 34 56 78.",
                                )
                                dialItUpResult = y0_2.c("12345678", errorTitle, message, errorDetails, 123)
                            }

                            is TransactionError.CardError.noCreditDailyMaxExceeded -> {
                                val message = getString(
                                    R.string.daily_max_exceeded,
                                    "12 34 56 78.",
                                )
                                dialItUpResult = y0_2.c("12345678", errorTitle, message, errorDetails, 102)
                            }

                            is TransactionError.CardError.noCreditWeeklyMaxExceeded -> {
                                val message = getString(
                                    R.string.weekly_max_exceeded,
                                    "12 34 56 78.",
                                )
                                dialItUpResult = y0_2.c("12345678", errorTitle, message, errorDetails, 103)
                            }

                            is TransactionError.CardError.noCreditMonthlyMaxExceeded -> {
                                val message = getString(
                                    R.string.monthly_max_exceeded,
                                    "12 34 56 78.",
                                )
                                dialItUpResult = y0_2.c("12345678", errorTitle, message, errorDetails, 104)
                            }

                            is TransactionError.CardError.noCreditTotalMaxExceeded -> {
                                val message = getString(
                                    R.string.total_max_exceeded,
                                    "12 34 56 78.",
                                )
                                dialItUpResult = y0_2.c("12345678", errorTitle, message, errorDetails, 105)
                            }

                            is TransactionError.CardError.noCreditDailyAmountExceeded -> {
                                val message = getString(
                                    R.string.daily_amount_exceeded,
                                    "12 34 56 78.",
                                )
                                dialItUpResult = y0_2.c("12345678", errorTitle, message, errorDetails, 106)
                            }

                            is TransactionError.CardError.noCreditWeeklyAmountExceeded -> {
                                val message = getString(
                                    R.string.weekly_amount_exceeded,
                                    "12 34 56 78.",
                                )
                                dialItUpResult = y0_2.c("12345678", errorTitle, message, errorDetails, 107)
                            }

                            is TransactionError.CardError.noCreditMonthlyAmountExceeded -> {
                                val message = getString(
                                    R.string.monthly_amount_exceeded,
                                    "12 34 56 78.",
                                )
                                dialItUpResult = y0_2.c("12345678", errorTitle, message, errorDetails, 108)
                            }

                            is TransactionError.CardError.noCreditTotalAmountExceeded -> {
                                val message = getString(
                                    R.string.total_amount_exceeded,
                                    "12 34 56 78.",
                                )
                                dialItUpResult = y0_2.c("12345678", errorTitle, message, errorDetails, 109)
                            }

                            is TransactionError.CardError.coopMembershipNumberInvalid -> {
                                // The same argument, a_2.d(10016), is used again for the MobilePay
                                // membership number case further down.
                                errorMessage = getString(
                                    R.string.coop_membership_card_invalid,
                                    a_2.d(10016),
                                )
                            }

                            is TransactionError.CardError.pinCodeAttemptsExceeded -> {
                                // Follows the same shape as the other limit and blocking cases;
                                // only the resource and the last argument to y0_2.c differ.
                                val message = getString(
                                    R.string.pin_attempts_exceeded,
                                    "12 34 56 78.",
                                )
                                dialItUpResult = y0_2.c("12345678", errorTitle, message, errorDetails, 124)
                            }

                            is TransactionError.CardError.problemCardBlocked -> {
                                // Uses the generic contact text rather than a card-specific
                                // resource.
                                val message = getString(
                                    R.string.generic_error_contact,
                                    "12 34 56 78.",
                                )
                                dialItUpResult = y0_2.c("12345678", errorTitle, message, errorDetails, 125)
                            }

                            is TransactionError.CardError.locationRestricted -> {
                                val message = getString(
                                    R.string.location_restricted,
                                    "12 34 56 78.",
                                )
                                dialItUpResult = y0_2.c("12345678", errorTitle, message, errorDetails, 126)
                            }

                            is TransactionError.CardError.timeRestricted -> {
                                val message = getString(
                                    R.string.time_restricted,
                                    "12 34 56 78.",
                                )
                                dialItUpResult = y0_2.c("12345678", errorTitle, message, errorDetails, 127)
                            }
                        }
                    }

                    is TransactionError.PaymentAuthorizationError.mobilePay -> {
                        // Set before the inner switch, so every MobilePay subcase, even one that
                        // sets no message, reports CancelledOutcome. For example,
                        // chargerRejectedCharge sets nothing, so the final step shows the generic
                        // message with type CancelledOutcome.
                        errorMessageType = CancelledOutcome.instance
                        // The first two subcases intentionally set no message. They still end in
                        // the generic fallback, carrying the cancelled type set above.
                        when (val err = error.error) {
                            is TransactionError.MobilePayError.chargerRejectedCharge,
                            is TransactionError.MobilePayError.reservationRequired,
                            -> { } // No error message
                            is TransactionError.MobilePayError.invalidTransaction -> {
                                // Follows the usual pattern: a fixed resource whose placeholder is
                                // filled by a_2.d.
                                errorMessage = getString(
                                    R.string.mobilepay_invalid_transaction,
                                    a_2.d(10008),
                                )
                            }
                            is TransactionError.MobilePayError.newReservationRequired -> {
                                // This is the only branch with a literal title; the message has no
                                // format arguments.
                                errorTitle = "MobilePay"
                                errorMessage = getString(R.string.mobilepay_new_reservation_required)
                            }
                            is TransactionError.MobilePayError.reservedAmountLowerThanRequiredForWash -> {
                                // The wash and parking variants differ only in resource and in the
                                // argument passed to a_2.d.
                                errorMessage =
                                    getString(
                                        R.string.mobilepay_reserved_amount_lower_than_required_for_wash,
                                        a_2.d(10011),
                                    )
                            }
                            is TransactionError.MobilePayError.reservedAmountLowerThanRequiredForParking -> {
                                // The parking variant passes 12002 to a_2.d, where the wash
                                // variant above passes 10011.
                                errorMessage =
                                    getString(
                                        R.string.mobilepay_reserved_amount_lower_than_required_for_parking,
                                        a_2.d(12002),
                                    )
                            }
                            is TransactionError.MobilePayError.coopMembershipNumberInvalid -> {
                                // Same argument as the card membership case, with a
                                // MobilePay-specific resource.
                                errorMessage =
                                    getString(
                                        R.string.mobilepay_coop_membership_number_invalid,
                                        a_2.d(10016),
                                    )
                            }
                        }
                    }
                }
            }
            is TransactionError -> {
                // Handles any other TransactionError by its inner error value. Subcases not listed
                // fall to else and end in the generic message.
                when (val err = error.error) {
                    is TransactionError.Error.definedError -> {
                        // Delegates the inner defined code, not a code on the outer error, and
                        // relays the awaited result.
                        val result =
                            userTracking.startRequest(err.code, errorDetails).waitForResult()
                        promise.returnResult(result)
                        return
                    }
                    is TransactionError.Error.timeout -> {
                        // The message comes straight from y0_2.a rather than from a resource.
                        errorMessage = y0_2.a(131)
                    }
                    is TransactionError.Error.carwash -> {
                        // This title applies to every carwash subcase that ends in a plain message
                        // or in the y0_2.c call below. The free-wash subcases build their own
                        // ErrorMessage with their own title, so it has no effect on them.
                        errorTitle = getString(R.string.carwash_could_not_start_occupied)
                        // Most subcases map one-to-one to a resource with no arguments. The
                        // emergency stop and free-wash subcases build full messages instead.
                        when (val carwashError = err.error) {
                            is TransactionError.CarwashError.occupied -> {
                                errorMessage = getString(R.string.carwash_could_not_start_occupied)
                            }
                            is TransactionError.CarwashError.cannotFetchStatus -> {
                                // This is the only carwash message with a format argument, taken
                                // from y0_2.a.
                                errorMessage =
                                    getString(
                                        R.string.carwash_cannot_fetch_status,
                                        y0_2.a(10134),
                                    )
                            }
                            is TransactionError.CarwashError.maintenance -> {
                                errorMessage = getString(R.string.carwash_maintenance)
                            }
                            is TransactionError.CarwashError.poweredOff -> {
                                errorMessage = getString(R.string.carwash_powered_off)
                            }
                            is TransactionError.CarwashError.carNotEntered -> {
                                errorMessage = getString(R.string.car_not_entered)
                            }
                            is TransactionError.CarwashError.carNotExited -> {
                                errorMessage = getString(R.string.car_not_exited)
                            }
                            is TransactionError.CarwashError.carTooFarIn -> {
                                errorMessage = getString(R.string.car_too_far_in)
                            }
                            is TransactionError.CarwashError.carwashBusy -> {
                                errorMessage = getString(R.string.carwash_busy)
                            }
                            is TransactionError.CarwashError.emergencyStopActivated -> {
                                errorMessage = getString(R.string.emergency_stop_activated)
                            }
                            is TransactionError.CarwashError.emergencyStopActivatedFromApp -> {
                                errorMessage = getString(R.string.emergency_stop_activated_from_app)
                            }
                            is TransactionError.CarwashError.inProgress -> {
                                errorMessage = getString(R.string.carwash_in_progress)
                            }
                            is TransactionError.CarwashError.outOfOrder -> {
                                errorMessage = getString(R.string.carwash_out_of_order)
                            }
                            is TransactionError.CarwashError.unknownError -> {
                                errorMessage = getString(R.string.carwash_unknown_error)
                            }
                            is TransactionError.CarwashError.unknownState -> {
                                errorMessage = getString(R.string.carwash_unknown_state)
                            }
                            is TransactionError.CarwashError.washEmergencyStopError -> {
                                // Looks up a phone number for the specific station and wash hall
                                // through the mapper's information provider.
                                val response =
                                    mapper.informationProvider.washEmergencyStopPhoneNumber(
                                        carwashError.stationId,
                                        carwashError.washHallId,
                                    )
                                // Suspends until the lookup finishes. A null value, for instance
                                // from a failed lookup, falls back to the same fixed number string
                                // the card branches use.
                                val washStopEmergencyPhoneNumber =
                                    response.waitForResult().valueOrNull
                                        ?: "12 34 56 78."
                                // The same number, looked up or fallback, appears in the text and
                                // is passed to y0_2.c. Message and dialling target therefore
                                // always agree.
                                val message =
                                    getString(
                                        R.string.carwash_emergency_stop_error,
                                        washStopEmergencyPhoneNumber,
                                    )
                                // Unlike the card cases, the last argument is the outer error's
                                // own errorCode rather than a literal.
                                dialItUpResult = y0_2.c(
                                    washStopEmergencyPhoneNumber,
                                    errorTitle,
                                    message,
                                    errorDetails,
                                    error.errorCode,
                                )
                            }
                            is TransactionError.CarwashError.velteTecLicensePlateMismatch -> {
                                // The four free-wash cases here and below set PendingOutcome. Each
                                // builds its ErrorMessage directly with that type instead of
                                // relying on the final step.
                                errorMessageType = PendingOutcome.instance
                                val title = getString(R.string.ok_free_wash)
                                val message =
                                    getString(
                                        R.string.free_wash_license_plate_mismatch,
                                        a_2.d(128),
                                    )
                                // The action button's lambda opens the wash product chooser,
                                // giving the user a way forward instead of only a failure.
                                val actionItem =
                                    ErrorMessageAction(
                                        title = getString(R.string.select_wash_product),
                                    ) {
                                        ScreenComponentProvider.chooseWashProduct()
                                    }
                                // The message is stored in dialItUpResult; errorMessage stays null
                                // in this branch, so this message is what gets returned.
                                dialItUpResult = ErrorMessage(
                                    title = title,
                                    message = message,
                                    hiddenMessage = errorDetails,
                                    action = actionItem,
                                    type = errorMessageType,
                                )
                            }
                            is TransactionError.CarwashError.noVelteTecForOKCard -> {
                                // This case and noVelteTecForCarInCarwash use the same string and
                                // differ only in code. Only the carwash variant attaches the wash
                                // product action.
                                errorMessageType = PendingOutcome.instance
                                // The local code feeds a_2.d; 2001 to 2005 distinguish the
                                // free-wash outcomes, which share titles and resources.
                                val errorCode = 2001
                                val title = getString(R.string.ok_free_wash)
                                val message =
                                    getString(
                                        R.string.no_free_wash_for_car,
                                        a_2.d(errorCode),
                                    )

                                dialItUpResult = ErrorMessage(
                                    title = title,
                                    message = message,
                                    hiddenMessage = errorDetails,
                                    type = errorMessageType,
                                )
                            }
                            is TransactionError.CarwashError.noVelteTecForCarInCarwash -> {
                                // Uses the same resource as the OK card case with code 2002, plus
                                // the product chooser action.
                                errorMessageType = PendingOutcome.instance
                                val errorCode = 2002
                                val title = getString(R.string.ok_free_wash)
                                val message =
                                    getString(
                                        R.string.no_free_wash_for_car,
                                        a_2.d(errorCode),
                                    )
                                val actionItem =
                                    ErrorMessageAction(
                                        title = getString(R.string.select_wash_product),
                                    ) {
                                        ScreenComponentProvider.chooseWashProduct()
                                    }
                                dialItUpResult = ErrorMessage(
                                    title = title,
                                    message = message,
                                    hiddenMessage = errorDetails,
                                    action = actionItem,
                                    type = errorMessageType,
                                )
                            }
                            is TransactionError.CarwashError.validVelteTecOutsideTimeFrame -> {
                                // This case also attaches the chooser action.
                                errorMessageType = PendingOutcome.instance
                                val errorCode = 2003
                                val title = getString(R.string.ok_free_wash)
                                val message =
                                    getString(
                                        R.string.valid_free_wash_outside_time_frame,
                                        a_2.d(errorCode),
                                    )
                                val actionItem =
                                    ErrorMessageAction(
                                        title = getString(R.string.select_wash_product),
                                    ) {
                                        ScreenComponentProvider.chooseWashProduct()
                                    }
                                dialItUpResult = ErrorMessage(
                                    title = title,
                                    message = message,
                                    hiddenMessage = errorDetails,
                                    action = actionItem,
                                    type = errorMessageType,
                                )
                            }
                            is TransactionError.CarwashError.validVelteTecSelectionNotCovered -> {
                                // Code 2004 with text only, without the chooser action.
                                errorMessageType = PendingOutcome.instance
                                val errorCode = 2004
                                val title = getString(R.string.ok_free_wash)
                                val message =
                                    getString(
                                        R.string.valid_free_wash_selection_not_covered,
                                        a_2.d(errorCode),
                                    )
                                // This case shows text only. Like noVelteTecForOKCard, it offers
                                // no product selection.
                                dialItUpResult = ErrorMessage(
                                    title = title,
                                    message = message,
                                    hiddenMessage = errorDetails,
                                    type = errorMessageType,
                                )
                            }

                            is TransactionError.CarwashError.noVelteTecLicensePlateValidationFailed -> {
                                // Unlike the other free-wash cases, this one uses the generic
                                // failure title and sets no type, so the ErrorMessage default
                                // applies rather than PendingOutcome.
                                val errorCode = 2005
                                val title = getString(R.string.fail_text)
                                val message =
                                    getString(
                                        R.string.free_wash_license_plate_validation_failed,
                                        a_2.d(errorCode),
                                    )
                                // The message is built without an action, and the shared
                                // errorMessageType is not passed.
                                dialItUpResult = ErrorMessage(
                                    title = title,
                                    message = message,
                                    hiddenMessage = errorDetails,
                                )
                            }
                        }
                    }
                    is TransactionError.Error.pump -> {
                        // A null inner pump error throws NoWhenBranchMatchedException, leaving
                        // resolve without settling the promise.
                        if (err.error == null) throw NoWhenBranchMatchedException()
                        // Title and message use the same resource, for any non-null pump error.
                        errorTitle = getString(R.string.refueling_could_not_start)
                        errorMessage =
                            getString(R.string.refueling_could_not_start)
                    }
                    else -> {}
                }
            }
            is OKStationPolicyAuthorizationError -> {
                // Both subcases use distinct resources. The arguments 20001 and 20003 are shared
                // with the EV charging branch below.
                when (error) {
                    is OKStationPolicyAuthorizationError.locationCheckFailed -> {
                        errorMessage = getString(
                            R.string.location_too_far_station,
                            a_2.d(20001),
                        )
                    }

                    is OKStationPolicyAuthorizationError.maxConcurrentTransactionsReached -> {
                        errorMessage = getString(
                            R.string.max_concurrent_transactions,
                            a_2.d(20003),
                        )
                    }
                }
            }

            is PumpRequestError -> {
                // Like the wash branch: only definedError delegates, and the other cases end in
                // the generic message.
                when (error) {
                    is PumpRequestError.definedError -> {
                        val result =
                            userTracking.startRequest(error.code, errorDetails).waitForResult()
                        promise.returnResult(result)
                        return
                    }
                    else -> {}
                }
            }

            is EVChargingPolicyAuthorizationError -> {
                // Mirrors the station policy branch with charger-specific resources and the same
                // a_2.d arguments.
                when (error) {
                    is EVChargingPolicyAuthorizationError.locationCheckFailed -> {
                        errorMessage = getString(
                            R.string.location_too_far_charger,
                            a_2.d(20001),
                        )
                    }
                    is EVChargingPolicyAuthorizationError.maxConcurrentTransactionsReached -> {
                        errorMessage = getString(
                            R.string.max_concurrent_charging,
                            a_2.d(20003),
                        )
                    }
                }
            }

            is EVChargingRequestError -> {
                // The definedAPIError case delegates its code and relays the awaited result.
                when (error) {
                    is EVChargingRequestError.definedAPIError -> {
                        val result =
                            userTracking.startRequest(error.code, errorDetails).waitForResult()
                        promise.returnResult(result)
                        return
                    }
                    else -> {}
                }
            }
        }

        // Second switch: runs after the first, and only if the first did not return. It fills the
        // same locals, so its assignments are read by the final step in the same way.
        when (error) {
            is ParkingPolicyAuthorizationError -> {
                when (error) {
                    is ParkingPolicyAuthorizationError.maxConcurrentTransactionsReached -> {
                        // Parking uses 20004 where the station and charging branches use 20003.
                        errorMessage = getString(
                            R.string.max_concurrent_parking,
                            a_2.d(20004),
                        )
                    }
                    is ParkingPolicyAuthorizationError.unsupportedEnvironment -> {
                        // Unsupported environment maps to its own resource with 20017.
                        errorMessage = getString(
                            R.string.unsupported_environment,
                            a_2.d(20017),
                        )
                    }
                }
            }

            is ParkingRequestError -> {
                // Only the definedError case is mapped by code. Other parking request errors leave
                // the locals empty and end in the generic message.
                when (error) {
                    is ParkingRequestError.definedError -> {
                        // Only codes 7500, 20020 and the invalid parking area codes get a specific
                        // message. Any other defined code
                        // leaves errorMessage null and ends in the generic message with the code
                        // appended.
                        when (error.code) {
                            // The code itself is passed to a_2.d, so the text carries the exact
                            // code, 7500.
                            7500 -> {
                                errorMessage = getString(
                                    R.string.ERROR_MESSAGE_PARKING_CAN_NOT_EXTEND,
                                    a_2.d(error.code),
                                )
                            }
                            // Besides setting the message, this case records a remote error log.
                            // The log stores the exact text shown to the user, so it must be built
                            // after errorMessage is assigned.
                            20020 -> {
                                errorMessage = getString(
                                    R.string.end_time_after_now,
                                    a_2.d(error.code),
                                )
                                // Tagged InternalAppError with the request code and a fixed action
                                // and description. The errorMessage field receives the already
                                // formatted user text.
                                val appLog =
                                    AppErrorLog(
                                        errorType = AppErrorLogErrorType.InternalAppError,
                                        action = "Endtime prior to now",
                                        description = "User attempted to start a parking with a start time which is prior to now. ",
                                        errorCode = error.code,
                                        errorMessagePresentedToUser = errorMessage,

                                    )
                                // Sends the log through a new WorkRequestContext bound to the
                                // application context. It runs inline before the promise is
                                // settled at the end of resolve.
                                WorkRequestContext(AppContext.get(), 1).logToRemote(appLog)
                            }
                            // The four codes share one resource, and each passes its own code to
                            // a_2.d. For example, 110533 yields the invalid area text built from
                            // a_2.d(110533).
                            110530, 110531, 110533, 110541 -> {
                                errorMessage = getString(
                                    R.string.invalid_parking_area_id,
                                    a_2.d(error.code),
                                )
                            }
                            else -> { }
                        }
                    }

                    is TransactionError.Error.definedError -> {
                        when (error.code) {
                            110530, 110531, 110533, 110541 -> {
                                errorMessage = getString(
                                    R.string.invalid_parking_area_id,
                                    a_2.d(error.code),
                                )
                            }
                        }
                    }
                    else -> {}
                }
            }

            is ParkingStartPriceValidationError -> {
                // Only a price change is mapped. Other price validation errors end in the generic
                // message.
                when (error) {
                    is ParkingStartPriceValidationError.parkingPriceChanged -> {
                        // The new total is inserted through string interpolation of priceTotal, so
                        // its own toString decides the shown form.
                        errorMessage = getString(
                            R.string.parking_price_changed,
                            "${error.newPrice.priceTotal}",
                        )
                    }
                    else -> {}
                }
            }

            is ParkingTransactionEndTimeValidationError ->
                when (error) {
                    is ParkingTransactionEndTimeValidationError.maxDurationExceededParkingArea -> {
                        // The mapper combines the area base text with the allowed days and hours
                        // into the final message.
                        errorMessage =
                            mapper.selectShorterTimeMessage(
                                getString(R.string.parking_area_maximum_of_base_text),
                                error.maxAllowedDays,
                                error.maxAllowedHours,
                            )
                    }

                    is ParkingTransactionEndTimeValidationError.maxDurationExceededPaymentMethod -> {
                        // The payment method's display name is formatted into the base text first.
                        // The mapper then adds the duration limits in the same way as the area
                        // case.
                        errorMessage =
                            mapper.selectShorterTimeMessage(
                                AppContext.get().getString(
                                        R.string.with_payment_method_parking_maximum_base_text,
                                        PaymentMethodHelper.displayNameFor(error.paymentMethodType),
                                    ),
                                error.maxAllowedDays,
                                error.maxAllowedHours,
                            )
                    }

                    is ParkingTransactionEndTimeValidationError.maxPriceExceededPaymentMethod -> {
                        // The price is rounded to whole units with "%.0f" and the mapper's
                        // currency appended. For example, a maxPrice of 149.6 becomes "150"
                        // followed by a space and the currency.
                        errorMessage =
                            AppContext.get()
                                .getString(
                                    R.string.max_parking_select_shorter_time_text,
                                    PaymentMethodHelper.displayNameFor(error.paymentMethodType),
                                    "${
                                        "%.0f".format(error.maxPrice)
                                    } ${mapper.currency}",
                                )
                    }
                }
            is ReceiptNoteRequestError ->
                when (error) {
                    is ReceiptNoteRequestError.definedAPIError -> {
                        // The receipt note definedAPIError delegates like the other defined
                        // errors. Other receipt errors end in the generic message.
                        val result =
                            userTracking.startRequest(error.code, errorDetails).waitForResult()
                        promise.returnResult(result)
                        return
                    }
                    else -> {}
                }
            is MobilePayParkingOrderRequestError ->
                when (error) {
                    is MobilePayParkingOrderRequestError.definedAPIError ->
                        errorMessage =
                            getString(
                                R.string.mobilepay_transaction_failed,
                                a_2.d(error.code),
                            )

                    is MobilePayParkingOrderRequestError.unknown ->
                        errorMessage =
                            getString(
                                R.string.mobilepay_unknown_error,
                            )
                }
            is PaymentAuthorizationProviderError ->
                when (error) {
                    is PaymentAuthorizationProviderError.invalid ->
                        errorMessage =
                            getString(
                                R.string.invalid_payment_method,
                                a_2.d(20015),
                            )

                    is PaymentAuthorizationProviderError.paymentMethodNotFound ->
                        dialItUpResult =
                            y0_2.c(
                                "12 34 56 78.",
                                errorTitle,
                                getString(
                                    R.string.payment_method_not_found,
                                    "12 34 56 78.",
                                ),
                                errorDetails,
                                20016,
                            )
                }
        }

        // Logged for every error that reaches this point, whether or not any branch matched it.
        Logger2.AutoStartLogger.debug(
            "[ErrorMessageMapper]: Handled error of type: $error",
        )
        // Priority one: a plain message is wrapped with the current title, details and type. Any
        // dialItUpResult set alongside it is ignored.
        if (errorMessage != null) {
            // Requires HandledResult for the code lookup. A non-HandledResult error with a message
            // would throw here before the promise is settled.
            Logger2.AutoStartLogger.debug("[ErrorMessageMapper]: HANDLED ERROR: $errorMessage ${y0_2.b((error as HandledResult).code)}")
            promise.returnValue(
                ErrorMessage(
                    title = errorTitle,
                    message = errorMessage,
                    hiddenMessage = errorDetails,
                    type = errorMessageType,
                ),
            )
        } else if (dialItUpResult != null) {
            // Priority two: the branch-built message is returned unchanged, with its own title,
            // action and type.
            Logger2.AutoStartLogger.debug("[ErrorMessageMapper]: HANDLED ERROR: ${dialItUpResult.message}")
            promise.returnValue(dialItUpResult)
        } else {
            // Fallback when no branch produced anything. This covers unmatched types and the
            // subcases that intentionally set nothing.
            var errorMessage = getString(R.string.error_general_message)
            // This code is read straight from the error, unlike the delegated paths, which forward
            // a branch-specific code.
            val code = (error as HandledResult).code
            // A null code leaves the bare general text. A code such as 4711 gives the general text
            // followed by " (4711)".
            if (code != null) {
                errorMessage = "$errorMessage ($code)"
            }
            // Logged as unhandled so these cases can be told apart from mapped ones in the debug
            // output.
            Logger2.AutoStartLogger.debug("[ErrorMessageMapper]: UNHANDLED ERROR: $errorMessage")
            // Uses whatever title and type the switches left. For example, a MobilePay error with
            // no message arrives here with CancelledOutcome.
            promise.returnValue(
                ErrorMessage(
                    title = errorTitle,
                    message = errorMessage,
                    hiddenMessage = errorDetails,
                    type = errorMessageType,
                ),
            )
        }
    }
}
