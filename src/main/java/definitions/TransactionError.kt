/*
 * Models transaction failures as a tree of exception types: TransactionError wraps one Error plus
 * an integer code defaulting to 0. Each Error case carries a plain code, marks a timeout or
 * unknown failure, or wraps a domain-specific sealed family for payment authorization, carwash, EV
 * charging, parking or pump. Payment authorization errors nest one level deeper into MobilePay or
 * card errors, or hold the unregistered PaymentAuthorization itself. Because every family is
 * sealed, a `when` over any of them can be exhaustive, as copy shows. Every level extends
 * HandleableException, so it can be thrown on its own.
 */
package definitions

import dk.brarono.handleable.exception.HandleableException
import torsaria.flowcomponents.mobilepay.order.MobilePayOrder
import torsaria.paymentauthorization.PaymentAuthorization

/**
 * errorCode is not tied to Error.definedError's code; for example,
 * TransactionError(Error.definedError(300)) still has errorCode 0.
 */
data class TransactionError(val error: Error, val errorCode: Int = defaultCode) : HandleableException() {

  companion object {
    const val defaultCode = 0
  }

  sealed class Error : HandleableException() {

    data class definedError(val code: Int) : Error()

    class timeout : Error()

    class unknownError : Error()

    data class paymentAuthorization(val error: PaymentAuthorizationError) : Error()

    data class carwash(val error: CarwashError) : Error()

    data class evCharging(val error: EVChargingError) : Error()

    data class parking(val error: ParkingError) : Error()

    /**
     * Accepts only PumpError.occupied, not any PumpError, so a new PumpError subclass cannot be
     * wrapped here without changing this field's type.
     */
    data class pump(val error: PumpError.occupied) : Error()
  }

  sealed class CardError : HandleableException() {
    class coopMembershipNumberInvalid : CardError()
    class cardBlocked : CardError()
    class cardExpired : CardError()

    class pinCodeAttemptsExceeded : CardError()
    class cardNumberDoesNotExist : CardError()
    class wrongPinCode : CardError()

    class locationRestricted : CardError()
    class timeRestricted : CardError()

    class noCreditTotalMaxExceeded : CardError()
    class noCreditTotalAmountExceeded : CardError()

    class noCreditMonthlyMaxExceeded : CardError()
    class noCreditMonthlyAmountExceeded : CardError()

    class noCreditDailyMaxExceeded : CardError()
    class noCreditDailyAmountExceeded : CardError()

    class noCreditWeeklyMaxExceeded : CardError()
    class noCreditWeeklyAmountExceeded : CardError()

    class problemCardBlocked : CardError()
  }

  sealed class MobilePayError : HandleableException() {
    data class newReservationRequired(val transactionId: String) : MobilePayError()
    data class reservationRequired(val order: MobilePayOrder) : MobilePayError()
    class reservedAmountLowerThanRequiredForWash : MobilePayError()
    class reservedAmountLowerThanRequiredForParking : MobilePayError()
    class invalidTransaction : MobilePayError()
    class chargerRejectedCharge : MobilePayError()
    class coopMembershipNumberInvalid : MobilePayError()
  }

  sealed class CarwashError : HandleableException() {
    class outOfOrder : CarwashError()
    class maintenance : CarwashError()
    class unknownError : CarwashError()
    class unknownState : CarwashError()
    class occupied : CarwashError()
    class poweredOff : CarwashError()
    class inProgress : CarwashError()
    class carNotEntered : CarwashError()
    class carTooFarIn : CarwashError()
    class carNotExited : CarwashError()
    class carwashBusy : CarwashError()
    class emergencyStopActivated : CarwashError()
    class emergencyStopActivatedFromApp : CarwashError()
    /**
     * Being a data class, two instances with the same stationId and washHallId are equal, while
     * the plain classes around it compare by identity.
     */
    data class washEmergencyStopError(
        val stationId: Int,
        val washHallId: Int
    ) : CarwashError()
    class cannotFetchStatus : CarwashError()

    // Free Wash Errors
    class validVelteTecSelectionNotCovered : CarwashError()
    class validVelteTecOutsideTimeFrame : CarwashError()
    class velteTecLicensePlateMismatch : CarwashError()
    class noVelteTecForOKCard : CarwashError()
    class noVelteTecLicensePlateValidationFailed : CarwashError()
    class noVelteTecForCarInCarwash : CarwashError()
  }

  sealed class EVChargingError : HandleableException() {

    /**
     * code is only a constructor parameter, not a property, so it is not kept after construction.
     */
    class priceError(code: Int) : EVChargingError()
    /**
     * A singleton, so every use shares one exception instance.
     */
    object initiateFailed : EVChargingError()
    object unsupportedPaymentMethod : EVChargingError()
  }

  sealed class ParkingError : HandleableException() {
    class invalidParkingArea : ParkingError()
    class requiresParkingSessionReload : ParkingError()
    class unknown : ParkingError()
    class unsupportedPaymentMethod : ParkingError()
    /**
     * message overrides the inherited one and getErrorMessage returns it, so both report the same
     * string, which may be null.
     */
    data class InvalidParkingSession(override val message: String?) : ParkingError() {
      override fun getErrorMessage(): String? = message
    }
  }

  sealed class PumpError : HandleableException() {
    class occupied : PumpError()
  }

  /**
   * copy builds a fresh wrapper of the same subtype, but the inner error or PaymentAuthorization
   * is passed by reference, not duplicated.
   */
  sealed class PaymentAuthorizationError : HandleableException() {
    data class mobilePay(val error: MobilePayError) : PaymentAuthorizationError()
    data class card(val error: CardError) : PaymentAuthorizationError()
    data class unregisteredPaymentMethod(val paymentAuthorization: PaymentAuthorization) : PaymentAuthorizationError()

    // Builds a new instance of the same subtype with the same payload.
    fun copy(): PaymentAuthorizationError = when (this) {
      is card -> PaymentAuthorizationError.card(error)
      is mobilePay -> PaymentAuthorizationError.mobilePay(error)
      is unregisteredPaymentMethod -> PaymentAuthorizationError.unregisteredPaymentMethod(paymentAuthorization)
    }
  }
}
