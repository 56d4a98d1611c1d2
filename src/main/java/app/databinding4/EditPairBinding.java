/*
 * Abstract base holding two EditText inputs and a CoopCard item for an editing layout; the 2
 * passed to ViewDataBinding reserves two observable registration slots, and subclasses supply
 * setItem.
 */
package app.databinding4;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.membership.CoopCard;

public abstract class EditPairBinding extends ViewDataBinding {

    public EditPairBinding(DataBindingComponent component, View view, EditText firstInput, EditText secondInput) {
        super((Object) component, view, 2);
        this.firstInput = firstInput;
        this.secondInput = secondInput;
    }

    public CoopCard item;

    public abstract void setItem(CoopCard item);

    public final EditText firstInput;
    public final EditText secondInput;
}
