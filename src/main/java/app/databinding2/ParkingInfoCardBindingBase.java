/*
 * Abstract binding base that stores the seven child views and one included binding of a parking
 * info card in public final fields. It adds no binding logic; variables, dirty tracking and
 * executeBindings are not implemented here.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The parking info card: price and fee texts, the area id, the included area name binding, the
 * navigation and action buttons and the automatic parking indicator. Nine observable slots (0 to
 * 8).
 */
public abstract class ParkingInfoCardBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView priceText;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView parkingFeeText;
    @NonNull
    public final LinearLayout navigationButton;
    @NonNull
    public final CardView actionButton;
    /**
     * Unlike the other fields, this one holds a nested binding object rather than a View.
     */
    @NonNull
    public final ParkingAreaNameBinding parkingArea;
    @NonNull
    public final LinearLayout automaticParkingIndicator;
    @NonNull
    public final TextView parkingAreaIdText;

    /**
     * The argument order must match the declared order. priceText, parkingFeeText and
     * parkingAreaIdText are all TextView, so swapping any two of them compiles silently but binds
     * the wrong text view.
     */
    protected ParkingInfoCardBindingBase(DataBindingComponent bindingComponent, View root, TextView priceText,
            View divider, TextView parkingFeeText, LinearLayout navigationButton, CardView actionButton,
            ParkingAreaNameBinding parkingArea, LinearLayout automaticParkingIndicator, TextView parkingAreaIdText) {
        // The value 9 sizes the observable slot table, so any slot id passed to updateRegistration
        // must stay between 0 and 8.
        super(bindingComponent, root, 9);
        this.priceText = priceText;
        this.divider = divider;
        this.parkingFeeText = parkingFeeText;
        this.navigationButton = navigationButton;
        this.actionButton = actionButton;
        this.parkingArea = parkingArea;
        this.automaticParkingIndicator = automaticParkingIndicator;
        this.parkingAreaIdText = parkingAreaIdText;
    }
}
