/*
 * Abstract binding for a layout bound to an ItemViewModel; it keeps the view model and leaves
 * setViewModel to a concrete subclass.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.parking.ui.ItemViewModel;

public abstract class GenericViewModelBinding extends ViewDataBinding {

	public ItemViewModel viewModel;

	public abstract void setViewModel(ItemViewModel viewModel);

	public GenericViewModelBinding(
			Object _bindingComponent,
			View _root,
			int _localFieldCount
	) {
		super(_bindingComponent, _root, _localFieldCount);
	}
}
