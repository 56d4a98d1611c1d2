/*
 * Abstract base holding the PaymentDetailsCard item and two views for a card title layout; the 1
 * passed to ViewDataBinding reserves the single observable slot that CardDetailBinding uses for
 * the item's indexText.
 */
package app.databinding4;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.membership.PaymentDetailsCard;

public abstract class CardTitleBinding extends ViewDataBinding {

    public CardTitleBinding(DataBindingComponent component, View view, View divider8, TextView txtTitle) {
        super((Object) component, view, 1);
        this.divider8 = divider8;
        this.txtTitle = txtTitle;
    }

    public PaymentDetailsCard item;

    public abstract void setItem(PaymentDetailsCard item);

    public final View divider8;
    public final TextView txtTitle;
}
