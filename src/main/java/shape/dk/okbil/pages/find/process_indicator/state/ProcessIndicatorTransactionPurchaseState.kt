/*
 * Collapses ledger item statuses into three purchase outcomes, then turns an outcome plus a
 * product type into a localised indicator line. Call fromStatus first to get the outcome, then
 * call indicatorString on that outcome to pick the string resource. The strings are read through
 * AppContext.context(), so a context must be available when indicatorString runs. Fuel and
 * truckDiesel share the refuelling strings, wash has its own, and any other product type gives an
 * empty string.
 */
package shape.dk.okbil.pages.find.process_indicator.state

import app.bindings.AppContext
import dk.ok.android.obrono.R
import torsaria.definitions.ProductType
import torsaria.flowcomponents.ActivityLedgerItemStatus

enum class ProcessIndicatorTransactionPurchaseState {
    purchaseOngoing,
    purchaseComplete,
    purchaseFailed,
    ;

    companion object {
        /**
         * Initial, started and extended all count as ongoing, so the indicator shows progress
         * until the item completes or fails.
         */
        fun fromStatus(status: ActivityLedgerItemStatus): ProcessIndicatorTransactionPurchaseState {
            return when (status) {
                is ActivityLedgerItemStatus.initial -> purchaseOngoing
                is ActivityLedgerItemStatus.started -> purchaseOngoing
                is ActivityLedgerItemStatus.extended -> purchaseOngoing
                is ActivityLedgerItemStatus.failed -> purchaseFailed
                is ActivityLedgerItemStatus.completedSuccessfully -> purchaseComplete
                // A cancelled item is reported the same way as a failed one.
                ActivityLedgerItemStatus.cancelled -> purchaseFailed
            }
        }
    }

    fun indicatorString(productType: ProductType): String {
        return when (productType) {
            ProductType.fuel -> {
                when (this) {
                    purchaseOngoing   -> AppContext.context().getString(R.string.refueling_in_progress)
                    purchaseFailed   -> AppContext.context().getString(R.string.refueling_failed)
                    purchaseComplete   -> AppContext.context().getString(R.string.refueling_completed)
                }
            }
            ProductType.truckDiesel -> {
                when (this) {
                    purchaseOngoing   -> AppContext.context().getString(R.string.refueling_in_progress)
                    purchaseFailed   -> AppContext.context().getString(R.string.refueling_failed)
                    purchaseComplete   -> AppContext.context().getString(R.string.refueling_completed)
                }
            }
            ProductType.wash -> {
                when (this) {
                    purchaseOngoing   -> AppContext.context().getString(R.string.washing_in_progress)
                    purchaseFailed   -> AppContext.context().getString(R.string.washing_failed)
                    purchaseComplete   -> AppContext.context().getString(R.string.washing_completed)
                }
            }
            else    -> ""
        }
    }
}
