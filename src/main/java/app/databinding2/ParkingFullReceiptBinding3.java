/*
 * Abstract base binding for the full parking receipt. It holds references to the receipt's text
 * and image views, a note card and note group, a coop discount row, seven divider bindings, a
 * share binding and a nested receipt binding. Applying the view model is left to a subclass.
 */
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
 * Base for the full parking receipt layout. divider1–divider7, shareReceipt and restartParking are
 * bindings of included layouts, not views.
 */
public abstract class ParkingFullReceiptBinding3 extends ViewDataBinding {

    public final ImageView paymentMethodImage;
    public final ImageView editNoteIcon;
    public final LinearLayout coopDiscountLayout;
    /**
     * The seven divider bindings are passed and stored in the order 4, 6, 5, 7, 3, 1, 2, so a
     * subclass must match each argument by position rather than by its number.
     */
    public final BaseBinding divider4;
    public final BaseBinding divider6;
    public final BaseBinding divider5;
    public final BaseBinding divider7;
    public final BaseBinding divider3;
    public final BaseBinding divider1;
    public final BaseBinding divider2;
    /**
     * A constraint-layout Group sets the visibility of every view it references at once, so the
     * note views it covers can be shown or hidden through this one reference.
     */
    public final Group noteGroup;
    public final CardView addNoteCard;
    public final TextView noteText;
    public final TextView noteTitle;
    public final AbstractShareBinding shareReceipt;
    public final TextView transactionIdLabel;
    public final TextView transactionIdText;
    public final TextView paymentMethodSubtitleText;
    public final TextView paymentMethodNameText;
    public final TextView dateText;
    public final TextView feeText;
    public final TextView priceLabel;
    public final TextView priceText;
    public final TextView coopBonusText;
    public final TextView timePassedText;
    public final TextView endTimeText;
    public final TextView totalText;
    /**
     * Its type, ParkingFullReceiptBinding, is a different class from this one,
     * ParkingFullReceiptBinding3.
     */
    public final ParkingFullReceiptBinding restartParking;

    // variables
    public ParkingFullReceiptViewModel viewModel;
    
    /**
     * Parameter order differs from the field declaration order. paymentMethodImage and editNoteIcon
     * follow noteGroup here, so a subclass must pass arguments in this constructor order.
     */
    public ParkingFullReceiptBinding3(
        DataBindingComponent bindingComponent, View root,
        LinearLayout coopDiscountLayout, BaseBinding divider4, BaseBinding divider6, BaseBinding divider5, BaseBinding divider7, BaseBinding divider3, BaseBinding divider1, BaseBinding divider2, Group noteGroup, ImageView paymentMethodImage, ImageView editNoteIcon, CardView addNoteCard, TextView noteText, TextView noteTitle, AbstractShareBinding shareReceipt, TextView transactionIdLabel, TextView transactionIdText, TextView paymentMethodSubtitleText, TextView paymentMethodNameText, TextView dateText, TextView feeText, TextView priceLabel, TextView priceText, TextView coopBonusText, TextView timePassedText, TextView endTimeText, TextView totalText, ParkingFullReceiptBinding restartParking


    ) {
        // 25 is the number of observable slots ViewDataBinding reserves for subclasses to register
        // with updateRegistration.
        super((Object) bindingComponent, root, 25
        );
        // Every argument is assigned unchanged to its final field. None is checked for null, so a
        // missing view shows up only where a subclass uses it.
        this.coopDiscountLayout = coopDiscountLayout;
        this.divider4 = divider4;
        this.divider6 = divider6;
        this.divider5 = divider5;
        this.divider7 = divider7;
        this.divider3 = divider3;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.noteGroup = noteGroup;
        this.paymentMethodImage = paymentMethodImage;
        this.editNoteIcon = editNoteIcon;
        this.addNoteCard = addNoteCard;
        this.noteText = noteText;
        this.noteTitle = noteTitle;
        this.shareReceipt = shareReceipt;
        this.transactionIdLabel = transactionIdLabel;
        this.transactionIdText = transactionIdText;
        this.paymentMethodSubtitleText = paymentMethodSubtitleText;
        this.paymentMethodNameText = paymentMethodNameText;
        this.dateText = dateText;
        this.feeText = feeText;
        this.priceLabel = priceLabel;
        this.priceText = priceText;
        this.coopBonusText = coopBonusText;
        this.timePassedText = timePassedText;
        this.endTimeText = endTimeText;
        this.totalText = totalText;
        this.restartParking = restartParking;
    }
    
    /**
     * Declared without a body, so each subclass supplies how the model is stored and applied to
     * the views.
     */
    public abstract void setViewModel(ParkingFullReceiptViewModel viewModel);
}
