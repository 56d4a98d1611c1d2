/*
 * Turns numeric error codes from payment authorization, pump, car wash and EV charging flows into
 * typed TransactionError values. mapAuthorizationError is the main dispatcher. It switches on the
 * code, and for a few codes it also looks at the authorization, the free-form errorText, the
 * mapper type or the exception's message to pick a more specific variant.
 * evPriceErrorToTransactionError converts an EV charging price error directly into the evCharging
 * priceError shape that the dispatcher also builds for code 200_152. isIgnorableErrorCode is a
 * standalone predicate that shares no state with the other two functions.
 */
package definitions

import dk.brarono.handleable.exception.HandleableException

import torsaria.definitions.ev.EVChargingProduct
import torsaria.flowcomponents.ev.requests.EVChargingStartRequestError
import torsaria.flowcomponents.mobilepay.order.MobilePayOrder
import torsaria.paymentauthorization.PaymentAuthorization

/**
 * Returns true only for the three codes listed below and false for every other value, including
 * zero and negative numbers. None of these three codes has its own branch in
 * mapAuthorizationError, so passing one there ends in the generic definedError fallback.
 */
fun isIgnorableErrorCode(code: Int): Boolean {
    // Matching is exact, and the underscores are only digit separators. So 109_000 equals 109000
    // and is ignorable, while 109 is not.
    return when (code) {
        109_000 -> true
        109_504 -> true
        110_543 -> true
        else -> false
    }
}

/**
 * Copies the price error's message and code onto a fresh priceError(0) object and wraps it as an
 * evCharging error. Example: input code 5 gives an inner code of 5 and an outer errorCode of 5.
 * Input code null leaves the inner code null, while the outer errorCode becomes 200_152.
 */
fun evPriceErrorToTransactionError(evPriceError: EVChargingStartRequestError.priceError): TransactionError {
    val amount = evPriceError.price
    // apply runs the block on the newly created object and returns that same object, so evErrorObj
    // holds the populated instance. Both assigned properties must therefore be mutable on
    // priceError.
    val evErrorObj = TransactionError.EVChargingError.priceError(0).apply {
        this.errorMessage = evPriceError.errorMessage
        this.code = evPriceError.code
    }

    // The 200_152 fallback is the code that mapAuthorizationError also maps to an evCharging
    // priceError(0). A missing code therefore yields the same variant through either function.
    return TransactionError(
        error = TransactionError.Error.evCharging(evErrorObj),
        errorCode = evPriceError.code ?: 200_152
    )
}

/**
 * Every branch passes errorCode through unchanged as the result's errorCode; only the inner error
 * variant differs. The optional inputs matter only for specific codes: authorization for 10007 and
 * 10016, errorText for 12004 and 12005, carwashMapType for 300, and error for 200_152. Unlisted
 * codes fall back to Error.definedError(errorCode). The same fallback applies when 10007, 10016,
 * 12004 or 12005 arrive without the input they need.
 */
