/*
 * Binds the app-deprecation screen to its view model: an icon, a description text and two buttons
 * whose visibility follows observable flags. Setters and observable callbacks only set bits in
 * dirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * instance lock, reads only the observables whose bits are set, and pushes their values to the
 * views. Clicks on the two buttons come back through onButtonClick, which forwards them to the
 * current view model.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bindingadapters.ImageViewKt;

import app.listeners.AppDeprecationClickHandler;
import app.listeners.BindingClickListener;

import shape.dk.okbil.pages.other.app_deprecation.AppDeprecationViewModel;

public final class AppDeprecationBindingImpl extends AppDeprecationBinding implements AppDeprecationClickHandler {

	/**
	 * Bit map: 0x1 icon, 0x2 Play Store flag, 0x4 description, 0x8 call flag, 0x10 view model
	 * replaced, 0x20 full invalidation. Starting at -1 sets every bit, so nothing is skipped
	 * before the first pass.
	 */
	public long dirtyFlags = -1L;

	// views
	public final ImageView iconView;
	public final TextView descriptionView;
	public final FrameLayout playStoreButton;
	public final FrameLayout callOButton;

	public final BindingClickListener callOListener;
	public final BindingClickListener playStoreListener;

	/**
	 * Only variable id 5 is accepted; any other id returns false, telling the caller this layout
	 * has no such variable.
	 */
	@Override public final boolean setVariable(final int variableId, final Object variable) {
		if (5 == variableId) {
			setViewModel((AppDeprecationViewModel) variable);
			return true;
		}
		return false;
	}

	@Override public final void setViewModel(final AppDeprecationViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			dirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(5);
		super.requestRebind();
	}

	@Override public final void executeBindings() {
		long dirtyFlags;
		// Snapshot and reset happen in one locked step, so a change that arrives during this pass
		// sets fresh bits for the next rebind instead of being lost.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// With no view model or no observable these defaults stay: icon resource 0, both buttons
		// GONE, description null.
		int viewModelIconImageGet = 0;
		boolean viewModelShowPlayStoreButtonGet = false;
		String viewModelDescriptionTextGet = null;
		boolean viewModelShowCallOButtonGet = false;
		final AppDeprecationViewModel viewModel = this.viewModel;
		// Each mask is one observable's bit plus 0x10 and 0x20, so replacing the view model or
		// invalidating re-reads every value; e.g. 0x31 = icon 0x1 + 0x10 + 0x20.
		if ((0x3fL & dirtyFlags) != 0) {
			if ((dirtyFlags & 0x31L) != 0) {
				final ObservableInt viewModelIconImage = viewModel != null ? viewModel.getIconImage() : null;
				// Slot 0 ties this observable to case 0 of onFieldChange; registering null when
				// the view model is null drops the old observable.
				updateRegistration(0, viewModelIconImage);
				viewModelIconImageGet = viewModelIconImage != null ? viewModelIconImage.get() : 0;
			}
			if ((dirtyFlags & 0x32L) != 0) {
				final ObservableBoolean viewModelShowPlayStoreButton = viewModel != null ? viewModel.getShowPlayStoreButton() : null;
				updateRegistration(1, viewModelShowPlayStoreButton);
				viewModelShowPlayStoreButtonGet = viewModelShowPlayStoreButton != null ? viewModelShowPlayStoreButton.get() : false;
				if ((dirtyFlags & 0x32L) != 0) {
					dirtyFlags |= (viewModelShowPlayStoreButtonGet ? 0x200L : 0x100L);
				}
			}
			if ((dirtyFlags & 0x34L) != 0) {
				final ObservableField<String> viewModelDescriptionText = viewModel != null ? viewModel.getDescriptionText() : null;
				updateRegistration(2, viewModelDescriptionText);
				viewModelDescriptionTextGet = viewModelDescriptionText != null ? viewModelDescriptionText.get() : null;
			}
			if ((dirtyFlags & 0x38L) != 0) {
				final ObservableBoolean viewModelShowCallOButton = viewModel != null ? viewModel.getShowCallOButton() : null;
				updateRegistration(3, viewModelShowCallOButton);
				viewModelShowCallOButtonGet = viewModelShowCallOButton != null ? viewModelShowCallOButton.get() : false;
				if ((dirtyFlags & 0x38L) != 0) {
					dirtyFlags |= (viewModelShowCallOButtonGet ? 0x80L : 0x40L);
				}
			}
		}
		if ((dirtyFlags & 0x31L) != 0) {
			ImageViewKt.setImageResourceId(this.iconView, viewModelIconImageGet);
		}
		if ((dirtyFlags & 0x34L) != 0) {
			TextViewBindingAdapter.setText(this.descriptionView, viewModelDescriptionTextGet);
		}
		if ((dirtyFlags & 0x32L) != 0) {
			this.playStoreButton.setVisibility((viewModelShowPlayStoreButtonGet) ? View.VISIBLE : View.GONE);
		}
		// Listeners are attached only on full invalidation (0x20), which the constructor requests;
		// both are final fields, so later passes need not reattach them.
		if ((0x20L & dirtyFlags) != 0) {
			this.playStoreButton.setOnClickListener(this.playStoreListener);
			this.callOButton.setOnClickListener(this.callOListener);
		}
		if ((dirtyFlags & 0x38L) != 0) {
			this.callOButton.setVisibility((viewModelShowCallOButtonGet) ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Assigns rather than ORs 0x20; because every mask in executeBindings includes 0x20, this
	 * single bit still refreshes all views and attaches the listeners.
	 */
	@Override public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x20L;
		}
		requestRebind();
	}

	@Override public final boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0;
		}
	}

	/**
	 * variableChangeId is the slot given to updateRegistration: 0 icon, 1 Play Store flag, 2
	 * description, 3 call flag. Returning true lets the base class schedule a rebind.
	 */
	@Override public final boolean onFieldChange(final int variableChangeId, final Object observable, final int fieldId) {
		switch (variableChangeId) {
			case 0:
				return onChangeViewModelIconImage((ObservableInt) observable, fieldId);
			case 1:
				return onChangeViewModelShowPlayStoreButton((ObservableBoolean) observable, fieldId);
			case 2:
				return onChangeViewModelDescriptionText((ObservableField) observable, fieldId);
			case 3:
				return onChangeViewModelShowCallOButton((ObservableBoolean) observable, fieldId);
			default:
				return false;
		}
	}
	/**
	 * fieldId 0 means the observable's whole value changed; only then is the bit set, and any
	 * other id returns false with no rebind.
	 */
	private boolean onChangeViewModelIconImage(final ObservableInt ViewModelIconImage, final int fieldId) {
		switch (fieldId) {
			case 0:
				synchronized (this) {
					dirtyFlags |= 0x1L;
				}
				return true;
		}
		return false;
	}
	private boolean onChangeViewModelShowPlayStoreButton(final ObservableBoolean ViewModelShowPlayStoreButton, final int fieldId) {
		switch (fieldId) {
			case 0:
				synchronized (this) {
					dirtyFlags |= 0x2L;
				}
				return true;
		}
		return false;
	}
	private boolean onChangeViewModelDescriptionText(final ObservableField<String> ViewModelDescriptionText, final int fieldId) {
		switch (fieldId) {
			case 0:
				synchronized (this) {
					dirtyFlags |= 0x4L;
				}
				return true;
		}
		return false;
	}
	private boolean onChangeViewModelShowCallOButton(final ObservableBoolean ViewModelShowCallOButton, final int fieldId) {
		switch (fieldId) {
			case 0:
				synchronized (this) {
					dirtyFlags |= 0x8L;
				}
				return true;
		}
		return false;
	}

	/**
	 * Ids 1 (Play Store) and 2 (call) are the ones given to the listeners in the constructor; the
	 * view model is read at click time, so with none set a click does nothing.
	 */
	@Override
	public final void onButtonClick(final int button) {
		switch (button) {
			case 1:
				final AppDeprecationViewModel viewModel1 = this.viewModel;
				if (viewModel1 != null) {
					viewModel1.playStoreButtonPressed();
				}
				break;
			case 2:
				final AppDeprecationViewModel viewModel2 = this.viewModel;
				if (viewModel2 != null) {
					viewModel2.callOk();
				}
				break;
		}
	}

	public AppDeprecationBindingImpl(final View root, final DataBindingComponent bindingComponent) {
		// Five views are mapped from the root: index 0 the root frame, then icon, description,
		// Play Store button and call button.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
	}

	private AppDeprecationBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
		// Four local fields match the four registration slots 0 to 3.
		super(bindingComponent, root, 4);
		((FrameLayout) bindings[0]).setTag(null);
		this.iconView = (ImageView) bindings[1];
		this.iconView.setTag(null);
		this.descriptionView = (TextView) bindings[2];
		this.descriptionView.setTag(null);
		this.playStoreButton = (FrameLayout) bindings[3];
		this.playStoreButton.setTag(null);
		this.callOButton = (FrameLayout) bindings[4];
		this.callOButton.setTag(null);
		setRootTag(root);
		this.callOListener = new BindingClickListener(this, 2);
		this.playStoreListener = new BindingClickListener(this, 1);
		// Sets dirtyFlags to 0x20 and requests the first pass, which attaches the listeners
		// created just above.
		invalidateAll();
	}

}
