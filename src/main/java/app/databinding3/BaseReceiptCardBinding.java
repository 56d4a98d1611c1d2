package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The card layouts of the receipt list and its neighbours. Each layout fills only its own views;
 * the others stay null:
 * <ul>
 * <li>parking receipt: note group, currency, date, amount, note and name texts;</li>
 * <li>pump receipt: currency, date, quantity, amount, note and station texts;</li>
 * <li>sponsor club: card, logo, badge, progress bar, club name and address (three observable
 * slots);</li>
 * <li>finishing dialog card: message, primary and secondary buttons, title and icon (seven
 * observable slots).</li>
 * </ul>
 */
public abstract class BaseReceiptCardBinding extends ViewDataBinding {
    public final View group;
    public final TextView currencyView;
    public final TextView dateView;
    public final TextView amountView;
    public final TextView noteView;
    public final TextView nameView;
    public final TextView quantityView;
    public final TextView stationView;
    public final CardView cardView;
    public final ImageView logoView;
    public final View badgeView;
    public final ProgressBar progressBar;
    public final TextView clubNameView;
    public final TextView clubAddressView;
    public final TextView messageText;
    public final View divider;
    public final LinearLayout primaryButton;
    public final LinearLayout secondaryButton;
    public final TextView titleText;
    public final ImageView iconImage;
    /**
     * The bound item: a receipt item, or the finishing dialog's model.
     */
    @Nullable
    public Object viewModel;
    /**
     * The bound sponsor club item.
     */
    @Nullable
    public Object mItem;

    private BaseReceiptCardBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            View group, TextView currencyView, TextView dateView, TextView amountView, TextView noteView,
            TextView nameView, TextView quantityView, TextView stationView, CardView cardView, ImageView logoView,
            View badgeView, ProgressBar progressBar, TextView clubNameView, TextView clubAddressView,
            TextView messageText, View divider, LinearLayout primaryButton, LinearLayout secondaryButton,
            TextView titleText, ImageView iconImage) {
        super(bindingComponent, root, localFieldCount);
        this.group = group;
        this.currencyView = currencyView;
        this.dateView = dateView;
        this.amountView = amountView;
        this.noteView = noteView;
        this.nameView = nameView;
        this.quantityView = quantityView;
        this.stationView = stationView;
        this.cardView = cardView;
        this.logoView = logoView;
        this.badgeView = badgeView;
        this.progressBar = progressBar;
        this.clubNameView = clubNameView;
        this.clubAddressView = clubAddressView;
        this.messageText = messageText;
        this.divider = divider;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.iconImage = iconImage;
    }

    /**
     * Parking receipt card.
     */
    protected BaseReceiptCardBinding(DataBindingComponent bindingComponent, View root, Group group,
            TextView currencyView, TextView dateView, TextView amountView, TextView noteView, TextView nameView) {
        this(bindingComponent, root, 0, group, currencyView, dateView, amountView, noteView, nameView, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Pump receipt card.
     */
    protected BaseReceiptCardBinding(DataBindingComponent bindingComponent, View root, TextView currencyView,
            TextView dateView, TextView quantityView, TextView amountView, TextView noteView, TextView stationView) {
        this(bindingComponent, root, 0, null, currencyView, dateView, amountView, noteView, null, quantityView,
                stationView, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Sponsor club card.
     */
    protected BaseReceiptCardBinding(DataBindingComponent bindingComponent, View root, CardView cardView,
            ImageView logoView, View badgeView, ProgressBar progressBar, TextView clubNameView,
            TextView clubAddressView) {
        this(bindingComponent, root, 3, null, null, null, null, null, null, null, null, cardView, logoView,
                badgeView, progressBar, clubNameView, clubAddressView, null, null, null, null, null, null);
    }

    /**
     * Finishing dialog card.
     */
    protected BaseReceiptCardBinding(DataBindingComponent bindingComponent, View root, TextView messageText,
            View divider, LinearLayout primaryButton, LinearLayout secondaryButton, TextView titleText,
            ImageView iconImage) {
        this(bindingComponent, root, 7, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, messageText, divider, primaryButton, secondaryButton, titleText, iconImage);
    }
}
