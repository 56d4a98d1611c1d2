/*
 * Abstract binding for a form with two EditText fields and their hints, a label, a RecyclerView
 * and a NestedScrollView, plus a CardDetailsViewModel variable. Subclasses store the model in
 * setViewModel and rebind.
 */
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

public abstract class ProfileFormBinding extends ViewDataBinding {

    public final EditText firstField;


    public final TextView firstHint;

    public final TextView firstLabel;
    public final RecyclerView listView;


    public final EditText secondField;

    public final TextView secondHint;
    public final NestedScrollView scrollView;

    public CardDetailsViewModel viewModel;


    /**
     * Arguments arrive in a different order from the field declarations, so subclasses must pass
     * views in this parameter order.
     */
    public ProfileFormBinding(DataBindingComponent _bindingComponent, View _root, NestedScrollView scrollView, EditText firstField, TextView firstLabel,  EditText secondField, RecyclerView listView
            ,  TextView firstHint, TextView secondHint) {
        // Declares 17 observable local fields for a subclass to register.
        super((Object) _bindingComponent, _root, 17);
        this.firstField = firstField;
        this.firstHint = firstHint;
        this.firstLabel = firstLabel;
        this.listView = listView;
        this.secondField = secondField;
        this.secondHint = secondHint;
        this.scrollView = scrollView;
    }

    public abstract void setViewModel(@Nullable CardDetailsViewModel viewModel);
}
