/*
 * A text span that draws its text in the normal typeface, fetched once at construction through the
 * shared Typefaces cache, and turns on subpixel text positioning for both measuring and drawing.
 */
package dk.ok.okbenzin.ui;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class TypefaceSpan extends MetricAffectingSpan
{
    private Typeface _typeface;

    public TypefaceSpan(Context context)
    {
        // If the font cannot be loaded, the cache returns null, and the span later sets a null
        // typeface on the paint, which Paint treats as clearing it.
        _typeface = Typefaces.getInstance().get(context, Typefaces.TYPEFACE_NORMAL);
    }

    @Override
    public void updateMeasureState(TextPaint p)
    {
        p.setTypeface(_typeface);

        // Measure and draw states get the same typeface and flags; if they differed, the laid-out
        // width would not match what is drawn.
        p.setFlags(p.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    public void updateDrawState(TextPaint tp)
    {
        tp.setTypeface(_typeface);

        tp.setFlags(tp.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
