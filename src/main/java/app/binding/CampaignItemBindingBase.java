package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import util.CampaignItemUiState;

/**
 * A product price row that can show a campaign: the campaign layout with its title, description
 * and action texts, the primary and secondary price texts, and the divider under the row. Two
 * observable slots: the primary (0) and secondary (1) texts.
 */
public abstract class CampaignItemBindingBase extends ViewDataBinding {
    public final LinearLayout campaignLayout;
    public final TextView titleTextView;
    public final TextView descriptionTextView;
    public final TextView actionTextView;
    public final TextView primaryTextView;
    public final TextView secondaryTextView;
    public final View divider;
    @Nullable
    public CampaignItemUiState uiState;

    protected CampaignItemBindingBase(DataBindingComponent bindingComponent, View root, LinearLayout campaignLayout,
            TextView titleTextView, TextView descriptionTextView, TextView actionTextView, TextView primaryTextView,
            TextView secondaryTextView, View divider) {
        super(bindingComponent, root, 2);
        this.campaignLayout = campaignLayout;
        this.titleTextView = titleTextView;
        this.descriptionTextView = descriptionTextView;
        this.actionTextView = actionTextView;
        this.primaryTextView = primaryTextView;
        this.secondaryTextView = secondaryTextView;
        this.divider = divider;
    }
}
