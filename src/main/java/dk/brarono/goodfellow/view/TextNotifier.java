/*
 * Shows a default text and briefly swaps in notification texts by animating between two TextViews
 * inflated from item_text_notifier. setNotifyText slides the visible view out to the right and
 * fades it out, while the other view fades in from the left. A Handler then calls back after 2500
 * ms and slides the default text back in the same way. Each switch removes any pending revert
 * first, so at most one is queued. The styling setters apply to both views so they stay alike.
 */
package dk.brarono.goodfellow.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import dk.brarono.goodfellow.R;

public class TextNotifier extends FrameLayout {

    public TextNotifier(Context context) {
        super(context);
        init();
    }

    public TextNotifier(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextNotifier(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TextNotifier(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Created with the constructing thread's Looper; it runs the delayed revert to the default
     * text.
     */
    private Handler handler = new Handler();

    private TextView textFirst;
    private TextView textSecond;

    /**
     * Text restored after a notification; stays null until setDefaultText is called.
     */
    private String defaultText;

    private void init() {
        inflate(getContext(), R.layout.item_text_notifier, this);

        textFirst = (TextView) findViewById(R.id.textFirst);
        textSecond = (TextView) findViewById(R.id.textSecond);
    }

    /**
     * Chooses the pair by which view is VISIBLE: if textFirst is visible it is hidden and
     * textSecond shown, otherwise the reverse. If this is called again before a hide animation
     * ends, both views are still VISIBLE, so textFirst is the one hidden.
     */
    private void switchTo(String text, boolean duration) {
        if (textFirst.getVisibility() == View.VISIBLE)
            switchTo(text, textFirst, textSecond, duration);
        else
            switchTo(text, textSecond, textFirst, duration);
    }

    private void switchTo(String text, final TextView textHide, TextView textShow, boolean duration) {
        // Cancels any pending revert so an earlier notification's timer cannot cut this one short.
        handler.removeCallbacks(switchToDefault);

        textShow.setText(text);
        textShow.setAlpha(0);
        textShow.setVisibility(VISIBLE);
        // Puts the incoming view one width to the left and transparent, so it animates to alpha 1
        // at position 0. Before layout the width is 0, so the view then only fades.
        textShow.setTranslationX(-textShow.getWidth());

        textHide
            .animate()
                .alpha(0)
                .translationX(textHide.getWidth())
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The view is made INVISIBLE only at the end of the animation, and the
                        // next switchTo checks this state to pick the visible view.
                        textHide.setVisibility(INVISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

        // setListener(null) clears the end listener left from when this view was the outgoing one,
        // so it is not made INVISIBLE after being shown.
        textShow
            .animate()
                .alpha(1)
                .translationX(0)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(null);

        // Example: setNotifyText("Saved") shows "Saved", and 2500 ms later switchToDefault brings
        // back defaultText with duration false, so no further revert is queued.
        if (duration)
            handler.postDelayed(switchToDefault, 2500);
    }

    private Runnable switchToDefault = new Runnable() {
        @Override
        public void run() {
            switchToDefault();
        }
    };

    private void switchToDefault() {
        switchTo(defaultText, false);
    }

    public Typeface getTypeface() {
        // Reads only textFirst; the setters below keep both views matching.
        return textFirst.getTypeface();
    }

    public void setDefaultText(String text) {
        defaultText = text;

        if (text != null) {
            // Writes only to textFirst, so the new default appears at once only while textFirst is
            // the visible view; null is stored but leaves the view unchanged.
            textFirst.setText(text);
        }
    }

    public void setNotifyText(String text) {
        // Null is ignored: no animation runs and any pending revert stays queued.
        if (text != null) {
            switchTo(text, true);
        }
    }

    public void setTextAppearance(int appearance) {
        textFirst.setTextAppearance(getContext(), appearance);
        textSecond.setTextAppearance(getContext(), appearance);
    }

    public void setTextColor(int color) {
        textFirst.setTextColor(color);
        textSecond.setTextColor(color);
    }

    public void setTypeface(Typeface tf, int style) {
        textFirst.setTypeface(tf, style);
        textSecond.setTypeface(tf, style);
    }

    public void setTypeface(Typeface tf) {
        textFirst.setTypeface(tf);
        textSecond.setTypeface(tf);
    }

    public static class StringWrapper {
        private String string;

        public StringWrapper(String string) {
            this.string = string;
        }

        public String getString() {
            return string;
        }
    }
}
