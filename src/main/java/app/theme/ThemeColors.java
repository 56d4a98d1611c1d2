package app.theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Static ARGB colour constants. A top byte of 0xFF makes each colour fully opaque. Instance holds
 * no state because every field is static.
 */
public final class ThemeColors {
    public static final ThemeColors Instance = new ThemeColors();

    public static final long Pink100 = ColorKt.Color(0xFFEEDFE6L);
    public static final long Pink500 = ColorKt.Color(0xFF941659L);
    public static final long Red100 = ColorKt.Color(0xFFF7E7E6L);
    public static final long Red500 = ColorKt.Color(0xFFD82D2DL);
    public static final long BlueGrey100 = ColorKt.Color(0xFFDBE1E6L);
    public static final long LightBlue100 = ColorKt.Color(0xFFE1EBF2L);

    // Built but never stored
    static {
        ColorKt.Color(0xFFE3883EL);
    }

    // Surfaces
    public static final long White = ColorKt.Color(0xFFFFFFFFL);
    /**
     * Same value as White but a separate constant, so either can be retuned without touching the
     * other.
     */
    public static final long Surface = ColorKt.Color(0xFFFFFFFFL);
    public static final long Lavender = ColorKt.Color(0xFFEAE3DFL);
    /**
     * Same value as Lavender, kept as its own constant so the two can diverge.
     */
    public static final long LavenderSurface = ColorKt.Color(0xFFEAE3DFL);

    // Grey scale (lighter to darker)
    public static final long Grey50 = ColorKt.Color(0xFFFBFBFBL);
    public static final long Grey100 = ColorKt.Color(0xFFF7F7F7L);
    public static final long Grey200 = ColorKt.Color(0xFFF3F3F3L);
    public static final long Grey300 = ColorKt.Color(0xFFEEEEEEL);
    public static final long Grey400 = ColorKt.Color(0xFFE2E2E2L);
    public static final long Grey500 = ColorKt.Color(0xFFC8C8C8L);
    public static final long Grey600 = ColorKt.Color(0xFF9B9B9BL);
    public static final long Grey700 = ColorKt.Color(0xFF7F7F7FL);
    public static final long Grey800 = ColorKt.Color(0xFF595959L);
    /**
     * Equal R, G and B channels. Its darkness places it between Grey800 and Grey900, and both text
     * styles use it as their text colour.
     */
    public static final long Blue100 = ColorKt.Color(0xFF2C2C2CL);
    public static final long Grey900 = ColorKt.Color(0xFF101010L);
}
