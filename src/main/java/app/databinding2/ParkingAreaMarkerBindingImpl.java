/*
 * Renders a parking-area map marker: a parking icon from a drawable resource, plus an indicator
 * icon shown only for camera parking and offset by the marker's margins. setMarker sets bit 0x1
 * and invalidateAll sets 0x2. executeBindings recomputes everything when either bit is set, using
 * the root view's context for margins and drawables.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import shape.dk.okbil.pages.find.parking.utils.ParkingAreaMapMarker;

public final class ParkingAreaMarkerBindingImpl extends ParkingAreaMarkerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    public final ImageView parkingIcon;

    // Dirty flag
    public long mDirtyFlags = -1;

    public ParkingAreaMarkerBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Three slots are mapped: 0 is the root FrameLayout, 1 the parking icon and 2 the
        // indicator icon handed to the base class as icon.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ParkingAreaMarkerBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The base constructor assigns icon from slot 2, so this.icon can be used in the lines
        // below.
        super(bindingComponent, root, (ImageView) bindings[2]);
        ((FrameLayout)bindings[0]).setTag(null);
        this.parkingIcon = (ImageView) bindings[1];
        this.parkingIcon.setTag(null);
        this.icon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is handled, and it routes to setMarker. Other ids return false.
        if (3 == variableId) {
            setMarker((ParkingAreaMapMarker) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final void setMarker(@Nullable ParkingAreaMapMarker marker) {
        this.mMarker = marker;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and zeroing the bits under the lock keeps a concurrent setMarker from being
            // lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ParkingAreaMapMarker marker = mMarker;
        int iconViewViewVisibility = View.VISIBLE;
        int markerParkingIconDrawableResGet = 0;
        Drawable getRootContextDrawableMarkerParkingIconDrawableResGet = null;
        boolean markerShowCameraParkingIndicatorGet = false;
        int markerRightMarginPxRoot = 0;
        int markerTopMarginPxRoot = 0;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null marker keeps the defaults: no drawable, a hidden indicator and zero offsets.
            if (marker != null) {
                markerShowCameraParkingIndicatorGet = marker.showCameraParkingIndicator();
                markerParkingIconDrawableResGet = marker.parkingIconDrawableRes();
                // The margins are resolved against the root context and applied below as
                // translation, not layout margins. For example, rightMarginPx 12 and topMarginPx 8
                // shift the indicator 12 px right and 8 px down.
                markerRightMarginPxRoot = marker.rightMarginPx(getRoot().getContext());
                markerTopMarginPxRoot = marker.topMarginPx(getRoot().getContext());
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (markerShowCameraParkingIndicatorGet) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            if (marker != null) {
                // The drawable is loaded from the marker's resource id with the root context. It
                // is only requested when a marker exists, so the image is cleared to null
                // otherwise.
                getRootContextDrawableMarkerParkingIconDrawableResGet = getRoot().getContext().getDrawable(markerParkingIconDrawableResGet);
            }


            // The indicator is VISIBLE only when showCameraParkingIndicator is true, and GONE
            // otherwise.
            iconViewViewVisibility = markerShowCameraParkingIndicatorGet ? View.VISIBLE : View.GONE;        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.parkingIcon, getRootContextDrawableMarkerParkingIconDrawableResGet);
            this.icon.setVisibility(iconViewViewVisibility);

            // The translation setters run only on API 11 or later. Below that, the indicator stays
            // at its layout position.
            if (getBuildSdkInt() >= 11) {

                this.icon.setTranslationX(markerRightMarginPxRoot);
                this.icon.setTranslationY(markerTopMarginPxRoot);
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
