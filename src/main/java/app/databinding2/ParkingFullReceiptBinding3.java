package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding3.AbstractShareBinding;
import app.databinding5.BaseBinding;

import shape.dk.okbil.pages.find.parking.popover.ParkingFullReceiptViewModel;

/**
 * Base for the full parking receipt layout. row1–row7, receiptRow and totalRow are bindings of
 * included layouts, not views.
 */
public abstract class ParkingFullReceiptBinding3 extends ViewDataBinding {

    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final LinearLayout rootLayout;
    public final BaseBinding row1;
    public final BaseBinding row2;
    public final BaseBinding row3;
    public final BaseBinding row4;
    public final BaseBinding row5;
    public final BaseBinding row6;
    public final BaseBinding row7;
    public final Group group;
    public final CardView cardView;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final AbstractShareBinding receiptRow;
    public final TextView thirdLabel;
    public final TextView fourthLabel;
    public final TextView fifthLabel;
    public final TextView sixthLabel;
    public final TextView seventhLabel;
    public final TextView eighthLabel;
    public final TextView ninthLabel;
    public final TextView tenthLabel;
    public final TextView eleventhLabel;
    public final TextView twelfthLabel;
    public final TextView thirteenthLabel;
    public final TextView fourteenthLabel;
    /**
     * Typed as ParkingFullReceiptBinding, a binding class separate from this one.
     */
    public final ParkingFullReceiptBinding totalRow;

    // variables
    public ParkingFullReceiptViewModel viewModel;
    
    /**
     * Parameter order differs from the field declaration order. firstIcon and secondIcon follow
     * group here, so a subclass must pass arguments in this constructor order, not in field order.
     */
    public ParkingFullReceiptBinding3(
        DataBindingComponent bindingComponent, View root,
        LinearLayout rootLayout, BaseBinding row1, BaseBinding row2, BaseBinding row3, BaseBinding row4, BaseBinding row5, BaseBinding row6, BaseBinding row7, Group group, ImageView firstIcon, ImageView secondIcon, CardView cardView, TextView firstLabel, TextView secondLabel, AbstractShareBinding receiptRow, TextView thirdLabel, TextView fourthLabel, TextView fifthLabel, TextView sixthLabel, TextView seventhLabel, TextView eighthLabel, TextView ninthLabel, TextView tenthLabel, TextView eleventhLabel, TextView twelfthLabel, TextView thirteenthLabel, TextView fourteenthLabel, ParkingFullReceiptBinding totalRow


    ) {
        // Reserves 25 observable field slots, so registrations must use ids 0–24.
        super((Object) bindingComponent, root, 25
        );
        this.rootLayout = rootLayout;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.row5 = row5;
        this.row6 = row6;
        this.row7 = row7;
        this.group = group;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.cardView = cardView;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.receiptRow = receiptRow;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.seventhLabel = seventhLabel;
        this.eighthLabel = eighthLabel;
        this.ninthLabel = ninthLabel;
        this.tenthLabel = tenthLabel;
        this.eleventhLabel = eleventhLabel;
        this.twelfthLabel = twelfthLabel;
        this.thirteenthLabel = thirteenthLabel;
        this.fourteenthLabel = fourteenthLabel;
        this.totalRow = totalRow;
    }
    
    public abstract void setViewModel(ParkingFullReceiptViewModel viewModel);
}
