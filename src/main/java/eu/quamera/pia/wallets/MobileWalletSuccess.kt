/*
 * Parcels the completed wallet switch as one object: writing stores a single int, and unparcelling
 * always yields the same MobileWalletSuccess instance.
 */
package eu.quamera.pia.wallets

import android.os.Parcel
import android.os.Parcelable

/**
 * The wallet app redirected back to the app: the switch completed.
 */
object MobileWalletSuccess : RedirectResult() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    class Creator : Parcelable.Creator<MobileWalletSuccess> {
        override fun createFromParcel(parcel: Parcel): MobileWalletSuccess {
            // The int is read and ignored so the parcel's position moves past what writeToParcel
            // wrote.
            parcel.readInt()
            return MobileWalletSuccess
        }
        override fun newArray(size: Int): Array<MobileWalletSuccess?> {
            return arrayOfNulls(size)
        }
    }

    @JvmField
    val CREATOR: Parcelable.Creator<MobileWalletSuccess> = Creator()
}
