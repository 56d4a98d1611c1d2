/*
 * Binds a card row layout that carries no model data. Its only variable must be null, so every
 * pass clears the three observable registrations, sets both text views to null, removes the row's
 * click listener and passes image resource id 0. setVariable and field changes set bits in
 * mDirtyFlags, and executeBindings applies each view only under its mask after snapshotting the
 * flags under a lock.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.ok.android.obrono.R;

import app.bindingadapters.ImageViewKt;
import app.databinding3.PersonalCardBinding;

public final class CardRowBinding extends PersonalCardBinding {

    /**
     * Gives the edit_card view slot 5 and the divider slot 6 in the array mapBindings fills; these
     * views carry no binding expression.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_card, 5);
        sViewsWithIds.put(dk.brarono.okbilistkit.R.id.divider, 6);
    }

    // Dirty bits: 0x1 label, 0x2 card number, 0x4 image resource, 0x8 model, 0x10 everything.
    public long mDirtyFlags = -1L;
    /**
     * The row container in slot 1 that receives the click listener.
     */
    public final LinearLayout mboundView1;

    public CardRowBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private CardRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, (View) bindings[6]
                , (ImageView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , bindingComponent);
        ((TextView) this.cardNumberText).setTag(null);
        ((TextView) this.creditLabelText).setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        ((ImageView) this.cardImage).setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with the full bit 0x10, so the first pass resets
        // every view.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 maps to bit 0x1, slot 1 to 0x2 and slot 2 to 0x4, matching the masks in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeCreditLabel((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeCardNumberFormatted((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCreditLabel(ObservableField<String> CreditLabel, int fieldId) {
        // fieldId 0 is the whole-value change ObservableField reports on set; returning true
        // schedules a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardNumberFormatted(ObservableField<String> cardNumberFormatted, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            // Only a null model is accepted for this layout.
            if (variable != null) {
                throw new ClassCastException();
            }
            synchronized (this) {
                // Marks the model bit 0x8 so the next pass reapplies every view, since each mask
                // below includes 0x8.
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(5);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        int imageResId = 0;

        // 0x1f covers the three field bits, the model bit and the full bit.
        if ((dirtyFlags & 0x1fL) != 0L) {
            if ((dirtyFlags & 0x19L) != 0L) {
                // Passing null drops any listener held in slot 0.
                updateRegistration(0, (Observable) null);
            }
            if ((dirtyFlags & 0x1aL) != 0L) {
                updateRegistration(1, (Observable) null);
            }
            if ((dirtyFlags & 0x1cL) != 0L) {
                updateRegistration(2, (Observable) null);
                // safeUnbox turns the null Integer into 0, so the image setter receives 0.
                imageResId = ViewDataBinding.safeUnbox((Integer) null);
            }
        }
        // Example: setVariable(5, null) leaves 0x8, which hits 0x1a, 0x19, 0x18 and 0x1c, so both
        // texts, the listener and the image are all reset in one pass.
        if ((dirtyFlags & 0x1aL) != 0L) {
            TextViewBindingAdapter.setText((TextView) this.cardNumberText, null);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            TextViewBindingAdapter.setText((TextView) this.creditLabelText, null);
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            this.mboundView1.setOnClickListener(null);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            ImageViewKt.setImageResourceId((ImageView) this.cardImage, imageResId);
        }
    }
}
