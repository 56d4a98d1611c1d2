/*
 * Defines a message type holding two item lists, primaryItems and secondaryItems, both starting as
 * the shared w1_2.d value. One default instance is built at class load and passed to c1_2.h, and m
 * answers numbered requests with an x1_2 whose table names ScanEnvelope, or with a fresh instance,
 * a builder or the default itself.
 */
package app.barcode.model;

import barcode.MessageBuilder;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i1;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.w1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x1_2;

public final class ScanBatch extends c1_2 implements q1_2 {
    private static final ScanBatch DEFAULT_INSTANCE = new ScanBatch();
    private i1 primaryItems = w1_2.d;
    private i1 secondaryItems = w1_2.d;

    static {
        c1_2.h(ScanBatch.class, DEFAULT_INSTANCE);
    }

    // Answers the message-lite operation selected by the given index.
    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.c1_2
    public final Object m(int i, c1_2 argument) {
        // The index is offset by one: i = 1 gives byte 1, i = 4 a fresh ScanBatch and i = 6 the
        // default instance, while i = 2 and any value outside 1 to 6 give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new x1_2(DEFAULT_INSTANCE, "", new Object[]{"", ScanEnvelope.class, "", ScanEnvelope.class});
            case 3:
                return new ScanBatch();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
