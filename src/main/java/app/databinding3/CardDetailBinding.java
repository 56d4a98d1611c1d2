/*
 * Binds a vehicle list item, held in the inherited tag field, to a card with three images and
 * three text views. setVariable stores the item and marks bit 2, a change of the item's observable
 * visibility marks bit 1 through onFieldChange, and invalidateAll marks bit 4; each one asks for a
 * rebind. executeBindings then takes and clears the flags under the lock and writes only the views
 * that the set bits cover. The visibility value sets the target card's end margin, and every other
 * view is refreshed from the item.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.addvehicle.VehicleListItem;
import app.bindingadapters.ImageViewKt;
import app.bindingadapters.ViewExtensionsKt;
import app.databinding2.ClickHandler;
import app.databinding2.DispatchRunnable;
import app.databinding2.ViewBindingBase;

/**
 * The card at binding index 4 is the inherited target, and the card at index 0 is a separate view
 * that gets the click handler.
 */
public final class CardDetailBinding extends ViewBindingBase {
	public final CardView cardView;
	public final ImageView iconView;
	public final ImageView leftIconView;
	public final TextView titleView;
	public final ImageView rightIconView;
	public final TextView subtitleView;
	public final TextView infoView;
	/**
	 * Created on the first pass that has an item and after that only retargeted, so the card keeps
	 * the same listener instance across rebinds.
	 */
	public @Nullable ClickHandler clickHandler;
	/**
	 * Created lazily like clickHandler and pointed at the current item on each item change or full
	 * rebind.
	 */
	public @Nullable DispatchRunnable imageModel;
	
	/**
	 * Starts with every bit set, and the constructor's invalidateAll narrows it to bit 4 before
	 * the first pass.
	 */
	public long dirtyFlags = -1L;
	
	public CardDetailBinding(final View root, final DataBindingComponent component) {
		// mapBindings finds the eight tagged views of the inflated layout and puts each one in the
		// array at its binding index.
		this(component, root, ViewDataBinding.mapBindings(component, root, 8, (ViewDataBinding.IncludedLayouts) null, (SparseIntArray) null));
	}
	
