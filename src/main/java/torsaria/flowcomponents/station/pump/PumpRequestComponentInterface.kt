/*
 * Sends requests to open or close a given pump at a station. Each call resolves with a response or
 * rejects with a PumpRequestError, which allowsRetry sorts into retryable or not.
 */
package torsaria.flowcomponents.station.pump

import dk.brarono.componentkit3.Promise

/**
 * The openPump overloads differ by payment method.
 */
interface PumpRequestComponentInterface {
  fun closePump(
      stationID: Int,
      pumpID: Int,
      paymentMethodToken: String
  ): Promise<ClosePumpResponse, PumpRequestError, Any?>

  /**
   * Gift-card variant: no pincode, and the membership ID may be null.
   */
  fun openPump(
      stationID: Int,
      pumpID: Int,
      okGiftCardToken: String,
      coopMembershipID: Int?
  ): Promise<OpenPumpResponse, PumpRequestError, Any?>

  /**
   * Payment-card variant: takes a pincode plus optional membership and sponsor club IDs.
   */
  fun openPump(
      stationID: Int,
      pumpID: Int,
      paymentCardToken: String,
      pincode: String,
      coopMembershipID: Int?,
      sponsorClubID: Int?
  ): Promise<OpenPumpResponse, PumpRequestError, Any?>

  /**
   * Card variant whose odometer and vehicle are nullable, so callers may leave them out.
   */
  fun openPump(
      stationID: Int,
      pumpID: Int,
      okCardToken: String,
      pincode: String,
      odometer: Int?,
      vehicle: String?,
      coopMembershipID: Int?
  ): Promise<OpenPumpResponse, PumpRequestError, Any?>
}
