/*
 * Holds barcode details, namely a raw value, title, URL and numeric format code, read through
 * getters. One shared default instance is passed to c1_2.h at class load and is returned by
 * getDefaultInstance and by m.
 */
package barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x1_2;

public final class BarcodeDetails extends c1_2 implements q1_2 {
    private static final BarcodeDetails DEFAULT_INSTANCE = new BarcodeDetails();
    private int bitField;
    private String rawValue = "";
    private String title = "";
    private String url = "";
    private int formatCode;

    @Override
    public final Object m(int method, c1_2 message) {
        // Method is shifted down by one: 1 gives byte 1, 3 a new x1_2 over the default instance, 4
        // a fresh instance, 5 a MessageBuilder seeded with the default, 6 the default itself; 0, 2
        // and anything above 6 give null.
        int index = method - 1;
        if (index != 0) {
            if (index == 2) {
                return new x1_2(DEFAULT_INSTANCE, "", new Object[]{"", "", ListMapper.f, "", "", ""});
            }
            if (index == 3) {
                return new BarcodeDetails();
            }
            if (index == 4) {
                return new MessageBuilder(DEFAULT_INSTANCE);
            }
            if (index != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
        return (byte) 1;
    }

    public final String getRawValue() {
        return this.rawValue;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getTitle() {
        return this.title;
    }

    // Maps the stored code 0..2 to 1..3; unknown codes fall back to 1
    public final int getFormatType() {
        int i;
        int code = this.formatCode;
        if (code != 0) {
            i = 2;
            if (code != 1) {
                if (code != 2) {
                    i = 0;
                } else {
                    i = 3;
                }
            }
        } else {
            i = 1;
        }
        // Zero only marks an unrecognised code here; the method never returns 0, so its results
        // stay within 1..3.
        if (i == 0) {
            return 1;
        }
        return i;
    }

    public static BarcodeDetails getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        c1_2.h(BarcodeDetails.class, DEFAULT_INSTANCE);
    }
}
