/*
 * Abstract binding base for a map page layout: it receives fifteen views and stores each in a
 * public final field, alongside a nullable MapViewModel. The views are fixed once constructed,
 * while the view model field can change and is the only mutable state here. This class maps no
 * layout and binds no expressions; the views reach it through the constructor, in the declared
 * order.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import shape.dk.okbil.pages.find.MapViewModel;
import shape.dk.okbil.pages.find.ev_charging.empty_map_dialog.EmptyMapDialogView;

/**
 * Abstract base for the find page's map layout (view_page_find_map): the motion layout of the map
 * controls, the EV views over the map and the containers of the included cards and buttons.
 */
public abstract class MapPageBindingBase extends ViewDataBinding {
    /**
     * The parameters must arrive in exactly this order. Eight of them are FrameLayout, two are
     * LinearLayout and two are ImageView, so swapping two of the same type still compiles but
     * stores the wrong view in a field.
     */
    public MapPageBindingBase(final DataBindingComponent bindingComponent, final View root_
        , final MotionLayout motionLayout
        , final EmptyMapDialogView emptyMapDialogView
        , final FrameLayout evOverlayContainer
        , final ImageView evDebugButton
        , final ImageView favouriteParkingButton
        , final ComposeView evComposeView
        , final FrameLayout overlayTouchContainer
        , final LinearLayout mapControls
        , final FrameLayout nearbyServicesContainer
        , final LinearLayout parkingCardsContainer
        , final FrameLayout mapParkingPinContainer
        , final FrameLayout gpsPermissionContainer
        , final FrameLayout locationPermissionContainer
        , final FrameLayout pointOfInterestCardContainer
        , final FrameLayout jalvoRioContainer
        ) {
        // Eight local field slots: the view model's observables registered by executeBindings.
        super(bindingComponent, root_, 8);
        // Only assignments happen here; no view is modified, tagged or given a listener in this
        // class.
        this.motionLayout = motionLayout;
        this.emptyMapDialogView = emptyMapDialogView;
        this.evOverlayContainer = evOverlayContainer;
        this.evDebugButton = evDebugButton;
        this.favouriteParkingButton = favouriteParkingButton;
        this.evComposeView = evComposeView;
        this.overlayTouchContainer = overlayTouchContainer;
        this.mapControls = mapControls;
        this.nearbyServicesContainer = nearbyServicesContainer;
        this.parkingCardsContainer = parkingCardsContainer;
        this.mapParkingPinContainer = mapParkingPinContainer;
        this.gpsPermissionContainer = gpsPermissionContainer;
        this.locationPermissionContainer = locationPermissionContainer;
        this.pointOfInterestCardContainer = pointOfInterestCardContainer;
        this.jalvoRioContainer = jalvoRioContainer;
    }
    /**
     * This field is nullable and not final, unlike the view fields, so code reading it must allow
     * for null before a view model is assigned.
     */
    @Nullable
    public MapViewModel mViewModel;
    @NonNull
    public final MotionLayout motionLayout;
    @NonNull
    public final EmptyMapDialogView emptyMapDialogView;
    @NonNull
    public final FrameLayout evOverlayContainer;
    @NonNull
    public final ImageView evDebugButton;
    @NonNull
    public final ImageView favouriteParkingButton;
    @NonNull
    public final ComposeView evComposeView;
    @NonNull
    public final FrameLayout overlayTouchContainer;
    @NonNull
    public final LinearLayout mapControls;
    @NonNull
    public final FrameLayout nearbyServicesContainer;
    @NonNull
    public final LinearLayout parkingCardsContainer;
    @NonNull
    public final FrameLayout mapParkingPinContainer;
    @NonNull
    public final FrameLayout gpsPermissionContainer;
    @NonNull
    public final FrameLayout locationPermissionContainer;
    @NonNull
    public final FrameLayout pointOfInterestCardContainer;
    @NonNull
    public final FrameLayout jalvoRioContainer;
}
