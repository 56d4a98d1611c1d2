package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dk.brarono.common.ui.layouts.ui.ViewSwitcher;

/**
 * The station list's views: the list, the frame around it and the state switcher. Two observable
 * slots: the view state (0) and the items (1).
 */
public abstract class StationListBindingBase extends ViewDataBinding {
    @NonNull
    public final View recyclerView;
    @NonNull
    public final View frameContainer;
    @NonNull
    public final View switcher;
    /**
     * The bound StationListViewModel.
     */
    @Nullable
    public Object mViewModel;

    protected StationListBindingBase(DataBindingComponent bindingComponent, View root,
            RecyclerView recyclerView, FrameLayout frameContainer, ViewSwitcher switcher) {
        super(bindingComponent, root, 2);
        this.recyclerView = recyclerView;
        this.frameContainer = frameContainer;
        this.switcher = switcher;
    }
}
