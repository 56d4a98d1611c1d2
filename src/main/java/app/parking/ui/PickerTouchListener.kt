/*
 * Touch handler for picker columns, with two modes chosen by requestDisallowInterceptTouchEvent.
 * Mode 0 treats target as an ItemViewModel: a press starts tracking, and a drag picks a pan
 * direction and speed from the distance to the start point. Releasing stops panning and may count
 * as a click. Any other value treats target as a RecyclerView and only stops its parents from
 * taking the gesture.
 */
package app.parking.ui

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.bindings.AppContext
import app.logging2.Logger2
import kotlin.math.abs
import shape.dk.okbil.widgets.PanningSpeed

class PickerTouchListener(val target: Any, val requestDisallowInterceptTouchEvent: Int) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when(requestDisallowInterceptTouchEvent) {
            0 -> {
                val vm = target as ItemViewModel

                Logger2.debug("Event: %s", event.actionMasked)
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        // Save initial touch
                        vm.touchStartY = event.y

                        // Start with SLOW speed
                        vm.panningSpeed = PanningSpeed.SLOW

                        // Start tracking
                        vm.startTracking()

                        // Request disallow intercept touch events
                        view.parent?.requestDisallowInterceptTouchEvent(true)
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val diff = event.y - vm.touchStartY

                        // Change current direction
                        vm.activePan = if (diff < 0 && vm.canPanUp.get() == true) {
                            PanTask(vm, 2)
                        } else if (diff > 0 && vm.canPanDown.get() == true) {
                            PanTask(vm, 3)
                        } else {
                            null
                        }

                        // Adjust pan speed accordingly
                        val displayMetrics = AppContext.getContext().resources.displayMetrics
                        // Pixels are converted to dp: a 300 px drag at density 2 is 150 dp, above
                        // 120, so FAST; 61 to 120 dp is NORMAL.
                        val scaledDiff = (abs(diff).toInt() / displayMetrics.density).toInt()
                        val fast = 120
                        val normal = 60
                        vm.panningSpeed = if (scaledDiff > fast) {
                            PanningSpeed.FAST
                        } else if (scaledDiff > normal) {
                            PanningSpeed.NORMAL
                        } else PanningSpeed.SLOW
                    }

                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                        vm.handler.removeCallbacks(vm.panRunnable)
                        vm.activePan = null

                        // A touch released within 100 ms of its down event also counts as a click.
                        if (event.eventTime - event.downTime <= 100) {
                            view.performClick()
                        }
                    }

                    else -> return false
                }

                return true
            }
            else -> {
                (target as RecyclerView).isNestedScrollingEnabled = false
                target.requestDisallowInterceptTouchEvent(true)

                // Returning false lets the RecyclerView still handle the touch itself.
                return false
            }
        }
    }
}
