/*
 * Binds a parking area's name, colour, font size and optional code card to its view model.
 * setViewModel and the observable callbacks set bits in dirtyFlags. executeBindings snapshots and
 * clears them, reads only the observables behind set bits, and updates the name text and size, the
 * card colour, the code text and the card visibility. The card is shown only when the
 * show-area-code flag is true and the physical id is non-empty.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;

import shape.dk.okbil.pages.find.parking.area.ParkingAreaNameAndCodeViewModel;

public final class ParkingAreaNameAndCodeBindingImpl extends ParkingAreaNameBinding {

	// views
	public final TextView physicalIdView;

	/**
	 * Bits: 0x1 show flag, 0x2 physical id, 0x4 colour, 0x8 name, 0x10 font size, 0x20 view model
	 * replaced, 0x40 full invalidation; 0x100 is added during a pass when the code is shown. -1
	 * starts with all bits set.
	 */
	public long dirtyFlags = -1L;

	@Override public final boolean setVariable(final int variableId, final Object variable) {
		if (5 == variableId) {
			setViewModel((ParkingAreaNameAndCodeViewModel) variable);
			return true;
		}
		return false;
	}

	@Override public final void setViewModel(final ParkingAreaNameAndCodeViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			dirtyFlags |= 0x20L;
		}
		notifyPropertyChanged(5);
		super.requestRebind();
	}

	@Override public final void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		boolean viewModelShowAreaCodeGet = false;
		float viewModelFontSizeGet = 0f;
		String viewModelAreaNameGet = null;
		int viewModelAreaColorGetUnboxed = 0;
		ObservableField<String> viewModelPhysicalId = null;
		String viewModelPhysicalIdGet = null;
		boolean viewModelShowAreaCodeAndViewModelPhysicalIdGetLength1 = false;
		final ParkingAreaNameAndCodeViewModel viewModel = this.viewModel;
		if ((0x7fL & dirtyFlags) != 0) {
			// 0x63 covers the flag, the physical id, the view model and invalidation, because card
			// visibility depends on both the flag and the id.
			if ((dirtyFlags & 0x63L) != 0) {
				final ObservableBoolean viewModelShowAreaCode = viewModel != null ? viewModel.getShowAreaCode() : null;
				updateRegistration(0, viewModelShowAreaCode);
				viewModelShowAreaCodeGet = viewModelShowAreaCode != null ? viewModelShowAreaCode.get() : false;
				if ((dirtyFlags & 0x63L) != 0) {
					// A true flag adds 0x100, which runs the length check below.
					dirtyFlags |= (viewModelShowAreaCodeGet ? 0x100L : 0x80L);
				}
			}
			if ((dirtyFlags & 0x62L) != 0) {
				viewModelPhysicalId = viewModel != null ? viewModel.getPhysicalId() : null;
				updateRegistration(1, viewModelPhysicalId);
				viewModelPhysicalIdGet = viewModelPhysicalId != null ? viewModelPhysicalId.get() : null;
			}
			if ((dirtyFlags & 0x64L) != 0) {
				final ObservableField<Integer> viewModelAreaColor = viewModel != null ? viewModel.getAreaColor() : null;
				updateRegistration(2, viewModelAreaColor);
				final Integer viewModelAreaColorGet = viewModelAreaColor != null ? viewModelAreaColor.get() : null;
				// safeUnbox turns a null colour into 0.
				viewModelAreaColorGetUnboxed = ViewDataBinding.safeUnbox(viewModelAreaColorGet);
			}
			if ((dirtyFlags & 0x68L) != 0) {
				final ObservableField<String> viewModelName = viewModel != null ? viewModel.getName() : null;
				updateRegistration(3, viewModelName);
				viewModelAreaNameGet = viewModelName != null ? viewModelName.get() : null;
			}
			if ((dirtyFlags & 0x70L) != 0) {
				final ObservableFloat viewModelFontSize = viewModel != null ? viewModel.getFontSize() : null;
				updateRegistration(4, viewModelFontSize);
				if (viewModelFontSize != null) {
					viewModelFontSizeGet = viewModelFontSize.get();
				}
			}
		}
		// Set only when the area code is shown; then the card also needs a non-empty physical id
		if ((dirtyFlags & 0x100L) != 0) {
			// Fetched again because when only the flag changed (dirty 0x1) the physical-id block
			// above was skipped and the value would still be null.
			if (viewModel != null) {
				viewModelPhysicalId = viewModel.getPhysicalId();
			}
			updateRegistration(1, viewModelPhysicalId);
			if (viewModelPhysicalId != null) {
				viewModelPhysicalIdGet = viewModelPhysicalId.get();
			}
			// Example: id "P12" has length 3 > 0, so the card shows; an empty or null id gives 0,
			// so it is GONE.
			viewModelShowAreaCodeAndViewModelPhysicalIdGetLength1 = (viewModelPhysicalIdGet != null ? viewModelPhysicalIdGet.length() : 0) > 0;
			if ((dirtyFlags & 0x100L) != 0) {
				dirtyFlags |= (viewModelShowAreaCodeAndViewModelPhysicalIdGetLength1 ? 0x400L : 0x200L);
			}
		}
		if ((dirtyFlags & 0x63L) != 0) {
			// When the flag is false, the length check never runs, the combined value stays false
			// and the card is GONE.
			this.cardView.setVisibility((viewModelShowAreaCodeGet ? viewModelShowAreaCodeAndViewModelPhysicalIdGetLength1 : false) ? View.VISIBLE : View.GONE);
		}
		if ((dirtyFlags & 0x62L) != 0) {
			TextViewBindingAdapter.setText(this.physicalIdView, viewModelPhysicalIdGet);
		}
		if ((dirtyFlags & 0x68L) != 0) {
			TextViewBindingAdapter.setText(this.areaNameView, viewModelAreaNameGet);
		}
		if ((dirtyFlags & 0x64L) != 0) {
			this.cardView.setCardBackgroundColor(viewModelAreaColorGetUnboxed);
		}
		if ((dirtyFlags & 0x70L) != 0) {
			// setTextSize(float) treats the value as scaled pixels; a missing font size gives 0.
			this.areaNameView.setTextSize(viewModelFontSizeGet);
		}
	}

	/**
	 * Every mask in executeBindings includes 0x40, so this one bit refreshes all views.
	 */
	@Override public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x40L;
		}
		requestRebind();
	}

	@Override public final boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0;
		}
	}

	/**
	 * Slots follow updateRegistration: 0 show flag, 1 physical id, 2 colour, 3 name, 4 font size.
	 */
	@Override public final boolean onFieldChange(final int variableChangeId, final Object observable, final int fieldId) {
		switch (variableChangeId) {
			case 0:
				return onChangeViewModelShowAreaCode((ObservableBoolean) observable, fieldId);
			case 1:
				return onChangeViewModelPhysicalId((ObservableField) observable, fieldId);
			case 2:
				return onChangeViewModelAreaColor((ObservableField<Integer>) observable, fieldId);
			case 3:
				return onChangeViewModelName((ObservableField<String>) observable, fieldId);
			case 4:
				return onChangeViewModelFontSize((ObservableFloat) observable, fieldId);
			default:
				return false;
		}
	}
	/**
	 * fieldId 0 reports a change of the whole value; other ids return false and cause no rebind.
	 */
	private boolean onChangeViewModelShowAreaCode(final ObservableBoolean ViewModelShowAreaCode, final int fieldId) {
		switch (fieldId) {
			case 0:
				synchronized (this) {
					dirtyFlags |= 0x1L;
				}
				return true;
		}
		return false;
	}
	private boolean onChangeViewModelPhysicalId(final ObservableField<String> ViewModelPhysicalId, final int fieldId) {
		switch (fieldId) {
			case 0:
				synchronized (this) {
					dirtyFlags |= 0x2L;
				}
				return true;
		}
		return false;
	}
	private boolean onChangeViewModelAreaColor(final ObservableField<Integer> ViewModelAreaColor, final int fieldId) {
		switch (fieldId) {
			case 0:
				synchronized (this) {
					dirtyFlags |= 0x4L;
				}
				return true;
		}
		return false;
	}
	private boolean onChangeViewModelName(final ObservableField<String> ViewModelName, final int fieldId) {
		switch (fieldId) {
			case 0:
				synchronized (this) {
					dirtyFlags |= 0x8L;
				}
				return true;
		}
		return false;
	}
	private boolean onChangeViewModelFontSize(final ObservableFloat ViewModelFontSize, final int fieldId) {
		switch (fieldId) {
			case 0:
				synchronized (this) {
					dirtyFlags |= 0x10L;
				}
				return true;
		}
		return false;
	}

	public ParkingAreaNameAndCodeBindingImpl(final View root, final DataBindingComponent bindingComponent) {
		// Four views are mapped: index 0 the root layout, 1 the area name, 2 the card, 3 the
		// physical id; 1 and 2 go to the base class.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
	}

	private ParkingAreaNameAndCodeBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
		super(bindingComponent, root, (TextView) bindings[1], (MaterialCardView) bindings[2]);
		((ConstraintLayout) bindings[0]).setTag(null);
		this.physicalIdView = (TextView) bindings[3];
		this.physicalIdView.setTag(null);
		this.areaNameView.setTag(null);
		this.cardView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

}
