/*
 * Abstract binding for a receipt card layout that holds the card and its root ConstraintLayout;
 * subclasses implement setViewModel and keep the model in mViewModel.
 */
package app.databinding2;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import shape.dk.okbil.pages.find.parking.popover.ParkingFullReceiptViewModel;

public abstract class ParkingFullReceiptBinding extends ViewDataBinding {

    public final CardView cardView;public final ConstraintLayout rootLayout;

    public ParkingFullReceiptViewModel mViewModel;

    public ParkingFullReceiptBinding(View _root, CardView cardView, ConstraintLayout rootLayout, DataBindingComponent _bindingComponent) {
        // The 1 is the local field count, so subclasses may register one observable slot; the root
        // view comes first in this constructor and the binding component last.
        super((Object) _bindingComponent, _root, 1);
        this.cardView = cardView;
        this.rootLayout = rootLayout;
    }

    public abstract void setViewModel(ParkingFullReceiptViewModel viewModel);

}
