/*
 * Turns confirmed single taps into map-update callbacks that carry the tap's pixel position. The
 * other gesture hooks return fixed results, and only onScroll reports true.
 */
package shape.dk.okbil.pages.find

import android.graphics.Point
import android.view.GestureDetector
import android.view.MotionEvent

class MyGestureListener(
    val listener: UpdateMapAfterUserInterection
) : GestureDetector.SimpleOnGestureListener() {

    override fun onDown(event: MotionEvent): Boolean = false

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return true
    }

    override fun onSingleTapUp(event: MotionEvent): Boolean = false

    override fun onLongPress(e: MotionEvent) {}

    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        // Coordinates are truncated toward zero by toInt, so a tap at (10.7, 20.2) is reported as
        // Point(10, 20).
        listener.onUpdateMapAfterUserInterection(Point(event.x.toInt(), event.y.toInt()))
        return super.onSingleTapConfirmed(event)
    }
}
