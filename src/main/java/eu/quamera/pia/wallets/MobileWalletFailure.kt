/*
 * Carries a failed app switch across a parcel by writing only the error constant's name and
 * restoring it with MobileWalletError.valueOf.
 */
package eu.quamera.pia.wallets

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents an application switch attempt that failed the reason is specified in `MobileWalletError`
 */
data class MobileWalletFailure(val error: MobileWalletError) : RedirectResult() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(error.name)
    }

    class Creator : Parcelable.Creator<MobileWalletFailure> {
        override fun createFromParcel(parcel: Parcel): MobileWalletFailure {
            // A missing or unknown name throws here; description and data are not in the parcel,
            // so the restored constant keeps whatever values it has in the reading process.
            return MobileWalletFailure(MobileWalletError.valueOf(parcel.readString()!!))
        }
        override fun newArray(size: Int): Array<MobileWalletFailure?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MobileWalletFailure> = Creator()
    }
}
