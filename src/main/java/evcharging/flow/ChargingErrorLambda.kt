/*
 * Routes a failed or absent purchase result from the product purchase coordinator to the dialog
 * flow's next step. A null error dismisses the dialog. Only an EV-charging transaction error
 * wrapped in a product purchase error is acted on; every other shape is logged and then ignored.
 * Within that error, a cancel dismisses, and a charger-confirmation error either binds the
 * coordinator's purchase again or dismisses, depending on shouldConfirm. A connector scanned from
 * another station restarts the flow for that connector's unit id.
 */
package evcharging.flow

import app.di2.DefaultAppConfig
import app.logging2.Logger2
import torsaria.UIComponents.ProductPurchaseCoordinator
import torsaria.UIComponents.ProductPurchaseCoordinatorError
import torsaria.definitions.ProductPurchaseError
import torsaria.flowcomponents.ev.transaction.EVChargingTransactionError

class ChargingErrorLambda(
    private val onDismiss: () -> Unit,
    private val shouldConfirm: Boolean,
    private val flowController: EVChargingDialogComponent,
    private val purchaseCoordinator: ProductPurchaseCoordinator
) {
    /**
     * The nested when checks the outer error type, then the purchase error, then the transaction
     * error. A value that matches no branch at any level reaches an empty else, so onDismiss is
     * not called and nothing else happens.
     */
    operator fun invoke(errorValue: ProductPurchaseCoordinatorError?) {
        Logger2.debug("[EVDialog] [EVChargingFlowCreatorComponent] [startCharging] [ERROR] $errorValue")
        when (errorValue) {
            is ProductPurchaseCoordinatorError.productPurchaseError -> {
                when (val subError = errorValue.transactionProductPurchaseError) {
                    is ProductPurchaseError.evChargingTransaction -> {
                        when (val transactionError = subError.evChargingTransactionError) {
                            is EVChargingTransactionError.cancelled -> {
                                onDismiss()
                            }
                            is EVChargingTransactionError.confirmCharger -> {
                                Logger2.debug("[EVDialog] [EVChargingFlowCreatorComponent] [Confirm error] $errorValue")
                                // With shouldConfirm, the coordinator's current purchase is bound
                                // to the flow again through the same coordinator and onDismiss,
                                // this time asking for confirmation. Without it, the error only
                                // dismisses.
                                if (shouldConfirm) {
                                    flowController.bindPurchase(
                                        purchase = purchaseCoordinator.purchase(),
                                        coordinator = purchaseCoordinator,
                                        onDismiss = onDismiss,
                                        shouldConfirm = true
                                    )
                                } else {
                                    onDismiss()
                                }
                            }
                            is EVChargingTransactionError.scannedConnectorFromAnotherEVStation -> {
                                val unitId = transactionError.error.connectorUnitId
                                val isRoamingFilteringEnabled =
                                    DefaultAppConfig.instance.enableRoamingFiltering
                                // The flow is presented again for the connector that was actually
                                // scanned, with the app's roaming filtering.
                                flowController.presentUnitId(
                                    connectorUnitId = unitId,
                                    roaming = isRoamingFilteringEnabled
                                )
                            }
                            else -> {
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
            // A null error is handled like a cancel and dismisses the dialog.
            null -> {
                onDismiss()
            }
            else -> {
            }
        }
    }
}
