/*
 * Binds the inflated marketing banner card to its views without pushing any data into them. The
 * constructor locates the five identified views through mapBindings, marks the binding dirty and
 * schedules a rebind, and executeBindings only clears the dirty bits. setVariable accepts the view
 * model at variable id 5 and keeps nothing, so the banner's content comes from the layout itself.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.config2.PaymentViewModel;
import dk.ok.android.obrono.R;

public final class MarketingBannerBinding extends BaseBinding {

    /**
     * Maps each layout id to its slot in the array mapBindings fills. Slot 0 is the root, so the
     * ids start at 1 and the array needs six slots.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.business_card_marketing_banner, 1);
        sViewsWithIds.put(R.id.gradient, 2);
        sViewsWithIds.put(R.id.gradient_shape, 3);
        sViewsWithIds.put(R.id.marketing_title, 4);
        sViewsWithIds.put(R.id.marketing_sub_title, 5);
    }

    public long mDirtyFlags;

    public MarketingBannerBinding(Object component, View yourself,
        int subcomponentCount) {
        super(component, yourself, subcomponentCount);
    }

    /**
     * Binds an inflated card_business_marketing_banner: six slots, the root at 0 and the views of
     * sViewsWithIds at 1 to 5; only the root's marker tag is cleared, as nothing else is bound.
     */
    public MarketingBannerBinding(View root, DataBindingComponent component) {
        this(component, root, 0);
        Object[] bindings = ViewDataBinding.mapBindings(component, root, 6, null, sViewsWithIds);
        // The -1 is overwritten by invalidateAll below, which sets the single bit 0x2.
        mDirtyFlags = -1;
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // rebind dirty notifications
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // No expressions are bound, so a rebind has nothing to compute and only consumes the dirty
        // bits. After that, hasPendingBindings returns false.
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object viewModel, int fieldId) {
        // No observable is ever registered, since the constructor passes zero for the observable
        // count, so no change needs handling here.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            // The variable is accepted but not bound to any view.
            PaymentViewModel viewModel = (PaymentViewModel) variable;
            return true;
        }
        return false;
    }
}
