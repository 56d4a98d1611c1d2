/*
 * Binds a card layout to a navigation-step view model by giving the card a click listener that
 * carries that model. Calling setViewState, or setVariable with id 5, stores the model and marks
 * bit 0x1, and invalidateAll marks bit 0x2. executeBindings then reads the model; if either bit is
 * set, it installs the listener, or clears it when the model is null. The same listener object is
 * kept across rebinds, and only its station is replaced.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.ok.android.obrono.R;
import products.ProductsNavigationStepViewModel;

public final class ItemCardBinding extends StateBinding  {

    /**
     * Maps view ids that have no binding expression to their slots in the mapped array, so
     * mapBindings puts the image at index 2 and the text at index 3.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(dk.ok.android.obrono.R.id.textView3, 3);
    }
    public StationClickListener mViewStateOnItemClickAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 means a new view state and 0x2 means full invalidation; the value stays -1 until the
     * constructor resets it.
     */
    public long mDirtyFlags = -1L;
    public final CardView bindingCard;

    public ItemCardBinding(View view, DataBindingComponent dataBindingComponent) {
        // Zero observable slots: nothing is observed field by field, which is why onFieldChange
        // always returns false.
        super(dataBindingComponent, view, 0);
        @SuppressWarnings("NullAnnotationConsistency")
        Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, sViewsWithIds);
        ImageView bindingImageView = (ImageView) bindings[2];
        TextView bindingTextView3 = (TextView) bindings[3];
        LinearLayout bindingLayout = (LinearLayout) bindings[0];
        bindingLayout.setTag(null);
        this.bindingCard = (CardView) bindings[1];
        this.bindingCard.setTag(null);
        setRootTag(view);
        invalidateAll();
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            // A non-null value of another type throws ClassCastException at the cast. null is
            // accepted, and the next pass then clears the card's listener.
            setViewState((ProductsNavigationStepViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public final void setViewState(ProductsNavigationStepViewModel viewState) {
        this.viewState = viewState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProductsNavigationStepViewModel viewState = this.viewState;
        // 0x3 covers both bits. Example: setViewState(null) leaves 0x1, so the card's listener is
        // set to null.
        long viewStateFlags = dirtyFlags & 0x3L;
        StationClickListener viewStateAndroidViewViewOnClickListener;

        if (viewStateFlags != 0 && viewState != null) {
            // A single listener is created on first use and reused on later rebinds; only its
            // station is swapped.
            viewStateAndroidViewViewOnClickListener = mViewStateOnItemClickAndroidViewViewOnClickListener;
            if (viewStateAndroidViewViewOnClickListener == null) {
                viewStateAndroidViewViewOnClickListener = new StationClickListener(0);
                mViewStateOnItemClickAndroidViewViewOnClickListener = viewStateAndroidViewViewOnClickListener;
            }
            viewStateAndroidViewViewOnClickListener.station = viewState;
        } else {
            viewStateAndroidViewViewOnClickListener = null;
        }
        if (viewStateFlags != 0) {
            this.bindingCard.setOnClickListener(viewStateAndroidViewViewOnClickListener);
        }
    }
}
