/*
 * Loads fonts from the app's assets once per path and applies them to a TextView by wrapping its
 * current text in a span that carries a Typeface object. The span sets that typeface on both the
 * drawing and the measuring paint. It also fakes any bold or italic that the previous paint style
 * had but the new typeface lacks.
 */
package dk.brarono.goodfellow.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class TypefaceUtil {
    public static class CustomTypefaceSpan extends TypefaceSpan {
        private final Typeface newType;

        private static void applyCustomTypeFace(Paint paint, Typeface tf) {
            int oldStyle;
            Typeface old = paint.getTypeface();
            if (old == null) {
                oldStyle = 0;
            } else {
                oldStyle = old.getStyle();
            }

            // These are the styles the old paint had and the new face lacks. Old BOLD_ITALIC with
            // a NORMAL face gives fake 3, so bold is synthesized and the text is skewed. Old
            // ITALIC with a BOLD face gives 2, so only the skew is applied.
            int fake = oldStyle & ~tf.getStyle();
            if ((fake & Typeface.BOLD) != 0) {
                paint.setFakeBoldText(true);
            }

            if ((fake & Typeface.ITALIC) != 0) {
                paint.setTextSkewX(-0.25f);
            }

            paint.setTypeface(tf);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            applyCustomTypeFace(ds, newType);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            applyCustomTypeFace(paint, newType);
        }

        private CustomTypefaceSpan(String family, Typeface type) {
            super(family);
            newType = type;
        }
    }

    private static Map<String, Typeface> typefaceCache = new HashMap<>();

    /**
     * Apply a custom font to a TextView.
     * @param textView The TextView to apply it on.
     * @param font The font asset path to apply.
     */
    public static void applyFont(TextView textView, String font) {
        Typeface typeface = getTypeface(textView.getContext(), font);

        SpannableStringBuilder ssb = new SpannableStringBuilder(textView.getText());
        // The span covers the whole text, an empty text included. Exclusive-inclusive means text
        // added at the end also takes the font.
        ssb.setSpan(new CustomTypefaceSpan("", typeface), 0, ssb.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        textView.setText(ssb);
    }

    /**
     * Get the typeface of a font.
     * @param context The activity /context.
     * @param font The font asset path.
     * @return The typeface of the font.
     */
    public static Typeface getTypeface(Context context, String font) {
        // Cached by asset path for the life of the process; the context is only used on the first
        // load of a path.
        if (typefaceCache.containsKey(font)) {
            return typefaceCache.get(font);
        }

        Typeface typeface = Typeface.createFromAsset(context.getAssets(), font);
        typefaceCache.put(font, typeface);

        return typeface;
    }
}
