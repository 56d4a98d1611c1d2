package eu.quamera.pia.card

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import eu.quamera.pia.data.model.MerchantInfo
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

/**
 * What the PayPal screen is started with: the merchant the payment is for. A custom Parceler is
 * used so the transaction ID and registration error captured by the superclass survive a parcel
 * round trip.
 */
@Parcelize
data class PayPalActivityLauncherInput(
    val merchantInfo: MerchantInfo
) : RegistrationResponseCapture() {

    // Also parcels the registration outcome captured by the superclass.
    private companion object : Parceler<PayPalActivityLauncherInput> {
        @Suppress("DEPRECATION")
        override fun create(parcel: Parcel): PayPalActivityLauncherInput {
            // Reads follow the write order: merchant, transaction ID, error. A null merchant
            // throws here.
            val merchantInfo = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                parcel.readParcelable(MerchantInfo::class.java.classLoader, MerchantInfo::class.java)
            } else {
                parcel.readParcelable<MerchantInfo>(MerchantInfo::class.java.classLoader)
            })!!
            val input = PayPalActivityLauncherInput(merchantInfo)
            input.setTransactionId(parcel.readString())
            input.setRegistrationError(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    parcel.readParcelable(PayPalActivityLauncherInput::class.java.classLoader, Parcelable::class.java)
                } else {
                    parcel.readParcelable<Parcelable>(PayPalActivityLauncherInput::class.java.classLoader)
                }
            )
            return input
        }

        override fun PayPalActivityLauncherInput.write(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(merchantInfo, flags)
            parcel.writeString(capturedTransactionID)
            parcel.writeParcelable(capturedRegistrationError, flags)
        }
    }
}
