/*
 * Builds the data for the full receipt pages of station, EV charging and parking purchases, each
 * inside a background block that resolves a promise. Every builder asks the sharing permission
 * component and reads any rejection as canShareReceipt false. The station builder also looks up a
 * sponsor club, and the parking builder looks up an area color. None of the builders shown rejects
 * its own promise: a failed lookup only leaves a null club or a transparent color.
 */
package dk.brarono.okbilistkit.components.pages.user.receipts.full_receipt

import android.graphics.Color

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.sponsor_club.SponsorClubComponentInterfaceV2
import dk.brarono.okbilistkit.components.pages.user.receipts.ReceiptSharingPermissionComponentProtocol
import dk.brarono.okbilistkit.components.pages.user.receipts.ReceiptSharingType
import dk.brarono.okdevicekit.entities.PaymentMethodType
import dk.brarono.parkingkit.components.areas.ParkingAreasComponentProtocol
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol

class FullReceiptPageComponent(
    private val parkingAreasComponent: ParkingAreasComponentProtocol,
    private val receiptSharingPermissionComponent: ReceiptSharingPermissionComponentProtocol,
    private val sponsorClubComponent: SponsorClubComponentInterfaceV2,
) : Component(),
    FullReceiptPageComponentProtocol {

    // region ------------------------------------------ Component --------------------------------------------

    override fun evChargingPage(paymentMethodType: PaymentMethodType): Promise<FullStationReceiptPage, Throwable, Any?> {
        // Unlike the other builders, this one creates the promise by hand and resolves it from the
        // async block, so it is returned before the result is ready.
        val response = Promise<FullStationReceiptPage, Throwable, Any?>()
        async {
            val canShareReceipt = receiptSharingPermissionComponent.canShareReceipt(
                paymentMethodType = paymentMethodType,
                receiptType = ReceiptSharingType.ev(isFullReceipt = true)
            ).waitForResult().errorOrNull == null

            response.returnValue(
                FullStationReceiptPage(
                    sponsorClub = null,
                    canShareReceipt = canShareReceipt,
                )
            )
        }
        return response
    }

    override fun page(
        sponsorClubId: Int?,
        paymentMethodType: PaymentMethodType
    ): Promise<FullStationReceiptPage, Throwable, Any?> =
        promiseAsync {
            // A null id skips the lookup, and a failed lookup also leaves the sponsor club null.
            val sponsorClub = sponsorClubId?.let {
                sponsorClubComponent.sponsorClubWithId(it).waitForResult().valueOrNull
            }

            val canShareReceipt = receiptSharingPermissionComponent.canShareReceipt(
                paymentMethodType = paymentMethodType,
                receiptType = ReceiptSharingType.station
            ).waitForResult().errorOrNull == null

            FullStationReceiptPage(
                sponsorClub = sponsorClub,
                canShareReceipt = canShareReceipt,
            ).let { success(it) }
        }

    override fun page(
        paymentMethodType: PaymentMethodType,
        parkingAreaName: String,
    ): Promise<FullParkingReceiptPage, Throwable, Any?> =
        promiseAsync {
            // This check always passes isCancelled = false, so under the shown permission rules it
            // always allows sharing.
            val canShareReceipt = receiptSharingPermissionComponent.canShareReceipt(
                paymentMethodType = paymentMethodType,
                receiptType = ReceiptSharingType.parking(isCancelled = false)
            ).waitForResult().errorOrNull == null

            // The list is cast and searched by exact name, and the first match is used. No match,
            // an empty list or a failed fetch falls back to Color.TRANSPARENT.
            val parkingArea = (parkingAreasComponent.parkingAreas()
                .waitForResult().valueOrNull as List<ParkingAreaProtocol>?)
                ?.find { it.name == parkingAreaName }

            FullParkingReceiptPage(
                canShareReceipt = canShareReceipt,
                parkingAreaColor = parkingArea?.areaColor ?: Color.TRANSPARENT
            ).let { success(it) }
        }

    // endregion
}
