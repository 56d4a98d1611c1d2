/*
 * Abstract binding base whose overloaded constructors accept different pairs or triples of views,
 * storing them in first, second and third and passing a different local field count to
 * ViewDataBinding for each shape.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class GenericBinding extends ViewDataBinding {
    /**
     * Declared Object so it can hold a View, ImageView or CardView depending on the constructor
     * used; callers must cast.
     */
    public Object first;
    public final View second;
    /**
     * Set only by the constructors that take a third view; null otherwise.
     */
    public Object third;

    public GenericBinding(DataBindingComponent bindingComponent, View root
        , View first, TextView second
    ) {
        super((Object) bindingComponent, root, 1);
        this.first = first;
        this.second = second;
    }
    /**
     * Java picks this overload over the View and TextView one when the static type of the argument
     * is ImageView.
     */
    public GenericBinding(DataBindingComponent bindingComponent, View root
        , ImageView first, TextView second
    ) {
        super((Object) bindingComponent, root, 2);
        this.first = first;
        this.second = second;
    }
    public GenericBinding(DataBindingComponent bindingComponent, View root
        , CardView first, TextView second
    ) {
        super((Object) bindingComponent, root, 0);
        this.first = first;
        this.second = second;
    }
    /**
     * Here second holds a CardView, still typed as View.
     */
    public GenericBinding(DataBindingComponent bindingComponent, View root
        , View first, CardView second
    ) {
        super((Object) bindingComponent, root, 3);
        this.first = first;
        this.second = second;
    }
    public GenericBinding(DataBindingComponent bindingComponent, View root
        , TextView second, ImageView first, TextView third
    ) {
        super((Object) bindingComponent, root, 3);
        this.first = first;
        this.second = second;
        this.third = third;
    }
    /**
     * Leaves first null; the two TextViews go to second and third.
     */
    public GenericBinding(DataBindingComponent bindingComponent, View root
        , TextView second, TextView third
    ) {
        super((Object) bindingComponent, root, 2);
        this.second = second;
        this.third = third;
    }
}
