package app.parking.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * A frame that hands the touches reaching it to [touchListener] before handling them itself, so a
 * screen can react to any touch on it (a tooltip closing, say) without taking the touch from the
 * views underneath.
 */
open class TouchTargetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    var touchListener: AutomaticCameraLabel? = null

    /** Whether a child has asked its parents not to intercept the current gesture. */
    private var disallowIntercept = false

    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        this.disallowIntercept = disallowIntercept
        super.requestDisallowInterceptTouchEvent(disallowIntercept)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.actionMasked == MotionEvent.ACTION_DOWN) {
            // A new gesture starts with interception allowed again.
            disallowIntercept = false
        }
        val taken = touchListener?.onInterceptTouchEvent(this, ev, disallowIntercept) == true
        return taken || super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val taken = touchListener?.onTouchEvent(this, event) == true
        return taken || super.onTouchEvent(event)
    }
}
