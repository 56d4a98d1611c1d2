package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.receipts2.ReceiptViewModel;

/**
 * Base for a title, side image and subtitle row. The 3 passed up is the number of observable
 * slots, and the subclass registers slots 0 to 2.
 */
public abstract class PaymentBindingBase extends ViewDataBinding {
	
	public final TextView titleView;
	public final ImageView sideImageView;
	public final TextView subtitleView;
	
	public ReceiptViewModel payment;
	
	public PaymentBindingBase(final DataBindingComponent component, final View root, final TextView titleView, final ImageView sideImageView, final TextView subtitleView) {
		super((Object) component, root, 3);
		this.sideImageView = sideImageView;
		this.titleView = titleView;
		this.subtitleView = subtitleView;
	}
	
	/**
	 * Accepts null, as the annotation allows.
	 */
	public abstract void setPayment(@Nullable ReceiptViewModel newPayment);
}
