/*
 * Binds a DaldaTraDialog model to a pincode screen. The model's showPincode flag gives a
 * PincodeView and a ProgressBar opposite visibilities, and setting the model or a full rebind
 * presents the pincode flow. setDetailsModel and field changes set bits in longTxt under a lock,
 * and executeBindings takes and clears those bits before acting on them.
 */
package app.databinding4

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding

import app.bindings.AppContext
import app.payment.DaldaTraDialog

import dk.brarono.goodfellow.providers.BasicPincodeProvider
import dk.brarono.goodfellow.setup.PincodeSetup
import dk.brarono.goodfellow.view.PincodeView

/**
 * The 1 passed to the superclass matches the single field slot, 0, that this class registers for
 * showPincode.
 */
class PincodeBinding2 private constructor(component: DataBindingComponent?, view: View, os: Array<Any?>) : ItemBinding2(component, view, 1) {

    /**
     * Maps three slots: the root FrameLayout, the PincodeView and the ProgressBar, with no
     * includes and no views found by id.
     */
    constructor(view: View, component: DataBindingComponent?) : this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, null))

    // values
    // dirty flags: 0x1 observed field, 0x2 view model, 0x4 full rebind
    @JvmField
    var longTxt: Long = -1

    // views
    @JvmField
    val dynamicSize1: PincodeView
    @JvmField
    val dynamicSize2: ProgressBar

    override fun executeBindings() {
        var dirtyFlags: Long = synchronized(this) {
            val flags = longTxt
            longTxt = 0L
            flags
        }
        val viewModel = model
        var pincodeVisibility = 0
        var progressVisibility = 0
        // Mask 7 matches any bit, so the flag is re-read on every pass. Worked case: showPincode
        // true gives the pincode VISIBLE (0) and the progress GONE (8); a null model or field
        // gives the reverse.
        if ((dirtyFlags and 7L) != 0L) {
            val showPincode = viewModel?.showPincode
            updateRegistration(0, showPincode)
            val pincodeShown = showPincode?.get() ?: false
            dirtyFlags = dirtyFlags or (if (pincodeShown) 80L else 40L)
            pincodeVisibility = if (pincodeShown) 0 else 8
            progressVisibility = if (pincodeShown) 8 else 0
        }
        if ((dirtyFlags and 7L) != 0L) {
            dynamicSize1.visibility = pincodeVisibility
            dynamicSize2.visibility = progressVisibility
        }
        // Mask 6 skips pure field changes, so the flow is presented again on each setDetailsModel
        // call and on the first pass after init, but not when showPincode flips.
        if ((dirtyFlags and 6L) != 0L) {
            // Presents the pincode flow on the current activity, reading input from the pincode view
            val pincodeView = dynamicSize1
            // The cast is non-nullable, so AppContext must hold a current activity whenever this
            // runs. A success result goes to the model captured for this pass, while failure and
            // cancel are ignored.
            val builder = PincodeSetup.builder(AppContext.currentActivity.get() as Activity)
                .mapResult { result -> result }
                .onSuccess { result -> viewModel?.onPincodeSuccess(result) }
                .onFailure { }
                .onCancel { }
            builder.pincodeProvider(BasicPincodeProvider(pincodeView))
            builder.build().present()
        }
    }

    /**
     * Bit 0x2 reaches both the visibility block and the presentation block; property id 5 is the
     * only id setVariable accepts.
     */
    override fun setDetailsModel(vm: DaldaTraDialog?) {
        model = vm
        synchronized(this) {
            longTxt = longTxt or 2L
        }
        notifyPropertyChanged(5)
        super.requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (longTxt != 0L) {
                true
            } else false
        }
    }

    /**
     * 0x4 alone matches both masks in executeBindings, so it replaces earlier bits instead of
     * adding to them.
     */
    override fun invalidateAll() {
        synchronized(this) {
            longTxt = 4
        }
        requestRebind()
    }

    override fun onFieldChange(localizedText: Int, vm: Any?, view: Int): Boolean {
        when (localizedText) {
            0 -> return onChangeShowPincode(vm as ObservableBoolean?, view)
        }
        return false
    }

    /**
     * Only a view of 0 marks bit 0x1, and that bit refreshes the visibilities without presenting
     * the flow again.
     */
    private fun onChangeShowPincode(showPincode: ObservableBoolean?, viewVariable: Int): Boolean {
        if (viewVariable == 0) {
            synchronized(this) {
                longTxt = longTxt or 0x1L
            }
            return true
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (5 == variableId) {
            setDetailsModel(variable as DaldaTraDialog?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * The views' tags are cleared before the root is tagged. invalidateAll comes last, so the
     * first pass both sets the visibilities and presents the flow.
     */
    init {
        (os[0] as FrameLayout).tag = null
        dynamicSize1 = os[1] as PincodeView
        dynamicSize1.tag = null
        dynamicSize2 = os[2] as ProgressBar
        dynamicSize2.tag = null
        setRootTag(view)
        invalidateAll()
    }
}
