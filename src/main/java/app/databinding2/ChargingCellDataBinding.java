package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import shape.dk.okbil.pages.find.ev_charging.popover.EVChargingConnectorCellItemViewModel;

/**
 * The EV charging connector cell's views: the plug icon, the kWh, price and title labels, the
 * status icon and title, the divider line and the progress bar on the card. The implementation
 * binds them to the cell's view model.
 */
public abstract class ChargingCellDataBinding extends ViewDataBinding {

    public final ImageView plugIcon;
    public final CardView card;
    public final TextView kWhLabel;
    public final TextView priceLabel;
    public final ImageView statusIcon;
    public final TextView statusTitleLabel;
    public final TextView titleLabel;
    public final View line;
    public final ProgressBar progressBar;

    public EVChargingConnectorCellItemViewModel viewModel;

    public ChargingCellDataBinding(DataBindingComponent bindingComponent, View root, ImageView plugIcon,
            CardView card, TextView kWhLabel, TextView priceLabel, ImageView statusIcon,
            TextView statusTitleLabel, TextView titleLabel, View line, ProgressBar progressBar) {
        // Nine observables: the implementation registers them under local ids 0 to 8.
        super((Object) bindingComponent, root, 9);
        this.plugIcon = plugIcon;
        this.card = card;
        this.kWhLabel = kWhLabel;
        this.priceLabel = priceLabel;
        this.statusIcon = statusIcon;
        this.statusTitleLabel = statusTitleLabel;
        this.titleLabel = titleLabel;
        this.line = line;
        this.progressBar = progressBar;
    }
}
