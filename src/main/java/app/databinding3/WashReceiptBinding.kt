/*
 * Binds a WashReceiptItem to a receipt card: station name, localized date, currency, amount text,
 * an optional note and a click handler. Nothing is observed. The card is rebound only when
 * setVariable stores a new item (bit 0x1) or invalidateAll runs (bit 0x2), and either bit rewrites
 * every view. Whether the note is non-null is passed to the setVisible extension for the note
 * view.
 */
package app.databinding3

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.camera2.internal.r0_2
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.bindingadapters.setVisible
import com.google.android.gms.internal.mlkit_vision_barcode.md_2
import app.bindings.AppContext
import dk.ok.android.obrono.R
import dk.brarono.okbilistkit.entities.receipt.WashReceipt
import app.databinding2.ClickHandler
import app.receipts3.WashReceiptItem

/**
 * Text views in slots 2, 1, 3, 5 and 4 go to the superclass. Slot 0 is the card and slot 6 the
 * side image.
 */
class WashReceiptBinding private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : AddressBaseBinding(bindingComponent, root, bindings[2] as TextView, bindings[1] as TextView, bindings[3] as TextView, bindings[5] as TextView, bindings[4] as TextView) {
    var cardListener: ClickHandler? = null
    /**
     * Starts at -1, then init's invalidateAll sets it to 0x2.
     */
    var mDirtyFlags: Long = -1
    val cardView: CardView

    constructor(root: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds))

    init {
        bindings[6] as ImageView
        cardView = bindings[0] as CardView
        cardView.setTag(null)
        currencyView.setTag(null)
        dateView.setTag(null)
        (amountView as TextView).setTag(null)
        (noteView as TextView).setTag(null)
        (nameView as TextView).setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    public override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel = this.viewModel as WashReceiptItem?
        var viewmodelNoteVisible = false
        var note: String? = null
        var cardListener: ClickHandler? = null
        var localizedDate: String? = null
        var stationName: String? = null
        var currencyCode: String? = null
        var payment: String? = null
        if (dirtyFlags and 0x3L != 0L) {
            if (viewModel != null) {
                cardListener = this.cardListener
                if (cardListener == null) {
                    // ClickHandler(29) is created once and reused; its target follows the
                    // current item.
                    cardListener = ClickHandler(29)
                    this.cardListener = cardListener
                }
                cardListener.target = viewModel
                val date: String? = viewModel.receipt.date
                // md_2.g receives the app context and the raw receipt date, and its result becomes
                // the text for dateView.
                localizedDate = md_2.g(AppContext.getContext(), date)
                stationName = viewModel.receipt.stationName
                note = viewModel.note
                currencyCode = viewModel.receipt.currencyCode
                val receipt: WashReceipt = viewModel.receipt
                // The amount text comes from r0_2.k, given the currency code, a space and the
                // amount including VAT.
                payment = r0_2.k(receipt.currencyCode, " ", receipt.amountInclVAT)
            }
            if (note != null) {
                viewmodelNoteVisible = true
            }
        }
        // With a null item, every text is set to null and the card's click listener is removed.
        if (dirtyFlags and 0x3L != 0L) {
            cardView.setOnClickListener(cardListener)
            TextViewBindingAdapter.setText(currencyView, currencyCode)
            TextViewBindingAdapter.setText(dateView, localizedDate)
            TextViewBindingAdapter.setText(amountView as TextView, payment)
            TextViewBindingAdapter.setText(noteView as TextView, note)
            (noteView as TextView).setVisible(viewmodelNoteVisible)
            TextViewBindingAdapter.setText(nameView as TextView, stationName)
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
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    /**
     * No observable is ever registered, so no field change is handled.
     */
    public override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Variable id 5 is the only one accepted. The cast throws if a different item type is
        // passed.
        if (5 == variableId) {
            viewModel = variable as WashReceiptItem?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
            }
            notifyPropertyChanged(5)
            super.requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    companion object {
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // sideImage has no expressions and maps to slot 6, used only for the type check in
            // init.
            sViewsWithIds.put(R.id.sideImage, 6)
        }
    }
}
