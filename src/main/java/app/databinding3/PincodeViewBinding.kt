/*
 * Binds a pin-entry view model to a progress bar and a pin view, updating only the parts whose
 * inputs changed. Four observables on the view model and the view model itself each own a bit in
 * dirtyFlags. onFieldChange and setViewModel set those bits, and invalidateAll sets one bit that
 * covers everything. executeBindings takes and clears the bits under a lock, re-reads and
 * re-registers just the observables whose bits are set, then pushes the values into the views. The
 * verifying flag decides which of the two views is visible.
 */
package app.databinding3

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import dk.brarono.goodfellow.view.PincodeView
import pin.popover.CardPinPopover

class PincodeViewBinding : ViewModelBinding2 {
    /**
     * Bits 1, 2, 4 and 8 stand for the wrong-pin, title, verifying and error observables, 16 for a
     * new view model and 32 for a full invalidation. The field starts with every bit set, and the
     * constructor narrows it to 32 through invalidateAll.
     */
    private var dirtyFlags: Long = -1

    val progressBar: ProgressBar
    val pincodeView: PincodeView

    constructor(root: View, bindingComponent: DataBindingComponent?) : super(bindingComponent, root, 4) {
        // Three views are mapped: index 0 is the root FrameLayout, 1 the progress bar and 2 the
        // pin view, and each view's tag is cleared after mapping.
        val bindings: Array<Any?> = ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null)
        bindings.get(0).let { it as FrameLayout }.tag = null
        this.progressBar = bindings.get(1).let { it as ProgressBar }.also {
            it.tag = null
        }
        this.pincodeView = bindings.get(2).let { it as PincodeView }.also {
            it.tag = null
        }
        setRootTag(root)
        invalidateAll()
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0L
        // Copying and zeroing under the lock keeps any change flagged while the views update; it
        // stays set for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        var fieldValue2: String? = null // androidx.databinding.ObservableField titleField
        var fieldValue3: Boolean = false // androidx.databinding.ObservableBoolean verifyingFlag
        var fieldValue4: String? = null // androidx.databinding.ObservableField errorField
        val viewModel: CardPinPopover? = this.viewModel
        var verifyingFlagView: Int = 0
        var observableFieldEqualsNotVerifyingFlagView: Int = 0
        val androidHintErrorString: String?
        val androidTextTitleFieldString: String?

        if ((dirtyFlags and 63) != 0L) {
            if ((dirtyFlags and 49) != 0L) {
                val obj = (viewModel?.wrongPinFlag)
                // Registration in slot 0 routes this observable's changes to onFieldChange with id
                // 0. With no view model the slot is registered with null.
                updateRegistration(0, obj)
                // The value is read but not kept; a change to it only triggers the pin reset
                // further down.
                obj?.get()
            }
            if ((dirtyFlags and 50) != 0L) {
                val obj = viewModel?.titleField
                updateRegistration(1, obj)
                fieldValue2 = obj?.get() as String?
            }
            if ((dirtyFlags and 52) != 0L) {
                val obj = viewModel?.verifyingFlag
                updateRegistration(2, obj)
                // With no view model or no flag, the screen counts as not verifying.
                fieldValue3 = obj?.get() ?: false
                if ((dirtyFlags and 52) != 0L) {
                    // mark the dependent visibility expressions as dirty
                    dirtyFlags = dirtyFlags or (
                        if (fieldValue3) 640L else 320L
                    )
                }
                // While verifying, the progress bar shows and the pin view is gone; otherwise the
                // reverse.
                verifyingFlagView = if (fieldValue3) View.VISIBLE else View.GONE
                observableFieldEqualsNotVerifyingFlagView = if (fieldValue3) View.GONE else View.VISIBLE
            }
            if ((dirtyFlags and 56) != 0L) {
                val obj = viewModel?.errorField
                updateRegistration(3, obj)
                fieldValue4 = obj?.get() as String?
            }
        }

        if ((dirtyFlags and 52) != 0L) {
            progressBar.visibility = verifyingFlagView
            pincodeView.visibility = observableFieldEqualsNotVerifyingFlagView
        }
        if ((dirtyFlags and 49) != 0L) {
            // A change to the wrong-pin flag, a new view model or a full refresh clears the
            // entered pin.
            this.pincodeView.reset()
        }
        if ((dirtyFlags and 50) != 0L) {
            // The title field's text is handed to the pin view as its default text.
            androidHintErrorString = fieldValue2 as String?
            this.pincodeView.setDefaultText(androidHintErrorString)
        }
        if ((dirtyFlags and 56) != 0L) {
            // The error field's text is passed to the pin view's notify.
            androidTextTitleFieldString = fieldValue4 as String?
            this.pincodeView.notify(androidTextTitleFieldString)
        }
        if ((dirtyFlags and 48) != 0L) {
            // Mask 48 = 32 + 16, so the view model is set as the pin listener only on a new view
            // model or a full refresh, not on field changes.
            this.pincodeView.setOnPincode(viewModel)
        }
    }
    override fun invalidateAll() {
        synchronized(this) {
            // Only the full-refresh bit is set, and every mask in executeBindings includes it.
            dirtyFlags = 32
        }
        requestRebind()
    }
    override fun hasPendingBindings():Boolean {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (dirtyFlags == 0L) { return false }
        }
        return true
    }
    override fun setViewModel(viewModel: CardPinPopover?) {
        this.viewModel = viewModel
        synchronized(this) {
            // Bit 16 makes the next pass re-read every observable from the new view model.
            this.dirtyFlags = this.dirtyFlags or 16L
        }
        // 5 is the variable id that setVariable maps to this view model.
        notifyPropertyChanged(5)
        super.requestRebind()
    }
    override fun onFieldChange(localFieldId:Int, obj:Any?, oneWayPropertyId:Int): Boolean {
        // localFieldId is the slot passed to updateRegistration. Only a change of the whole value
        // (property id 0) sets that slot's bit; for example, slot 2 sets bit 4.
        when (localFieldId) {
            0 -> {
                if (oneWayPropertyId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 1L
                    }
                    return true
                }
            }
            1 -> {
                if (oneWayPropertyId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 2L
                    }
                    return true
                }
            }
            2 -> {
                if (oneWayPropertyId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 4L
                    }
                    return true
                }
            }
            3 -> {
                if (oneWayPropertyId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 8L
                    }
                    return true
                }
            }
        }
        // Any other slot or property id is ignored and reported as not handled.
        return false
    }
    override fun setVariable(
        variableId: Int,
        value: Any?
    ): Boolean = when (variableId) {
            // Ids other than 5 return false, which tells the caller the variable isn't bound here.
            5 -> { setViewModel(value as CardPinPopover?)
                true
            }
            else -> false
        }
}
