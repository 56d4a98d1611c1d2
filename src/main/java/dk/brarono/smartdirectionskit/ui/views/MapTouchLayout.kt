/*
 * Wraps the map view so that a gesture detector sees every touch that passes through it. The
 * detector reports to the fragment, which getListener returns as a MapTouchCallback.
 */
package dk.brarono.smartdirectionskit.ui.views

import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.core.view.GestureDetectorCompat

internal class MapTouchLayout constructor(
  context: Context,
  private val listener: JalvoRioSupportMapFragment
) : FrameLayout(context) {

  val gestureDetector: GestureDetectorCompat

  init {
    this.gestureDetector = GestureDetectorCompat(context, SliderGestureListener(listener))
  }

  public override fun dispatchTouchEvent(event: MotionEvent): Boolean {
    // The detector's result is ignored, so the children still receive normal dispatch.
    gestureDetector.onTouchEvent(event)
    return super.dispatchTouchEvent(event)
  }

  fun getListener(): MapTouchCallback {
    return listener
  }
}
