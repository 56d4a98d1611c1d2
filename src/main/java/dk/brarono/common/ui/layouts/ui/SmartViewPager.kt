/*
 * A ViewPager whose swiping is gated by the swipeable flag, which starts off. Interception and
 * touch handling reach ViewPager only when swipeable is true, and every touch event is logged.
 */
package dk.brarono.common.ui.layouts.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.logging2.Logger2

class SmartViewPager(
    context: Context,
    attrs: AttributeSet
) : ViewPager(context, attrs) {

    var swipeable: Boolean = false

    /**
     * Reports no horizontal scrolling in either direction, whatever swipeable is.
     */
    override fun canScrollHorizontally(direction: Int): Boolean {
        return false
    }

    override fun canScroll(
        v: View,
        checkV: Boolean,
        dx: Int,
        x: Int,
        y: Int
    ): Boolean {
        // Any nonzero dx gives false, so ViewPager never hands a horizontal drag to a scrollable
        // child.
        return dx == 0 && super.canScroll(v, checkV, dx, x, y)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return swipeable && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        Logger2.autoStartLogger.log("[SmartViewPager] $ev")

        return swipeable && super.onTouchEvent(ev)
    }
}
