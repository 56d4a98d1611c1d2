/*
 * Abstract binding holding a connector-type section layout and its three title text views, with a
 * JalveRexViewModel slot that subclasses fill through setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.subscription.JalveRexViewModel;

public abstract class ConnectorTypeSectionBinding extends ViewDataBinding {
    public final LinearLayout connectorTypeSection;
    public final TextView title;
    public final TextView titleIcon;
    public final TextView titleSuffix;
    public JalveRexViewModel viewModel;

    public ConnectorTypeSectionBinding(DataBindingComponent component, View view, LinearLayout connectorTypeSection, TextView titleIcon, TextView title, TextView titleSuffix) {
        // Passes 23 as the local field count, so registration ids 0 to 22 are available to
        // subclasses.
        super((Object) component, view, 23);
        this.connectorTypeSection = connectorTypeSection;
        this.titleIcon = titleIcon;
        this.title = title;
        this.titleSuffix = titleSuffix;
    }

    public abstract void setViewModel(JalveRexViewModel viewModel);
}
