/*
 * Holds a label string and a value string, both starting empty and read through getters. The
 * static block creates DEFAULT_INSTANCE and passes it to c1_2.h. m serves numbered requests from
 * that instance, builds a MessageBuilder for the builder request and keeps a memoized byte that
 * starts at 2.
 */
package barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x1_2;

public final class LabelPairMessage extends c1_2 implements q1_2 {
    private static final LabelPairMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private byte memoizedIsInitialized = 2;
    private String label_ = "";
    private String value_ = "";

    public static LabelPairMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        LabelPairMessage labelPairMessage = new LabelPairMessage();
        DEFAULT_INSTANCE = labelPairMessage;
        c1_2.h(LabelPairMessage.class, labelPairMessage);
    }

    @Override
    public final Object m(int i, c1_2 message) {
        // Index 2 and unlisted indexes fall to default, which overwrites memoizedIsInitialized
        // with 0 for a null message or 1 otherwise; index 1 reports 2 until that first happens.
        switch (i - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                return new x1_2(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new LabelPairMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                this.memoizedIsInitialized = message == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    public final String getLabel() {
        return this.label_;
    }

    public final String getValue() {
        return this.value_;
    }
}
