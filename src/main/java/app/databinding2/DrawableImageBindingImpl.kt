/*
 * Binds one ImageView to the integer drawable resource id held in index, and uses dirty-flag bits
 * to decide when to reload it. Setting variable id 5 stores the id, marks bit 0x1 and requests a
 * rebind, while invalidateAll marks 0x2. executeBindings takes and clears the flags and, if either
 * bit is set, loads the drawable through AppCompatResources.
 */
package app.databinding2

import android.view.View
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

class DrawableImageBindingImpl private constructor(
    component: DataBindingComponent,
    view: View,
    os: Array<Any?>
) : PlainBinding(component, view, 0) {
    /**
     * Any nonzero value counts as pending, including the initial -1 (all bits set).
     */
    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    // view fields
    private val imageView: ImageView

    // variables
    private var dirtyFlags: Long = -1

    constructor(view: View, component: DataBindingComponent) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, NUM_VIEW, null, null)
    )

    init {
        // instantiate views with tag
        imageView = os[0] as ImageView
        imageView.setTag(null)

        // set root tag
        setRootTag(view)

        // invalidate and request bind
        invalidateAll()
    }

    public override fun executeBindings() {
        val flags: Long
        synchronized(this) {
            // Copying and zeroing under the lock means a bit set while views are being updated
            // triggers another pass instead of being lost.
            flags = dirtyFlags
            dirtyFlags = 0
        }

        val variable = this.index
        if (flags and 0x3L != 0L) {
            imageView.setImageDrawable(AppCompatResources.getDrawable(imageView.context, variable))
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, which is enough because 0x2 alone passes the 0x3 check
            // in executeBindings.
            dirtyFlags = 0x2L
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, variableSet: Any?, changeKind: Int): Boolean {
        return false
    }

    // getters / setters
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (5 == variableId) {
            this.index = variable as Int
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            notifyPropertyChanged(5)
            super.requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    companion object {
        private const val NUM_VIEW = 1
    }
}
