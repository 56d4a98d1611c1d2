/*
 * Contract for starting a MobilePay transaction for a session and receiving the Reepay outcome
 * callback.
 */
package torsaria.flowcomponents.mobilepay

import dk.brarono.componentkit3.Result2
import torsaria.definitions.ProductType

interface MobilePayTransactionComponent {
    suspend fun startTransaction(sessionId: String, productType: ProductType?): Result2<Unit, MobilePayTransactionError>
    fun onReepayTransactionFinished(success: Boolean)
}
