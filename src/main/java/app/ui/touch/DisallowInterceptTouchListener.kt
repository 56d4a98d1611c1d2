/*
 * Stops the RecyclerView's parent from intercepting touches once any touch reaches the list, while
 * returning false so the RecyclerView still handles the events itself.
 */
package app.ui.touch

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class DisallowInterceptTouchListener : RecyclerView.OnItemTouchListener {

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        rv.parent.requestDisallowInterceptTouchEvent(true)
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

}
