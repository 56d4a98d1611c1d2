/*
 * Holds a raw string, a display string, an enabled flag and an integer type, all read through
 * getters; getTypeNumber turns the stored type into a number from 1 to 5. The static block builds
 * DEFAULT_INSTANCE and passes it to c1_2.h. m uses that instance for the x1_2, builder and
 * default-instance requests, and keeps memoizedIsInitialized as state that persists across calls.
 */
package barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x1_2;

public final class BarcodeFormatMessage extends c1_2 implements q1_2 {
    private static final BarcodeFormatMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private boolean enabled_;
    /**
     * Starts at 2 and changes only in m's default branch, which writes 0 for a null message and 1
     * otherwise; m's first case reports whatever value is stored.
     */
    private byte memoizedIsInitialized = 2;
    private String rawValue_ = "";
    private String displayValue_ = "";
    private int type_;

    public static BarcodeFormatMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        BarcodeFormatMessage barcodeFormatMessage = new BarcodeFormatMessage();
        DEFAULT_INSTANCE = barcodeFormatMessage;
        c1_2.h(BarcodeFormatMessage.class, barcodeFormatMessage);
    }

    @Override
    public final Object m(int i, c1_2 message) {
        // Index 2 has no case of its own, so it reaches the default branch along with any index
        // outside 1 to 6. That branch both records the flag and returns null.
        switch (i - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                return new x1_2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ListMapper.VERIFIER, "", ""});
            case 3:
                return new BarcodeFormatMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                this.memoizedIsInitialized = message == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    public final String getDisplayValue() {
        return this.displayValue_;
    }

    public final String getRawValue() {
        return this.rawValue_;
    }

    // Maps the stored type to its one-based number; unknown values give 1.
    public final int getTypeNumber() {
        int typeNumber;
        // Shifts stored values 0 to 4 up by one. For example, type_ 3 yields 4, while type_ 9
        // leaves typeNumber at 0.
        switch (this.type_) {
            case 0:
                typeNumber = 1;
                break;
            case 1:
                typeNumber = 2;
                break;
            case 2:
                typeNumber = 3;
                break;
            case 3:
                typeNumber = 4;
                break;
            case 4:
                typeNumber = 5;
                break;
            default:
                typeNumber = 0;
                break;
        }
        // Zero marks an unmatched type and is replaced by 1, so a stored type of 0 and an
        // out-of-range type both come back as 1.
        if (typeNumber == 0) {
            return 1;
        }
        return typeNumber;
    }
}
