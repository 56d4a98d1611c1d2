package app.databinding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A station row: name or header, address and detail texts, a facility list and a divider. The two
 * layouts that share it place the list and the clickable frame differently, so each has its own
 * constructor. One observable slot (the station, 0).
 */
public abstract class StationItemBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @Nullable
    public final View contentView;
    @NonNull
    public final View extraView;
    @Nullable
    public final View headerView;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView bodyText;
    /**
     * The bound StationItemViewModel.
     */
    @Nullable
    public Object viewModel;

    /**
     * Search result row: the facility list is the content, the frame around the row is clickable.
     */
    protected StationItemBinding(DataBindingComponent bindingComponent, View root, View divider,
            RecyclerView contentView, FrameLayout extraView, TextView detailText, TextView bodyText) {
        super(bindingComponent, root, 1);
        this.divider = divider;
        this.contentView = contentView;
        this.extraView = extraView;
        this.headerView = null;
        this.detailText = detailText;
        this.bodyText = bodyText;
    }

    /**
     * Station address row: a name header over the address, with the facility list beside it.
     */
    protected StationItemBinding(DataBindingComponent bindingComponent, View root, View divider,
            TextView headerView, RecyclerView extraView, TextView detailText, TextView bodyText) {
        super(bindingComponent, root, 1);
        this.divider = divider;
        this.contentView = null;
        this.extraView = extraView;
        this.headerView = headerView;
        this.detailText = detailText;
        this.bodyText = bodyText;
    }
}
