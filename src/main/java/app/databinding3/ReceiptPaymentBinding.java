/*
 * Binds a receipt's payment method to a title, a subtitle and a side image, each driven by its own
 * observable field on the payment model. Bits 1, 2 and 4 mark a change to the name, side image and
 * subtitle fields, bit 8 marks a new payment and bit 16 a full rebind. executeBindings tests mask
 * 25, 26 or 28, which is the view's own bit plus 8 and 16, so a change to one field rewrites only
 * its view. setVariable goes through setPayment, which stores the model and asks for a rebind.
 */
package app.databinding3;

import android.widget.LinearLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bindingadapters.ImageViewKt;
import app.receipts2.ReceiptViewModel;

public final class ReceiptPaymentBinding extends PaymentBindingBase {
	/**
	 * Stays 0 through the public five-view constructor, which asks for no rebind; only the mapping
	 * constructor sets up a full rebind.
	 */
	public long dirtyFlags = 0L;
	
	public ReceiptPaymentBinding(final DataBindingComponent component, final View root, final TextView titleView, final ImageView sideImageView, final TextView subtitleView) {
		super(component, root, titleView, sideImageView, subtitleView);
	}
	
	/**
	 * Binds an inflated activity_receipts_details_payment: the LinearLayout root at 0, the side
	 * image at 1, the title at 2 and the subtitle at 3, all found by their binding tags.
	 */
	public ReceiptPaymentBinding(final View root, final DataBindingComponent component) {
		this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, null));
	}
	
	private ReceiptPaymentBinding(final DataBindingComponent component, final View root, final Object[] bindings) {
		// Binding indexes 2, 1 and 3 give the title, the side image and the subtitle.
		this(component, root, (TextView) bindings[2], (ImageView) bindings[1], (TextView) bindings[3]);
		// All bits set until invalidateAll narrows them to the full-rebind bit.
		dirtyFlags = -1L;
		titleView.setTag(null);
		((LinearLayout) bindings[0]).setTag(null);
		sideImageView.setTag(null);
		subtitleView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	
	@Override
	public final void executeBindings() {
		long _dirtyFlags1;
		// The flags are copied and then cleared under the lock, so a field change during the
		// writes is kept for the next pass.
		synchronized (this) {
			_dirtyFlags1 = dirtyFlags;
			dirtyFlags = 0L;
		}
		// From the fields
		final ReceiptViewModel target = this.payment;
		
		int subtitleVisibility = View.VISIBLE;
		int titleVisibility = View.VISIBLE;
		String paymentMethodName = null;
		String receiptPaymentMethodSubtitle = null;
		
		int safeUnboxReceiptPaymentMethodSideImageGet = 0;
		
		// Mask 31 means any of the five bits is set.
		if ((_dirtyFlags1 & 31L) != 0L) {
			if ((_dirtyFlags1 & 25L) != 0L) {
				ObservableField<String> paymentMethodName_get = null;
				if (target != null)
					paymentMethodName_get = target.getPaymentMethodName();
				// Registering at the same local id each time swaps out the observable of a
				// replaced payment, and a null field unregisters it.
				updateRegistration(0, paymentMethodName_get);
				paymentMethodName = paymentMethodName_get != null
					? paymentMethodName_get.get()
					: null;
				final boolean empty = TextUtils.isEmpty(paymentMethodName);
				if ((_dirtyFlags1 & 25L) != 0L)
					_dirtyFlags1 |= !empty
						? 64L
						: 32L;
				
				// TextUtils.isEmpty hides the title for both a null and an empty name, and a name
				// such as Card keeps it visible.
				titleVisibility = empty
					? View.GONE
					: View.VISIBLE;
			}
			if ((_dirtyFlags1 & 26L) != 0L) {
				ObservableField<Integer> receiptPaymentMethodSideImage = null;
				if (target != null) receiptPaymentMethodSideImage = target.getReceiptPaymentMethodSideImage();
				updateRegistration(1, receiptPaymentMethodSideImage);
				// A null field or a null value unboxes to 0, which is passed on as the resource
				// id.
				safeUnboxReceiptPaymentMethodSideImageGet = ViewDataBinding.safeUnbox(
					receiptPaymentMethodSideImage != null
						? receiptPaymentMethodSideImage.get()
						: null);
			}
			if ((_dirtyFlags1 & 28L) != 0L) {
				ObservableField<String> receiptPaymentMethodSubtitle_get = null;
				if (target != null) receiptPaymentMethodSubtitle_get = target.getReceiptPaymentMethodSubtitle();
				updateRegistration(2, receiptPaymentMethodSubtitle_get);
				if (receiptPaymentMethodSubtitle_get != null)
					receiptPaymentMethodSubtitle = receiptPaymentMethodSubtitle_get.get();
				final boolean paymentMethodSubtitleVisibility = receiptPaymentMethodSubtitle != null;
				if ((_dirtyFlags1 & 28L) != 0L)
					_dirtyFlags1 |= paymentMethodSubtitleVisibility ? 256L : 128L;
				
				// Unlike the title, only a null subtitle hides the view; an empty string stays
				// VISIBLE with no text.
				subtitleVisibility = paymentMethodSubtitleVisibility
					? View.VISIBLE
					: View.GONE;
			}
		}
		// Each view is written only when its own bit, bit 8 or bit 16 is set. For example, a
		// subtitle change alone (bit 4) passes only mask 28.
		if ((_dirtyFlags1 & 26L) != 0L) {
			ImageViewKt.setImageResourceId(sideImageView, safeUnboxReceiptPaymentMethodSideImageGet);
		}
		if ((_dirtyFlags1 & 25L) != 0L) {
			TextViewBindingAdapter.setText(titleView, paymentMethodName);
			titleView.setVisibility(titleVisibility);
		}
		if ((_dirtyFlags1 & 28L) != 0L) {
			TextViewBindingAdapter.setText(subtitleView, receiptPaymentMethodSubtitle);
			subtitleView.setVisibility(subtitleVisibility);
		}
	}
	
	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags == 0L) {
				return false;
			}
		}
		return true;
	}
	
	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Bit 16 alone passes every per-view mask, so the next pass rereads all three fields.
			dirtyFlags = 16L;
		}
		requestRebind();
	}
	
	@Override
	public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		// Local ids 0, 1 and 2 match the updateRegistration calls for the name, the side image and
		// the subtitle.
		switch (localFieldId) {
			default:
				return false;
			case 0:
				return onChangePaymentPaymentMethodName((ObservableField<String>) object, fieldId);
			case 1:
				return onChangePaymentReceiptPaymentMethodSideImage((ObservableField<Integer>) object, fieldId);
			case 2:
				return onChangePaymentReceiptPaymentMethodSubtitle((ObservableField<String>) object, fieldId);
		}
	}
	
	@Override
	public final boolean setVariable(final int variableId, final Object value) {
		if (5 == variableId) {
			setPayment((ReceiptViewModel) value);
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public final void setPayment(final ReceiptViewModel payment) {
		this.payment = payment;
		synchronized (this) {
			// Bit 8 makes the next pass reread all three fields from the new payment, and a null
			// payment clears them.
			dirtyFlags |= 8L;
		}
		notifyPropertyChanged(5);
		super.requestRebind();
	}
	
	private boolean onChangePaymentPaymentMethodName(final ObservableField<String> paymentMethodName, final int fieldId) {
		// Field id 0 marks bit 1, and other ids mark nothing.
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 1L;
			}
			return true;
		}
		return false;
	}
	
	private boolean onChangePaymentReceiptPaymentMethodSideImage(final ObservableField<Integer> receiptPaymentMethodSideImage, final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 2L;
			}
			return true;
		}
		return false;
	}
	
	private boolean onChangePaymentReceiptPaymentMethodSubtitle(final ObservableField<String> receiptPaymentMethodSubtitle, final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 4L;
			}
			return true;
		}
		return false;
	}
}
