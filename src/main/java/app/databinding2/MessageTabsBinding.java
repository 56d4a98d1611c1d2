/*
 * Abstract binding base for a tabbed message screen. The constructor stores the content layout,
 * view pager and tab layout it is given and reserves nine local observable slots. Subclasses
 * implement setViewModel; viewModel here is a plain field with no change tracking.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import shape.dk.okbil.pages.messages.MessageViewModel;

public abstract class MessageTabsBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout contentLayout;
    public MessageViewModel viewModel;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final TabLayout tabLayout;

    public MessageTabsBinding(DataBindingComponent dataBindingComponent, View view, RelativeLayout relativeLayout, ViewPager viewPager2, TabLayout tabLayout) {
        // 9 is the local field count, fixing how many observable slots subclasses can register.
        super((Object) dataBindingComponent, view, 9);
        this.contentLayout = relativeLayout;
        this.viewPager = viewPager2;
        this.tabLayout = tabLayout;
    }

    public abstract void setViewModel(@Nullable MessageViewModel messageViewModel);
}
