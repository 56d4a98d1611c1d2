/*
 * Binds an EvReceiptItem view model onto a receipt card whose five text views are held by
 * AddressBaseBinding. setVariable stores the model and marks bit 0, and invalidateAll marks bit 1.
 * The rebind that either requests then runs executeBindings, which takes and clears the dirty
 * flags under the lock and rewrites every view when either bit is set. Nothing inside the model is
 * observed, so a changed receipt shows only after the variable is set again or all bindings are
 * invalidated.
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
import app.bindingadapters.setVisible
import com.google.android.gms.internal.mlkit_vision_barcode.md_2
import dk.ok.android.obrono.R
import app.databinding2.ClickHandler
import app.receipts3.EvReceiptItem
import unnamed.ComposeHelpers

class ReceiptItemBinding2 : AddressBaseBinding {
	@JvmField
	var dirtyFlags: Long = -1L

	@JvmField
	val cardRoot: CardView

	@JvmField
	var receiptClickHandler: ClickHandler? = null

	/**
	 * mapBindings slots 0 to 5 hold the card and the five text views, while slot 6 receives
	 * sideImage through viewIndices and is not kept in a field here.
	 */
	private constructor(view: View, component: DataBindingComponent?, mapBindings: Array<Any?>) : super(
		component,
		view,
		mapBindings[2] as TextView,
		mapBindings[1] as TextView,
		mapBindings[3] as TextView,
		mapBindings[5] as TextView,
		mapBindings[4] as TextView,
	) {
		this.cardRoot = mapBindings[0] as CardView
		this.cardRoot.tag = null
		this.titleView.tag = null
		this.dateView.tag = null
		(this.summaryView as TextView).tag = null
		(this.noteView as TextView).tag = null
		(this.locationView as TextView).tag = null
		this.setRootTag(view)
		this.invalidateAll()
	}

	constructor(view: View, component: DataBindingComponent?) : this(
		view,
		component,
		ViewDataBinding.mapBindings(component, view, 7, null, viewIndices)
	)

	public override fun executeBindings() {
		// Flags are swapped to zero under the lock, so bits marked during this pass wait for the
		// next one.
		val flags: Long = synchronized(this) {
			val dirtyFlags = this.dirtyFlags
			this.dirtyFlags = 0L
			dirtyFlags
		}
		val viewModel = this.viewModel as EvReceiptItem?
		var str4: String? = null
		var text: String? = null
		var text3: String? = null
		var text4: String? = null
		var text5: String? = null
		var text6: ClickHandler? = null
		var booleanVisible = false
		if ((flags and 0x3L) != 0x0L) {
			// With a null view model every text and the click listener stay null and the note
			// stays hidden.
			if (viewModel != null) {
				text6 = this.receiptClickHandler
				if (text6 == null) {
					// The handler is created once and reused, and each pass only points its target
					// at the current view model.
					text6 = ClickHandler(21)
					this.receiptClickHandler = text6
				}
				text6.target = viewModel
				val receipt = viewModel.receipt
				text3 = receipt.date
				text3 = md_2.g(AppContext.get(), text3)
				val receipt2 = viewModel.receipt
				text5 = receipt2.chargingLocationName
				text4 = viewModel.note
				text = viewModel.receipt.currencyCode
				val receipt3 = viewModel.receipt
				val currencyCode = receipt3.currencyCode
				val amountInclVAT = receipt3.amountInclVAT
				val chargeQuantityAwareOfRoaming = receipt3.getChargeQuantityAwareOfRoaming()
				val quantityUnit = receipt3.quantityUnit
				// The summary joins currency, amount and the roaming-aware quantity; for example
				// "DKK", 120.5 and 30 build "DKK 120.5 / 30", which is then passed with " " and
				// quantityUnit to ComposeHelpers.appendTwoStrings.
				val stringBuilder: StringBuilder = StringBuilder()
				val str = stringBuilder.append(currencyCode).append(" ").append(amountInclVAT).append(" / ").append(chargeQuantityAwareOfRoaming)

				str4 = ComposeHelpers.appendTwoStrings(str, " ", quantityUnit)
			}
			// The note view is visible only for a non-null note, so an empty note still counts as
			// present.
			if (text4 != null) {
				booleanVisible = true
			}
		}
		if ((flags and 0x3L) != 0x0L) {
			this.cardRoot.setOnClickListener(text6)

			TextViewBindingAdapter.setText(this.titleView, text)
			TextViewBindingAdapter.setText(this.dateView, text3)
			TextViewBindingAdapter.setText(this.summaryView as TextView, str4)
			TextViewBindingAdapter.setText(this.noteView as TextView, text4)

			(this.noteView as TextView).setVisible(booleanVisible)
			TextViewBindingAdapter.setText(this.locationView as TextView, text5)
		}
	}

	override fun hasPendingBindings(): Boolean {
		synchronized(this) {
			if (this.dirtyFlags == 0L) {
				return false
			}
		}
		return true
	}

	/**
	 * Replaces all pending bits, including the initial -1, with bit 1, which the 0x3 mask in
	 * executeBindings accepts.
	 */
	override fun invalidateAll() {
		synchronized(this) {
			this.dirtyFlags = 2L
		}
		this.requestRebind()
	}

	public override fun onFieldChange(i: Int, `object`: Any?, i2: Int): Boolean {
		return false
	}

	/**
	 * Only variable id 5 is accepted, and a value that is not an EvReceiptItem fails the cast.
	 */
	override fun setVariable(i: Int, any: Any?): Boolean {
		if (5 == i) {
			this.viewModel = any as EvReceiptItem?
			synchronized(this) {
				this.dirtyFlags = this.dirtyFlags or 1L
			}
			this.notifyPropertyChanged(5)
			super.requestRebind()
			return true
		} else {
			return false
		}
	}

	companion object {
		@JvmField
		val viewIndices: SparseIntArray = SparseIntArray()

		init {
			viewIndices.put(R.id.sideImage, 6)
		}
	}
}
