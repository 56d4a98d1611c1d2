/*
 * Keeps a card with a title and a progress bar in step with a view state through the data-binding
 * cycle. Changes to observable fields and calls to setVariable set bits in mDirtyFlags under the
 * object lock and ask for a rebind. executeBindings then takes and clears those bits and rewrites
 * only the views whose bits are set. setVariable accepts only null, so each pass unregisters the
 * observables and writes defaults: a hidden progress bar, zero margins, no title text and no click
 * listener.
 */
package app.databinding3;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bindingadapters.ViewExtensionsKt;
import app.databinding2.BaseDataBinding;

public final class CardProgressBinding extends BaseDataBinding {
    /**
     * Bit 0x1 is the progress-visible field, 0x2 the bottom margin, 0x4 the top margin, 0x8 the
     * title resource, 0x10 the bound variable and 0x20 full invalidation. It starts with all bits
     * set, so the binding counts as pending until the constructor resets it.
     */
    public long mDirtyFlags = -1L;
    public final CardView bindingCard;
    public final TextView bindingTitle;
    public final ProgressBar bindingProgress;

    public CardProgressBinding(View view, DataBindingComponent dataBindingComponent) {
        // Reserves four observable slots, one for each field that onFieldChange handles.
        super(dataBindingComponent, view, 4);
        @SuppressWarnings("UnusedDeclaration")
        Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, null);
        this.bindingCard = (CardView) bindings[0];
        this.bindingCard.setTag(null);
        this.bindingTitle = (TextView) bindings[1];
        this.bindingTitle.setTag(null);
        this.bindingProgress = (ProgressBar) bindings[2];
        this.bindingProgress.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This overwrites the flags instead of ORing into them. The 0x20 bit is part of
                // every mask tested in executeBindings, so it forces every view to be rewritten.
                mDirtyFlags = 0x20L;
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
        // Variable id 5 is the only one accepted; any other id leaves the flags alone and returns
        // false.
        if (5 == variableId) {
            // only null can be bound to this variable
            if (variable != null) {
                throw new ClassCastException();
            }
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(5);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration. In each handler, fieldId 0
        // means the whole observable changed; only then is a bit set and true returned.
        switch (localFieldId) {
            case 0 :
                return onChangeViewStateProgressVisible((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewStateBottomMargin((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeViewStateTopMargin((ObservableField<Integer>) object, fieldId);
            case 3 :
                return onChangeViewStateTitleRes((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewStateProgressVisible(ObservableBoolean ViewStateProgressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewStateBottomMargin(ObservableField<Integer> ViewStateBottomMargin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewStateTopMargin(ObservableField<Integer> ViewStateTopMargin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewStateTitleRes(ObservableField<Integer> ViewStateTitleRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a change that arrives during the
        // update marks a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewStateProgressVisibleViewVISIBLEViewGONE;
        int viewStateBottomMarginGet;
        int viewStateTopMarginGet = 0;

        // 0x3f covers every input bit. With no view state bound, each branch unregisters its slot
        // and takes the value for a null source.
        if ((dirtyFlags & 0x3fL) != 0) {
            long progressFlags = dirtyFlags & 0x31L;
            if (progressFlags != 0) {
                updateRegistration(0, (Observable) null);
                if (progressFlags != 0) {
                    dirtyFlags |= 0x40L;
                }
                // With no view state, the progress bar is hidden. Example: after invalidateAll,
                // dirtyFlags is 0x20; 0x20 & 0x31 is nonzero, so the bar becomes GONE.
                viewStateProgressVisibleViewVISIBLEViewGONE = View.GONE;
            } else {
                viewStateProgressVisibleViewVISIBLEViewGONE = 0;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                updateRegistration(1, (Observable) null);
                // safeUnbox turns the null Integer into 0, so the margin is reset to 0 dp.
                viewStateBottomMarginGet = ViewDataBinding.safeUnbox((Integer) null);
            } else {
                viewStateBottomMarginGet = 0;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                updateRegistration(2, (Observable) null);
                viewStateTopMarginGet = ViewDataBinding.safeUnbox((Integer) null);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                updateRegistration(3, (Observable) null);
            }
        } else {
            viewStateProgressVisibleViewVISIBLEViewGONE = 0;
            viewStateBottomMarginGet = 0;
        }
        // Each view write is gated by its own input bit plus 0x10 and 0x20. A title change alone
        // (0x8) therefore leaves the margins and the visibility untouched.
        if ((dirtyFlags & 0x34L) != 0) {
            ViewExtensionsKt.setTopMarginDp(this.bindingCard, viewStateTopMarginGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            ViewExtensionsKt.setBottomMarginDp(this.bindingCard, viewStateBottomMarginGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The click listener depends on no observable field, so only the variable bit or full
            // invalidation resets it.
            this.bindingCard.setOnClickListener(null);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.bindingTitle, null);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.bindingProgress.setVisibility(viewStateProgressVisibleViewVISIBLEViewGONE);
        }
    }
}
