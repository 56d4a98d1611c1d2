/*
 * Binds a manual-entry screen whose EditText mirrors the view model's input observable in both
 * directions, next to an included divider binding. A change of input (local id 0), of the divider
 * (local id 1), of the view model, or a full invalidate sets a bit in dirtyFlags. executeBindings
 * clears those bits under the lock, pushes the text, layout action and editor listener as their
 * bits require, and then runs the divider's own pending bindings. Text typed by the user flows
 * back through textAttrChanged into the current view model's input.
 */
package app.databinding2

import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import app.databinding5.BaseBinding
import dk.brarono.okbilistkit.R
import androidx.databinding.InverseBindingListener
import shape.dk.okbil.pages.find.ev_charging.popover.qr.EVChargingQrManualInputViewModel
import ui.animation.LayoutChangeAction

internal class QrManualInputBinding(bindingComponent: DataBindingComponent?
                                                    , root: View
                                                    ,
                                                    LeftViewBinding: BaseBinding

                                                    , leftTextBinding: EditText
) :
    EditTextQrInputBinding(
        bindingComponent,
        root,
        LeftViewBinding,
        leftTextBinding

    ) {
    /** Binds the inflated layout's views: the divider include (slot 3) and the field (slot 2). */
    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, idToIndex))

    /**
     * Runs after the primary constructor has stored slot 3 as divider and slot 2 as the field, and
     * after the property initialisers, so the listener assigned here is not reset to null. divider
     * is attached as a contained binding before invalidateAll.
     */
    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) :
        this(bindingComponent, root, bindings[3] as BaseBinding, bindings[2] as EditText) {
        setContainedBinding(divider)
        (bindings[0] as View).tag = null
        (bindings[1] as View).tag = null
        manualInputField.tag = null
        // The view model is looked up on each text change, so a listener installed once keeps
        // writing to whichever model is current; with no model or no input the typed text goes
        // nowhere.
        textAttrChanged = InverseBindingListener { viewModel?.input?.set(manualInputField.text.toString()) }
        setRootTag(root)
        invalidateAll()
    }

    var textAttrChanged: InverseBindingListener? = null

    // Bit 0x1 tracks the input, 0x2 the divider, 0x4 the view model, 0x8 a full rebind.
    var dirtyFlags: Long = 0
    /**
     * Also invalidates the divider, so a full rebind of this screen refreshes the include as well.
     */
    public override fun invalidateAll() {
       synchronized(this) {
           dirtyFlags = 8
        }
        divider.invalidateAll()
       requestRebind()
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        // With no bits of its own pending, the answer comes from the divider.
        return divider.hasPendingBindings()
    }

   public override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (5 == variableId) {
            setViewModel(variable as EVChargingQrManualInputViewModel?)
        } else {
            return false
        }
        return true
    }

    override fun setViewModel(ViewModel: EVChargingQrManualInputViewModel?) {
        this.viewModel = ViewModel

        synchronized(this) {
            dirtyFlags = dirtyFlags or 4
        }
        notifyPropertyChanged(5)
        super.requestRebind()
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // The included divider gets the same lifecycle owner as this binding.
        divider.setLifecycleOwner(lifecycleOwner)
    }

    override fun onFieldChange(
        localFieldId: Int,
        `object`: Any,
        fieldId: Int
    ): Boolean {
        when (localFieldId) {
            // Local id 0 is the input observable registered in executeBindings, and id 1 leads to
            // bit 0x2. A lone 0x2 changes none of this screen's views and only lets
            // executeBindingsOn(divider) do work.
            0 -> return onChangeViewModelInput(`object` as ObservableField<String?>?, fieldId)
            1 -> return onChangeQRViewModelView(`object` as BaseBinding?, fieldId)
        }
        return false
    }

    private fun onChangeViewModelInput(
        ViewModelInput: ObservableField<String?>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1
                }
                return true
            }
        }
        return false
    }

    private fun onChangeQRViewModelView(
        QRViewModelView: BaseBinding?,
        fieldId: Int
    ): Boolean {

        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x2
                }
                return true
            }
        }
        return false
    }




    override fun executeBindings() {
        val flags: Long
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0
        }
        val viewModel = this.viewModel

        var data: String? = null
        var data2: ((View) -> Unit)? = null
        var data3: TextView.OnEditorActionListener? = null


        // 0xd covers input, view model and full rebind; the divider bit 0x2 is left out because it
        // feeds no view here. updateRegistration moves the observer to the current model's input,
        // so the old model's field stops triggering rebinds.
        if (flags and 0xdL != 0L) {
            // The layout action and editor listener are plain properties, so they are read only on
            // a view-model change or full rebind (0xc).
            if (flags and 0xcL != 0L && viewModel != null) {
                data2 = viewModel.editTextOnLayoutAction
                data3 = viewModel.editTextActionListener
            }
            val input = viewModel?.input
            updateRegistration(0, input)
            data = input?.get()
        }

        if (flags and 0xdL != 0L) {
            // TextViewBindingAdapter.setText leaves the field alone when the text is unchanged, so
            // a value echoed back from textAttrChanged does not rewrite what the user is typing.
            TextViewBindingAdapter.setText(manualInputField, data)
        }
        if (flags and 0xcL != 0L) {
            // Whenever 0xc is set without a view model or a non-null editTextOnLayoutAction,
            // no layout action is run.
            val action = data2
            // Run the action now if the field is already laid out, otherwise on its next layout.
            if (action == null) {
                // Nothing to run.
            } else if (manualInputField.isLaidOut && !manualInputField.isLayoutRequested) {
                action.invoke(manualInputField)
            } else {
                manualInputField.addOnLayoutChangeListener(LayoutChangeAction(action, 1))
            }
            manualInputField.setOnEditorActionListener(data3)
        }
        if (flags and 0x8L != 0L) {
            // Installed only on a full rebind; a new view model does not need it again, because
            // textAttrChanged reads the model at call time.
            TextViewBindingAdapter.setTextWatcher(manualInputField, null, null, null, textAttrChanged)
        }
        // Called on every pass, whatever bits were set, so the divider's pending changes are
        // flushed together with this screen's.
        ViewDataBinding.executeBindingsOn(divider)
    }

    companion object {
        /**
         * The seven slots match the mapBindings call. The divider include sits inside the view at
         * slot 1 and its binding goes to slot 3, while header, inputLabel and note take slots 4–6.
         */
        private val includedLayouts: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(7)
        val idToIndex: SparseIntArray = SparseIntArray()

        init {
            includedLayouts.setIncludes(
                1,
                arrayOf("divider"),
                intArrayOf(3),

                intArrayOf(R.layout.divider)
            )

            idToIndex.put(dk.ok.android.obrono.R.id.header, 4)
            idToIndex.put(dk.ok.android.obrono.R.id.inputLabel, 5)
            idToIndex.put(dk.ok.android.obrono.R.id.note, 6)
        }
    }
}
