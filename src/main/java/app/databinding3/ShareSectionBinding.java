/*
 * Shows or hides the receipt share section and makes its card clickable. setViewModel stores a
 * ReceiptShareSection and marks bit 0x2. executeBindings reads the model's observable
 * showShareSection flag, watches it in slot 0, turns it into VISIBLE or GONE for the layout, and
 * points a reused ClickHandler3 at the model for the card. A later flag change arrives through
 * onFieldChange as bit 0x1 and only touches visibility; bit 0x4 is the full invalidation from
 * invalidateAll.
 */
package app.databinding3;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import app.receipts2.ReceiptShareSection;

import dk.ok.android.obrono.R;

public final class ShareSectionBinding extends AbstractShareBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The share text has no binding tag and is found by its id at index 2; nothing here writes
        // to it afterwards.
        sViewsWithIds.put(R.id.shareText, 2);
    }

    @Nullable
    public ClickHandler3 clickListener;
    /**
     * Starts at 0 through the four-argument constructor, which schedules nothing; only the mapping
     * constructor marks work and rebinds.
     */
    public long mDirtyFlags;

    public ShareSectionBinding(@NonNull View root, CardView cardView1, ConstraintLayout layout1, @NonNull DataBindingComponent bindingComponent) {
        super(root, cardView1, layout1, bindingComponent);
    }

    /**
     * Binds an inflated view_share_receipt: the ConstraintLayout root at 0, the card at 1 and the
     * share text, found by its id, at 2.
     */
    public ShareSectionBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ShareSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root ConstraintLayout doubles as the layout field, so hiding it hides the whole
        // section.
        this(root, (CardView) bindings[1], (ConstraintLayout) bindings[0], bindingComponent);
        mDirtyFlags = -1L;
        this.cardView.setTag(null);
        this.layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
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
            setViewModel((ReceiptShareSection) variable);
        } else
            variableSet = false;
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ReceiptShareSection viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Besides storing the model, this notifies property 5 and requests a rebind that refreshes
        // both the click and the visibility.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelShowShareSection((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelShowShareSection(ObservableBoolean ViewModelShowShareSection, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelShowShareSectionInt = 0;
        ReceiptShareSection viewModel = mViewModel;
        boolean viewModelShowShareSectionGet = false;
        int viewModelShowShareSectionViewVISIBLEViewGONE = 0;
        ObservableBoolean viewModelShowShareSection = null;
        ClickHandler3 viewModelShareClick = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.showShareSection
                viewModelShowShareSection = viewModel.getShowShareSection();
            }
            // Swaps slot 0 to the current flag; a null model leaves nothing watched.
            updateRegistration(0, viewModelShowShareSection);


            // A missing model or flag reads as false, which hides the layout.
            if (viewModelShowShareSection != null) {
                // read viewModel.showShareSection.get()
                viewModelShowShareSectionGet = viewModelShowShareSection.get();
            }


            // read viewModelShowShareSectionGet
            viewModelShowShareSectionInt = (viewModelShowShareSectionGet) ? 1 : 0;
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelShowShareSectionInt != 0) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            // read viewModelShowShareSectionGet ? (View.VISIBLE) : (View.GONE)
            viewModelShowShareSectionViewVISIBLEViewGONE = (viewModelShowShareSectionInt != 0) ? (View.VISIBLE) : (View.GONE);

            // Example: a flag change gives 0x1, and 0x1 & 0x6 is zero, so this block and the
            // card's listener update below are skipped while visibility is still set.
            if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    viewModelShareClick = clickListener;
                    // Made once with kind 6 and kept; later passes only replace its value.
                    if (viewModelShareClick == null) {
                        viewModelShareClick = new ClickHandler3(6);
                        clickListener = viewModelShareClick;
                    }
                    viewModelShareClick.value = viewModel;
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null model the listener passed here is null, which clears the card's click.
            this.cardView.setOnClickListener(viewModelShareClick);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.layout.setVisibility(viewModelShowShareSectionViewVISIBLEViewGONE);
        }
    }
}
