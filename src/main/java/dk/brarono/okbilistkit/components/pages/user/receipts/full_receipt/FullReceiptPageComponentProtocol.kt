package dk.brarono.okbilistkit.components.pages.user.receipts.full_receipt

import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.PaymentMethodType

/**
 * The two page overloads differ by parameter types and order. Swapping arguments picks the other
 * overload or fails to compile.
 */
interface FullReceiptPageComponentProtocol {

    /**
     * @param sponsorClubId If not null, tries to get a sponsor club based on the id
     * @param paymentMethodType The type of the payment method
     * @return a promise with the FullStationReceiptPage containing the sponsor club and whether the receipt can be shared.
     */
    fun page(
        sponsorClubId: Int?,
        paymentMethodType: PaymentMethodType
    ): Promise<FullStationReceiptPage, Throwable, Any?>

    /**
     * Parking variant: the area looked up by name supplies the page color.
     */
    fun page(
        paymentMethodType: PaymentMethodType,
        parkingAreaName: String,
    ): Promise<FullParkingReceiptPage, Throwable, Any?>

    /**
     * Returns a [Promise] with a [FullStationReceiptPage] object that includes
     * whether the receipt can be shared, determined by the [paymentMethodType].
     */
    fun evChargingPage(paymentMethodType: PaymentMethodType): Promise<FullStationReceiptPage, Throwable, Any?>
}
