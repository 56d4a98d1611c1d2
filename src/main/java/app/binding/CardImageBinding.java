/*
 * Binds a card layout whose click handling reaches a Function0Holder set through variable id 5.
 * The constructor maps three views, clears their tags and calls invalidateAll. Its dirty bit 2
 * makes the first executeBindings pass the card view and clickCallback to df_2.a. setVariable only
 * sets bit 1, which executeBindings clears without acting on. onSelected reads boundView at call
 * time, so a holder set after that first pass still takes effect without rebinding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding2.ComponentBinding;
import app.util.dispatch.DispatchRunnable;
import app.util.dispatch.IndexCallback;

import com.google.android.gms.internal.mlkit_vision_barcode.df_2;

import dk.ok.android.obrono.R;

import util.Function0Holder;

public final class CardImageBinding extends ComponentBinding implements IndexCallback {
    /**
     * Maps R.id.test_image2 to slot 2 of the array mapBindings returns; slots 0 and 1 hold the
     * tagged root layout and card view.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final DispatchRunnable clickCallback;
    public final CardView cardView;
    /**
     * Dirty bits: 1 means the variable was set and 2 means a full invalidate.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.test_image2, 2);
    }

    public CardImageBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private CardImageBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, 0);
        ImageView testImage = (ImageView) bindings[2];
        // invalidateAll at the end of the constructor replaces this -1 with bit 2 alone.
        this.mDirtyFlags = -1L;
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.cardView = (CardView) bindings[1];
        this.cardView.setTag(null);
        this.setRootTag(root);
        this.clickCallback = new DispatchRunnable(this, 1, 0);
        this.invalidateAll();
    }

    @Override
    public final void onSelected(int index) {
        // A null holder, as before setVariable has run, makes a selection do nothing; the index
        // argument is ignored either way.
        Function0Holder holder = (Function0Holder) this.boundView;
        if (holder != null) {
            holder.supplier.invoke();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Only bit 2, from invalidateAll, triggers this call, so the callback is attached on each
        // full invalidate and not when the variable changes.
        if ((dirtyFlags & 2L) != 0L) {
            df_2.a(this.cardView, this.clickCallback);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            this.boundView = (Function0Holder) variable;
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            this.notifyPropertyChanged(5);
            super.requestRebind();
            return true;
        }
        return false;
    }
}
