/*
 * Provides two shared Compose text styles that differ only in font family and weight: the primary
 * style fixes normal weight on AppFonts.Primary, while the secondary leaves weight unset on
 * AppFonts.Secondary.
 */
package app.theme;

import androidx.compose.ui.text.PlatformTextStyle;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.LineHeightStyle;

public abstract class AppTextStyles {

    /**
     * Arguments are positional: colour is first, weight third and font family sixth, so a value
     * moved by one slot silently lands in a different property. PlatformTextStyle(false) turns off
     * font padding, and the line-height style centres text in its line without trimming.
     */
    public static final TextStyle PrimaryTextStyle = new TextStyle(
            ThemeColors.Blue100, 0L,
            FontWeight.Companion.getNormal(),
            null,
            null,
            AppFonts.Primary,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            0L,
            null,
            new PlatformTextStyle(false),
            new LineHeightStyle(
                    LineHeightStyle.Alignment.Companion.getCenter_PIaL0Z0(),
                    LineHeightStyle.Trim.Companion.getNone_EVpEnUU(),
                    null
            ),
            0,
            0,
            null, 15_204_314, null
    );

    /**
     * Passes null weight, leaving it to be resolved from a merged style or the default.
     */
    public static final TextStyle SecondaryTextStyle = new TextStyle(
            ThemeColors.Blue100, 0L,
            null,
            null,
            null,
            AppFonts.Secondary,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            null,
            0,
            0,
            0L,
            null,
            new PlatformTextStyle(false),
            new LineHeightStyle(
                    LineHeightStyle.Alignment.Companion.getCenter_PIaL0Z0(),
                    LineHeightStyle.Trim.Companion.getNone_EVpEnUU(),
                    null
            ),
            0,
            0,
            null, 15_204_318, null
    );

}
