/*
 * Defines a thresholds message whose field initializers give nonzero defaults: mode 1, scale 0.75
 * and enabled true. ratio starts as q0_2.b and options as null. These defaults hold for the
 * instance built at class load and for each new instance that m returns, and builders come from
 * barcode.MessageBuilder. ScanEnvelope's table names this class.
 */
package app.barcode.model;

import barcode.MessageBuilder;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.m2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x1_2;

public final class ScanThresholds extends c1_2 implements q1_2 {
    private static final ScanThresholds DEFAULT_INSTANCE = new ScanThresholds();
    private int bitField;
    private q0_2 ratio = q0_2.b;
    private int mode = 1;
    private float scale = 0.75f;
    private m2_2 options;
    private boolean enabled = true;

    static {
        c1_2.h(ScanThresholds.class, DEFAULT_INSTANCE);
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
                return new x1_2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ""});
            case 3:
                return new ScanThresholds();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
