/*
 * Binds the EV-charging debug location list: a SwipeRefreshLayout whose spinner follows the view
 * model's loading flag, and a RecyclerView filled from the view model's item list and item
 * binding. The view model is kept in the inherited tag field and the RecyclerView in target. Bits
 * set by setVariable and the observable callbacks decide which parts executeBindings refreshes.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

import shape.dk.okbil.pages.find.ev_charging.debug.EVChargingDebugLocationsViewModel;

public final class EvChargingDebugLocationsBinding extends ViewBindingBase {

	// views
	public final SwipeRefreshLayout swipeRefreshLayout;

	/**
	 * Bits: 0x1 loading flag, 0x2 item list, 0x4 view model replaced, 0x8 full invalidation; -1
	 * marks everything dirty before the first pass.
	 */
	public long dirtyFlags = -1L;

	/**
	 * Only variable id 6 is accepted; the view model is stored in tag and the same id is announced
	 * to property listeners.
	 */
	@Override public final boolean setVariable(final int variableId, final Object variable) {
		if (6 == variableId) {
			tag = (EVChargingDebugLocationsViewModel) variable;
			synchronized (this) {
				dirtyFlags |= 0x4L;
			}
			notifyPropertyChanged(6);
			super.requestRebind();
			return true;
		}
		return false;
	}

	@Override public final void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		OnItemBindClass<Object> itemBinding = null;
		DiffObservableList items = null;
		ObservableBoolean viewModelIsLoading = null;
		boolean viewModelLoading = false;
		final EVChargingDebugLocationsViewModel viewModel = (EVChargingDebugLocationsViewModel) tag;
		// 0xe = items + view model + invalidation and 0xd = loading + view model + invalidation,
		// so replacing the view model re-reads both.
		if ((0xfL & dirtyFlags) != 0) {
			if ((dirtyFlags & 0xeL) != 0) {
				itemBinding = viewModel != null ? viewModel.getView() : null;
				items = viewModel != null ? viewModel.getItems() : null;
				// Only the list is observed, not the item binding, so a new item binding appears
				// only when the view model is replaced or everything is invalidated.
				updateRegistration(1, items);
			}
			if ((dirtyFlags & 0xdL) != 0) {
				if (viewModel != null) {
					viewModelIsLoading = viewModel.isLoading();
				}
				updateRegistration(0, viewModelIsLoading);
				// A null view model or flag leaves loading false, which stops the refresh spinner.
				if (viewModelIsLoading != null) {
					viewModelLoading = viewModelIsLoading.get();
				}
			}
		}
		if ((dirtyFlags & 0xdL) != 0) {
			swipeRefreshLayout.setRefreshing(viewModelLoading);
		}
		if ((0xcL & dirtyFlags) != 0) {
			// Under 0xc the view model itself is set as the refresh listener, so swipe gestures go
			// straight to it.
			swipeRefreshLayout.setOnRefreshListener(viewModel);
		}
		// Runs only on full invalidation (0x8); the SDK check skips the call below API 21.
		if ((0x8L & dirtyFlags) != 0) {
			if (ViewDataBinding.getBuildSdkInt() >= 21) {
				((RecyclerView) target).setNestedScrollingEnabled(true);
			}
		}
		if ((0xeL & dirtyFlags) != 0) {
			// The item binding is converted and the adapter rebuilt together with the list
			// whenever either may have changed.
			final ItemBinding<Object> convert = BindingCollectionAdapters.toItemBinding(itemBinding);
			BindingRecyclerViewAdapters.setAdapter((RecyclerView) target, convert, items, null,
					null, null, null);
		}
	}

	@Override public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x8L;
		}
		requestRebind();
	}

	@Override public final boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0;
		}
	}

	@Override public final boolean onFieldChange(final int variableChangeId, final Object observable, final int fieldId) {
		switch (variableChangeId) {
			case 0:
				return onChangeViewModelIsLoading((ObservableBoolean) observable, fieldId);
			case 1:
				return onChangeViewModelItems((DiffObservableList) observable, fieldId);
			default:
				return false;
		}
	}
	private boolean onChangeViewModelIsLoading(final ObservableBoolean ViewModelIsLoading, final int fieldId) {
		switch (fieldId) {
			case 0:
				synchronized (this) {
					dirtyFlags |= 0x1L;
				}
				return true;
		}
		return false;
	}
	private boolean onChangeViewModelItems(final DiffObservableList ViewModelItems, final int fieldId) {
		switch (fieldId) {
			case 0:
				synchronized (this) {
					dirtyFlags |= 0x2L;
				}
				return true;
		}
		return false;
	}

	public EvChargingDebugLocationsBinding(final View root, final DataBindingComponent bindingComponent) {
		// Two views are mapped: index 0 the SwipeRefreshLayout, index 1 the RecyclerView handed to
		// the base class as target.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
	}

	private EvChargingDebugLocationsBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
		super(bindingComponent, root, (RecyclerView) bindings[1]);
		this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[0];
		this.swipeRefreshLayout.setTag(null);
		((RecyclerView) target).setTag(null);
		setRootTag(root);
		invalidateAll();
	}

}
