/*
 * Shows the opening hours and the size of a station's first wash hall in two inherited text views,
 * and keeps an included divider binding in step with this one. setModel stores the model and marks
 * bit 1, and invalidateAll marks bit 2 and also invalidates the divider. executeBindings writes
 * both texts for either bit and then always runs the divider's pending bindings. No observables
 * are registered, so field changes never trigger a pass.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.databinding5.BaseBinding;
import dk.brarono.okbilistkit.R;
import dk.brarono.okstationskit.entities.Station;
import dk.brarono.okstationskit.entities.StationProtocol;
import products.ProductsNavigationStepViewModel;

public final class WashHallBinding extends TwoTextBinding {
	
	/**
	 * Seven binding slots, and the static block below places the included divider at slot 3.
	 */
	public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(7);
	
	/**
	 * Views at slots 4 to 6 are found by id rather than by binding tag, and no binding expression
	 * writes to them.
	 */
	public static final SparseIntArray viewIds;
	
	public final BaseBinding dividerBinding;
	public long pendingFlags = -1L;
	
	public WashHallBinding(final View root, final DataBindingComponent component) {
		this(component, root, ViewDataBinding.mapBindings(component, root, 7, includes, viewIds));
	}
	
	private WashHallBinding(final DataBindingComponent component, final View root, final Object[] bindings) {
		super(component, root, (TextView) bindings[1], (TextView) bindings[2]);
		((LinearLayout) bindings[0]).setTag(null);
		dividerBinding = (BaseBinding) bindings[3];
		// Links the divider as a contained binding of this one.
		setContainedBinding(dividerBinding);
		firstText.setTag(null);
		secondText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	
	@Override
	public final void executeBindings() {
		long pendingFlags;
		synchronized (this) {
			pendingFlags = this.pendingFlags;
			this.pendingFlags = 0L;
		}
		String firstText = null;
		String secondText = null;
		final ProductsNavigationStepViewModel model = this.model;
		// With no model both texts stay null and are written as null.
		if ((pendingFlags & 3L) != 0L && model != null) {
			final StationProtocol station = model.station;
			
			// An empty hall list clears washProductPresent and leaves an empty text, and the same
			// check is repeated for the size text.
			if (!station.getWashHalls().isEmpty()) {
				final Station.WashHall hall = station.getWashHalls().get(0);
				firstText = androidx.camera.camera2.internal.r0_2.k(hall.getOpeningTime(), " - ", hall.getClosingTime());
			} else {
				model.getWashProductPresent().set(false);
				firstText = "";
			}
			final StationProtocol station1 = model.station;
			
			if (!station1.getWashHalls().isEmpty()) {
				final Station.WashHall hall = station1.getWashHalls().get(0);
				secondText = androidx.room.coroutines.b_2.h(hall.getHeight(), " m x ", hall.getWidth(), " m");
			} else {
				model.getWashProductPresent().set(false);
				secondText = "";
			}
		}
		if ((pendingFlags & 3L) != 0L) {
			TextViewBindingAdapter.setText(this.firstText, firstText);
			TextViewBindingAdapter.setText(this.secondText, secondText);
		}
		// Runs whether or not this binding had flags, so the divider's own pending work is always
		// flushed.
		ViewDataBinding.executeBindingsOn(dividerBinding);
	}
	
	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (pendingFlags != 0L) {
				return true;
			}
		}
		// Pending work in the divider alone also counts as pending.
		if (dividerBinding.hasPendingBindings()) {
			return true;
		}
		return false;
	}
	
	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Bit 2 passes the mask-3 test in the same way bit 1 does.
			pendingFlags = 2L;
		}
		dividerBinding.invalidateAll();
		requestRebind();
	}
	
	@Override
	public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		// Always false, because nothing was registered with updateRegistration.
		return false;
	}
	
	@Override
	public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// Forwarded so the included divider observes the same lifecycle.
		dividerBinding.setLifecycleOwner(lifecycleOwner);
	}
	
	@Override
	public final boolean setVariable(final int variableId, final Object value) {
		if (5 == variableId) {
			setModel((ProductsNavigationStepViewModel) value);
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public final void setModel(final ProductsNavigationStepViewModel model) {
		this.model = model;
		synchronized (this) {
			pendingFlags |= 1L;
		}
		notifyPropertyChanged(5);
		super.requestRebind();
	}
	
	static {
		// The divider layout is included inside the view at slot 0, and its binding fills slot 3.
		includes.setIncludes(0, new String[] {"divider"}, new int[] {3}, new int[] {R.layout.divider});
		viewIds = new SparseIntArray();
		viewIds.put(dk.ok.android.obrono.R.id.textView21, 5);
		viewIds.put(dk.ok.android.obrono.R.id.textView24, 6);
		viewIds.put(dk.ok.android.obrono.R.id.textView22, 4);
	}
}
