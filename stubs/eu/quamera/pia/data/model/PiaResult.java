// Stand-in for the Nets PiA SDK's PiaResult (not served here): the outcome the card-entry screen
// hands back under BUNDLE_COMPLETE_RESULT, success or a failure with its error. The stand-in SDK
// answers every payment as cancelled, which carries no result, so it never sends one itself.
package eu.quamera.pia.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class PiaResult implements Parcelable {
    private final boolean success;
    private final PiaError error;

    public PiaResult(boolean success) {
        this(success, null);
    }

    public PiaResult(boolean success, PiaError error) {
        this.success = success;
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    /** The failure's error; null for a success. */
    public PiaError getError() {
        return error;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(success ? 1 : 0);
        dest.writeInt(error == null ? 0 : 1);
        if (error != null) {
            dest.writeInt(error.getCode().getStatusCode());
        }
    }

    public static final Creator<PiaResult> CREATOR = new Creator<PiaResult>() {
        @Override
        public PiaResult createFromParcel(Parcel in) {
            boolean success = in.readInt() != 0;
            PiaError error = in.readInt() != 0 ? new PiaError(new PiaErrorCode(in.readInt())) : null;
            return new PiaResult(success, error);
        }

        @Override
        public PiaResult[] newArray(int size) {
            return new PiaResult[size];
        }
    };
}
