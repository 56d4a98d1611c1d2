/*
 * Abstract base for a card settings binding. It keeps eight views from the layout as final fields,
 * holds a JalveRexViewModel field, and leaves setViewModel for subclasses to implement.
 */
package app.databinding4;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.jalverex.JalveRexViewModel;

import com.google.android.material.materialswitch.MaterialSwitch;

public abstract class CardSettingsBinding extends ViewDataBinding {
    public CardSettingsBinding(DataBindingComponent bindingComponent, View root
            , CardView card
            , LinearLayout container
            , RecyclerView options
            , RecyclerView optionsRecyclerview
            , HorizontalScrollView priceContainer
            , MaterialSwitch switch_withdraw
            , Toolbar toolbar
            , FrameLayout toolbar2
    ) {
        // Reserves eleven local field ids for the observables a subclass registers.
        super((Object) bindingComponent, root, 11
        );
        this.card       = card;
        this.container  = container;
        this.options    = options;
        this.optionsRecyclerview = optionsRecyclerview;
        this.priceContainer    = priceContainer;
        // The switch_withdraw parameter is stored as switchWithdraw.
        this.switchWithdraw    = switch_withdraw;
        this.toolbar    = toolbar;
        this.toolbar2   = toolbar2;
    }


    public final CardView card;

    public final LinearLayout container;

    public final RecyclerView options;

    /**
     * A second RecyclerView besides options; both are final references set once in the
     * constructor.
     */
    public final RecyclerView optionsRecyclerview;


    public final HorizontalScrollView priceContainer;

    public final MaterialSwitch switchWithdraw;

    public final Toolbar toolbar;

    /**
     * toolbar2 is typed as a FrameLayout, separate from the Toolbar field.
     */
    public final FrameLayout toolbar2;

    public JalveRexViewModel viewModel;

    public abstract void setViewModel(JalveRexViewModel viewModel);

}
