/*
 * Defines a session message that links a ChartData session info, a ScanConfig and a ScanBatch.
 * bitField bits 1 and 2 mark whether session info and config were set. Each static setter stores
 * the given object and raises the matching bit, and newBuilder casts the result of d() on the
 * default instance to ScanSessionBuilder.
 */
package app.barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x1_2;

public final class ScanSession extends c1_2 implements q1_2 {
    private static final ScanSession DEFAULT_INSTANCE = new ScanSession();
    private ScanBatch batch;
    private int bitField;
    private ScanConfig config;
    private ChartData sessionInfo;

    static {
        c1_2.h(ScanSession.class, DEFAULT_INSTANCE);
    }

    public static ScanSessionBuilder newBuilder() {
        return (ScanSessionBuilder) DEFAULT_INSTANCE.d();
    }

    public static void setSessionInfo(ScanSession scanSession, ChartData chartData) {
        // Unlike the ScanConfig color setters, this has no null check, so a null argument is
        // stored and bit 1 is still raised. setConfig behaves the same way with bit 2.
        scanSession.sessionInfo = chartData;
        scanSession.bitField |= 1;
    }

    public static void setConfig(ScanSession scanSession, ScanConfig scanConfig) {
        scanSession.config = scanConfig;
        scanSession.bitField |= 2;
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
                return new x1_2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new ScanSession();
            case 4:
                return new ScanSessionBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
