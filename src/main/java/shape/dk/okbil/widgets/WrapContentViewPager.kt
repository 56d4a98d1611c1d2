/*
 * A ViewPager that sizes its height from a measured page and reports no horizontal scrolling. It
 * intercepts touches only while swipeable. Through reflection it swaps its private scroller for a
 * ChartCanvasDraw that uses the pager's own interpolator with a duration factor of 3.
 */
package shape.dk.okbil.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.Interpolator
import androidx.viewpager.widget.ViewPager
import app.bindings.AppContext
import app.parking.ui.ChartCanvasDraw
import app.parking.ui.WrapPageChangeListener
import java.lang.reflect.Field

class WrapContentViewPager constructor(context: Context?, attrs: AttributeSet?): ViewPager(context!!, attrs) {
    /**
     * When true, onMeasure can use the tallest height recorded in maxChildHeight instead of the
     * last child's height.
     */
    private var wrapToTallestPage = false
    internal var swipeable = false
    /**
     * Holds an EXACTLY MeasureSpec, not raw pixels. Two EXACTLY specs share mode bits, so
     * comparing them orders by height: 400 px is stored as 1073741824 + 400.
     */
    private var maxChildHeight = 0
    private val measureEnabled: Boolean
    private var scroller: ChartCanvasDraw? = null

    init {
        measureEnabled = true
        addOnPageChangeListener(WrapPageChangeListener(this))
        // Swap ViewPager's private scroller for one whose scroll duration can be scaled
        try {
            var scrollerField: Field = ViewPager::class.java.getDeclaredField("mScroller")
            scrollerField.isAccessible = true
            var sInterpolatorField: Field =
                ViewPager::class.java.getDeclaredField("sInterpolator").also {
                    it.isAccessible = true
                }
            // sInterpolator is static, hence get(null). If any reflective step fails, the catch
            // keeps the pager's own scroller and scroller stays null.
            val sInterpolator = sInterpolatorField.get(null) as Interpolator
            scroller = ChartCanvasDraw(AppContext.getContext(), sInterpolator).also {
                it.factor = 1.0
            }
            scrollerField.set(this, scroller)
            setScrollDurationFactor(3.0)
        } catch (_: Exception) {
        }
    }

    override fun canScroll(v: View, checkV: Boolean, dx: Int, x: Int, y: Int): Boolean {
        // Children are asked whether they can scroll only when dx is 0, so during a horizontal
        // drag the pager never defers to a scrollable child.
        return dx == 0 && super.canScroll(v, checkV, dx, x, y)
    }

    override fun canScrollHorizontally(direction: Int): Boolean {
        // Always false, so parents and callers see this pager as unable to scroll horizontally in
        // either direction.
        return false
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // While swipeable is false every touch passes through to the children, and a drag never
        // turns the page.
        return swipeable && super.onInterceptTouchEvent(event)
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = 0
        // The child at the highest index, not necessarily the page on screen.
        val child: View? = this.getChildAt(childCount - 1)
        if (child != null) {
            // UNSPECIFIED lets the child report its natural height, unconstrained by the parent.
            child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            height = child.measuredHeight
            // From here on, height is an EXACTLY spec, not a pixel count.
            height = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            if (height > maxChildHeight) {
                maxChildHeight = height
            }
        }else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            // The pager adds its first pages while it measures: wrap to the page it added.
            if (childCount > 0) onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // On the first page the last child's height is used even when wrapping to the tallest
        // page.
        if (wrapToTallestPage && currentItem == 0) {
            super.onMeasure(widthMeasureSpec, height)
            return
        }
        if (wrapToTallestPage) {
            // The parent's raw spec is compared with the stored EXACTLY spec. UNSPECIFIED (0) and
            // AT_MOST (sign bit set, so negative) are always smaller, so the tallest height is
            // used. An EXACTLY parent spec falls through to the last child's height only when it
            // is taller.
            if (heightMeasureSpec < maxChildHeight) {
                super.onMeasure(widthMeasureSpec, maxChildHeight)
                return
            }
        } else if (!measureEnabled) {
            super.onMeasure(widthMeasureSpec, 1)
            return
        }
        super.onMeasure(widthMeasureSpec, height)
    }

    fun setScrollDurationFactor(scrollFactor: Double) {
        // Changes the scroller's factor for page changes from now on.
        scroller!!.factor = scrollFactor
    }

    fun setSwipeable(swipeable: Boolean) {
        // Read by onInterceptTouchEvent on every touch.
        this.swipeable = swipeable
    }
}
