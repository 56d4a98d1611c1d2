/*
 * Binds an ActionHandler to a text field with a clear button and a title view. Two observables
 * from the handler, autocompleteTerm and clearText, sit in slots 0 and 1. Their changes set bits
 * 0x1 and 0x2 through onFieldChange, while setViewModel sets 0x4 and invalidateAll sets 0x8.
 * executeBindings snapshots the bits and reads only the values whose masks match. It empties the
 * edit text when clearText is true and shows the term in titleView. On a view-model or full rebind
 * it also wires the clear button to a reused ClickHandler2.
 */
package app.databinding3

import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.google.android.gms.internal.mlkit_vision_barcode.x0_2
import dk.ok.android.obrono.R
import app.jalvanor.ActionHandler

/**
 * Slot 1 is the title view handed to the superclass. Slot 2 is the edit text, 3 the clear button
 * frame and 4 the icon.
 */
class ClearableEditTextBinding private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : AbstractTextBinding(bindingComponent, root, bindings[1] as TextView) {
    /**
     * Cached across passes, so a handler is created only once. Its viewModel field is pointed at
     * the current handler on each view-model rebind.
     */
    var clearListener: ClickHandler2? = null
    /**
     * -1 only until init's invalidateAll replaces it with 0x8.
     */
    var mDirtyFlags: Long = -1
    val editText: EditText
    val clearButton: FrameLayout

    constructor(root: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds))

    init {
        // Only checks the icon's type; the result is not stored.
        bindings[4] as ImageView
        (bindings[0] as FrameLayout).setTag(null)
        editText = bindings[2] as EditText
        editText.setTag(null)
        clearButton = bindings[3] as FrameLayout
        clearButton.setTag(null)
        titleView.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    /**
     * The slot index matches the updateRegistration calls: 0 for the term and 1 for the clear
     * flag. Unknown slots return false.
     */
    public override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            FIELD_TEXT -> return onChangeStateList(observable as ObservableField<*>, fieldId)
            FIELD_CLEAR_REQUEST -> return onChangeStateListClearRequested(observable as ObservableBoolean, fieldId)
        }
        return false
    }

    private fun onChangeStateList(StateListObservableField: ObservableField<*>, fieldId: Int): Boolean {
        // Only the whole-object change id 0 marks the field dirty; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
            }
            return true
        }
        return false
    }

    private fun onChangeStateListClearRequested(StateListClearRequestedObservableBoolean: ObservableBoolean, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 2L
            }
            return true
        }
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel: ActionHandler? = mViewModel
        var androidDatabindingCollectionsListenersClickHandler2Flag = 0
        var viewmodelTextHintFlag = 0
        // 0xc means the view model was set or everything was invalidated. Only then are the two
        // resource ids filled in, and they are passed to x0_2.a in the matching block below.
        if (dirtyFlags and 0xcL != 0L) {
            viewmodelTextHintFlag = R.id.textHint
            androidDatabindingCollectionsListenersClickHandler2Flag = R.id.clear_icon
        }
        var StateListJavaLangStringViewModelText: String? = null
        var StateListClearRequestedViewModelClearRequestedPrimitive = false
        var viewModelClearListener: ClickHandler2? = null
        if (dirtyFlags and 0xfL != 0L) {
            // With a null view model the listener stays null, so the clear button's click listener
            // is removed below.
            if (dirtyFlags and 0xcL != 0L && viewModel != null) {
                viewModelClearListener = clearListener
                if (viewModelClearListener == null) {
                    viewModelClearListener = ClickHandler2(0)
                    clearListener = viewModelClearListener
                }
                viewModelClearListener.viewModel = viewModel
            }
            if (dirtyFlags and 0xdL != 0L) {
                val StateListJavaLangStringViewModel: ObservableField<*>?
                if (viewModel != null) {
                    StateListJavaLangStringViewModel = viewModel.autocompleteTerm()
                } else {
                    StateListJavaLangStringViewModel = null
                }
                // Registering on each matching pass keeps term changes flowing back as slot 0.
                // Null is registered when there is no view model.
                updateRegistration(0, StateListJavaLangStringViewModel)
                if (StateListJavaLangStringViewModel != null) {
                    StateListJavaLangStringViewModelText = StateListJavaLangStringViewModel.get() as String?
                }
            }
            if (dirtyFlags and 0xeL != 0L) {
                val StateListClearRequestedViewModel: ObservableBoolean?
                if (viewModel != null) {
                    StateListClearRequestedViewModel = viewModel.clearText()
                } else {
                    StateListClearRequestedViewModel = null
                }
                updateRegistration(1, StateListClearRequestedViewModel)
                if (StateListClearRequestedViewModel != null) {
                    StateListClearRequestedViewModelClearRequestedPrimitive = StateListClearRequestedViewModel.get()
                }
            }
        }
        // Acts only on true. For example, clearText going from true to false sets bit 0x2 but
        // leaves the text untouched.
        if (dirtyFlags and 0xeL != 0L) {
            if (StateListClearRequestedViewModelClearRequestedPrimitive) {
                editText.setText("")
            }
        }
        if (dirtyFlags and 0xcL != 0L) {
            x0_2.a(editText, viewModel, viewmodelTextHintFlag, androidDatabindingCollectionsListenersClickHandler2Flag, false)
            clearButton.setOnClickListener(viewModelClearListener)
        }
        if (dirtyFlags and 0xdL != 0L) {
            // Shows the autocomplete term in the title view, or null when the term or the view
            // model is missing.
            TextViewBindingAdapter.setText(titleView, StateListJavaLangStringViewModelText)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces pending bits with 0x8, which every mask above contains, so all views are
            // rebound.
            mDirtyFlags = 8L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (5 == variableId) {
            setViewModel(variable as ActionHandler?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setViewModel(ViewModel: ActionHandler?) {
        mViewModel = ViewModel
        synchronized(this) {
            // Bit 0x4 makes the next pass re-read both observables and re-wire the clear button.
            mDirtyFlags = mDirtyFlags or 4L
        }
        notifyPropertyChanged(5)
        super.requestRebind()
    }

    companion object {
        val FIELD_TEXT: Int = 0
        val FIELD_CLEAR_REQUEST: Int = 1
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // The clear icon has an id but no expressions, so it is mapped to slot 4 only for the
            // type check in init.
            sViewsWithIds.put(R.id.clear_icon, 4)
        }
    }
}
