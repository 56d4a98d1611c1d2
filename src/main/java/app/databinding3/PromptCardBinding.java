/*
 * Makes a card clickable for a PromptModel. The public two-argument constructor maps the inflated
 * views, sets the dirty flags and schedules a first pass. setViewModel stores the model and marks
 * bit 0x1, and executeBindings then points a reused ClickHandler3 at the model and installs it on
 * the card. Bit 0x2 is the full invalidation. No observable is watched, so only a new model or an
 * invalidation changes the card.
 */
package app.databinding3;

import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import app.wash.PromptModel;

import dk.ok.android.obrono.R;

public final class PromptCardBinding extends AbstractCardClickBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.promptImage, 2);
        sViewsWithIds.put(R.id.promptTitle, 3);
        sViewsWithIds.put(R.id.promptDescription, 4);
    }

    @Nullable
    public ClickHandler3 clickListener;
    /**
     * Starts at 0 when built through the three-argument constructor, which neither marks work nor
     * requests a rebind; only the mapping constructor sets it and calls invalidateAll.
     */
    public long mDirtyFlags;

    public PromptCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull CardView cardView) {
        super(bindingComponent, root, cardView);
    }

    /**
     * Binds an inflated view_page_card_stay_in_car: the LinearLayout root at 0, the card at 1, and
     * the image and the two texts, found by their ids, at 2 to 4.
     */
    public PromptCardBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private PromptCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (CardView) bindings[1]);
        mDirtyFlags = -1L;
        this.cardView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((PromptModel) variable);
        } else
            variableSet = false;
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PromptModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base reserves no observable slots, so there is nothing to react to here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PromptModel viewModel = mViewModel;
        ClickHandler3 viewModelClick = null;


        if ((dirtyFlags & 0x3L) != 0) {

            // A null model leaves the listener null, which clears the card's click listener below.
            if (viewModel != null) {
                viewModelClick = clickListener;
                // The handler is made once with kind 0 and kept; later passes only change its
                // value, so the card keeps one listener object.
                if (viewModelClick == null) {
                    viewModelClick = new ClickHandler3(0);
                    clickListener = viewModelClick;
                }
                viewModelClick.value = viewModel;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs for a new model (0x1) or a full invalidation (0x2).
            this.cardView.setOnClickListener(viewModelClick);
        }
    }
}
