/*
 * Caps the size a LinearLayout measures at. When a positive bound is set and the parent offers
 * more, the spec shrinks to that bound and keeps the parent's mode; then normal measuring runs.
 * The bounds come from XML attributes, and zero means no cap.
 */
package dk.brarono.goodfellow.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import dk.brarono.goodfellow.R;

public class BoundedLinearLayout extends LinearLayout {
	
	private final int boundedHeight;
	private final int boundedWidth;

	/**
	 * Built from code, both bounds are 0, so measuring is never capped.
	 */
	public BoundedLinearLayout(Context context) {
		super(context);
		boundedHeight = 0;
		boundedWidth = 0;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
		// Example: with a bound of 300 px and a parent offer of 500 px AT_MOST, the spec becomes
		// 300 px AT_MOST. An offer of 200 px is left alone.
		if (boundedWidth > 0 && boundedWidth < measureWidth) {
			int measureMode = MeasureSpec.getMode(widthMeasureSpec);
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(boundedWidth, measureMode);
		}

		int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
		if (boundedHeight > 0 && boundedHeight < measureHeight) {
			int measureMode = MeasureSpec.getMode(heightMeasureSpec);
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(boundedHeight, measureMode);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public BoundedLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A missing attribute reads as 0, which turns that bound off.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PincodeKit_BoundedView);
		boundedWidth = ta.getDimensionPixelSize(R.styleable.PincodeKit_BoundedView_PincodeKit_boundedWidth, 0);
		boundedHeight = ta.getDimensionPixelSize(R.styleable.PincodeKit_BoundedView_PincodeKit_boundedHeight, 0);
		ta.recycle();
	}

}
