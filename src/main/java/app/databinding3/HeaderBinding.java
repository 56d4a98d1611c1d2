/*
 * Abstract base for a header binding with a divider, an icon and title and subtitle views, fed by
 * a ReceiptViewModel through setViewModel. ReceiptDetailsBinding includes it as its front page
 * header.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.receipts2.ReceiptViewModel;

public abstract class HeaderBinding extends ViewDataBinding {

    
    public final View divider;
    
    public final AppCompatImageView icon;
    
    public final TextView subtitleView;
    
    public final TextView titleView;
    
    
    public ReceiptViewModel viewModel;
    public HeaderBinding(DataBindingComponent bindingComponent, View root, View divider, AppCompatImageView icon, TextView titleView, TextView subtitleView
    ) {
        // Seven observable slots are reserved for the concrete subclass; titleView is the fifth
        // constructor argument and subtitleView the sixth.
        super((Object) bindingComponent, root, 7
        );
        this.divider = divider;
        this.icon = icon;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    public abstract void setViewModel(ReceiptViewModel viewModel);

}
