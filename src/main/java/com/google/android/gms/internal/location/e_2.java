package com.google.android.gms.internal.location;

import android.os.Parcel;
import android.os.Parcelable;

/** The app's own parcel helper (shrunk name). */
public final class e_2 {
    private e_2() {
    }

    /** Writes a parcelable behind a presence flag: 0 for null, else 1 and the value. */
    public static void b(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        value.writeToParcel(parcel, 0);
    }
}
