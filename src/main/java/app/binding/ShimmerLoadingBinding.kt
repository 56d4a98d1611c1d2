/*
 * Binds a loading placeholder that has no variables. Both shimmer layouts are started on any pass
 * that sees bit 1, which invalidateAll sets and init triggers at construction.
 */
package app.binding

import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.facebook.shimmer.ShimmerFrameLayout

class ShimmerLoadingBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    // bindings — 3 elements (including the root)
    bindings: Array<Any?>
) : AbstractBinding(component, view, 0) {
    /**
     * Starts at -1, so bit 1 is already set before invalidateAll runs.
     */
    var dirtyFlags: Long = -1L

    val shimmerFirst: ShimmerFrameLayout =
        bindings[1] as ShimmerFrameLayout

    val shimmerSecond: ShimmerFrameLayout =
        bindings[2] as ShimmerFrameLayout

    constructor(view: View, component: DataBindingComponent?) : this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, null))

    init {
        val root = bindings[0]
        root as LinearLayoutCompat
        root.tag = null
        shimmerFirst.tag = null
        shimmerSecond.tag = null

        setRootTag(view)
        invalidateAll()
    }

    override fun executeBindings() {
        val dirtySnapshot: Long
        // The snapshot is taken and cleared under the lock, so an invalidation during a pass
        // triggers another start on the next pass.
        synchronized(this) {
            dirtySnapshot = dirtyFlags
            dirtyFlags = 0L
        }

        if (dirtySnapshot.and(1L) != 0L) {
            // Start the shimmer animation once the drawable is attached to a callback
            // Each layout is checked on its own. One with no callback yet stays idle until the
            // next full rebind.
            shimmerFirst.startShimmer()

            shimmerSecond.startShimmer()
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Every call sets bit 1 again, so each invalidation restarts both shimmers on the following
     * pass.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L
        }
        requestRebind()
    }

    /**
     * No observable fields are registered, so no field change ever requests a rebind.
     */
    override fun onFieldChange(localFieldId: Int, mvm: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = true
}
