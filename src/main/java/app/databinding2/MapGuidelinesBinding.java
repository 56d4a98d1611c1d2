/*
 * A binding with no bound views: it accepts a MapViewModel under id 5 but writes nothing, and
 * executeBindings only clears the dirty flags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

import dk.ok.android.obrono.R;

import shape.dk.okbil.pages.find.MapViewModel;

public final class MapGuidelinesBinding extends BaseDataBinding   {

    /**
     * Maps two guideline ids to slots 1 and 2 for id-based lookup.
     */
    public static final SparseIntArray guideIds;

    static {
        guideIds = new SparseIntArray();
        guideIds.put(R.id.guide_top_half, 1);
        guideIds.put(R.id.guide_top, 2);
    }

    public MapGuidelinesBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A value of another type still throws ClassCastException from this cast.
        if (5 == variableId) {
            // the view model is accepted but nothing in this layout is bound to it
            MapViewModel viewModel = (MapViewModel) variable;
        }
        else {
            // Any id other than 5 returns false, so the caller knows the variable was not taken.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts at 0, so hasPendingBindings is false until invalidateAll sets 0x2.
     */
    public long mDirtyFlags;
}
