package app.theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Fields are assigned in this static block in order. Grey600 to Grey800 match ThemeColors, but
 * Grey900 here (0x383838) differs from ThemeColors.Grey900.
 */
public final class SemanticColors {
    public static final SemanticColors Instance = new SemanticColors();
    public static final long White;
    public static final long Grey600;
    public static final long Grey700;
    public static final long Grey800;
    public static final long Grey800Variant;
    public static final long Black;
    public static final long Grey900;
    public static final long Grey600Variant;
    public static final long Slate;
    public static final long Charcoal;

    // Some colors are built but never stored
    static {
        ColorKt.Color(0xE60F0F0FL);
        ColorKt.Color(0x73737373);
        White = ColorKt.Color(0xFFFFFFFFL);
        ColorKt.Color(0xFFC8C8C8L);
        Grey600 = ColorKt.Color(0xFF9B9B9BL);
        Grey700 = ColorKt.Color(0xFF7F7F7FL);
        Grey800 = ColorKt.Color(0xFF595959L);
        // Same value as Grey800, kept as its own constant.
        Grey800Variant = ColorKt.Color(0xFF595959L);
        ColorKt.Color(0xFF101010L);
        Black = ColorKt.Color(0xFF000000L);
        Grey900 = ColorKt.Color(0xFF383838L);
        ColorKt.Color(0xFF071F21L);
        ColorKt.Color(0xFF003457L);
        // Same value as Grey600, kept as its own constant.
        Grey600Variant = ColorKt.Color(0xFF9B9B9BL);
        Slate = ColorKt.Color(0xFF505158L);
        Charcoal = ColorKt.Color(0xFF16191CL);
    }

}
