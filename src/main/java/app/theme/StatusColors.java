/*
 * Gathers the app's fixed status, surface and interaction colours as static packed Compose colour
 * longs; the Instance field adds no state, since every value is a static constant.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

public final class StatusColors {
    public static final StatusColors Instance = new StatusColors();

    public static final long Primary = ColorKt.Color(0xFFEFEFEFL);
    public static final long Secondary = ColorKt.Color(0xFF414141L);
    public static final long Tertiary = ColorKt.Color(0xFF484A4CL);
    public static final long Error = ColorKt.Color(0xFFC3292AL);
    public static final long Warning = ColorKt.Color(0xFFECF5FDL);
    public static final long Success = ColorKt.Color(0xFFE0DCD9L);
    public static final long Info = ColorKt.Color(0xFF003457L);
    public static final long Danger = ColorKt.Color(0xFF844F00L);

    /**
     * Built from an int literal rather than a long; its top byte is below FF, so the colour is
     * partly transparent, as is Shadow below.
     */
    public static final long Overlay = ColorKt.Color(0x33FFAD33);
    public static final long Shadow = ColorKt.Color(0xA623000DL);
    public static final long Divider = ColorKt.Color(0xFFE8E0E3L);

    /**
     * Link and Hover hold the same value, so code cannot tell them apart by colour equality.
     */
    public static final long Link = ColorKt.Color(0xFF01101AL);
    public static final long Focus = ColorKt.Color(0xFF000F19L);
    public static final long Hover = ColorKt.Color(0xFF01101AL);

    /**
     * The discount strip behind a Danger-coloured discount text: a light tint of that colour.
     */
    public static final long Justify = ColorKt.Color(0xFFF7EDE0L);
}
