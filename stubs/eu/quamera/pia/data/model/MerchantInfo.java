// Stand-in for the Nets PiA SDK's MerchantInfo (not served here): the merchant a payment is for,
// and whether it runs against the test environment. Passed to the SDK in a bundle.
package eu.quamera.pia.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class MerchantInfo implements Parcelable {
    public final String merchantId;
    public final boolean testMode;

    public MerchantInfo(String merchantId, boolean testMode) {
        this.merchantId = merchantId;
        this.testMode = testMode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(merchantId);
        dest.writeInt(testMode ? 1 : 0);
    }

    public static final Creator<MerchantInfo> CREATOR = new Creator<MerchantInfo>() {
        @Override
        public MerchantInfo createFromParcel(Parcel in) {
            return new MerchantInfo(in.readString(), in.readInt() != 0);
        }

        @Override
        public MerchantInfo[] newArray(int size) {
            return new MerchantInfo[size];
        }
    };
}
