/*
 * Binds a ParkingReceiptItem to a receipt card: facility name, localized date, currency, amount
 * text, an optional note and a click handler. No observables are registered, so the card changes
 * only when setVariable stores a new item (bit 0x1) or invalidateAll runs (bit 0x2). Either bit
 * makes executeBindings recompute and rewrite every view. When the item has no note, the note text
 * and its group are set to GONE.
 */
package app.databinding3

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.camera2.internal.r0_2
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.google.android.gms.internal.mlkit_vision_barcode.md_2
import app.bindings.AppContext
import dk.ok.android.obrono.R
import dk.brarono.okbilistkit.entities.receipt.ParkingReceipt
import app.databinding2.ClickHandler
import app.receipts3.ParkingReceiptItem

/**
 * The superclass receives slot 6, the note group, then text views 2, 1, 3, 5 and 4. Slot 0 is the
 * card itself, and 7 and 8 are images.
 */
class ReceiptCardBinding private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : BaseReceiptCardBinding(bindingComponent, root, bindings[6] as Group, bindings[2] as TextView, bindings[1] as TextView, bindings[3] as TextView, bindings[5] as TextView, bindings[4] as TextView) {
    var cardListener: ClickHandler? = null
    /**
     * Starts at -1, then init's invalidateAll sets it to 0x2.
     */
    var mDirtyFlags: Long = -1
    val cardView: CardView

    constructor(root: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds))

    init {
        bindings[8] as ImageView
        bindings[7] as ImageView
        (group as Group).setTag(null)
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
        // The item comes from the superclass's viewModel field, which setVariable fills.
        val viewModel = this.viewModel as ParkingReceiptItem?
        var viewmodelNoteVisible = 0
        var receiptNote: String? = null
        var cardListener: ClickHandler? = null
        var localizedDate: String? = null
        var facilityName: String? = null
        var currencyCode: String? = null
        var payment: String? = null
        if (dirtyFlags and 0x3L != 0L) {
            if (viewModel != null) {
                // One ClickHandler(27) is reused across rebinds; only its target is swapped.
                cardListener = this.cardListener
                if (cardListener == null) {
                    cardListener = ClickHandler(27)
                    this.cardListener = cardListener
                }
                cardListener.target = viewModel
                val date: String? = viewModel.receipt.date
                // md_2.g receives the app context and the raw receipt date, and its result becomes
                // the text for dateView.
                localizedDate = md_2.g(AppContext.getContext(), date)
                facilityName = viewModel.receipt.parkingAreaName
                receiptNote = viewModel.note
                currencyCode = viewModel.receipt.currencyCode
                val receipt: ParkingReceipt = viewModel.receipt
                // The amount text comes from r0_2.k, given the currency code, a space and the
                // amount including VAT.
                payment = r0_2.k(receipt.currencyCode, " ", receipt.amountInclVAT)
            }
            // Only null hides the note; an empty string keeps the group and text visible. A null
            // item also leaves receiptNote null, so the note is hidden.
            val viewmodelNoteHasValue = receiptNote != null
            if (dirtyFlags and 0x3L != 0L) {
                dirtyFlags = dirtyFlags or if (viewmodelNoteHasValue) 0x8L else 0x4L
            }
            if (!viewmodelNoteHasValue) {
                viewmodelNoteVisible = View.GONE
            }
        }
        // With a null item, every text is set to null and the card's click listener is removed.
        if (dirtyFlags and 0x3L != 0L) {
            (group as Group).setVisibility(viewmodelNoteVisible)
            cardView.setOnClickListener(cardListener)
            TextViewBindingAdapter.setText(currencyView, currencyCode)
            TextViewBindingAdapter.setText(dateView, localizedDate)
            TextViewBindingAdapter.setText(amountView as TextView, payment)
            TextViewBindingAdapter.setText(noteView as TextView, receiptNote)
            (noteView as TextView).setVisibility(viewmodelNoteVisible)
            TextViewBindingAdapter.setText(nameView as TextView, facilityName)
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
            viewModel = variable as ParkingReceiptItem?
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
        /**
         * sideImage and note_icon have no expressions and map to slots 7 and 8.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.sideImage, 7)
            sViewsWithIds.put(R.id.note_icon, 8)
        }
    }
}
