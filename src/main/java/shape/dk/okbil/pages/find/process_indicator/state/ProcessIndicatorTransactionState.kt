/*
 * Builds the station-transaction indicator state that a process-indicator page is made from,
 * starting either from a ledger item or from a StationTransaction. Each factory picks a subclass
 * by product type, and the subclass fixes the colour resource and product type. The factory then
 * fills in a title, a subtitle from ProcessIndicatorTransactionPurchaseState, and an id. Only
 * fuel, wash and truckDiesel produce a state; other product types give null.
 * createProcessIndicatorPage then copies the state into a ProcessIndicatorPage.
 */
package shape.dk.okbil.pages.find.process_indicator.state

import app.bindings.AppContext
import dk.ok.android.obrono.R
import torsaria.definitions.ProductType
import torsaria.definitions.StationTransaction
import torsaria.flowcomponents.ActivityLedgerItemStatus
import torsaria.flowcomponents.StationActivityLedgerItemInterface

sealed class ProcessIndicatorTransactionState(
    val color: Int,
    val subTitle: String,
    val title: String,
    val id: String,
    val productType: ProductType,
)
{
    companion object {

        /**
         * Returns null for failed or cancelled items, because fromStatus maps both to
         * purchaseFailed, and also for product types that have no subclass. The productType
         * argument, not anything read from status, decides the branch and the strings.
         */
        fun fromProductTypeFilterAndStatus(productType: ProductType, status: StationActivityLedgerItemInterface): ProcessIndicatorTransactionState? {

            // Failed purchases get no indicator
            if (ProcessIndicatorTransactionPurchaseState.fromStatus(status.activityLedgerItemStatus) == ProcessIndicatorTransactionPurchaseState.purchaseFailed) {
                return null
            }
            return when (productType) {
                ProductType.fuel -> {
                    // Fuel and truckDiesel titles fill the stander_number format with the ledger
                    // product ID, while the wash title is a fixed string.
                    val title = AppContext.context().getString(R.string.stander_number, status.activityLedgerProductID)
                    val subTitle =  ProcessIndicatorTransactionPurchaseState.fromStatus(status.activityLedgerItemStatus).indicatorString(productType)
                    val id = status.activityLedgerItemID
                    fuelTransaction(title, subTitle, id)
                }
                ProductType.wash -> {
                    val title = AppContext.context().getString(R.string.car_wash)
                    val subTitle =  ProcessIndicatorTransactionPurchaseState.fromStatus(status.activityLedgerItemStatus).indicatorString(productType)
                    val id = status.activityLedgerItemID
                    washTransaction(title, subTitle, id)
                }
                // truckDiesel uses the adBlueTransaction subclass, which carries the
                // filter_item_ad_blue colour and the product type truckDiesel.
                ProductType.truckDiesel -> {
                    val title = AppContext.context().getString(R.string.stander_number, status.activityLedgerProductID)
                    val subTitle =  ProcessIndicatorTransactionPurchaseState.fromStatus(status.activityLedgerItemStatus).indicatorString(productType)
                    val id = status.activityLedgerItemID
                    adBlueTransaction(title, subTitle, id)
                }
                else -> null
            }
        }

        /**
         * Branches on the transaction's product type, uses transactionID as the id, and uses
         * standID in the stand title.
         */
        fun fromStationTransaction(stationTransaction: StationTransaction): ProcessIndicatorTransactionState? {
            return when (stationTransaction.product().type) {
                ProductType.fuel -> {
                    val title = AppContext.context().getString(R.string.stander_number, stationTransaction.standID)
                    // Wrapping the transaction as started always maps to purchaseOngoing, so this
                    // factory only yields an in-progress subtitle. It never returns null for fuel,
                    // wash or truckDiesel.
                    val subTitle =  ProcessIndicatorTransactionPurchaseState.fromStatus(ActivityLedgerItemStatus.started(stationTransaction)).indicatorString(stationTransaction.product().type)
                    val id = stationTransaction.transactionID
                    fuelTransaction(title, subTitle, id)
                }
                ProductType.wash -> {
                    val title = AppContext.context().getString(R.string.car_wash)
                    val subTitle =  ProcessIndicatorTransactionPurchaseState.fromStatus(ActivityLedgerItemStatus.started(stationTransaction)).indicatorString(stationTransaction.product().type)
                    val id = stationTransaction.transactionID
                    washTransaction(title, subTitle, id)
                }
                ProductType.truckDiesel -> {
                    val title = AppContext.context().getString(R.string.stander_number, stationTransaction.standID)
                    val subTitle =  ProcessIndicatorTransactionPurchaseState.fromStatus(ActivityLedgerItemStatus.started(stationTransaction)).indicatorString(stationTransaction.product().type)
                    val id = stationTransaction.transactionID
                    adBlueTransaction(title, subTitle, id)
                }
                else -> null
            }
        }

    }

    /**
     * Always marks the page as a station transaction and leaves the EV card subtitle null; the id
     * is not carried over to the page.
     */
    fun createProcessIndicatorPage(): ProcessIndicatorPage {
        return ProcessIndicatorPage(title, subTitle, color, ProcessIndicatorPage.Type.stationTransaction, this.productType, null)
    }

    /**
     * Each subclass fixes the colour and product type, so callers supply only a title, a subtitle
     * and an id. The superclass constructor takes subTitle before title.
     */
    class fuelTransaction(title: String, subTitle: String, id: String) : ProcessIndicatorTransactionState(dk.brarono.okbilistkit.R.color.filter_item_pump, subTitle, title, id, ProductType.fuel)
    class washTransaction(title: String, subTitle: String, id: String) : ProcessIndicatorTransactionState(dk.brarono.okbilistkit.R.color.filter_item_wash, subTitle, title, id, ProductType.wash)
    class adBlueTransaction(title: String, subTitle: String, id: String) : ProcessIndicatorTransactionState(dk.brarono.okdevicekit.R.color.filter_item_ad_blue, subTitle, title, id, ProductType.truckDiesel)
}
