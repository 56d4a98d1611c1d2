package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

/** A repeated float field. */
public interface g1_2 extends i1<Float> {
}
