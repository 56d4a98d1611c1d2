/*
 * Binds an OtherReceiptItem, stored in tag through variable id 5, to a receipt card row. The
 * item's currency code, formatted date, "currency amount" text and product go into the four text
 * views that SummaryItemBinding holds. The click listener on cardView3 is created once, with code
 * 22, and then reused, and its target is pointed at the current item on every pass. dirtyFlags
 * uses 0x1 for a new item and 0x2 for full invalidation; executeBindings takes a snapshot of it
 * and clears it under the lock before writing views.
 */
package app.databinding3

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.bindings.AppContext
import app.databinding2.ClickHandler as ReceiptClickHandler
import app.databinding2.SummaryItemBinding
import app.receipts3.OtherReceiptItem
import com.google.android.gms.internal.mlkit_vision_barcode.md_2
import dk.brarono.okbilistkit.entities.receipt.OtherReceipt

internal class ReceiptItemBinding3 private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any>
) : SummaryItemBinding(bindingComponent, view, bindings[2] as TextView, bindings[1] as TextView, bindings[3] as TextView, bindings[4] as TextView) {
  /**
   * Kept across rebinds so one handler instance serves every item this row shows.
   */
  var clickListener: ReceiptClickHandler? = null

  private var dirtyFlags: Long = -1

  private val cardView3: CardView

  constructor(view: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, view,
      mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds))

  init {
    val cardView3 = bindings[0] as CardView
    this.cardView3 = cardView3
    // All five mapped views have their tags cleared before setRootTag and the first rebind.
    this.cardView3.tag = null
    super.titleView.tag = null
    super.descriptionView.tag = null
    super.iconView.tag = null
    super.cardView.tag = null
    setRootTag(view)
    invalidateAll()
  }

  override fun invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L
    }
    requestRebind()
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true
      }
    }
    return false
  }

  public override fun setVariable(variableId: Int, variable: Any?): Boolean  {
    if (5 == variableId) {
      // The item lives in tag; executeBindings reads it back with the same cast.
      this.tag = variable as OtherReceiptItem?
      synchronized(this) {
        dirtyFlags = dirtyFlags or 0x1L
      }
      notifyPropertyChanged(5)
      super.requestRebind()
      return true
    }
    else {
      return false
    }
  }

  public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    // No observable fields are registered, so field changes never dirty this binding.
    return false
  }

  override fun executeBindings() {
    var dirtyFlags: Long = 0
    synchronized(this) {
      dirtyFlags = this@ReceiptItemBinding3.dirtyFlags
      this@ReceiptItemBinding3.dirtyFlags = 0
    }
    val viewModel = tag as OtherReceiptItem?

    var listenerToMListenerHandler: ReceiptClickHandler? = null

    var receiptDate: String? = null

    var receiptProduct: String? = null

    var receiptCurrencyCode: String? = null

    var receiptAmountInclVAT: String? = null

    // With a null item this block is skipped, so the block below removes the card's click listener
    // and writes null to all four texts.
    if (dirtyFlags and 0x3L != 0L && viewModel != null) {

      var mListener = clickListener
      listenerToMListenerHandler = if ((mListener == null)) {
        // Created lazily on the first non-null item, then stored so later passes reuse it.
        mListener = ReceiptClickHandler(22)
        clickListener = mListener
        mListener!!
      } else {
        mListener
      }
      // Retargeting the shared handler each pass makes a click act on the item bound now, not on
      // the one it was first created for.
      listenerToMListenerHandler.target = viewModel

      val date = viewModel.receipt.date
      receiptDate = md_2.g(AppContext.getContext(), date)
      receiptProduct = viewModel.receipt.product
      receiptCurrencyCode = viewModel.receipt.currencyCode

      val mViewModelReceipt: OtherReceipt = viewModel.receipt
      // Example: currency code "DKK" with amount 125.5 gives "DKK 125.5", using the amount's
      // string form.
      receiptAmountInclVAT = "${mViewModelReceipt.currencyCode} ${mViewModelReceipt.amountInclVAT}"
    }
    if (dirtyFlags and 0x3L != 0L) {
      cardView3.setOnClickListener(listenerToMListenerHandler)
      // titleView gets the currency code, descriptionView the date, iconView the amount text and
      // cardView the product; the last three are cast and throw if the mapped views are not
      // TextViews.
      TextViewBindingAdapter.setText(super.titleView, receiptCurrencyCode)
      TextViewBindingAdapter.setText(super.descriptionView as TextView, receiptDate)
      TextViewBindingAdapter.setText(super.iconView as TextView, receiptAmountInclVAT)
      TextViewBindingAdapter.setText(super.cardView as TextView, receiptProduct)
    }
  }
  companion object {
    private val sIncludes: ViewDataBinding.IncludedLayouts? = null

    private val sViewsWithIds: SparseIntArray? = null
  }
}
