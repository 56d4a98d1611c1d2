/*
 * Binds a CircularProgressIndicator and its ProgressIndicatorTextView to fixed values: zero
 * sections and steps, animation off, and null registered in both observable slots. Bits 0x1 and
 * 0x2 are those slots, 0x4 is variable id 5 and 0x8 a full rebind. Any set bit makes
 * executeBindings rewrite the counter text, and setVariable accepts only null.
 */
package app.databinding5

import android.animation.ObjectAnimator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.Observable
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import app.databinding2.ComponentBinding
import app.ui.animation.ViewAnimatorUpdateListener
import dk.brarono.common.ui.layouts.widgets.CircularProgressIndicator
import dk.brarono.common.ui.layouts.widgets.ProgressIndicatorTextView

class ProgressIndicatorBinding private constructor(
    view: View,
    component: DataBindingComponent?,
    bindings: Array<Any?>
) : ComponentBinding(component, view, 2) {
    /**
     * Starts at -1, every bit, until invalidateAll in init leaves only 0x8.
     */
    var mDirtyFlags: Long
    val progressText: ProgressIndicatorTextView

    constructor(view: View, component: DataBindingComponent?) :
        this(view, component, ViewDataBinding.mapBindings(component, view, 3, null, null))

    init {
        // boundView is the inherited field, here holding slot 1, the circular indicator.
        boundView = bindings[1] as CircularProgressIndicator
        mDirtyFlags = -1L
        (boundView as CircularProgressIndicator).tag = null
        (bindings[0] as ConstraintLayout).tag = null
        progressText = bindings[2] as ProgressIndicatorTextView
        progressText.tag = null
        setRootTag(view)
        invalidateAll()
    }

    override fun executeBindings() {
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        // 0xf covers every bit, so any pending change unregisters both slots and rewrites the
        // counter.
        val progressTextDirty = dirtyFlags and 0xfL
        if (progressTextDirty != 0L) {
            updateRegistration(0, null as Observable?)
            updateRegistration(1, null as Observable?)
        }
        // sections is skipped when only slot 0 changed, the steps indicator when only slot 1
        // changed, and the animation flags unless the variable or full-rebind bit is set.
        if (dirtyFlags and 0xeL != 0L) {
            (boundView as CircularProgressIndicator).sections = 0
        }
        if (dirtyFlags and 0xdL != 0L) {
            (boundView as CircularProgressIndicator).setStepsIndicator(0)
        }
        if (dirtyFlags and 0xcL != 0L) {
            (boundView as CircularProgressIndicator).shouldAnimate = false
            this.progressText.shouldAnimate = false
        }
        if (progressTextDirty != 0L) {
            val view = this.progressText
            view.steps = 0
            // A value left by an earlier animator becomes the start point, so a new animation
            // continues from the number shown; a non-Int value makes the cast throw.
            val animatedValue = view.animator.animatedValue
            if (animatedValue != null) {
                view.previousProgress = animatedValue as Int
            }
            // Animates the counter from the previous progress to the current steps
            if (view.shouldAnimate) {
                // The running animator is cancelled first; the new one, from previousProgress to
                // steps, starts after 125 ms, runs 1000 ms and is kept on the view, and the method
                // returns without setting text.
                view.animator.cancel()
                val animator = ObjectAnimator()
                animator.setObjectValues(view.previousProgress, view.steps)
                animator.addUpdateListener(ViewAnimatorUpdateListener(view, 6))
                animator.setEvaluator(com.google.android.material.motion.a_2(1))
                animator.setDuration(1000L)
                animator.startDelay = 125L
                animator.start()
                view.animator = animator
                return
            }
            // Without animation the text is set at once, e.g. steps 0 gives 0/0.
            view.text = "${view.steps}/0"
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Only the full-rebind bit remains, replacing any pending bits.
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    /**
     * Slots 0 and 1 set 0x1 and 0x2 on a fieldId 0 change.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                `object` as ObservableInt?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                    }
                    return true
                }
                return false
            }
            1 -> {
                `object` as ObservableInt?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x2L
                    }
                    return true
                }
                return false
            }
            else -> return false
        }
    }

    /**
     * Id 5 accepts only null, and any other value throws ClassCastException; accepting it sets 0x4
     * and schedules a rebind.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (5 == variableId) {
            if (variable != null) {
                throw ClassCastException()
            }
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            notifyPropertyChanged(5)
            super.requestRebind()
            return true
        }
        return false
    }
}
