/*
 * Binds a favourite-location map row whose whole root layout acts as an add-location button. The
 * constructor locates the views, builds a click listener that calls back into onButtonClick, and
 * invalidates everything, so the first executeBindings attaches that listener to the root. The
 * click handler reads mViewModel only when the click happens, so setViewModel needs no view
 * update; it just records the model and raises bit 1.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.ok.android.obrono.R;

import app.listeners.AppDeprecationClickHandler;
import app.listeners.BindingClickListener;

import shape.dk.okbil.pages.find.favourite_locations.FavouriteLocationMapViewModel;

public final class FavouriteLocationMapBinding2 extends FavouriteLocationMapBinding implements AppDeprecationClickHandler {


    /**
     * The three listed views take slots 1 to 3 of the four-slot array; slot 0 is the root
     * ConstraintLayout.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.icon, 1);
        viewIds.put(dk.ok.android.obrono.R.id.addLocationTextView, 2);
        viewIds.put(dk.brarono.goodfellow.R.id.guideline, 3);
    }


    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces the value with 2
     * before any bind.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public final BindingClickListener clickListener;

    public FavouriteLocationMapBinding2(@NonNull final View root, @NonNull final DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);

        final Object[] _mapBindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds);
        final TextView addLocationTextView = (TextView) _mapBindings[2];
        final Guideline guideline = (Guideline) _mapBindings[3];
        final ImageView icon = (ImageView) _mapBindings[1];

        rootLayout = ((ConstraintLayout) _mapBindings[0]);
        // Clearing the tag drops the marker that mapBindings used to locate the root.
        rootLayout.setTag(null);

        setRootTag(root);

        // Clicks come back through onButtonClick with source id 1. onButtonClick does not look at the id.
        clickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable) {
        if (5 == variableId) {
            setViewModel((FavouriteLocationMapViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void onButtonClick(final int sourceId) {
        // The view model is read at click time, so a click before setViewModel, or after setting
        // null, does nothing.
        final FavouriteLocationMapViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.onAddLocationClicked();
        }
    }

    @Override
    public final void executeBindings() {
        final long localDirtyFlags;

        synchronized (this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }

        // Only bit 2, raised by invalidateAll, attaches the listener; bit 1 from setViewModel
        // alone changes nothing on screen.
        if ((localDirtyFlags & 2L) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void setViewModel(@Nullable final FavouriteLocationMapViewModel viewModel) {
        this.mViewModel = viewModel;

        synchronized (this) {
            dirtyFlags |= 1L;
        }

        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0) ? true : false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Example: after construction the set is 2, so the first executeBindings attaches the
            // listener and leaves the set at 0.
            dirtyFlags = 2;
        }

        super.requestRebind();
    }
}
