/*
 * Abstract base holding one RecyclerView and a PaymentViewModel field, with one observable slot;
 * GiftCardListBinding extends it, registering its item list in that slot and implementing
 * setViewModel.
 */
package app.databinding4;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding2 extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public RecyclerBinding2(DataBindingComponent bindingComponent, View root, RecyclerView recyclerView) {

        super((Object) bindingComponent, root, 1);

        this.recyclerView = recyclerView;

    }

    public abstract void setViewModel(app.config2.PaymentViewModel viewModel);

    public app.config2.PaymentViewModel viewModel;

}
