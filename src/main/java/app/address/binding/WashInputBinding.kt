/*
 * Binds a search bar layout to an ActionHandler view model through a dirty-flag bitmask.
 * setViewModel and the observable callbacks set bits under a lock, and executeBindings takes and
 * clears them, then refreshes only the views whose masks match. The view model's autocompleteTerm
 * fills the hint text, its clearText flag empties the input, and the view model itself is handed
 * to a reused ClickHandler2 on the container. The registrations in slots 0 and 1 send field
 * changes back through onFieldChange, which schedules the next pass.
 */
package app.address.binding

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
import app.databinding3.ClickHandler2
import app.jalvanor.ActionHandler
import com.google.android.gms.internal.mlkit_vision_barcode.x0_2
import com.google.android.material.card.MaterialCardView
import dk.ok.android.obrono.R

/**
 * The bindings array is indexed by view slot: 0 is the card, 1 the hint TextView, 2 the EditText,
 * 3 the FrameLayout and 4 the clear icon.
 */
class WashInputBinding private constructor(
    root: View,
    component: DataBindingComponent?,
    bindings: Array<Any?>,
) : SearchBarBinding(root, bindings[2] as EditText, bindings[1] as TextView, component) {
    // fields
    val container: FrameLayout

    // onClick
    var clickListener: ClickHandler2? = null

    // --- State Management ---
    var dirtyFlags: Long = -1

    /**
     * mapBindings reads 5 views from root, and viewIds adds clear_icon into slot 4.
     */
    constructor(root: View, component: DataBindingComponent?) :
        this(root, component, ViewDataBinding.mapBindings(component, root, 5, null, viewIds))

    init {
        val clearIcon = bindings[4] as ImageView
        // The tags have been read by mapBindings, so they are nulled before setRootTag ties this
        // binding to root.
        searchInput.setTag(null as Any?)
        val searchContainer = bindings[0] as MaterialCardView
        searchContainer.setTag(null as Any?)
        container = bindings[3] as FrameLayout
        container.setTag(null as Any?)
        searchHint.setTag(null as Any?)
        setRootTag(root)
        // Sets 0x8 so that the first executeBindings refreshes every view.
        invalidateAll()
    }

    /**
     * Only variable id 5, the view model, is accepted; any other id returns false so the caller
     * knows it was not consumed.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            5 -> {
                setViewModel(value as ActionHandler?)
                return true
            }
        }
        return false
    }

    override fun setViewModel(viewModel: ActionHandler?) {
        this.mViewModel = viewModel
        synchronized(this) {
            // The OR keeps bits that are already pending, so an earlier field change is not lost
            // when the view model is swapped.
            dirtyFlags = dirtyFlags or 4
        }
        notifyPropertyChanged(5)
        super.requestRebind()
    }

    /**
     * The index is the slot given to updateRegistration: 0 for autocompleteTerm, 1 for clearText.
     */
    override fun onFieldChange(index: Int, value: Any?, property: Int): Boolean {
        when (index) {
            0 -> return onChangeViewModelAutocompleteTerm(value, property)
            1 -> return onChangeViewModelClearText(value, property)
            else -> return false
        }
    }

    private fun onChangeViewModelAutocompleteTerm(
        value: Any?,
        property: Int
    ): Boolean {
        // Only property 0 marks the field dirty; any other property id returns false and schedules
        // nothing.
        when (property) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelClearText(
        value: Any?,
        property: Int
    ): Boolean {
        when (property) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    override fun executeBindings() {
        // The flags are copied and zeroed under the lock, so a change that arrives during this
        // pass sets new bits for another pass.
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        var keyResourceId = 0
        var hintKeyResourceId = 0
        var viewModelAutocompleteTerm: String? = null
        val viewModel = this.mViewModel
        var listener: ClickHandler2? = null
        var viewModelClearText = false
        // 0xc means the view model changed or everything was invalidated; only then are the two
        // resource ids set for x0_2.a.
        if (dirtyFlags and 0xcL != 0L) {
            keyResourceId = R.id.clear_icon
            hintKeyResourceId = R.id.textHint
        }
        if (dirtyFlags and 0xfL != 0L) {
            // The handler is created once and reused; with a null view model the listener stays
            // null and the container's click listener is removed.
            if (dirtyFlags and 0xcL != 0L && viewModel != null) {
                var handler = clickListener
                if (handler == null) {
                    handler = ClickHandler2(1)
                    clickListener = handler
                }
                handler.viewModel = viewModel
                listener = handler
            }
            // 0xd adds the term bit, so a term change alone (0x1) re-reads the hint text but skips
            // the listener and x0_2.a work guarded by 0xc.
            if (dirtyFlags and 0xdL != 0L) {
                val viewModelAutocompleteTermField: ObservableField<String>? =
                    if (viewModel != null) viewModel.autocompleteTerm() else null
                // Passing null here drops any earlier registration in slot 0, such as the field of
                // a previous view model.
                updateRegistration(0, viewModelAutocompleteTermField)
                if (viewModelAutocompleteTermField != null) {
                    viewModelAutocompleteTerm = viewModelAutocompleteTermField.get()
                }
            }
            if (dirtyFlags and 0xeL != 0L) {
                val viewModelClearTextField: ObservableBoolean? =
                    if (viewModel != null) viewModel.clearText() else null
                updateRegistration(1, viewModelClearTextField)
                if (viewModelClearTextField != null) {
                    viewModelClearText = viewModelClearTextField.get()
                }
            }
        }
        if (dirtyFlags and 0xeL != 0L) {
            // Only true clears the input; false leaves the typed text as it is.
            if (viewModelClearText) {
                searchInput.setText("")
            }
        }
        if (dirtyFlags and 0xcL != 0L) {
            x0_2.a(searchInput, viewModel, hintKeyResourceId, keyResourceId, true)
            container.setOnClickListener(listener)
        }
        if (dirtyFlags and 0xdL != 0L) {
            TextViewBindingAdapter.setText(searchHint, viewModelAutocompleteTerm)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any set bit, including the full-refresh bit 0x8, counts as a pending binding.
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because the 0x8 bit already covers every mask used in
            // executeBindings.
            dirtyFlags = 0x8
        }
        requestRebind()
    }

    companion object {
        /**
         * Only clear_icon is looked up by view id; the other slots come from mapBindings itself.
         */
        val viewIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.clear_icon, 4)
        }
    }
}
