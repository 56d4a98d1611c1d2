package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * A receipt row of five texts in the same places. The EV receipt layout names them title, date,
 * summary, note and location; the wash receipt layout names the same places currency, date,
 * amount, note and name. Both names of a place hold the same view. No observable slots.
 */
public abstract class AddressBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView currencyView;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final TextView summaryView;
    @NonNull
    public final TextView amountView;
    @NonNull
    public final TextView noteView;
    @NonNull
    public final TextView locationView;
    @NonNull
    public final TextView nameView;
    /**
     * The bound receipt item.
     */
    @Nullable
    public Object viewModel;

    protected AddressBaseBinding(DataBindingComponent bindingComponent, View root, TextView first, TextView dateView,
            TextView third, TextView noteView, TextView fifth) {
        super(bindingComponent, root, 0);
        this.titleView = first;
        this.currencyView = first;
        this.dateView = dateView;
        this.summaryView = third;
        this.amountView = third;
        this.noteView = noteView;
        this.locationView = fifth;
        this.nameView = fifth;
    }
}
