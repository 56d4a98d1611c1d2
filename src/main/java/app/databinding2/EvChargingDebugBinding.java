/*
 * Abstract binding for a layout with a ViewPager and a TabLayout; subclasses implement
 * setViewModel and keep the model in mViewModel, which getViewModel returns as is and which is
 * null until set.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import shape.dk.okbil.pages.find.ev_charging.debug.EVChargingDebugViewModel;

public abstract class EvChargingDebugBinding extends ViewDataBinding {

    public final ViewPager viewPager;public final TabLayout tabLayout;

    public EVChargingDebugViewModel mViewModel;

    public EvChargingDebugBinding(DataBindingComponent _bindingComponent, View _root, ViewPager viewPager, TabLayout tabLayout) {
        // Zero local fields: this binding registers no observables of its own.
        super((Object) _bindingComponent, _root, 0);
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    public EVChargingDebugViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(EVChargingDebugViewModel viewModel);

}
