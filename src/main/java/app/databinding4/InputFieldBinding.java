/*
 * Abstract binding base for a titled input field that holds the title and input views and the
 * AddFavoriteLocationViewModel a subclass receives through setFieldModel.
 */
package app.databinding4;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.favoritelocations.AddFavoriteLocationViewModel;

abstract public class InputFieldBinding extends ViewDataBinding {
    public AddFavoriteLocationViewModel mFieldModel;
    public InputFieldBinding(View root
        , EditText inputView
        , TextView titleView
        , DataBindingComponent bindingComponent
        ) {
        // Reserves four observable registration slots in ViewDataBinding for the subclass.
        super((Object) bindingComponent, root, 4);
        this.titleView = titleView;
        this.inputView = inputView;
    }
    public abstract void setFieldModel(AddFavoriteLocationViewModel FieldModel);
    public final TextView titleView;
    public final EditText inputView;
};
