/*
 * Holds two DaldaTraViewModel bounds and five text fields (title, subtitle, description, url and
 * contact), all read through getters; every string starts empty and both bounds start null. The
 * static block builds the single DEFAULT_INSTANCE and passes it to c1_2.h during class
 * initialisation, before any getter or m call can run. m then answers the runtime's numbered
 * requests with that instance, a new message, a MessageBuilder or an x1_2 built from it.
 */
package barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x1_2;

public final class BarcodeBoundsMessage extends c1_2 implements q1_2 {
    private static final BarcodeBoundsMessage DEFAULT_INSTANCE;
    private int bitField0_;
    /**
     * Left null until set; getStartBound and getEndBound return DaldaTraViewModel's default
     * instance in that case, so callers never see the raw null field.
     */
    private DaldaTraViewModel startBound_;
    private DaldaTraViewModel endBound_;
    private String title_ = "";
    private String subtitle_ = "";
    private String description_ = "";
    private String url_ = "";
    private String contact_ = "";

    public static BarcodeBoundsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        BarcodeBoundsMessage barcodeBoundsMessage = new BarcodeBoundsMessage();
        DEFAULT_INSTANCE = barcodeBoundsMessage;
        c1_2.h(BarcodeBoundsMessage.class, barcodeBoundsMessage);
    }

    @Override
    public final Object m(int i, c1_2 message) {
        // Shifts the one-based request index to zero-based cases: 1 gives the constant byte 1, 2
        // gives null, 3 an x1_2 over DEFAULT_INSTANCE, 4 a new empty message, 5 a MessageBuilder
        // and 6 the shared default. Any other index returns null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new x1_2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", ""});
            case 3:
                return new BarcodeBoundsMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final DaldaTraViewModel getEndBound() {
        DaldaTraViewModel daldaTraViewModel = this.endBound_;
        return daldaTraViewModel == null ? DaldaTraViewModel.getDefaultInstance() : daldaTraViewModel;
    }

    public final DaldaTraViewModel getStartBound() {
        DaldaTraViewModel daldaTraViewModel = this.startBound_;
        return daldaTraViewModel == null ? DaldaTraViewModel.getDefaultInstance() : daldaTraViewModel;
    }

    public final String getSubtitle() {
        return this.subtitle_;
    }

    public final String getDescription() {
        return this.description_;
    }

    public final String getUrl() {
        return this.url_;
    }

    public final String getContact() {
        return this.contact_;
    }

    public final String getTitle() {
        return this.title_;
    }
}
