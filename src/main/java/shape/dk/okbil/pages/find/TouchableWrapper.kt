/*
 * A FrameLayout that shows every touch event to a gesture detector built on MyGestureListener
 * before dispatching the event normally.
 */
package shape.dk.okbil.pages.find

import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout

import androidx.core.view.GestureDetectorCompat

class TouchableWrapper(
    context: Context,
    val listener: UpdateMapAfterUserInterection
) : FrameLayout(context) {

    private var gestureDetector: GestureDetectorCompat? = null

    init {
        gestureDetector = GestureDetectorCompat(context, MyGestureListener(listener))
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // The detector's result is ignored, so children such as the map still receive and handle
        // every event.
        gestureDetector?.onTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }
}
