/*
 * A message class with one shared default instance, which is created when the class loads and
 * handed to its base class; m answers each request by its number.
 */
package barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x1_2;

/**
 * The message of a barcode's start and end bounds (BarcodeBoundsMessage.getStartBound and
 * getEndBound); getDefaultInstance() is what a message without that bound reports.
 */
public final class DaldaTraViewModel extends c1_2 implements q1_2 {
    private static final DaldaTraViewModel DEFAULT_INSTANCE = new DaldaTraViewModel();
    /**
     * Starts at 2, and m(1, …) returns it; any request number other than 1, 3, 4, 5 and 6 sets it
     * to 1 for a non-null message or to 0 for null.
     */
    private byte memoizedIsInitialized = 2;

    @Override
    public final Object m(int method, c1_2 message) {
        switch (method - 1) {
            case 0:
                return this.memoizedIsInitialized;
            case 2:
                return new x1_2(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new DaldaTraViewModel();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                this.memoizedIsInitialized = message == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    public static DaldaTraViewModel getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        // Runs after DEFAULT_INSTANCE's initializer, because static initializers run in source
        // order, so the instance passed here is never null.
        c1_2.h(DaldaTraViewModel.class, DEFAULT_INSTANCE);
    }
}
