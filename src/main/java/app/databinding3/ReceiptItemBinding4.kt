/*
 * Binds one pump receipt item to a card that shows its date, station, quantity, amount, currency
 * and an optional note, and makes the card clickable. Setting the item through setVariable with id
 * 5, or calling invalidateAll, marks bits in mDirtyFlags and requests a rebind. executeBindings
 * later takes those bits and clears them under the object's lock, derives each string from the
 * item, and pushes the strings into the views. No observable fields are tracked, so a change
 * inside the item appears only after the item is set again or the binding is invalidated.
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

import com.google.android.gms.internal.mlkit_vision_barcode.md_2

import app.databinding2.ClickHandler
import app.bindings.AppContext
import app.receipts3.PumpReceiptItem
import app.bindingadapters.setVisible
import unnamed.ComposeHelpers

import dk.ok.android.obrono.R
import dk.brarono.okbilistkit.entities.receipt.PumpReceipt

/**
 * The os slots follow the layout's binding indexes: slot 0 is the root card, slots 1–6 are the
 * text views passed to the base class, and slot 7 is the side image registered in sViewsWithIds.
 */
public class ReceiptItemBinding4 private constructor(
  view: View,
  component: DataBindingComponent?,
  os: Array<Any?>
) : BaseReceiptCardBinding(component, view,
    os[2] as TextView,
    os[1] as TextView,
    os[4] as TextView,
    os[3] as TextView,
    os[6] as TextView,
    os[5] as TextView) {

  /**
   * mapBindings fills an 8-slot array (indexes 0–7) from the view tree before the private
   * constructor reads it.
   */
  public constructor(view: View, component: DataBindingComponent?) : this(view, component,
      ViewDataBinding.mapBindings(component, view, 8, null, sViewsWithIds))

  /**
   * Created on the first bind that has a non-null item and reused after that; each bind only
   * changes its target.
   */
  public var clickHandler: ClickHandler? = null

  /**
   * Bit 0x1 means a new item and bit 0x2 means a full rebind; the initial -1 is replaced by
   * invalidateAll during init.
   */
  public var mDirtyFlags: Long = -1

  public val receiptCard: CardView

  init {
    val sideImage = os[7] as ImageView
    this.receiptCard =
        os[0] as CardView
    this.receiptCard.setTag(null)
    this.currencyView.setTag(null)
    this.dateView.setTag(null)
    this.quantityView.setTag(null)
    this.amountView.setTag(null)
    this.noteView.setTag(null)
    this.stationView.setTag(null)
    this.setRootTag(view)
    // Runs last, so the first rebind is requested only after every view field has been assigned.
    this.invalidateAll()
  }

  public override fun invalidateAll() {
    synchronized(this) {
        // Assigning instead of OR-ing drops bit 0x1, but executeBindings tests both bits together
        // through mask 0x3, so nothing is skipped.
        mDirtyFlags = 0x2L
    }
    requestRebind()
  }

  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
        if (mDirtyFlags != 0L) {
            return true
        }
    }
    return false
  }

  public override fun setVariable(variableId: Int, variable: Any?): Boolean  {
    var variableSet = true
    // Only variable id 5 is accepted; any other id returns false so the caller knows this layout
    // does not use it.
    if (5 == variableId) {
      this.viewModel = variable as PumpReceiptItem?
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x1L
      }
      notifyPropertyChanged(5)
      super.requestRebind()
    }
    else {
      variableSet = false
    }
    return variableSet
  }

  /**
   * Always false because this binding registers no observable fields, so no field change can dirty
   * it.
   */
  public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    return false
  }

  public override fun executeBindings() {
    var dirtyFlags: Long = 0
    // Reading and clearing under the lock means a setVariable that runs during the rebind sets its
    // bit afterwards and triggers another pass, so the change is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    val ViewModel: PumpReceiptItem? = this.viewModel as PumpReceiptItem?
    val dirty = dirtyFlags and 0x3L
    var noteVisible: Boolean = false
    var noteView: String? = null
    var clickHandler: ClickHandler? = null
    var stationView: String? = null
    var dateView: String? = null
    var quantityView: String? = null
    var currencyView: String? = null
    var amountView: String? = null
    if (dirty != 0L) {
      // When the item is null every local stays null, so the views below get null text and a null
      // click listener, and the note is hidden.
      if (ViewModel != null) {
        clickHandler = this.clickHandler
        if (clickHandler == null) {
          clickHandler = ClickHandler(26)
          this.clickHandler = clickHandler
        }
        // Retargeting the one cached handler keeps the same listener object across items.
        clickHandler.target = ViewModel
        val date = ViewModel.receipt.date
        dateView = md_2.g(AppContext.getContext(), date)
        stationView = ViewModel.receipt.stationName
        noteView = ViewModel.note
        quantityView = ComposeHelpers.concatThreeStrings(" / ", ViewModel.receipt.quantity, " L")
        currencyView = ViewModel.receipt.currencyCode
        val receipt: PumpReceipt = ViewModel.receipt
        amountView = r0_2.k(receipt.currencyCode, " ", receipt.amountInclVAT)
      }
      // The note is shown whenever the item's note is non-null, even if it is an empty string.
      if (noteView != null) {
        noteVisible = true
      }
    }

    if (dirty != 0L) {
      this.receiptCard.setOnClickListener(clickHandler)
      TextViewBindingAdapter.setText(this.currencyView, currencyView)
      TextViewBindingAdapter.setText(this.dateView, dateView)
      TextViewBindingAdapter.setText(this.quantityView, quantityView)
      TextViewBindingAdapter.setText(this.amountView, amountView)
      TextViewBindingAdapter.setText(this.noteView, noteView)
      this.noteView.setVisible(noteVisible)
      TextViewBindingAdapter.setText(this.stationView, stationView)
    }
  }

  companion object {
    @JvmField
    public val sViewsWithIds: SparseIntArray = SparseIntArray()

    init {
      // Only the side image needs an id lookup; 7 is the slot that the constructor reads it from.
      sViewsWithIds.put(R.id.sideImage, 7)
    }
  }
}
