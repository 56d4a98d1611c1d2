/*
 * Declares the abstract binding for a motion-based list layout: it keeps eight view references
 * handed in by a concrete subclass (title, divider, MotionLayout, content frame, subtitle, value,
 * RecyclerView and empty frame) and a PointOfInterestCardViewModel variable. A subclass implements
 * setViewModel to store the model and schedule the views' update.
 */
package app.databinding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.valrinix.PointOfInterestCardViewModel;

public abstract class MotionListBinding extends ViewDataBinding {

    public MotionListBinding(DataBindingComponent _bindingComponent, View _root
        , TextView titleView
        , View dividerView
        , MotionLayout motionLayout
        , FrameLayout contentFrame
        , TextView subtitleView
        , TextView valueView
        , RecyclerView listView
        , FrameLayout emptyFrame
        ) {
        // 16 is the number of local observable slots ViewDataBinding reserves for this layout's
        // updateRegistration calls.
        super((Object) _bindingComponent, _root, 16);
        this.titleView = titleView;
        this.dividerView = dividerView;
        this.motionLayout = motionLayout;
        this.contentFrame = contentFrame;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.listView = listView;
        this.emptyFrame = emptyFrame;
    }
    /**
     * Implemented by a subclass; the field below holds the value it was last given, which may be
     * null.
     */
    public abstract void setViewModel(@Nullable PointOfInterestCardViewModel ViewModel);
    // views
    @NonNull
    public final TextView titleView;
    /**
     * Typed as a plain View because only its presence in the layout is bound, not a
     * widget-specific API.
     */
    @NonNull
    public final View dividerView;
    @NonNull
    public final MotionLayout motionLayout;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView valueView;
    /**
     * The list view a subclass can feed through a RecyclerView adapter.
     */
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final FrameLayout emptyFrame;
    // variables
    @Nullable
    public PointOfInterestCardViewModel viewModel;
}
