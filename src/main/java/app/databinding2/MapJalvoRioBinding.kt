/*
 * Binds a MapViewModel to a layout of a root LinearLayout, a clickable container and a text view:
 * the container gets a click listener carrying the view model, and the text view shows the Int
 * from mapStateDelegate.jalvoRioButtonState.jalvoRioButtonText. Changes are tracked as bits in
 * dirtyFlags: 0x1 for the observed text field, 0x2 for a new view model and 0x4 for a full
 * invalidate. executeBindings takes and clears these bits to decide what to rebind. The text field
 * is watched through updateRegistration slot 0, so its changes reach onFieldChange and set bit
 * 0x1.
 */
package app.databinding2

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding

import shape.dk.okbil.pages.find.MapStateDelegateProtocol
import shape.dk.okbil.pages.find.MapViewModel
import shape.dk.okbil.pages.find.JalvoRioButtonState

/**
 * The os array comes from mapBindings in view order: index 0 is the root, 1 the container and 2
 * the text view; their tags are cleared.
 */
public class MapJalvoRioBinding private constructor(component: DataBindingComponent?, view: View, os: Array<Any?>) : JalvoRioButtonBinding(component, view, 1) {
    /**
     * Created once, on the first bind with a view model, and reused afterwards, with only its
     * mapViewModel being replaced.
     */
    var clickListener: MapClickListener? = null
    var dirtyFlags: Long = -1L
    val container: LinearLayout
    val jalvoRioText: TextView

    constructor(view: View, component: DataBindingComponent?) : this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, null))

    init {
        (os[0] as LinearLayout).tag = null
        container = os[1] as LinearLayout
        container.tag = null
        jalvoRioText = os[2] as TextView
        jalvoRioText.tag = null
        setRootTag(view)
        // Marks everything dirty so the first executeBindings sets both the listener and the text.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            } else {
                return false
            }
        }
    }
    override fun invalidateAll() {
        synchronized(this) {
                // Assigning 4 replaces any pending bits, but 4 falls inside both the 0x6 and 0x7
                // masks, so everything rebinds.
                dirtyFlags = 4
        }
        requestRebind();
    }
    public override fun onFieldChange(localFieldId: Int, _other: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) {
            return false
        }
        return onChangeViewModelMapStateDelegateJalvoRioButtonStateJalvoRioButtonText((_other as androidx.databinding.ObservableField<Int>?), fieldId)
    }
    private fun onChangeViewModelMapStateDelegateJalvoRioButtonStateJalvoRioButtonText(viewModelMapStateDelegateJalvoRioButtonStateJalvoRioButtonText: androidx.databinding.ObservableField<Int>?, fieldId: Int): Boolean {
        // Only fieldId 0 marks the text dirty; other property ids of the field are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Only id 5 is bound here; returning false for other ids tells the caller the variable was
        // not taken.
        if (5 == variableId) {
            setViewModel(variable as MapViewModel?)
            return true
        }
        return false
    }
    override fun setViewModel(viewModel: MapViewModel?) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(5)
        super.requestRebind()
    }
    public override fun executeBindings() {
        var viewModelMapStateDelegateJalvoRioButtonStateJalvoRioButton: ObservableField<Int>? = null;
        var javaLangStringViewModelMapStateDelegateJalvoRioButtonStateJalvoRioButton: Int? = null;
        var viewModelMapStateDelegateJalvoRioButtonState: JalvoRioButtonState? = null;
        var viewModelMapStateDelegate: MapStateDelegateProtocol? = null;
        var modelViewClickListener: MapClickListener? = null;
        val dirtyFlags: Long
        // The flags are read and reset together under the lock, so a change arriving during
        // binding sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val viewModel = this.viewModel
            if ((dirtyFlags and 0x7L) != 0L) {

                    // With a null view model no listener is prepared, so the container's listener
                    // is set to null at the 0x6 step below.
                    if ((dirtyFlags and 0x6L) != 0L && viewModel != null) {

                            modelViewClickListener = this.clickListener
                            if (modelViewClickListener == null) {
                                modelViewClickListener = MapClickListener(1)
                                this.clickListener = modelViewClickListener
                            }
                            modelViewClickListener.mapViewModel = viewModel
                    }


                    if (viewModel != null) {
                        // read viewModel.mapStateDelegate
                        viewModelMapStateDelegate = viewModel.mapStateDelegate
                    }


                    if (viewModelMapStateDelegate != null) {
                        // read viewModel.mapStateDelegate.jalvoRioButtonState
                        viewModelMapStateDelegateJalvoRioButtonState = viewModelMapStateDelegate.jalvoRioButtonState
                    }


                    if (viewModelMapStateDelegateJalvoRioButtonState != null) {
                        // read viewModel.mapStateDelegate.jalvoRioButtonState.jalvoRioButtonText
                        viewModelMapStateDelegateJalvoRioButtonStateJalvoRioButton = viewModelMapStateDelegateJalvoRioButtonState.jalvoRioButtonText
                    }
                    // Registering a null field when the chain is broken drops the watch on any
                    // previous field.
                    updateRegistration(0, viewModelMapStateDelegateJalvoRioButtonStateJalvoRioButton)


                    if (viewModelMapStateDelegateJalvoRioButtonStateJalvoRioButton != null) {
                        // read viewModel.mapStateDelegate.jalvoRioButtonState.jalvoRioButtonText.get()
                        javaLangStringViewModelMapStateDelegateJalvoRioButtonStateJalvoRioButton = viewModelMapStateDelegateJalvoRioButtonStateJalvoRioButton.get()
                    }
            }
            if ((dirtyFlags and 6L) != 0L) {

            this.container.setOnClickListener(modelViewClickListener)
            }
            // For flags 0x1 alone, only the text is redone. A null value leaves the previous text
            // in place, and a non-null Int goes through setText(int), which reads it as a string
            // resource id.
            if ((dirtyFlags and 7L) != 0L) {

                if (javaLangStringViewModelMapStateDelegateJalvoRioButtonStateJalvoRioButton != null) {
                    this.jalvoRioText.setText(javaLangStringViewModelMapStateDelegateJalvoRioButtonStateJalvoRioButton)
                }
            }
    }
}
