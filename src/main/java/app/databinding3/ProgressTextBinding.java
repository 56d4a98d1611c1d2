/*
 * Binds a product item to a colored card that shows a display id and a title, with a progress bar
 * that replaces both texts while the item's flag is set. The views come from inherited fields:
 * thirdView is the progress bar, firstView and secondView are the texts, and the item is held in
 * extraView. setVariable marks bit 2, the flag's observable marks bit 1 and invalidateAll sets bit
 * 4. executeBindings rereads the item's plain properties only for bit 2 or bit 4, but it rereads
 * the flag for any bit.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bindingadapters.CardBackgroundBinder;
import app.databinding2.SharedCardViewsBinding;
import dk.brarono.common.ui.layouts.widgets.AutoHeightCardView;
import products.ProductItemViewModel;

public final class ProgressTextBinding extends SharedCardViewsBinding {
	public final AutoHeightCardView cardView;
	/**
	 * Created on the first pass that has an item and after that only pointed at the current item.
	 */
	public @Nullable ClickHandler3 clickHandler;
	public long dirtyFlags = -1L;
	
	public ProgressTextBinding(final View root, final DataBindingComponent component) {
		// The four tagged views are the card at 0, the progress bar at 1, the display id text at 2
		// and the title at 3.
		this(component, root, ViewDataBinding.mapBindings(component, root, 4, (ViewDataBinding.IncludedLayouts) null, (SparseIntArray) null));
	}
	
	private ProgressTextBinding(final DataBindingComponent component, final View root, final Object[] bindings) {
		super(component,
			root,
			(ProgressBar) bindings[1],
			(TextView) bindings[2],
			(TextView) bindings[3]);
		cardView = (AutoHeightCardView) bindings[0];
		cardView.setTag(null);
		((ProgressBar) thirdView).setTag(null);
		((TextView) firstView).setTag(null);
		((TextView) secondView).setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	
	@Override
	public final void executeBindings() {
		long _dirtyFlags1;
		// The flags are taken and cleared under the lock, so changes made during the writes
		// trigger another pass.
		synchronized (this) {
			_dirtyFlags1 = dirtyFlags;
			dirtyFlags = 0L;
		}
		// From the fields
		final ProductItemViewModel target = (ProductItemViewModel) extraView;
		
		int title_visibility = View.VISIBLE;
		int title_visibility_1 = View.VISIBLE;
		boolean selected_get = false;
		
		ObservableBoolean selected = null;
		String displayId = null;
		ClickHandler3 extraView1 = null;
		String title = null;
		int colorRes = 0;
		
		if ((_dirtyFlags1 & 7L) != 0L) {
			if ((_dirtyFlags1 & 6L) != 0L) {
				if (target != null) {
					displayId = target.getDisplayId();
					title = target.getTitle();
					extraView1 = clickHandler;
					if (extraView1 == null) {
						extraView1 = new ClickHandler3(5);
						clickHandler = extraView1;
					}
					extraView1.value = target;
					colorRes = target.getColorRes();
				}
			}
			// A null item or a null flag unregisters local id 0 and reads as not selected.
			selected = target != null ? target.getFlag() : null;
			updateRegistration(0, selected);
			selected_get = selected != null ? selected.get() : false;
			if ((_dirtyFlags1 & 7L) != 0L)
				_dirtyFlags1 |= selected_get ? 80L : 40L;
			
			// Example: flag true makes both texts GONE and the progress bar VISIBLE, and false
			// does the reverse.
			title_visibility = selected_get ? View.GONE : View.VISIBLE;
			title_visibility_1 = selected_get ? View.VISIBLE : View.GONE;
		}
		// With no item the listener is null, the color is 0 and both texts are null.
		if ((_dirtyFlags1 & 6L) != 0L) {
			cardView.setOnClickListener(extraView1);
			CardBackgroundBinder.setBackgroundColorRes(cardView, colorRes);
			TextViewBindingAdapter.setText((TextView) firstView, displayId);
			TextViewBindingAdapter.setText((TextView) secondView, title);
		}
		if ((_dirtyFlags1 & 7L) != 0L) {
			((ProgressBar) thirdView).setVisibility(title_visibility_1);
			((TextView) firstView).setVisibility(title_visibility);
			((TextView) secondView).setVisibility(title_visibility);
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
			// Bit 4 alone stands for a full rebind and replaces any other bits.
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
		// Only id 5 is accepted. Another id returns false, and a value of the wrong type fails the
		// cast.
		if (5 == variableId) {
			extraView = (ProductItemViewModel) value;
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
		// Only field id 0 marks bit 1.
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 1L;
			}
			return true;
		}
		return false;
	}
}
