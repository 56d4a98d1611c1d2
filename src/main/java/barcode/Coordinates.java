/*
 * Holds a latitude and longitude, both 0.0 until set, with one static default instance passed to
 * c1_2.h at load. Its m method works like BarcodeMessage's: method 1 returns the cached byte that
 * starts at 2, unlisted methods overwrite it with 0 for a null message or 1 otherwise, and 3 to 6
 * give an x1_2, a new instance, a MessageBuilder and the default instance.
 */
package barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x1_2;

public final class Coordinates extends c1_2 implements q1_2 {
    private static final Coordinates DEFAULT_INSTANCE = new Coordinates();
    private int bitField;
    private double latitude;
    private double longitude;
    private byte memoizedIsInitialized = 2;

    @Override
    public final Object m(int method, c1_2 message) {
        switch (method - 1) {
            case 0:
                return this.memoizedIsInitialized;
            case 2:
                return new x1_2(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new Coordinates();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                this.memoizedIsInitialized = message == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public static Coordinates getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        c1_2.h(Coordinates.class, DEFAULT_INSTANCE);
    }
}
