/*
 * Paint subclass whose kind, fixed at construction, decides how alpha and text locales are
 * applied: kind 0 routes alpha through ColorMath.toAlphaByte and ignores locale lists, while any
 * other kind passes both to Paint unchanged. The PorterDuff-mode and no-argument constructors both
 * give kind 0.
 */
package app.graphics;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import app.utils.ColorMath;

public final class CompatPaint extends Paint {

    public final int kind;

    public CompatPaint(int anInt, int kind) {
        super(anInt);
        this.kind = kind;
    }

    /**
     * Turns on anti-aliasing and installs a transfer mode built from the given PorterDuff mode.
     */
    public CompatPaint(PorterDuff.Mode mode) {
        super(Paint.ANTI_ALIAS_FLAG);
        this.kind = 0;
        setXfermode(new PorterDuffXfermode(mode));
    }

    public CompatPaint() {
        this.kind = 0;
    }

    @Override
    public void setAlpha(int i) {
        switch (this.kind) {
            case 0:
                int i2 = Build.VERSION.SDK_INT;
                if (i2 < 30) {
                    // Older platforms: write the alpha byte into the color directly.
                    int color = getColor();
                    // Keeps the low 24 RGB bits and replaces the top byte, e.g. color 0x80FF0000
                    // with alpha byte 0x40 becomes 0x40FF0000.
                    setColor(ColorMath.toAlphaByte(i) << 24 | (color & 16777215));
                    break;
                } else {
                    super.setAlpha(ColorMath.toAlphaByte(i));
                    break;
                }
            default:
                super.setAlpha(i);
                return;
        }
    }

    @Override
    public void setTextLocales(LocaleList localeList) {
        switch (this.kind) {
            case 0:
                // Locale changes are ignored for this kind.
                break;
            default:
                super.setTextLocales(localeList);
                break;
        }
    }

    private final void applyLocaleList(LocaleList localeList) {
    }
}
