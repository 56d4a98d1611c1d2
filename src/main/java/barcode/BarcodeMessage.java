/*
 * Holds a barcode message with header, name, description, footer and four corner fields of type
 * i1, sharing one static default instance passed to c1_2.h at load. Unlike BarcodeDetails, m keeps
 * a cached byte in memoizedIsInitialized: it starts at 2, method 1 returns it, and any unlisted
 * method records whether its message argument was null.
 */
package barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g0;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.h0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i1;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.w1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x1_2;

public final class BarcodeMessage extends c1_2 implements q1_2 {
    private static final BarcodeMessage DEFAULT_INSTANCE = new BarcodeMessage();
    private int bitField;
    private h0_2 header;
    private byte memoizedIsInitialized = 2;
    private String name = "";
    private String description = "";
    /**
     * All four corner fields start as the same w1_2.d object, because each initializer copies the
     * one before it.
     */
    private i1 cornersA = w1_2.d;
    private i1 cornersB = cornersA;
    private i1 cornersC = cornersB;
    private i1 cornersD = cornersC;
    private String footer = "";

    @Override
    public final Object m(int method, c1_2 message) {
        // Example: m(2, null) reaches default and stores 0, m(2, x) stores 1, and a later m(1, …)
        // returns that byte; methods 3 to 6 behave as in BarcodeDetails.
        switch (method - 1) {
            case 0:
                return this.memoizedIsInitialized;
            case 2:
                return new x1_2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", i0_2.class, "", BarcodeDetails.class, "", "", g0.class, ""});
            case 3:
                return new BarcodeMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                this.memoizedIsInitialized = message == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    public final h0_2 getHeader() {
        h0_2 header = this.header;
        // When header is null this returns h0_2.n() instead, so callers never receive the null
        // field itself.
        return header == null ? h0_2.n() : header;
    }

    public final String getName() {
        return this.name;
    }

    public final String getDescription() {
        return this.description;
    }

    public final i1 getCornersD() {
        return this.cornersD;
    }

    public final i1 getCornersB() {
        return this.cornersB;
    }

    public final i1 getCornersA() {
        return this.cornersA;
    }

    public final i1 getCornersC() {
        return this.cornersC;
    }

    public static BarcodeMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        c1_2.h(BarcodeMessage.class, DEFAULT_INSTANCE);
    }
}
