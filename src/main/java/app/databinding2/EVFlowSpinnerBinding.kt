/*
 * Binds a spinner of EVFlow choices and a card to an EVChargingDebugFlowViewModel held in tag. Bit
 * 0x1 marks a change in the model's observable selection, 0x2 a new model from setVariable, and
 * 0x4 a full invalidation. executeBindings takes and clears these flags. Only for 0x2 or 0x4 does
 * it rebuild the spinner's adapter, its selection listener and the card's ClickHandler. On any
 * dirty bit it moves the spinner to the selection's ordinal.
 */
package app.databinding2

import android.view.View
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import app.bindingadapters.SpinnerSelectionListener
import com.google.android.material.card.MaterialCardView
import dk.brarono.evcharging.shared.model.mocks.EVFlow
import shape.dk.okbil.pages.find.ev_charging.debug.EVChargingDebugFlowViewModel

/**
 * Takes the already mapped views so that the third one, the spinner, can be handed to the base
 * class as its target.
 */
public class EVFlowSpinnerBinding private constructor(view: View,
        component: DataBindingComponent?, bindings: Array<Any?>) :
        ViewBindingBase(component, view, bindings[2] as Spinner, false) {
    /**
     * Created once and reused. Value 2 routes card clicks to the model's onClearCacheClicked.
     */
    public var mClickHandler: ClickHandler? = null

    public var dirtyFlags: Long = -1L

    public val cardView: MaterialCardView

    init{
        (target as Spinner).setTag(null)
        (bindings[0] as LinearLayout).setTag(null)
        cardView = bindings[1] as MaterialCardView
        cardView.setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    /**
     * Maps the three views of the layout (root, card and spinner) and passes them to the private
     * constructor.
     */
    public constructor(view: View, component: DataBindingComponent?) :
            this(view, component, ViewDataBinding.mapBindings(component, view, 3, null, null))

    public override fun hasPendingBindings(): Boolean {
        synchronized(this@EVFlowSpinnerBinding){
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    public override fun invalidateAll() {
        synchronized(this@EVFlowSpinnerBinding){
            // 4 is the invalidation bit, separate from the selection bit 0x1 and the model bit
            // 0x2.
            dirtyFlags = 4L
        }
        requestRebind()
    }

    public override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (6 == variableId) {
            tag = variable as EVChargingDebugFlowViewModel?
            synchronized(this@EVFlowSpinnerBinding){
                dirtyFlags = dirtyFlags or 0x2L
            }
            notifyPropertyChanged(6)
            super.requestRebind()
            return true
        }
        return false
    }

    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        var retVal: Boolean
        when (localFieldId) {
            0 -> {
                retVal = onChangeSelection(obj as ObservableField<EVFlow>?, fieldId)
            }
            else -> {
                retVal = false
            }
        }
        return retVal
    }

    private fun onChangeSelection(selection: ObservableField<EVFlow>?, fieldId: Int): Boolean {
        // Only field id 0 marks the selection dirty; notifications for other field ids are
        // ignored.
        if (fieldId != 0) {
            return false
        }
        synchronized(this@EVFlowSpinnerBinding){
            dirtyFlags = dirtyFlags or 0x1L
        }
        return true
    }

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this@EVFlowSpinnerBinding){
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val target = tag as EVChargingDebugFlowViewModel?
        var targetItems: List<EVFlow>? = null
        var selectionGet: EVFlow? = null
        var clickHandler: ClickHandler? = null
        if ((dirtyFlags and 0x7L) != 0L) {
            // The click handler and the items are computed only when the model changed or
            // everything was invalidated. On a selection-only change they stay null, and the reset
            // block below is skipped.
            if ((dirtyFlags and 0x6L) != 0L && target != null) {
                clickHandler = mClickHandler
                if (clickHandler == null) {
                    clickHandler = ClickHandler(2)
                    mClickHandler = clickHandler
                }
                clickHandler.target = target
                targetItems = target.items
            }
            val selection: ObservableField<EVFlow>? = target?.selection
            // Registers the model's selection as local field 0, so its changes come back through
            // onFieldChange. Passing null when there is no model clears the earlier registration.
            updateRegistration(0, selection)
            if (selection != null) {
                selectionGet = selection.get()
            }
        }
        // The adapter and listeners are reset only when the model changes or on full invalidation,
        // not on a selection change alone. Without a view model the spinner is emptied and the
        // listeners are removed.
        if ((dirtyFlags and 0x6L) != 0L) {
            val spinner = this.target as Spinner
            spinner.setAdapter(ArrayAdapter(spinner.getContext(),
                    android.R.layout.simple_spinner_dropdown_item, targetItems.orEmpty()))
            spinner.setOnItemSelectedListener(if (target != null) SpinnerSelectionListener(target) else null)
            cardView.setOnClickListener(clickHandler)
        }
        // The spinner position is the enum ordinal. For example, a selection with ordinal 2
        // selects position 2, which matches only when items lists the EVFlow values in declaration
        // order.
        if ((dirtyFlags and 0x7L) != 0L && selectionGet != null) {
            (this.target as Spinner).setSelection(selectionGet.ordinal)
        }
    }
}