	private CardDetailBinding(final DataBindingComponent component, final View root, final Object[] bindings) {
		super(component, root, (CardView) bindings[4], false);
		((CardView) target).setTag(null);
		cardView = (CardView) bindings[0];
		cardView.setTag(null);
		iconView = (ImageView) bindings[1];
		iconView.setTag(null);
		titleView = (TextView) bindings[2];
		titleView.setTag(null);
		subtitleView = (TextView) bindings[3];
		subtitleView.setTag(null);
		infoView = (TextView) bindings[5];
		infoView.setTag(null);
		leftIconView = (ImageView) bindings[6];
		leftIconView.setTag(null);
		rightIconView = (ImageView) bindings[7];
		rightIconView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	
	@Override
	public final void executeBindings() {
		long _dirtyFlags1;
		// The flags are copied and reset under the lock, so a change that arrives while the views
		// are being written marks a new pass and is not lost.
		synchronized (this) {
			_dirtyFlags1 = dirtyFlags;
			dirtyFlags = 0L;
		}
		// From the fields
		final VehicleListItem target = (VehicleListItem) tag;
		
		int target_visibility_get = View.VISIBLE;
		boolean subtitleVisibility = false;
		boolean extraInfoVisibility = false;
		boolean extraInfoMissing = false;
		
		ObservableField<Integer> visibility = null;
		String subtitle = null;
		int target_paymentIcon = 0;
		String extraInfo = null;
		String target_title = null;
		ClickHandler localSetTarget = null;
		DispatchRunnable localSetTarget_1 = null;
		boolean target_selected = false;
		
		int textSize = 0;
		int textSize1 = 0;
		
		// Mask 7 means any of the three bits is set, and mask 6 means an item change or a full
		// rebind; only mask 6 rereads the item's plain properties.
		if ((_dirtyFlags1 & 7L) != 0L) {
			if ((_dirtyFlags1 & 6L) != 0L) {
				// With no item every value keeps its default: null texts, icon 0, selected false
				// and no listeners retargeted.
				if (target != null) {
					target_selected = target.getSelected();
					localSetTarget_1 = imageModel;
					if (localSetTarget_1 == null) {
						localSetTarget_1 = new DispatchRunnable(2);
						imageModel = localSetTarget_1;
					}
					localSetTarget_1.setTarget(target);
					subtitle = target.getSubtitle();
					target_paymentIcon = target.getPaymentIcon();
					extraInfo = target.getExtraInfo();
					target_title = target.getTitle();
					localSetTarget = clickHandler;
					if (localSetTarget == null) {
						localSetTarget = new ClickHandler(25);
						clickHandler = localSetTarget;
					}
					localSetTarget.setTarget(target);
				}
				subtitleVisibility = subtitle != null;
				extraInfoMissing = extraInfo == null;
				extraInfoVisibility = extraInfo != null;
				// Bit 32 is set in the local copy only when extra info is present (40 is 32 plus
				// 8), and the check just below reads that bit.
				if ((_dirtyFlags1 & 6L) != 0L)
					_dirtyFlags1 |= extraInfoMissing
						? 80L
						: 40L;
				// Subtitle text is size 14 when there is no extra info and size 11 when there is.
				textSize1 = extraInfoMissing
					? 14
					: 11;
			}
			// Registering at local id 0 on every pass follows a replaced observable and drops the
			// old one, and a null field unregisters it.
			if (target != null) visibility = target.getVisibility();
			updateRegistration(0, visibility);
			// safeUnbox turns a null field or a null value into 0.
			target_visibility_get = ViewDataBinding.safeUnbox(visibility != null
				? visibility.get()
				: null);
		}
		// Bit 32 is only set above when extra info is present
		final boolean subtitleEmpty = (_dirtyFlags1 & 32L) != 0L && subtitle == null;
		
		if ((_dirtyFlags1 & 6L) != 0L) {
			// Example: extra info x with a null subtitle sets bit 32, so subtitleEmpty is true and
			// the title is size 16. With a subtitle as well the title is 13, and with no extra
			// info it is 16 whatever the subtitle.
			final boolean largeTitle = extraInfoMissing || subtitleEmpty;
			if ((_dirtyFlags1 & 6L) != 0L)
				_dirtyFlags1 |= largeTitle ? 256L : 128L;
			textSize = largeTitle
				? 16
				: 13;
		}
		// This also runs for bit 1 alone, so a visibility change updates only the margin.
		if ((_dirtyFlags1 & 7L) != 0L) {
			ViewExtensionsKt.setMarginEndDp((CardView) this.target, target_visibility_get);
		}
		// Bit 1 alone skips this block, so the texts, sizes and visibilities keep their last
		// values.
		if ((_dirtyFlags1 & 6L) != 0L) {
			ViewExtensionsKt.setVisible((CardView) this.target, extraInfoVisibility);
			
			cardView.setOnClickListener(localSetTarget);
			ImageViewKt.setImageResourceId(iconView, target_paymentIcon);
			TextViewBindingAdapter.setText(titleView, target_title);
			titleView.setTextSize(textSize);
			TextViewBindingAdapter.setText(subtitleView, subtitle);
			subtitleView.setTextSize(textSize1);
			ViewExtensionsKt.setVisible(subtitleView, subtitleVisibility);
			TextViewBindingAdapter.setText(infoView, extraInfo);
			com.google.android.gms.internal.mlkit_vision_barcode.df_2.a(leftIconView, localSetTarget_1);
			// The right icon shows only for the selected item.
			ViewExtensionsKt.setVisible(rightIconView, target_selected);
		}
	}
	
	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			// Any nonzero value counts as pending, including the initial value with all bits set.
			if (dirtyFlags == 0L) {
				return false;
			}
		}
		return true;
	}
	
	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Assigned rather than ORed, because bit 4 already covers bits 1 and 2.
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
				return onChangeTargetVisibility((ObservableField<Integer>) object, fieldId);
		}
	}
	
	@Override
	public final boolean setVariable(final int variableId, final Object value) {
		// Only variable id 5 is accepted. A value that is not a VehicleListItem fails the cast,
		// and any other id returns false.
		if (5 == variableId) {
			tag = (VehicleListItem) value;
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
	
	private boolean onChangeTargetVisibility(final ObservableField<Integer> visibility, final int fieldId) {
		// Only field id 0 marks bit 1, and other ids are reported as unhandled.
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 1L;
			}
			return true;
		}
		return false;
	}
}
