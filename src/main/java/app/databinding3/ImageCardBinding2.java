/*
 * Binds a product item to a colored card with an image, a title and a progress bar; the progress
 * bar and title sit in the inherited first and second fields, and the item sits in third.
 * setVariable and the item's observable flag mark dirty bits. executeBindings writes the click
 * handler, color, image and title only on an item change or a full rebind, while the visibility
 * swap for the selected flag runs on any bit.
 */
package app.databinding3;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bindingadapters.CardBackgroundBinder;
import app.databinding2.GenericBinding;
import dk.brarono.common.ui.layouts.widgets.AutoHeightCardView;
import products.ProductEVItemViewModel;

/**
 * Card for a ProductEVItemViewModel held in third. Dirty bits: 1 means selected changed, 2
 * means the item was replaced, 4 means everything is invalidated.
 */
public final class ImageCardBinding2 extends GenericBinding {
	
	public final ImageView imageView;
	/**
	 * Created once and then only retargeted to the current item, so the card keeps a single
	 * listener.
	 */
	public ClickHandler3 clickHandler;
	public final AutoHeightCardView cardView;
	/**
	 * All bits are set until the constructor's invalidateAll sets the value to 4.
	 */
	public long dirtyFlags = -1L;
	
	public ImageCardBinding2(final View root, final DataBindingComponent component) {
		this(component, root, ViewDataBinding.mapBindings(component, root, 4, (ViewDataBinding.IncludedLayouts) null, (SparseIntArray) null));
	}
	
	private ImageCardBinding2(final DataBindingComponent component, final View root, final Object[] bindings) {
		super(component,
			root,
			(ProgressBar) bindings[1],
			(TextView) bindings[3]);
		cardView = (AutoHeightCardView) bindings[0];
		cardView.setTag(null);
		imageView = (ImageView) bindings[2];
		imageView.setTag(null);
		((ProgressBar) first).setTag(null);
		((TextView) second).setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	
	@Override
	public final void executeBindings() {
		long _dirtyFlags1;
		// The flags are copied and cleared under the lock, so a flag change during the writes
		// starts a new pass.
		synchronized (this) {
			_dirtyFlags1 = dirtyFlags;
			dirtyFlags = 0L;
		}
		// From the fields
		final ProductEVItemViewModel target = (ProductEVItemViewModel) third;
		
		int title_visibility = View.VISIBLE;
		int title_visibility_1 = View.VISIBLE;
		boolean selected_get = false;
		
		ObservableBoolean selected = null;
		String title = null;
		Drawable drawable = null;
		int colorRes = 0;
		ClickHandler3 thirdView1 = null;
		
		if ((_dirtyFlags1 & 7L) != 0L) {
			if ((_dirtyFlags1 & 6L) != 0L) {
				if (target != null) {
					thirdView1 = clickHandler;
					if (thirdView1 == null) {
						thirdView1 = new ClickHandler3(4);
						clickHandler = thirdView1;
					}
					thirdView1.value = target;
					title = target.getTitle();
					colorRes = target.getColorRes();
					drawable = target.getDrawable();
				}
			}
			// Read outside the mask-6 check so that bit 1 alone still rereads the flag, and
			// registering at local id 0 follows a replaced observable.
			selected = target != null ? target.getFlag() : null;
			updateRegistration(0, selected);
			// A missing item or a missing flag counts as not selected.
			selected_get = selected != null ? selected.get() : false;
			if ((_dirtyFlags1 & 7L) != 0L)
				_dirtyFlags1 |= selected_get ? 80L : 40L;
			
			// Example: selected true hides the title (GONE) and shows the progress bar; false
			// shows the title and hides the progress bar.
			title_visibility = selected_get ? View.GONE : View.VISIBLE;
			title_visibility_1 = selected_get ? View.VISIBLE : View.GONE;
		}
		// Only an item change or a full rebind rewrites these views. With no item the handler is
		// null, the color is 0, and the drawable and title are null.
		if ((_dirtyFlags1 & 6L) != 0L) {
			cardView.setOnClickListener(thirdView1);
			CardBackgroundBinder.setBackgroundColorRes(cardView, colorRes);
			ImageViewBindingAdapter.setImageDrawable(imageView, drawable);
			TextViewBindingAdapter.setText((TextView) second, title);
		}
		if ((_dirtyFlags1 & 7L) != 0L) {
			((ProgressBar) first).setVisibility(title_visibility_1);
			((TextView) second).setVisibility(title_visibility);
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
			// Replaces the flags, with bit 4 alone standing for a full rebind.
			dirtyFlags = 4L;
		}
		requestRebind();
	}
	
	@Override
	public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		switch (localFieldId) {
			default:
				return false;
			case 0:
				return onChangeTargetSelected((ObservableBoolean) object, fieldId);
		}
	}
	
	@Override
	public final boolean setVariable(final int variableId, final Object value) {
		if (5 == variableId) {
			// A value of another type fails the cast, and ids other than 5 return false.
			third = (ProductEVItemViewModel) value;
			synchronized (this) {
				dirtyFlags |= 2L;
			}
			notifyPropertyChanged(5);
			super.requestRebind();
			return true;
		} else {
			return false;
		}
	}
	
	private boolean onChangeTargetSelected(final ObservableBoolean selected, final int fieldId) {
		// Field id 0 marks bit 1, and any other id is left unhandled.
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 1L;
			}
			return true;
		}
		return false;
	}
}
