/*
 * Creates PumpTransactionComponentInterface instances, either for a new transaction from its ID,
 * product, payment authorization and collaborators, or to resume one from an existing
 * StationTransaction.
 */
package torsaria.flowcomponents.station.pump

import torsaria.definitions.StationProduct
import torsaria.definitions.StationTransaction
import torsaria.flowcomponents.TransactionLedgerComponent
import torsaria.paymentauthorization.PaymentAuthorizationComponentInterface

interface PumpTransactionCreatorInterface {

  /**
   * transactionLedger is nullable, so a component can be built without a ledger.
   */
  fun pumpTransactionComponent(
      transactionID: String,
      product: StationProduct,
      paymentAuthorization: PaymentAuthorizationComponentInterface,
      pumpRequestComponent: PumpRequestComponentInterface,
      productConfirmProvider: ProductConfirmProviderProtocol,
      productOpenedFeedbackHandler: ProductConfirmedFeedbackHandlerProtocol,
      transactionLedger: TransactionLedgerComponent?
  ): PumpTransactionComponentInterface

  /**
   * Needs only the StationTransaction, unlike the new-transaction path.
   */
  fun pumpTransactionResumeComponent(
      transaction: StationTransaction
  ): PumpTransactionComponentInterface
}
