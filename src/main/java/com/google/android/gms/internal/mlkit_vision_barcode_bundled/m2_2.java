package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

/**
 * A nested options message of a lite message (ScanThresholds' options field); the field holds none
 * until one is set.
 */
public final class m2_2 {
}
