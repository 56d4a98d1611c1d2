/*
 * Holds the error view, the list and the empty view of an inflated layout together with a
 * view-state variable, and leaves the binding work to a subclass through setViewState.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.coroutines.PaymentMethodPopover;
import dk.brarono.common.ui.layouts.ui.ErrorView;

public abstract class ErrorListBinding extends ViewDataBinding {
	
	public final ErrorView errorView;
	public final RecyclerView recyclerView;
	public final View emptyView;
	
	public PaymentMethodPopover viewState;
	
	public ErrorListBinding(final DataBindingComponent component, final View root, final ErrorView errorView, final RecyclerView recyclerView, final View emptyView) {
		// The 2 is the number of observable local field ids a subclass may register.
		super((Object) component, root, 2);
		this.errorView = errorView;
		this.recyclerView = recyclerView;
		this.emptyView = emptyView;
	}
	
	public abstract void setViewState(@Nullable PaymentMethodPopover newViewState);
}
