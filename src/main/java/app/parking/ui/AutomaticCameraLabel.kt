package app.parking.ui

import android.view.MotionEvent

/**
 * Sees the touches that reach a [TouchTargetView]: first each intercept check (with whether a
 * child has asked the parents not to intercept), then each touch the view itself handles. Returning
 * true takes the touch; false leaves it to the view's own handling.
 */
interface AutomaticCameraLabel {
    fun onInterceptTouchEvent(view: TouchTargetView, ev: MotionEvent?, disallowIntercept: Boolean): Boolean

    fun onTouchEvent(view: TouchTargetView, event: MotionEvent?): Boolean
}
