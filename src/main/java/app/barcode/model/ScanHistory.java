/*
 * Defines a history message holding one list of ScanMetrics, which starts as the shared w1_2.d
 * value. addMetrics appends entries to that list, and newBuilder casts the result of d() on the
 * default instance to ScanHistoryBuilder. The cast throws ClassCastException if d() returns any
 * other type.
 */
package app.barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i1;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.k0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.w1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x1_2;

public final class ScanHistory extends c1_2 implements q1_2 {
    private static final ScanHistory DEFAULT_INSTANCE = new ScanHistory();
    private i1 metrics = w1_2.d;

    static {
        c1_2.h(ScanHistory.class, DEFAULT_INSTANCE);
    }

    public static ScanHistoryBuilder newBuilder() {
        return (ScanHistoryBuilder) DEFAULT_INSTANCE.d();
    }

    public static void addMetrics(ScanHistory scanHistory, ScanMetrics scanMetrics) {
        i1 list = scanHistory.metrics;
        // When flag a on the current list is false, the list is first replaced by the result of
        // zzd. The capacity asked for is 10 for an empty list and twice the size otherwise, so 6
        // items ask for 12. The new list is stored back on the message, so the add below works on
        // the stored list.
        if (!((k0_2) list).a) {
            int size = list.size();
            list = list.zzd(size == 0 ? 10 : size + size);
            scanHistory.metrics = list;
        }
        list.add(scanMetrics);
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
                return new x1_2(DEFAULT_INSTANCE, "", new Object[]{"", ScanMetrics.class});
            case 3:
                return new ScanHistory();
            case 4:
                return new ScanHistoryBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
