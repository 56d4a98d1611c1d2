/*
 * Abstract class with no members of its own, adding nothing to f2_2.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode.f2_2;

public abstract class BarcodeScannerBase extends f2_2 {
}
