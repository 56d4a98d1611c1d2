package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

/** An immutable byte string field value; b is the empty one. */
public final class q0_2 {
    public static final q0_2 b = new q0_2(new byte[0]);

    private final byte[] bytes;

    public q0_2(byte[] bytes) {
        this.bytes = bytes.clone();
    }
}
