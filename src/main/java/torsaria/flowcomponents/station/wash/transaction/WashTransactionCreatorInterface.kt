/*
 * Contract for building wash transaction components in one of two ways: fresh from a selected
 * product, with every UI and payment collaborator it needs, or resumed from an existing
 * StationTransaction. Both paths return a WashTransactionComponentInterface, so callers observe
 * either one through the same response promise.
 */
package torsaria.flowcomponents.station.wash.transaction

import torsaria.UIComponents.WashConfirmStartProviderInterface
import torsaria.definitions.StationProduct
import torsaria.definitions.StationTransaction
import torsaria.flowcomponents.PaymentAuthorizationProviderInterface
import torsaria.flowcomponents.TransactionLedgerComponent
import torsaria.flowcomponents.Vehicle
import torsaria.flowcomponents.station.pump.ProductConfirmProviderProtocol
import torsaria.flowcomponents.station.pump.ProductConfirmedFeedbackHandlerProtocol
import torsaria.flowcomponents.station.wash.ZenroLioProductProviderProtocol
import torsaria.flowcomponents.station.wash.WashProductSelectionProviderInterface
import torsaria.flowcomponents.station.wash.WashRequestComponentInterface
import torsaria.flowcomponents.station.wash.transaction.subscription.WashSecurityInformationProviderInterface

interface WashTransactionCreatorInterface {
    /**
     * transactionLedger and selectedVehicle are the only nullable arguments, so implementations
     * must handle a missing ledger or vehicle; every other collaborator, and the
     * washSafetyShownAndAccepted flag, must always be supplied.
     */
    fun washTransactionComponent(
        transactionID: String,
        product: StationProduct,
        washProductProvider: WashProductSelectionProviderInterface,
        zenroLioProductProvider: ZenroLioProductProviderProtocol,
        washSecurityInformationProvider: WashSecurityInformationProviderInterface,
        washConfirmStartProvider: WashConfirmStartProviderInterface,
        washRequestComponent: WashRequestComponentInterface,
        transactionLedger: TransactionLedgerComponent?,
        selectedVehicle: Vehicle?,
        paymentAuthorizationProvider: PaymentAuthorizationProviderInterface,
        productConfirmProvider: ProductConfirmProviderProtocol,
        productConfirmedFeedbackHandler: ProductConfirmedFeedbackHandlerProtocol,
        washSafetyShownAndAccepted: Boolean
    ): WashTransactionComponentInterface

    /**
     * Takes only the existing StationTransaction, so any other collaborators must come from the
     * implementing creator itself.
     */
    fun washTransactionResumeComponent(transaction: StationTransaction): WashTransactionComponentInterface
}
