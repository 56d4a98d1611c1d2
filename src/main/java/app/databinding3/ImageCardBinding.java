/*
 * Keeps a CardView's click listener in step with a StateHolder passed in as binding variable 5.
 * setVariable stores the holder and marks bit 1, and invalidateAll marks bit 2 for a full rebind.
 * executeBindings takes and clears those flags under the object lock, then reattaches the
 * listener. The card's listener changes only when at least one of the two bits was set.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.coroutines.StateHolder;
import app.databinding2.ClickHandler;
import app.databinding2.ComponentBinding;

import dk.ok.android.obrono.R;

public final class ImageCardBinding extends ComponentBinding {
    /**
     * Maps test_image2 to slot 1 so mapBindings records it in the returned array; only slot 0, the
     * card, is kept as a field.
     */
    public static final SparseIntArray bindingIds;
    public ClickHandler clickListener;
    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll replaces it with 2.
     */
    public long dirtyFlags = -1L;
    public final CardView cardView;

    static {
        SparseIntArray array = new SparseIntArray();
        bindingIds = array;
        array.put(R.id.test_image2, 1);
    }

    public ImageCardBinding(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, (ViewDataBinding.IncludedLayouts) null, bindingIds);
        CardView rootCard = (CardView) bindings[0];
        this.cardView = rootCard;
        rootCard.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 5 is accepted; any other id returns false and leaves the flags
        // unchanged.
        if (5 == variableId) {
            this.boundView = (StateHolder) variable;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            notifyPropertyChanged(5);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirty;
        ClickHandler clickHandler;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change that arrives during
            // binding sets fresh bits for the next pass instead of being lost.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        StateHolder stateHolder = (StateHolder) this.boundView;
        // The click handler is created once and reused across rebinds.
        if ((dirty & 3) == 0 || stateHolder == null) {
            // With no holder, a dirty pass attaches null, which removes any earlier listener from
            // the card.
            clickHandler = null;
        } else {
            ClickHandler existing = this.clickListener;
            if (existing == null) {
                clickHandler = new ClickHandler(23);
                this.clickListener = clickHandler;
            } else {
                clickHandler = existing;
            }
            // Retargeting on every dirty pass makes the reused handler act on the current holder.
            clickHandler.setTarget(stateHolder);
        }
        if ((dirty & 3) != 0) {
            this.cardView.setOnClickListener(clickHandler);
        }
    }
}
