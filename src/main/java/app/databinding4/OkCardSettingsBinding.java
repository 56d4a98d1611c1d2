/*
 * Keeps the wash product screen's views and its JalveRexViewModel for a generated subclass. The
 * constructor takes each view once and stores it in a final field, so code reaching the screen
 * through the binding sees the same objects for the binding's whole life. Setting the view model
 * is left to the subclass.
 */
package app.databinding4;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.materialswitch.MaterialSwitch;

import app.jalverex.JalveRexViewModel;

/**
 * The wash product screen: error card, content, the product and option lists, the option scroller,
 * the rinse switch, the toolbar and the frame around the content. Eleven observable slots (0 to
 * 10).
 */
public abstract class OkCardSettingsBinding extends ViewDataBinding {
    public final CardView errorCard;
    public final LinearLayout contentLayout;
    public final RecyclerView itemList;
    public final RecyclerView optionList;
    public final HorizontalScrollView optionScroll;
    public final MaterialSwitch rinseSwitch;
    public final Toolbar toolbar;
    public final FrameLayout frameContainer;
    /**
     * Starts null and nothing in this class assigns it, so code reading it must handle the unbound
     * case.
     */
    @Nullable
    public JalveRexViewModel mViewModel;

    protected OkCardSettingsBinding(DataBindingComponent bindingComponent, View root, CardView errorCard,
            LinearLayout contentLayout, RecyclerView itemList, RecyclerView optionList,
            HorizontalScrollView optionScroll, MaterialSwitch rinseSwitch, Toolbar toolbar,
            FrameLayout frameContainer) {
        // Eleven sizes the table of observable slots; each slot id the subclass registers must be
        // below 11.
        super(bindingComponent, root, 11);
        this.errorCard = errorCard;
        this.contentLayout = contentLayout;
        this.itemList = itemList;
        this.optionList = optionList;
        this.optionScroll = optionScroll;
        this.rinseSwitch = rinseSwitch;
        this.toolbar = toolbar;
        this.frameContainer = frameContainer;
    }

    /**
     * Typed to JalveRexViewModel rather than Object, so callers pass the model without a cast.
     */
    public abstract void setViewModel(@Nullable JalveRexViewModel viewModel);
}
