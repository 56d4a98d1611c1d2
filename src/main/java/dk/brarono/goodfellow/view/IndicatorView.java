/*
 * Pairs a default image with an activated image that setActivated shows or hides. A layout
 * transition of 100 ms with no start delays animates that change of visibility.
 */
package dk.brarono.goodfellow.view;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dk.brarono.goodfellow.R;

@SuppressWarnings({"WeakerAccess", "unused"})
public class IndicatorView extends FrameLayout {

    @Nullable
    private ImageView imageActivated;

    @Nullable
    private ImageView imageDefault;

    public IndicatorView(@NonNull Context context) {
        super(context);
        init();
    }

    // Zero start delays make the 100 ms change begin at once rather than after the transition's
    // default delays.
    private void init() {
        inflate(getContext(), R.layout.item_indicator, this);

        imageDefault = findViewById(R.id.imageDefault);
        imageActivated = findViewById(R.id.imageActivated);

        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.setDuration(100);
        layoutTransition.setStartDelay(LayoutTransition.APPEARING, 0);
        layoutTransition.setStartDelay(LayoutTransition.CHANGE_APPEARING, 0);
        layoutTransition.setStartDelay(LayoutTransition.DISAPPEARING, 0);
        layoutTransition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);
        layoutTransition.setStartDelay(LayoutTransition.CHANGING, 0);
        setLayoutTransition(layoutTransition);
    }

    @Override
    public void setActivated(boolean activated) {
        if (activated) {
            imageActivated.setVisibility(VISIBLE);
        } else {
            imageActivated.setVisibility(INVISIBLE);
        }
    }

    // SRC_ATOP tints just the opaque pixels of the current drawable. A different drawable set
    // later through setActivatedImage does not carry this filter.
    public void setActivatedColor(int color) {
        imageActivated.getDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    public void setActivatedImage(@NonNull Drawable drawable) {
        imageActivated.setImageDrawable(drawable);
    }

    public void setDefaultColor(int color) {
        imageDefault.getDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    public void setDefaultImage(@NonNull Drawable drawable) {
        imageDefault.setImageDrawable(drawable);
    }

    public IndicatorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IndicatorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public IndicatorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
}
