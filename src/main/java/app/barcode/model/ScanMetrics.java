/*
 * Defines a metrics message with integer count, height, width and depth, two float lists (sizes
 * and weights) that start as the shared w0_2.d value, and a bitField of flags. The static setters
 * write count and height and raise bits 1 and 2. addSize and addWeight each append one float,
 * first swapping in a new w0_2 when flag a on the current list is false. ScanHistory collects
 * these messages.
 */
package app.barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.k0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.w0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x1_2;

import java.util.Arrays;

public final class ScanMetrics extends c1_2 implements q1_2 {
    private static final ScanMetrics DEFAULT_INSTANCE = new ScanMetrics();
    private int bitField;
    private int count;
    private int height;
    private int width;
    private g1_2 sizes = w0_2.d;
    private int depth;
    private g1_2 weights = w0_2.d;

    static {
        c1_2.h(ScanMetrics.class, DEFAULT_INSTANCE);
    }

    public static ScanMetricsBuilder newBuilder() {
        return (ScanMetricsBuilder) DEFAULT_INSTANCE.d();
    }

    public static void setHeight(ScanMetrics scanMetrics, int i) {
        scanMetrics.bitField |= 2;
        scanMetrics.height = i;
    }

    public static void addWeight(ScanMetrics scanMetrics, float f) {
        g1_2 list = scanMetrics.weights;
        // When flag a is false, a new w0_2 is built from array b copied and padded to the new
        // capacity, keeping count c and passing true. It is stored on the message before d(f) is
        // called on it.
        if (!((k0_2) list).a) {
            // Replace the immutable list with a mutable copy of doubled capacity.
            w0_2 floatList = (w0_2) list;
            int size = floatList.c;
            int capacity = size == 0 ? 10 : size + size;
            // Capacity is 10 for an empty list and twice the size otherwise, so 5 floats give 10
            // and 40 give 80. Above 1,073,741,823 floats, size + size overflows to a negative int,
            // which falls below size and throws IllegalArgumentException.
            if (capacity < size) {
                throw new IllegalArgumentException();
            }
            scanMetrics.weights = new w0_2(Arrays.copyOf(floatList.b, capacity), floatList.c, true);
        }
        ((w0_2) scanMetrics.weights).d(f);
    }

    public static void addSize(ScanMetrics scanMetrics, float f) {
        g1_2 list = scanMetrics.sizes;
        if (!((k0_2) list).a) {
            // Replace the immutable list with a mutable copy of doubled capacity.
            w0_2 floatList = (w0_2) list;
            int size = floatList.c;
            int capacity = size == 0 ? 10 : size + size;
            // This uses the same growth and overflow rule as addWeight, applied to the sizes list.
            if (capacity < size) {
                throw new IllegalArgumentException();
            }
            scanMetrics.sizes = new w0_2(Arrays.copyOf(floatList.b, capacity), floatList.c, true);
        }
        ((w0_2) scanMetrics.sizes).d(f);
    }

    public static void setCount(ScanMetrics scanMetrics, int i) {
        // Setting count raises bit 1 and setHeight raises bit 2, so bitField records which of the
        // two were written even when the value written is zero.
        scanMetrics.bitField = 1 | scanMetrics.bitField;
        scanMetrics.count = i;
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
                return new x1_2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ""});
            case 3:
                return new ScanMetrics();
            case 4:
                return new ScanMetricsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
