/*
 * Builder type extending y0_2. Its one constructor hands the given message straight to the
 * superclass, and it adds no behavior of its own.
 */
package app.barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y0_2;

public final class ScanResultBuilder extends y0_2 implements q1_2 {
    public ScanResultBuilder(c1_2 message) {
        super(message);
    }
}
