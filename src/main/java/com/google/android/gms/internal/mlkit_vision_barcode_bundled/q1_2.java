package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

/** Marks lite messages and their builders. */
public interface q1_2 {
}
