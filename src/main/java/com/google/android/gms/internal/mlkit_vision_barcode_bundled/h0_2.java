/*
 * The header message type: m answers the base operations from its default instance, which n() also
 * hands out and which loading the class registers.
 */
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

/** The header message of a barcode message (BarcodeMessage.getHeader); n() gives its default instance, which a message without a header reports. */
public final class h0_2 extends c1_2 implements q1_2 {
    private static final h0_2 DEFAULT_INSTANCE = new h0_2();
    private byte memoizedIsInitialized = 2;

    @Override
    public final Object m(int method, c1_2 message) {
        switch (method - 1) {
            case 0:
                return this.memoizedIsInitialized;
            case 2:
                return new x1_2(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new h0_2();
            case 4:
                return new y0_2(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Operation 2, and any number not listed, lands here: a null argument stores 0 and
                // any other stores 1, replacing the starting value 2.
                this.memoizedIsInitialized = message == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    public static h0_2 n() {
        return DEFAULT_INSTANCE;
    }

    static {
        c1_2.h(h0_2.class, DEFAULT_INSTANCE);
    }
}
