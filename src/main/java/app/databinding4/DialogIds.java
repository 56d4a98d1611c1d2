package app.databinding4;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch6.CardDetailsViewModel;

/**
 * The card details screen: the scroller, the editable name and e-mail fields, the card number
 * title, the option list, the card name title and the gift card number. Seventeen observable slots
 * (0 to 16).
 */
public abstract class DialogIds extends ViewDataBinding {
    public final NestedScrollView scrollview;
    public final EditText firstField;
    public final TextView card_card_number_title;
    public final EditText secondField;
    public final RecyclerView listView;
    public final TextView real_card_name_title;
    public final TextView giftcardnumber;
    @Nullable
    public CardDetailsViewModel viewModel;

    protected DialogIds(DataBindingComponent bindingComponent, View root, NestedScrollView scrollview,
            EditText firstField, TextView card_card_number_title, EditText secondField, RecyclerView listView,
            TextView real_card_name_title, TextView giftcardnumber) {
        super(bindingComponent, root, 17);
        this.scrollview = scrollview;
        this.firstField = firstField;
        this.card_card_number_title = card_card_number_title;
        this.secondField = secondField;
        this.listView = listView;
        this.real_card_name_title = real_card_name_title;
        this.giftcardnumber = giftcardnumber;
    }

    public abstract void setViewModel(@Nullable CardDetailsViewModel viewModel);
}
