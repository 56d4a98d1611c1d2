/*
 * A ConstraintLayout that takes every touch gesture for itself, so its own touch handling and
 * click listener get the events instead of its children.
 */
package shape.dk.okbil.pages.find.nearby_services

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

class StealChildrenViewTouchEventConstraintLayout @JvmOverloads constructor (
    context : Context,
    attrs : AttributeSet? = null,
    defStyleAttr : Int = 0,
    defStyleRes : Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes){

    // Intercepts every touch event so that child views never receive them.
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }
}
