/*
 * Binds a PaymentDetailsCard to a card layout: the item's indexText observable becomes the title
 * text, and a cached ClickHandler3 carrying the item becomes the CardView's click listener.
 * setItem and changes to indexText set bits in mDirtyFlags and request a rebind. executeBindings
 * later snapshots and clears those bits, then touches only the views whose bits are set. The text
 * watcher with mCallback16 is installed only on a full invalidation, which the constructor
 * triggers once.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.ok.android.obrono.R;

import callbacks.CompoundListener;
import app.databinding3.ClickHandler3;
import app.membership.PaymentDetailsCard;

public final class CardDetailBinding extends CardTitleBinding {

    /**
     * Maps view ids that carry no binding expression to their slot in the array mapBindings fills,
     * so the constructor can reach them by index.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardDetailScrollView, 3);
        sViewsWithIds.put(R.id.txtCardNumber, 4);
        sViewsWithIds.put(R.id.txtCardNumber2, 5);
        sViewsWithIds.put(R.id.divider3, 6);
    }

    public ClickHandler3 mClickHandler;
    /**
     * Handed to setTextWatcher as the text-attribute-changed listener, the slot that inverse
     * (two-way) binding uses to learn about edits.
     */
    public final CompoundListener mCallback16 = new CompoundListener(this, 12);
    // Dirty bits: 0x1 index text, 0x2 item, 0x4 everything.
    public long mDirtyFlags = -1L;
    /**
     * The CardView whose click listener carries the current item.
     */
    public final CardView target;

    public CardDetailBinding(View root, DataBindingComponent bindingComponent) {
        // mapBindings fills seven slots: tagged views at 0 to 2 and the ids from sViewsWithIds at
        // 3 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private CardDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (View) bindings[6]
                , (TextView) bindings[1]
        );
        // Clears the tags that mapBindings used to locate these views.
        this.txtTitle.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.target = (CardView) bindings[2];
        this.target.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with the single full-rebind bit 0x4, so the
        // first executeBindings sets the text, the watcher and the listener.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings has work that has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observable this binding registers: the item's indexText.
                return onChangeItemIndexText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemIndexText(ObservableField<String> itemIndexText, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableField reports on set; returning true
        // makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Variable id 5 is the only one this layout handles; returning false tells the caller the
        // id is unknown here, and any value that is not a PaymentDetailsCard or null fails the
        // cast.
        if (5 == variableId) {
            setItem((PaymentDetailsCard) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setItem(PaymentDetailsCard item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding, then schedules executeBindings.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change arriving during binding sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PaymentDetailsCard item = this.item;
        // Mask 0x7 covers every bit, so the title is recomputed on any change; for example setItem
        // leaves 0x2, which passes here and at 0x6 but not at 0x4, so the watcher is not
        // reinstalled.
        long indexTextFlags = dirtyFlags & 0x7L;
        String indexText;
        ClickHandler3 clickHandler;

        if (indexTextFlags != 0L) {
            ObservableField itemIndexText;
            if (item != null) {
                itemIndexText = item.indexText;
            } else {
                itemIndexText = null;
            }
            // Moves the slot-0 listener to the current item's indexText, or drops it when the item
            // is null, so edits to a replaced item's field stop triggering rebinds.
            updateRegistration(0, itemIndexText);
            indexText = itemIndexText != null ? (String) itemIndexText.get() : null;
            // The handler is built only when the item itself changed or everything is invalid; a
            // lone indexText change (0x1) leaves the listener alone because the 0x6 check below
            // also fails.
            if ((dirtyFlags & 0x6L) != 0L && item != null) {
                clickHandler = mClickHandler;
                // One handler is created lazily and reused; only its value is repointed at the
                // current item.
                if (clickHandler == null) {
                    clickHandler = new ClickHandler3(13);
                    mClickHandler = clickHandler;
                }
                clickHandler.value = item;
            } else {
                clickHandler = null;
            }
        } else {
            indexText = null;
            clickHandler = null;
        }
        if (indexTextFlags != 0L) {
            TextViewBindingAdapter.setText(this.txtTitle, indexText);
        }
        if ((dirtyFlags & 0x4L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.txtTitle, null, null, null, mCallback16);
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            // With a null item this clears the card's click listener.
            this.target.setOnClickListener(clickHandler);
        }
    }
}
