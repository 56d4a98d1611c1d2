/*
 * Abstract binding for a list row with title, subtitle, icon and divider views and a ClubDialog
 * held in data; subclasses supply bindData. The 7 passed up is the number of local observable
 * fields the base class tracks.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dialogs.ClubDialog;

public abstract class ItemBinding extends ViewDataBinding {
    public ClubDialog data;
    public final View divider;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final TextView titleView;

    public abstract void bindData(ClubDialog clubDialog);

    /**
     * Parameter order differs from field order: textView becomes titleView and textView2 becomes
     * subtitleView.
     */
    public ItemBinding(View view, View divider, ImageView imageView, TextView textView, TextView textView2, DataBindingComponent dataBindingComponent) {
        super((Object) dataBindingComponent, view, 7);
        this.titleView = textView;
        this.divider = divider;
        this.subtitleView = textView2;
        this.iconView = imageView;
    }
}
