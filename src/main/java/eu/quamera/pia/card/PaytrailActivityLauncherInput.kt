/*
 * Carries merchant details and a tracked payment registration into the Paytrail activity, and
 * keeps the registration outcome when the object is parceled. registerPayment passes the
 * registration the superclass's capturing wrapper, so the transaction ID or error is recorded on
 * this same object. The custom Parceler writes four items in order (merchant details, registration
 * reference, captured transaction ID, captured error) and reads them back in that order.
 */
package eu.quamera.pia.card

import activityresult.TrackedReference
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import eu.quamera.pia.data.model.MerchantInfo as MerchantDetails
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaytrailActivityLauncherInput(
    val merchantDetails: MerchantDetails,
    private val paymentRegistration: TrackedReference<out PaymentRegistration>
) : RegistrationResponseCapture(), PaytrailPaymentRegistration {

    override fun registerPayment(callbackWithTransaction: TransactionCallback) {
        // If the tracked reference is null, nothing is registered and the callback never fires,
        // but trackReference still runs.
        paymentRegistration.reference?.registerPayment(
            captureResponse(callbackWithTransaction)
        )
        paymentRegistration.trackReference()
    }

    // Also parcels the registration outcome captured by the superclass.
    private companion object : Parceler<PaytrailActivityLauncherInput> {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        override fun create(parcel: Parcel): PaytrailActivityLauncherInput {
            // API 33 and above use the typed readParcelable and older levels the deprecated
            // overload; the !! throws if a null was written.
            val merchantDetails = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                parcel.readParcelable(MerchantDetails::class.java.classLoader, MerchantDetails::class.java)
            } else {
                parcel.readParcelable<MerchantDetails>(MerchantDetails::class.java.classLoader)
            })!!
            val paymentRegistration = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                parcel.readParcelable(TrackedReference::class.java.classLoader, TrackedReference::class.java)
            } else {
                parcel.readParcelable<TrackedReference<*>>(TrackedReference::class.java.classLoader)
            })!! as TrackedReference<out PaymentRegistration>
            val input = PaytrailActivityLauncherInput(merchantDetails, paymentRegistration)
            // The captured fields have private setters, so they are restored through these setters
            // after construction.
            input.setTransactionId(parcel.readString())
            input.setRegistrationError(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    parcel.readParcelable(PaytrailActivityLauncherInput::class.java.classLoader, Parcelable::class.java)
                } else {
                    parcel.readParcelable<Parcelable>(PaytrailActivityLauncherInput::class.java.classLoader)
                }
            )
            return input
        }

        override fun PaytrailActivityLauncherInput.write(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(merchantDetails, flags)
            parcel.writeParcelable(paymentRegistration, flags)
            // Must stay in the same position as the matching read in create, or every later field
            // is read wrongly.
            parcel.writeString(capturedTransactionID)
            parcel.writeParcelable(capturedRegistrationError, flags)
        }
    }
}
