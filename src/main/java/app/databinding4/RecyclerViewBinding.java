/*
 * Abstract base for a binding that holds one RecyclerView and a SponsorClubSelectionViewModel,
 * which subclasses store through setViewModel.
 */
package app.databinding4;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.sponsor.SponsorClubSelectionViewModel;

public abstract class RecyclerViewBinding extends ViewDataBinding {
    public RecyclerViewBinding(DataBindingComponent bindingComponent, View root
            , RecyclerView recyclerview
    ) {
        // Reserves four local field ids for observables.
        super((Object) bindingComponent, root, 4
        );
        this.recyclerview = recyclerview;
    }

    public final RecyclerView recyclerview;

    public SponsorClubSelectionViewModel viewModel;

    public abstract void setViewModel(SponsorClubSelectionViewModel viewModel);

}
