package eu.quamera.pia.wallets

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * What AppSwitchActivity needs to open a wallet app: the URL the wallet is opened with. Its scheme
 * decides whether an installed app can handle it.
 */
data class WalletIntentData(val walletURL: Uri) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(walletURL, flags)
    }

    class Creator : Parcelable.Creator<WalletIntentData> {
        override fun createFromParcel(parcel: Parcel): WalletIntentData {
            @Suppress("DEPRECATION")
            return WalletIntentData(parcel.readParcelable(Uri::class.java.classLoader)!!)
        }
        override fun newArray(size: Int): Array<WalletIntentData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WalletIntentData> = Creator()
    }
}
