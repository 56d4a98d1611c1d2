/*
 * Binds a PinCodeNavigationStep view model to a layout that holds a progress bar and a
 * PincodeView. Setting the view model, or a change in any of its four observed fields, sets bits
 * in dirtyFlags and asks for a rebind. executeBindings then takes and clears those bits under the
 * lock and pushes only the affected values to the views. The verifying flag decides which of the
 * two views is shown, header and error text go to the PincodeView, and a pinWrong change resets
 * it. Each slot number given to updateRegistration selects its branch in onFieldChange, so the
 * slot numbers and the LOCAL_FIELD constants must stay in step.
 */
package app.databinding4

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import app.pincode.PinCodeNavigationStep
import dk.brarono.goodfellow.view.PincodeView

class PincodeBinding(bindingComponent: DataBindingComponent?, root: View) :
    app.databinding4.ViewModelBinding(bindingComponent, root, 4) {
    // Bits 0x1-0x8 track the observed fields, 0x10 the view model and 0x20 a full rebind.
    var dirtyFlags: Long = -1L

    /**
     * Both views come from mapBindings slots in init, which also clears their tags.
     */
    val progressBar: ProgressBar
    val pincodeView: PincodeView

    init {
        // mapBindings returns the layout's views by slot: 0 is the root FrameLayout, 1 the
        // progress bar and 2 the PincodeView.
        val bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null)
        (bindings[0] as FrameLayout).setTag(null)
        this.progressBar = bindings[1] as ProgressBar
        this.progressBar.setTag(null)
        this.pincodeView = bindings[2] as PincodeView
        this.pincodeView.setTag(null)
        setRootTag(root)
        // The dirtyFlags initializer is declared above this block and runs first, so invalidateAll
        // replaces its all-ones value with 0x20. Every mask in executeBindings includes 0x20, so
        // the first pass binds everything.
        invalidateAll()
    }

    /**
     * Sets bit 0x10, which every group in executeBindings also checks, so all four fields are read
     * again and registered against the new object. The 5 given to notifyPropertyChanged is the
     * same variable id that setVariable accepts.
     */
    override fun setViewModel(version: PinCodeNavigationStep?) {
        this.viewModel = version
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x10L
        }
        notifyPropertyChanged(5)
        super.requestRebind()
    }

    /**
     * Only variable id 5 is handled, and any other id returns false. A value of another type makes
     * the cast throw.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (5 == variableId) {
            setViewModel(variable as PinCodeNavigationStep?)
            return true
        }
        return false
    }

    /**
     * Reports pending work while any bit is set, including field bits that no pass has consumed
     * yet.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Overwrites instead of ORing, so pending field bits are dropped; 0x20 alone already makes
     * every group in executeBindings run.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x20L
        }
        requestRebind()
    }

    /**
     * localFieldId is the slot given to updateRegistration in executeBindings: 0 is pinWrong, 1
     * headerText, 2 verifying and 3 errorText. An unknown slot returns false.
     */
    override fun onFieldChange(
        localFieldId: Int,
        `object`: Any?,
        fieldId: Int
    ): Boolean {
        when (localFieldId) {
            LOCAL_FIELD_PINWRONG_0 -> {
                return onChangeViewModelPinWrong(`object` as ObservableBoolean?, fieldId)
            }
            LOCAL_FIELD_HEADERTEXT_1 -> {
                return onChangeViewModelHeaderText(`object` as ObservableField<String>?, fieldId)
            }
            LOCAL_FIELD_VERIFYING_2 -> {
                return onChangeViewModelVerifying(`object` as ObservableBoolean?, fieldId)
            }
            LOCAL_FIELD_ERRORTEXT_3 -> {
                return onChangeViewModelErrorText(`object` as ObservableField<String>?, fieldId)
            }
        }
        return false
    }

    /**
     * Sets bit 0x1 and returns true, so that a rebind follows, only for fieldId 0; any other id is
     * ignored. The next three handlers follow the same pattern with bits 0x2, 0x4 and 0x8.
     */
    private fun onChangeViewModelPinWrong(
        viewModelPinWrong: ObservableBoolean?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelHeaderText(
        viewModelHeaderText: ObservableField<String>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelVerifying(
        viewModelVerifying: ObservableBoolean?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelErrorText(
        viewModelErrorText: ObservableField<String>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x8L
                }
                return true
            }
        }
        return false
    }

    /**
     * Copies dirtyFlags and zeroes it inside the lock, so a change that arrives while the views
     * are being updated sets fresh bits for the next pass.
     */
    override fun executeBindings() {
        var dirtyFlags: Long = 0
        var viewModelHeaderText: String? = null
        var viewModelErrorText: String? = null
        var progressBarVisibility = 0
        var pincodeViewVisibility = 0
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val viewModel = this.viewModel
        // Each inner mask pairs one field bit with 0x10 and 0x20. For example, a verifying change
        // (0x4) matches only 0x34 and reads just that field, while a new view model (0x10) reads
        // all four.
        if (dirtyFlags and 0x3fL != 0L) {
            if (dirtyFlags and 0x31L != 0L) {
                val viewModelPinWrong = viewModel?.pinWrong
                // updateRegistration moves slot 0's listener to the current view model's pinWrong;
                // a null view model gives null here.
                updateRegistration(0, viewModelPinWrong)
                viewModelPinWrong?.get()
            }
            if (dirtyFlags and 0x32L != 0L) {
                val headerText = viewModel?.headerText
                updateRegistration(1, headerText)
                viewModelHeaderText = headerText?.get()
            }
            if (dirtyFlags and 0x34L != 0L) {
                val verifying = viewModel?.verifying
                updateRegistration(2, verifying)
                // A missing view model or field counts as not verifying.
                val viewModelVerifying = verifying?.get() ?: false
                dirtyFlags = dirtyFlags or if (viewModelVerifying) 640L else 320L
                // Example: verifying true hides the PincodeView (GONE) and shows the progress bar,
                // and false does the reverse, so exactly one of the two is visible.
                if (viewModelVerifying) {
                    pincodeViewVisibility = View.GONE
                } else {
                    pincodeViewVisibility = View.VISIBLE
                }
                if (viewModelVerifying) {
                    progressBarVisibility = View.VISIBLE
                } else {
                    progressBarVisibility = View.GONE
                }
            }
            if (dirtyFlags and 0x38L != 0L) {
                val errorText = viewModel?.errorText
                updateRegistration(3, errorText)
                viewModelErrorText = errorText?.get()
            }
        }
        // Apply the changed values to the views
        if (dirtyFlags and 0x34L != 0L) {
            // Both visibilities are applied under the same mask, so the two views are always
            // updated together.
            progressBar?.let {
                it.visibility = progressBarVisibility
                pincodeView?.visibility = pincodeViewVisibility
            }
        }
        // Any pass that matches this mask resets the PincodeView, whatever pinWrong holds: a
        // pinWrong change, a new view model or a full rebind.
        if (dirtyFlags and 0x31L != 0L) {
            pincodeView?.let {
                it.reset()
            }
        }
        if (dirtyFlags and 0x32L != 0L) {
            pincodeView?.let {
                it.setDefaultText(viewModelHeaderText)
            }
        }
        // errorText is null when the view model or the field is missing, and notify receives that
        // null as it is.
        if (dirtyFlags and 0x38L != 0L) {
            pincodeView?.let {
                it.notify(viewModelErrorText)
            }
        }
        // The view model object goes to the PincodeView only on a new view model or a full rebind,
        // because field changes never replace it.
        if (dirtyFlags and 0x30L != 0L) {
            pincodeView?.let {
                it.setOnPincode(viewModel)
            }
        }
    }

    /**
     * Slot numbers shared by onFieldChange and the updateRegistration calls in executeBindings.
     */
    companion object {
        private val LOCAL_FIELD_PINWRONG_0: Int = 0
        private val LOCAL_FIELD_HEADERTEXT_1: Int = 1
        private val LOCAL_FIELD_VERIFYING_2: Int = 2
        private val LOCAL_FIELD_ERRORTEXT_3: Int = 3

    }
}
