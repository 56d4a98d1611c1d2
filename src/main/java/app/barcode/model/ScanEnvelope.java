/*
 * Defines an envelope message with one untyped payload field and a bitField that starts at zero.
 * Its m method uses the same numbered dispatch as the other message types here. The x1_2 table it
 * builds names ScanMarker, ScanTrailer and ScanThresholds, which links those classes to this one,
 * and its builders come from barcode.MessageBuilder rather than a dedicated class.
 */
package app.barcode.model;

import barcode.MessageBuilder;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x1_2;

public final class ScanEnvelope extends c1_2 implements q1_2 {
    private static final ScanEnvelope DEFAULT_INSTANCE = new ScanEnvelope();
    private int bitField = 0;
    private Object payload;

    static {
        c1_2.h(ScanEnvelope.class, DEFAULT_INSTANCE);
    }

    // Answers the message-lite operation selected by the given index.
    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.c1_2
    public final Object m(int i, c1_2 argument) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new x1_2(DEFAULT_INSTANCE, "", new Object[]{"", "", ScanMarker.class, ScanTrailer.class, ScanThresholds.class});
            case 3:
                return new ScanEnvelope();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
