/*
 * Holds two fixed theme colours as packed Compose colour values, read statically; Instance carries
 * no state.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

public final class AccentColors {
    public static final AccentColors Instance = new AccentColors();
    public static final long Accent = ColorKt.Color(0xFF289B5FL);
    public static final long Highlight = ColorKt.Color(0xFFFB4349L);
}
