/*
 * Fills a receipt card from the RennoFenReceiptItem kept in the binding's tag: a date and time
 * line, a price line, the station name, and a note that is shown only when present. A click
 * handler aimed at the item is also attached. setVariable(5) stores the item and sets dirty bit 1,
 * and invalidateAll sets bit 2. executeBindings takes and clears the flags under the lock, and
 * either bit rewrites all five views together. The click handler is created on the first bind and
 * reused afterwards, with only its target changing.
 */
package app.databinding3

import android.text.format.DateUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter
import app.databinding2.ClickHandler
import app.databinding2.SummaryItemBinding
import app.receipts3.RennoFenReceiptItem
import app.bindings.AppContext
import app.bindingadapters.setVisible
import java.util.Date
import com.google.android.gms.internal.mlkit_vision_barcode.od
import dk.ok.android.obrono.R

/**
 * Binds an RennoFenReceiptItem to a receipt card.
 */
class ReceiptItemBinding private constructor(
    root: View,
    bindingComponent: DataBindingComponent?,
    bindings: Array<Any?>
) : SummaryItemBinding(
    bindingComponent,
    root,
    bindings[1] as TextView,
    bindings[2] as TextView,
    bindings[4] as TextView,
    bindings[3] as TextView
) {
    /**
     * mapBindings fills seven slots. Slot 0 is this class's card, slots 1 to 4 go to the base
     * binding, and the ids in idIndexMap land in slots 5 and 6.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        root,
        bindingComponent,
        mapBindings(bindingComponent, root, 7, null, idIndexMap)
    )

    var receiptClickListener: ClickHandler? = null
    /**
     * Starting at -1 sets every bit, so hasPendingBindings is true until the first bind;
     * invalidateAll in init replaces the value with 2.
     */
    var mDirtyFlags = -1L
    val cardView: CardView

    init {
        cardView = bindings[0] as CardView
        cardView.setTag(null)
        titleView.setTag(null)
        (descriptionView as TextView).setTag(null)
        // The note and service texts are the base binding's third and fourth views.
        (super.cardView as TextView).setTag(null)
        (iconView as TextView).setTag(null)
        // invalidateAll runs last, after every view is cast and tagged, so the first
        // executeBindings finds all views in place.
        setRootTag(root)
        invalidateAll()
    }

    companion object {
        /**
         * Only textView13 and serviceIcon are located by id; the binding keeps no field for
         * either.
         */
        @JvmField
        val idIndexMap = SparseIntArray().apply {
            put(R.id.textView13, 5)
            put(R.id.serviceIcon, 6)
        }
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val viewModel = this.tag as RennoFenReceiptItem?
        val changedFlags = dirtyFlags and 3L
        var hasNote = false
        var note: String? = null
        var cardClickAction: ClickHandler? = null
        var date: String? = null
        var service: String? = null
        var price: String? = null
        if (changedFlags != 0L) {
            // With no item every local stays null, so the card loses its click listener, all texts
            // are cleared and the note is hidden.
            if (viewModel != null) {
                cardClickAction = receiptClickListener

                // The handler is built with 20 once and stored, so later binds only retarget the
                // same instance.
                if (cardClickAction == null) {
                    cardClickAction = ClickHandler(20)
                    receiptClickListener = cardClickAction
                }

                cardClickAction.target = viewModel

                // A receipt without a charging start is dated now, as the receipt's own date is.
                val receiptDate = viewModel.receipt.dateParsed ?: Date()
                val context = AppContext.get()

                // Dots in the time become colons, so a time such as "14.05" is shown as "14:05".
                val formattedTimeString = DateUtils.formatDateTime(context, receiptDate.time,
                    DateUtils.FORMAT_SHOW_TIME)
                    .replace(".", ":")

                // The date has no year and an abbreviated month, with commas and dots removed;
                // "12. jan." becomes "12 jan", and the full line reads "12 jan 14:05".
                date = DateUtils.formatDateTime(context,
                    receiptDate.time,
                    DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_ABBREV_MONTH)
                    .replace(",", "").replace(".", "") + " " + formattedTimeString

                service = viewModel.receipt.chargingStationName
                note = viewModel.note

                // Price is stored in øre; prefix the amount in DKK when it is known
                val receipt = viewModel.receipt
                val totalPriceInOere = receipt.totalPriceInOere
                // 12345 øre is passed to od.b as 123.45 and gives "DKK " + that text + " / " + the
                // kWh text; with no price, only the kWh text is shown.
                price = if (totalPriceInOere != null) {
                    "DKK " + od.b(totalPriceInOere.toDouble() / 100) + " / " + receipt.kwhConsumedWithUnit
                } else {
                    receipt.kwhConsumedWithUnit
                }
            }
            // Any non-null note shows the note view, so an empty string still makes it visible.
            if (note != null) {
                hasNote = true
            }
        }

        if (changedFlags != 0L) {
            // Both bits share one mask, so every view is written on each bind, never just the
            // changed ones.
            cardView.setOnClickListener(cardClickAction)

            TextViewBindingAdapter.setText(titleView, date)
            TextViewBindingAdapter.setText(descriptionView as TextView, price)
            // The note goes into the base binding's third view, cast to TextView, and its
            // visibility follows hasNote.
            TextViewBindingAdapter.setText(super.cardView as TextView, note)
            (super.cardView as TextView).setVisible(hasNote)
            TextViewBindingAdapter.setText(iconView as TextView, service)
        }
    }

    /**
     * Only variable id 5 is accepted; any other id returns false and leaves the item and the flags
     * untouched.
     */
    override fun setVariable(position: Int, variable: Any?): Boolean {
        if (5 == position) {
            this.tag = variable as RennoFenReceiptItem?
            synchronized(this) { mDirtyFlags = mDirtyFlags or 1L }
            notifyPropertyChanged(5)
            super.requestRebind()
            return true
        }
        return false
    }

    /**
     * Any set bit, including the initial -1, counts as pending.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 2L }
        requestRebind()
    }

    /**
     * No observable fields are registered, so field changes never trigger a rebind; only
     * setVariable and invalidateAll do.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }
}
