/*
 * Declares the abstract binding for a slider-and-web layout: it keeps header and footer layouts, a
 * SliderView, a separator, a WebView and an ErrorView handed in by a concrete subclass, plus a
 * WashConfirmStartViewModel variable. A subclass implements setViewModel to store the model and
 * schedule the views' update.
 */
package app.databinding3;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.carwash.WashConfirmStartViewModel;
import dk.brarono.common.ui.layouts.ui.ErrorView;
import dk.brarono.feature.common.ui.view.SliderView;

public abstract class SliderWebBinding extends ViewDataBinding {

    public SliderWebBinding(DataBindingComponent _bindingComponent, View _root
        , LinearLayout headerLayout
        , LinearLayout footerLayout
        , SliderView sliderView
        , View separatorView
        , WebView webView
        , ErrorView errorView
        ) {
        // 8 is the number of local observable slots ViewDataBinding reserves for this layout's
        // updateRegistration calls.
        super((Object) _bindingComponent, _root, 8);
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.sliderView = sliderView;
        this.separatorView = separatorView;
        this.webView = webView;
        this.errorView = errorView;
    }
    /**
     * Implemented by a subclass; the field below holds the last model it was given, which may be
     * null.
     */
    public abstract void setViewModel(@Nullable WashConfirmStartViewModel ViewModel);
    // views
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final SliderView sliderView;
    /**
     * Typed as a plain View because only its placement in the layout is needed.
     */
    @NonNull
    public final View separatorView;
    @NonNull
    public final WebView webView;
    @NonNull
    public final ErrorView errorView;
    // variables
    @Nullable
    public WashConfirmStartViewModel viewModel;
}
