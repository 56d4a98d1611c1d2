/*
 * Abstract base for a layout with a content LinearLayout, a RecyclerView and a Toolbar, bound to a
 * SponsorSupportViewModel; subclasses implement setViewModel.
 */
package app.databinding4;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListToolbarBinding2 extends ViewDataBinding {

    public final LinearLayout contentLayout;

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    public ListToolbarBinding2(DataBindingComponent bindingComponent, View root, LinearLayout contentLayout, RecyclerView recyclerView, Toolbar toolbar) {

        // Reserves two observable slots for a subclass's updateRegistration calls.
        super((Object) bindingComponent, root, 2);

        this.contentLayout = contentLayout;

        this.recyclerView = recyclerView;

        this.toolbar = toolbar;

    }

    public abstract void setViewModel(app.sponsor.SponsorSupportViewModel viewModel);

    public app.sponsor.SponsorSupportViewModel viewModel;

    /** The back-press callback the sponsor screen registers while this layout is shown. */
    public androidx.activity.OnBackPressedCallback onBackPressCallback;

}
