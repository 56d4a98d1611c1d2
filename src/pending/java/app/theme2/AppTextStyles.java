/*
 * Builds the shared label text style once, when the class loads. It combines AppFonts.fontFamily
 * with a fixed color, size, weight and line height.
 */
package app.theme2;

import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import app.theme.AppFonts;
import app.theme.SemanticColors;

public abstract class AppTextStyles {
    public static final TextStyle labelTextStyle;

    static {
        // The color is built once and reused by the styles below. ColorKt.Color takes a packed
        // long color value.
        long color = ColorKt.Color(4281874488L);
        FontFamily fontFamily = AppFonts.fontFamily;
        // Sizes and line heights are built with getSp, so they are in scaled pixels.
        long fontSize = TextUnitKt.getSp(15);
        long lineHeight = TextUnitKt.getSp(18);
        new TextStyle(color, fontSize, null, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16646108, null);
        // labelTextStyle uses the color above, the app font family, 15sp medium weight and a 20sp
        // line height. The remaining arguments leave the other fields of the style unset.
        TextStyle textStyle = new TextStyle(color, TextUnitKt.getSp(15), FontWeight.Companion.getMedium(), null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(20), null, null, null, 0, 0, null, 16646104, null);
        labelTextStyle = textStyle;
        new TextStyle(SemanticColors.Sunflower, TextUnitKt.getSp(9), FontWeight.Companion.getMedium(), null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(14), null, null, null, 0, 0, null, 16646104, null);
    }
}
