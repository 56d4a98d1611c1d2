/*
 * Shows how many of four pin digits are entered, using four IndicatorView children from the
 * inflated layout. setProgress activates the first n indicators. The colour and image setters pass
 * the same value to all four, so they stay alike. Construction starts at progress 0, with every
 * indicator off.
 */
package dk.brarono.goodfellow.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dk.brarono.goodfellow.R;

@SuppressWarnings({"WeakerAccess", "unused"})
public class PincodeProgressView extends FrameLayout {

    @Nullable
    private IndicatorView indicatorOne;

    @Nullable
    private IndicatorView indicatorTwo;

    @Nullable
    private IndicatorView indicatorThree;

    @Nullable
    private IndicatorView indicatorFour;

    public PincodeProgressView(@NonNull Context context) {
        super(context);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.pin_code_progress, this);

        indicatorOne = findViewById(R.id.indicatorOne);
        indicatorTwo = findViewById(R.id.indicatorTwo);
        indicatorThree = findViewById(R.id.indicatorThree);
        indicatorFour = findViewById(R.id.indicatorFour);
        // Sets every indicator off rather than relying on the activated images' visibility in the
        // layout.
        setProgress(0);
    }

    // Each indicator applies the colour to its own activated drawable as it is at the time of the
    // call.
    public void setActivatedColor(int color) {
        indicatorOne.setActivatedColor(color);
        indicatorTwo.setActivatedColor(color);
        indicatorThree.setActivatedColor(color);
        indicatorFour.setActivatedColor(color);
    }

    // The one drawable instance is handed to all four indicators, with no copy made here.
    public void setActivatedImage(@NonNull Drawable drawable) {
        indicatorOne.setActivatedImage(drawable);
        indicatorTwo.setActivatedImage(drawable);
        indicatorThree.setActivatedImage(drawable);
        indicatorFour.setActivatedImage(drawable);
    }

    public void setDefaultColor(int color) {
        indicatorOne.setDefaultColor(color);
        indicatorTwo.setDefaultColor(color);
        indicatorThree.setDefaultColor(color);
        indicatorFour.setDefaultColor(color);
    }

    public void setDefaultImage(@NonNull Drawable drawable) {
        indicatorOne.setDefaultImage(drawable);
        indicatorTwo.setDefaultImage(drawable);
        indicatorThree.setDefaultImage(drawable);
        indicatorFour.setDefaultImage(drawable);
    }

    // Each indicator turns on when progress reaches its position. Progress 2 lights one and two
    // and clears three and four. A value of 0 or less clears all, and 4 or more lights all.
    public void setProgress(int progress) {
        indicatorOne.setActivated(progress >= 1);
        indicatorTwo.setActivated(progress >= 2);
        indicatorThree.setActivated(progress >= 3);
        indicatorFour.setActivated(progress >= 4);
    }

    public PincodeProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PincodeProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public PincodeProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
}
