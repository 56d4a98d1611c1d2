/*
 * Sizes an empty view to the system status bar height when the theme or the window makes the
 * status bar translucent, and to zero otherwise, so content laid out below it starts beneath the
 * bar. The height is looked up again on every measure pass, not only at construction.
 */
package dk.brarono.goodfellow.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Placeholder view whose height matches the status bar when the status bar is translucent.
 */
public class StatusBarPlaceholder extends View {

    public StatusBarPlaceholder(Context context) {
        super(context);
        init();
    }

    private int getStatusBarHeight() {
        // Casts the context to Activity, so the view must be created with an Activity context.
        Window window = ((Activity) getContext()).getWindow();
        boolean translucentStatusBar = false;
        int[] attrs = new int[]{
                android.R.attr.windowTranslucentStatus,
                android.R.attr.windowTranslucentNavigation};
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs);
        try {
            translucentStatusBar = typedArray.getBoolean(0 /* windowTranslucentStatus */, false);
        } finally {
            typedArray.recycle();
        }

        // Either the theme attribute or the window's FLAG_TRANSLUCENT_STATUS flag counts as
        // translucent.
        if (translucentStatusBar || ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0)) {
            // Looks up the platform's status_bar_height dimension by name. An identifier of 0
            // means the dimension was not found, and the height stays 0.
            int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (identifier > 0) {
                return getResources().getDimensionPixelSize(identifier);
            }
            return 0;
        }
        return 0;
    }

    private void init() {
        setMinimumHeight(getStatusBarHeight());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces the measured height to exactly the status bar height, whatever height the parent
        // offers.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getStatusBarHeight(), MeasureSpec.EXACTLY));
    }

    public StatusBarPlaceholder(Context context, AttributeSet atts) {
        super(context, atts);
        init();
    }

    public StatusBarPlaceholder(Context context, AttributeSet atts, int defaultStyle) {
        super(context, atts, defaultStyle);
        init();
    }

    public StatusBarPlaceholder(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
}
