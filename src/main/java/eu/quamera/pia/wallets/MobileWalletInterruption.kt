/*
 * Reported when AppSwitchActivity resumes while still waiting for the wallet redirect, as a
 * singleton RedirectResult.
 */
package eu.quamera.pia.wallets

import android.os.Parcel
import android.os.Parcelable

object MobileWalletInterruption : RedirectResult() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The written int carries no meaning; createFromParcel reads it back and returns the same
        // object, so identity checks against MobileWalletInterruption still hold after
        // unparceling.
        parcel.writeInt(1)
    }

    class Creator : Parcelable.Creator<MobileWalletInterruption> {
        override fun createFromParcel(parcel: Parcel): MobileWalletInterruption {
            parcel.readInt()
            return MobileWalletInterruption
        }
        override fun newArray(size: Int): Array<MobileWalletInterruption?> {
            return arrayOfNulls(size)
        }
    }

    @JvmField
    val CREATOR: Parcelable.Creator<MobileWalletInterruption> = Creator()
}