fun mapAuthorizationError(
    authorization: PaymentAuthorization? = null,
    errorCode: Int,
    error: HandleableException,
    errorText: Any? = null,
    carwashMapType: TransactionError300MapperType = TransactionError300MapperType.generic,
    chargerProductDetails: EVChargingProduct?
): TransactionError {

    // No code appears in two branches, so the order of branches does not change any result. New
    // codes must go before the else branch, which Kotlin requires to stay last.
    return when (errorCode) {
        // 131 is the only code that produces a timeout error.
        131 -> TransactionError(error = TransactionError.Error.timeout(), errorCode = errorCode)
        // 300: pump or carwash occupied, depending on the mapper type
        300 -> when (carwashMapType) {
            // This inner when has no else, so it must cover every value of the mapper type. Adding
            // a new mapper type stops compilation until it gets a branch here. Callers that omit
            // carwashMapType get the generic pump variant by default.
            TransactionError300MapperType.generic -> TransactionError(
                error = TransactionError.Error.pump(TransactionError.PumpError.occupied()),
                errorCode = errorCode
            )
            TransactionError300MapperType.wash -> TransactionError(
                error = TransactionError.Error.carwash(TransactionError.CarwashError.occupied()),
                errorCode = errorCode
            )
        }
        // ERROR_KORTNUMMER_SOM_IKKE_FINNES = 100
        100 -> TransactionError(
            error = TransactionError.Error.paymentAuthorization(
                TransactionError.PaymentAuthorizationError.card(TransactionError.CardError.cardNumberDoesNotExist())
            ), errorCode = errorCode
        )
        // ERROR_FEIL_PINKODE = 101
        101 -> TransactionError(
            error = TransactionError.Error.paymentAuthorization(
                TransactionError.PaymentAuthorizationError.card(TransactionError.CardError.wrongPinCode())
            ), errorCode = errorCode
        )
        // ERROR_IKKE_KREDITT_DAGLIG_MAKS_OVERSKREDET = 102
        102 -> TransactionError(
            error = TransactionError.Error.paymentAuthorization(
                TransactionError.PaymentAuthorizationError.card(TransactionError.CardError.noCreditDailyMaxExceeded())
            ), errorCode = errorCode
        )
        // ERROR_IKKE_KREDITT_UKE_MAKS_OVERSKREDET = 103
        103 -> TransactionError(
            error = TransactionError.Error.paymentAuthorization(
                TransactionError.PaymentAuthorizationError.card(TransactionError.CardError.noCreditWeeklyMaxExceeded())
            ), errorCode = errorCode
        )
        // ERROR_IKKE_KREDITT_MÅNEDLIG_MAKS_OVERSKREDET = 104
        104 -> TransactionError(
            error = TransactionError.Error.paymentAuthorization(
                TransactionError.PaymentAuthorizationError.card(TransactionError.CardError.noCreditMonthlyMaxExceeded())
            ), errorCode = errorCode
        )
        // ERROR_IKKE_KREDITT_TOTAL_MAKS_OVERSKREDET = 105
        105 -> TransactionError(
            error = TransactionError.Error.paymentAuthorization(
                TransactionError.PaymentAuthorizationError.card(
                    TransactionError.CardError.noCreditTotalMaxExceeded()
                )
            ), errorCode = errorCode
        )
        // ERROR_IKKE_KREDITT_DAGLIG_BELØP_OVERSKREDET = 106
        106 -> TransactionError(
            error = TransactionError.Error.paymentAuthorization(
                TransactionError.PaymentAuthorizationError.card(TransactionError.CardError.noCreditDailyAmountExceeded())
            ), errorCode = errorCode
        )
        // ERROR_IKKE_KREDITT_UKE_BELØP_OVERSKREDET = 107
        107 -> TransactionError(
            error = TransactionError.Error.paymentAuthorization(
                TransactionError.PaymentAuthorizationError.card(TransactionError.CardError.noCreditWeeklyAmountExceeded())
            ), errorCode = errorCode
        )
        // ERROR_IKKE_KREDITT_MÅNEDLIG_BELØP_OVERSKREDET = 108
        108 -> TransactionError(
            error = TransactionError.Error.paymentAuthorization(
                TransactionError.PaymentAuthorizationError.card(
                    TransactionError.CardError.noCreditMonthlyAmountExceeded()
                )
            ), errorCode = errorCode
        )
        // ERROR_IKKE_KREDITT_TOTALT_BELØP_OVERSKREDET = 109
        109 -> TransactionError(
            error = TransactionError.Error.paymentAuthorization(
                TransactionError.PaymentAuthorizationError.card(
                    TransactionError.CardError.noCreditTotalAmountExceeded()
                )
            ), errorCode = errorCode
        )
        // 120 and 121 produce the same definedError result that the else fallback would give.
        120, 121 -> TransactionError(
            error = TransactionError.Error.definedError(errorCode),
            errorCode = errorCode
        )
        // ERROR_KORTNUMMER_ER_STÅTT_SPERRET = 122
        122 -> TransactionError(
            error = TransactionError.Error.paymentAuthorization(
                TransactionError.PaymentAuthorizationError.card(TransactionError.CardError.cardBlocked())
            ), errorCode = errorCode
        )
        // ERROR_KORTNUMMER_ER_UTGÅTT = 123
        123 -> TransactionError(
            error = TransactionError.Error.paymentAuthorization(
                TransactionError.PaymentAuthorizationError.card(TransactionError.CardError.cardExpired())
            ), errorCode = errorCode
        )
        // ERROR_ANTALL_FEIL_PINKODE_MAKS_OVERSKREDET = 124
        124 -> TransactionError(
            error = TransactionError.Error.paymentAuthorization(
                TransactionError.PaymentAuthorizationError.card(TransactionError.CardError.pinCodeAttemptsExceeded())
            ), errorCode = errorCode
        )
        // ERROR_PROBLEMKORT_STÅTT_SPERRET = 125
        125 -> TransactionError(
            error = TransactionError.Error.paymentAuthorization(
                TransactionError.PaymentAuthorizationError.card(TransactionError.CardError.problemCardBlocked())
            ), errorCode = errorCode
        )
        // ERROR_KAN_IKKE_TILGANGEN_FRA_STEDET = 126
        126 -> TransactionError(
            error = TransactionError.Error.paymentAuthorization(
                TransactionError.PaymentAuthorizationError.card(TransactionError.CardError.locationRestricted())
            ), errorCode = errorCode
        )
        // ERROR_KAN_IKKE_TILGANGEN_FRA_TIDSPUNKTET = 127
        127 -> TransactionError(
            error = TransactionError.Error.paymentAuthorization(
                TransactionError.PaymentAuthorizationError.card(TransactionError.CardError.timeRestricted())
            ), errorCode = errorCode
        )
        // FrikortvaskLicensePlate = 128
        128 -> TransactionError(
            error = TransactionError.Error.carwash(TransactionError.CarwashError.velteTecLicensePlateMismatch()),
            errorCode = errorCode
        )
        // ERROR_UNDEFINED = 199
        // CarwashErrorGeneric = 399
        199, 399 -> TransactionError(
            error = TransactionError.Error.definedError(errorCode),
            errorCode = errorCode
        )
        // mobilePayError = 10011
        10011 -> TransactionError(
            error = TransactionError.Error.paymentAuthorization(
                TransactionError.PaymentAuthorizationError.mobilePay(TransactionError.MobilePayError.reservedAmountLowerThanRequiredForWash())
            ), errorCode = errorCode
        )
        // 10025 reuses the wrong-PIN card variant from code 101. The result still carries
        // errorCode 10025, so the two sources stay distinguishable by code.
        10025 -> TransactionError(
            error = TransactionError.Error.paymentAuthorization(
                TransactionError.PaymentAuthorizationError.card(TransactionError.CardError.wrongPinCode())
            ), errorCode = errorCode
        )
        // CarwashSelectionNRT = 10112;
        // CarwashValidationFailedMissingPermission = 10131;
        10112, 10131 -> TransactionError(
            error = TransactionError.Error.definedError(errorCode),
            errorCode = errorCode
        )
        // MobilePayError = 12002
        12002 -> TransactionError(
            error = TransactionError.Error.paymentAuthorization(
                TransactionError.PaymentAuthorizationError.mobilePay(TransactionError.MobilePayError.reservedAmountLowerThanRequiredForParking())
            ), errorCode = errorCode
        )
        // Builds the same structure as evPriceErrorToTransactionError, but here the inner code is
        // always 200_152 rather than possibly null.
        200_152 -> {
            chargerProductDetails?.connector
            TransactionError(
                error = TransactionError.Error.evCharging(
                    error = TransactionError.EVChargingError.priceError(0).apply {
                        // The message comes from the HandleableException argument, which no other
                        // branch reads.
                        this.errorMessage = error.errorMessage
                        this.code = errorCode
                    }
                ), errorCode = errorCode)
        }

        // MobilePayError = 200172
        200_172, 200_183 -> TransactionError(
            error = TransactionError.Error.paymentAuthorization(
                TransactionError.PaymentAuthorizationError.mobilePay(TransactionError.MobilePayError.chargerRejectedCharge())
            ), errorCode = errorCode
        )
        // CarwashErrorOutOfOrder = 307
        307 -> TransactionError(
            error = TransactionError.Error.carwash(TransactionError.CarwashError.outOfOrder()), errorCode = errorCode
        )
        // CarwashErrorCarNotEntered = 308
        308 -> TransactionError(
            error = TransactionError.Error.carwash(TransactionError.CarwashError.carNotEntered()), errorCode = errorCode
        )
        // CarwashErrorCarTooFarIn = 309
        309 -> TransactionError(
            error = TransactionError.Error.carwash(TransactionError.CarwashError.carTooFarIn()), errorCode = errorCode
        )
        // CarwashErrorInProgress = 310
        310 -> TransactionError(
            error = TransactionError.Error.carwash(TransactionError.CarwashError.inProgress()), errorCode = errorCode
        )
        // CarwashErrorCarNotExited = 311
        311 -> TransactionError(
            error = TransactionError.Error.carwash(TransactionError.CarwashError.carNotExited()), errorCode = errorCode
        )
        // CarwashErrorEmergencyStopActivated = 312
        312 -> TransactionError(
            error = TransactionError.Error.carwash(TransactionError.CarwashError.emergencyStopActivated()),
            errorCode = errorCode
        )
        // CarwashErrorCarwashBusy = 313
        313 -> TransactionError(
            error = TransactionError.Error.carwash(TransactionError.CarwashError.carwashBusy()), errorCode = errorCode
        )
        // CarwashErrorUnknownError = 314
        314 -> TransactionError(
            error = TransactionError.Error.carwash(TransactionError.CarwashError.unknownError()), errorCode = errorCode
        )
        // CarwashErrorPoweredOff = 315
        315 -> TransactionError(
            error = TransactionError.Error.carwash(TransactionError.CarwashError.poweredOff()), errorCode = errorCode
        )
        // CarwashErrorEmergencyStopActivatedFromApp = 316
        316 -> TransactionError(
            error = TransactionError.Error.carwash(TransactionError.CarwashError.emergencyStopActivatedFromApp()),
            errorCode = errorCode
        )
        // CarwashErrorMaintenance = 317
        317 -> TransactionError(
            error = TransactionError.Error.carwash(TransactionError.CarwashError.maintenance()), errorCode = errorCode
        )
        // CarwashErrorUnknownState = 318
        318 -> TransactionError(
            error = TransactionError.Error.carwash(TransactionError.CarwashError.unknownState()), errorCode = errorCode
        )

        // Codes 2001 through 2005 each map to their own carwash variant and read none of the
        // optional inputs.
        2001 ->
            TransactionError(
                error = TransactionError.Error.carwash(TransactionError.CarwashError.noVelteTecForOKCard()),
                errorCode = errorCode
            )

        2002 ->
            TransactionError(
                error = TransactionError.Error.carwash(TransactionError.CarwashError.noVelteTecForCarInCarwash()),
                errorCode = errorCode
            )

        2003 ->
            TransactionError(
                error = TransactionError.Error.carwash(TransactionError.CarwashError.validVelteTecOutsideTimeFrame()),
                errorCode = errorCode
            )

        2004 ->
            TransactionError(
                error = TransactionError.Error.carwash(TransactionError.CarwashError.validVelteTecSelectionNotCovered()),
                errorCode = errorCode
            )
        2005 ->
            TransactionError(
                error = TransactionError.Error.carwash(TransactionError.CarwashError.noVelteTecLicensePlateValidationFailed()),
                errorCode = errorCode
            )

        // unregisteredPaymentMethod takes a non-null PaymentAuthorization. The null check guards
        // the call and smart-casts authorization. With the default null the result is
        // definedError(10007).
        10007 -> if (authorization != null) {
            TransactionError(
                error = TransactionError.Error.paymentAuthorization(
                    TransactionError.PaymentAuthorizationError.unregisteredPaymentMethod(
                        authorization
                    )
                ),
                errorCode = errorCode
            )
        } else TransactionError(
            error = TransactionError.Error.definedError(errorCode),
            errorCode = errorCode
        )

        // 10008 yields the MobilePay invalidTransaction variant whatever authorization type was
        // passed, or none.
        10008 ->
            TransactionError(
                error = TransactionError.Error.paymentAuthorization(
                    TransactionError.PaymentAuthorizationError.mobilePay(TransactionError.MobilePayError.invalidTransaction())
                ), errorCode = errorCode
            )

        // 10009 gives the same definedError result as the else fallback.
        10009 ->
            TransactionError(
                error = TransactionError.Error.definedError(errorCode),
                errorCode = errorCode
            )

        // Chooses the membership-number variant by payment type. PaymentCard, OKCard and
        // OKGiftCard get the card variant, MobilePay gets the mobilePay variant, and a null
        // authorization gets definedError(10016).
        10016 -> {
            if (authorization != null) {
                // This when has no else, so it must cover every PaymentAuthorization subtype. That
                // only compiles because of the smart cast from the null check above; a when on the
                // nullable parameter would also need a null branch. A new subtype breaks
                // compilation here until it gets a branch.
                when (authorization) {
                    is PaymentAuthorization.PaymentCard,
                    is PaymentAuthorization.OKCard,
                    is PaymentAuthorization.OKGiftCard -> TransactionError(
                        error = TransactionError.Error.paymentAuthorization(
                            TransactionError.PaymentAuthorizationError.card(TransactionError.CardError.coopMembershipNumberInvalid())
                        ), errorCode = errorCode
                    )
                    is PaymentAuthorization.MobilePay -> TransactionError(
                        error = TransactionError.Error.paymentAuthorization(
                            TransactionError.PaymentAuthorizationError.mobilePay(TransactionError.MobilePayError.coopMembershipNumberInvalid())
                        ), errorCode = errorCode
                    )
                }
            } else {
                // Without an authorization the card or MobilePay variant cannot be chosen, so the
                // generic variant is returned with 10016.
                TransactionError(
                    error = TransactionError.Error.definedError(errorCode),
                    errorCode = errorCode
                )
            }

        }

        // 10134 maps to the carwash cannotFetchStatus variant and ignores the optional inputs.
        10134 ->
            TransactionError(
                error = TransactionError.Error.carwash(TransactionError.CarwashError.cannotFetchStatus()),
                errorCode = errorCode
            )

        // MobilePayError = 12005
        12005 -> when (errorText) {
            is MobilePayOrder -> TransactionError(
                error = TransactionError.Error.paymentAuthorization(
                    TransactionError.PaymentAuthorizationError.mobilePay(TransactionError.MobilePayError.reservationRequired(errorText))
                ),
                errorCode = errorCode
            )
            else -> {
                // Reached only when errorText is not a MobilePayOrder. A String is kept as the
                // reservation text, and any other type, or null, becomes null.
                val reservationText = when {
                    (errorText != null && errorText is String) -> errorText
                    else -> null
                }
                // Example for 12005: a MobilePayOrder gives reservationRequired(order), the string
                // "abc" gives newReservationRequired("abc"), and an Int such as 5 or null gives
                // definedError(12005).
                if (reservationText != null) {
                    TransactionError(
                        error = TransactionError.Error.paymentAuthorization(
                            TransactionError.PaymentAuthorizationError.mobilePay(
                                TransactionError.MobilePayError.newReservationRequired(
                                    reservationText
                                )
                            )
                        ), errorCode = errorCode
                    )
                } else {
                    // if no reservation info send defined error
                    TransactionError(
                        error = TransactionError.Error.definedError(errorCode),
                        errorCode = errorCode
                    )
                }
            }
        }

        // MobilePayError = 12004
        12004 -> {
            // Unlike 12005, this branch has no MobilePayOrder case. Only a String errorText is
            // used, so an order object falls through to definedError(12004).
            val reservationText = when {
                (errorText != null && errorText is String) -> errorText
                else -> null
            }
            // Example: errorText "x" gives newReservationRequired("x") with errorCode 12004.
            if (reservationText != null) {
                TransactionError(
                    error = TransactionError.Error.paymentAuthorization(
                        TransactionError.PaymentAuthorizationError.mobilePay(
                            TransactionError.MobilePayError.newReservationRequired(
                                reservationText
                            )
                        )
                    ), errorCode = errorCode
                )
            } else {
                // if no reservation info send defined error
                TransactionError(
                    error = TransactionError.Error.definedError(errorCode),
                    errorCode = errorCode
                )
            }
        }
        else -> {
            // send defined error
            TransactionError(
                error = TransactionError.Error.definedError(errorCode),
                errorCode = errorCode
            )
        }
    }
}
