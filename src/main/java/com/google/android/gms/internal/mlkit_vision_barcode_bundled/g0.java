/*
 * A lite message with no fields of its own: m answers the base class's operations from its one
 * default instance, and the static block registers that instance when the class loads.
 */
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

/** A message type of BarcodeMessage's repeated fields, named in its field information. */
public final class g0 extends c1_2 implements q1_2 {
    private static final g0 DEFAULT_INSTANCE = new g0();
    private byte memoizedIsInitialized = 2;

    @Override
    public final Object m(int method, c1_2 message) {
        // Cases are the operation minus one, so case 0 is operation 1 and case 2 is operation 3.
        switch (method - 1) {
            case 0:
                return this.memoizedIsInitialized;
            case 2:
                return new x1_2(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new g0();
            case 4:
                return new y0_2(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                this.memoizedIsInitialized = message == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    static {
        c1_2.h(g0.class, DEFAULT_INSTANCE);
    }
}
