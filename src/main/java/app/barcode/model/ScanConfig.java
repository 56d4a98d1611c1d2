/*
 * Defines a configuration message whose constructor sets nonzero defaults (both scales 0.25,
 * corner radius 0.5, fill alpha 0.85, level 1), so the default instance built at class load
 * carries them too. The static setters replace the two color values and record each change in
 * bitField. newBuilder obtains a ScanConfigBuilder from the default instance.
 */
package app.barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x1_2;

public final class ScanConfig extends c1_2 implements q1_2 {
    private static final ScanConfig DEFAULT_INSTANCE = new ScanConfig();
    private int bitField;
    private float cornerRadius;
    private float fillAlpha;
    private int level;
    private float maxScale;
    private float minScale;
    private q0_2 endColor = q0_2.b;
    private String name = "";
    private String label = "";

    static {
        c1_2.h(ScanConfig.class, DEFAULT_INSTANCE);
    }

    public ScanConfig() {
        // startColor is declared further down with no initializer, so this assignment is what
        // gives it its starting value. For instance fields written in a constructor, where the
        // declaration sits in the class does not matter.
        this.startColor = q0_2.b;
        this.minScale = 0.25f;
        this.maxScale = 0.25f;
        this.cornerRadius = 0.5f;
        this.fillAlpha = 0.85f;
        this.level = 1;
    }

    public static ScanConfigBuilder newBuilder() {
        return (ScanConfigBuilder) DEFAULT_INSTANCE.d();
    }

    public static void setStartColor(ScanConfig scanConfig, q0_2 value) {
        // getClass() throws NullPointerException on a null value before bitField or the field is
        // touched, so a failed call leaves the message unchanged. Start color raises bit 2 and end
        // color raises bit 8.
        value.getClass();
        scanConfig.bitField |= 2;
        scanConfig.startColor = value;
    }

    public static void setEndColor(ScanConfig scanConfig, q0_2 value) {
        value.getClass();
        scanConfig.bitField |= 8;
        scanConfig.endColor = value;
    }

    private q0_2 startColor;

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
                return new x1_2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", "", "", ""});
            case 3:
                return new ScanConfig();
            case 4:
                return new ScanConfigBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
