/*
 * Decides whether a receipt may be shared and reports the answer through a promise that succeeds
 * with Unit or rejects with sharingNotAllowed. The only outside dependency is the remote settings
 * promise, which is read just for station receipts.
 */
package dk.brarono.okbilistkit.components.pages.user.receipts

import dk.brarono.componentkit3.Component
import dk.brarono.okbilistkit.components.models.application.configuration.AppConfigurationModule
import dk.brarono.okbilistkit.components.models.application.configuration.entities.RemoteSettings
import dk.brarono.okdevicekit.entities.PaymentMethodType

class ReceiptSharingPermissionComponent(
    private val applicationSettingsComponent: AppConfigurationModule,
) : Component(), ReceiptSharingPermissionComponentProtocol {

    // region ------------------------------------------ Component --------------------------------------------

    override fun canShareReceipt(
        paymentMethodType: PaymentMethodType,
        receiptType: ReceiptSharingType
    ) = promiseAsync<Unit, ReceiptSharingPermissionError, Any?> {
        // A station receipt paid with okCard is shareable, and the || then skips the settings
        // fetch. For any other payment method the remote flag decides, and missing or failed
        // settings count as false. A parking receipt is shareable unless it is cancelled, and an
        // EV receipt only if it is a full receipt.
        val canShare = when (receiptType) {
            is ReceiptSharingType.station ->
                paymentMethodType == PaymentMethodType.okCard ||
                        (applicationSettingsComponent.remoteSettings().waitForResult()
                            .valueOrNull as RemoteSettings?)?.sharingAvailableForAllPaymentMethods
                        ?: false

            is ReceiptSharingType.parking -> !receiptType.isCancelled

            is ReceiptSharingType.ev -> receiptType.isFullReceipt
        }

        if (canShare) {
            success(Unit)
        } else {
            error(ReceiptSharingPermissionError.sharingNotAllowed)
        }
    }

    // endregion
}
