/*
 * Each callback branches on kind and casts owner to the matching type. For the slider, it
 * hit-tests the thumb on down, drags it on scroll, and hands flings to the slider's scroller. For
 * the map fragment, it declines down, tap-up and long press, consumes scrolls, and logs the map
 * coordinate of a confirmed single tap. Thumb position, the scrolling flag and the scroller are
 * SliderView fields read and written directly here.
 */
package dk.brarono.smartdirectionskit.ui.views

import android.graphics.Point
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.core.view.ViewCompat
import com.google.android.gms.maps.model.LatLng
import dk.brarono.feature.common.ui.view.SliderView
import app.logging2.Logger2 as Logger
import com.google.android.gms.maps.GoogleMap

// Gesture listener shared by the map fragment (kind 0) and the slider view (kind 1).
class SliderGestureListener private constructor(
    val kind: Int,
    val owner: Any
) : GestureDetector.SimpleOnGestureListener() {

    constructor(fragment: JalvoRioSupportMapFragment) : this(0, fragment)

    constructor(view: SliderView) : this(1, view)

    override fun onDown(e: MotionEvent): Boolean {
        if (kind == 0) {
            return false
        }
        val slider = owner as SliderView
        // Example: with slop 8 and padding 12, touchRange is 20. A touch then counts from 20 px
        // left of the thumb's left edge to 20 px past its right edge.
        val touchRange = slider._touchSlop + slider._touchAreaPadding
        val isOnThumbHorizontally =
            (e.x > slider._thumbX + slider.paddingLeft - touchRange
                    && e.x < slider.getThumbSize() + (slider._thumbX + slider.paddingLeft) + touchRange)
        val isOnThumbVertically =
            (e.y > slider.paddingTop - touchRange
                    && e.y < slider.height - slider.paddingBottom + touchRange)
        if (isOnThumbHorizontally && isOnThumbVertically) {
            // A hit stops any running fling so the thumb stays under the finger.
            slider._flingScroller!!.forceFinished(true)
            ViewCompat.postInvalidateOnAnimation(slider)
            return true
        }
        return false
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        if (kind == 0) {
            return true
        }
        val slider = owner as SliderView
        // Parent interception is disallowed so a scrolling container does not take over the drag.
        slider.parent.requestDisallowInterceptTouchEvent(true)
        // Example: _thumbX 50 and distanceX -10 give 60, truncated to Int.
        val thumbX = (slider._thumbX - distanceX).toInt() // Move the thumb the same direction as the finger
        var newThumbX = thumbX

        // Prevent moving slider beyond bounds
        if (thumbX < 0) {
            newThumbX = 0
        } else if (thumbX > slider._thumbTrackWidth) {
            // Past the track width, onSlideToEnd runs and the thumb position is left unchanged.
            slider.onSlideToEnd()
            return false
        }
        slider._scrolling = true
        slider._thumbX = newThumbX
        slider.invalidate()
        return true
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        if (kind == 1) {
            val slider = owner as SliderView
            slider._scrolling = false
            slider.parent.requestDisallowInterceptTouchEvent(true)
            slider._flingScroller!!.forceFinished(true)
            // The fling runs only on x, starts at the current thumb, and is bounded between 0 and
            // the track width.
            slider._flingScroller!!.fling(
                slider._thumbX,
                0,
                velocityX.toInt(),
                0,
                0,
                slider._thumbTrackWidth,
                0,
                0
            )
            // If the projected end passes the threshold from getThresholdRatio, friction is set to
            // zero; otherwise it is set to 0.1.
            if (slider._flingScroller!!.finalX > slider.getThresholdRatio(slider._thumbTrackWidth)) {
                slider._flingScroller!!.setFriction(0.0f)
            } else {
                slider._flingScroller!!.setFriction(0.1f)
            }
            ViewCompat.postInvalidateOnAnimation(slider)
            return true
        }
        return super.onFling(e1, e2, velocityX, velocityY)
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        if (kind == 0) {
            val fragment = owner as JalvoRioSupportMapFragment
            val point = Point(e.x.toInt(), e.y.toInt())
            val mapHolder = fragment.mapHolder
            if (mapHolder != null) {
                // These casts require the holder's listener to be a MapTapHandler and its map a
                // GoogleMap, or they throw. The tap is only logged as a LatLng.
                val tapHandler = mapHolder.listener as MapTapHandler
                val lng: LatLng = (mapHolder.map as GoogleMap).projection.fromScreenLocation(point)
                Logger.shared.info(tapHandler.owner.logTag + "onMapTapListener " + lng)
            }
        }
        return super.onSingleTapConfirmed(e)
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        // For the map, tap-up and long press are not consumed, while the slider keeps the default
        // behaviour.
        if (kind == 0) {
            return false
        }
        return super.onSingleTapUp(e)
    }

    override fun onLongPress(e: MotionEvent) {
        if (kind == 0) {
            return
        }
        super.onLongPress(e)
    }

}
