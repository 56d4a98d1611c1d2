/*
 * A number pad that forwards digit and clear presses to one listener and slides its inner keyboard
 * layout up into view or down out of it. show and hide animate the layout's y position over 250
 * ms, and each checks _shown so a repeated call does nothing. show sets the flag at once, while
 * hide clears it only when the slide-down ends; a show call made during the slide-down is
 * therefore ignored.
 */
package dk.ok.okbenzin.widgets;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import dk.ok.okbenzin.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.keyboard)
public class CustomNumberKeyboard extends LinearLayout {

    /**
     * One listener at a time; a new one replaces the old one, and presses are dropped while it is
     * null.
     */
    private CustomNumberKeyboardListener _listener;

    @ViewById(R.id.keyboardLayout)
    protected LinearLayout keyboardLayout;

    /**
     * True from the start of show until a hide animation has finished.
     */
    private boolean _shown = false;

    public CustomNumberKeyboard(Context context) {
        super(context);
        init();
    }

    public CustomNumberKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomNumberKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Gravity is set in the constructors, before any layout is added, so the keyboard sits at
        // the bottom of this panel.
        setGravity(Gravity.BOTTOM);
    }

    @Click({R.id.keyboard0, R.id.keyboard1, R.id.keyboard2, R.id.keyboard3, R.id.keyboard4, R.id.keyboard5, R.id.keyboard6, R.id.keyboard7, R.id.keyboard8, R.id.keyboard9})
    protected void onNumberClicked(View view) {
        if (_listener != null) {
            // The digit is parsed from the button's own label, so every digit button's text must
            // be a plain number such as "7"; a label that does not parse throws here.
            int number = Integer.parseInt(((TextView) view).getText().toString());
            _listener.onNumberClicked(number);
        }
    }

    @Click(R.id.keyboardClear)
    protected void onClearClicked() {
        if (_listener != null) {
            _listener.onClearClicked();
        }
    }

    public void setCustomNumberKeyboardListener(CustomNumberKeyboardListener listener) {
        _listener = listener;
    }

    public void show() {
        if (!_shown) {

            // Animates y from the layout's height to 0, for example from 300 px to 0 for a 300 px
            // tall pad; the height is read at this moment, so it is 0 if the layout has not been
            // measured yet.
            ObjectAnimator showAnimation = ObjectAnimator.ofFloat(keyboardLayout, "y", new float[]{keyboardLayout.getHeight(), 0});
            showAnimation.setDuration(250);
            showAnimation.setInterpolator(new LinearInterpolator());
            showAnimation.start();

            // Made visible right after the animation starts, so the pad is seen sliding in from
            // its lower position.
            keyboardLayout.setVisibility(View.VISIBLE);

            _shown = true;
        }
    }

    public void hide() {
        if (_shown) {

            // The reverse of show: y runs from 0 down to the layout's current height.
            ObjectAnimator showAnimation = ObjectAnimator.ofFloat(keyboardLayout, "y", new float[]{0, keyboardLayout.getHeight()});
            showAnimation.setDuration(250);
            showAnimation.setInterpolator(new LinearInterpolator());
            showAnimation.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Hidden only after it has slid out of sight; _shown stays true until this
                    // point.
                    keyboardLayout.setVisibility(View.INVISIBLE);
                    _shown = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });

            showAnimation.start();
        }
    }

    public interface CustomNumberKeyboardListener {
        void onNumberClicked(int number);

        void onClearClicked();
    }
}
