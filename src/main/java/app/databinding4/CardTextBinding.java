/*
 * Binds a CreditAgreementItem to a card that shows the item's name, sends card clicks to a
 * handler, and hides itself once the item is validated. setVariable stores the item and marks it
 * dirty, and changes to its validated and name observables arrive through onFieldChange as their
 * own bits. executeBindings takes and clears all bits at once, rereads only the values those bits
 * touch and writes only the matching views.
 */
package app.databinding4;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding2.ViewBindingBase;
import app.databinding3.ClickHandler3;
import app.payment3.CreditAgreementItem;

public final class CardTextBinding extends ViewBindingBase {
    /**
     * Built on the first bind with a non-null item and then reused; each such bind repoints its
     * value at the current item.
     */
    public ClickHandler3 clickHandler;
    /* flag mapping
        flag 0 (0x1L): tag.validated
        flag 1 (0x2L): tag.name
        flag 2 (0x4L): tag
        flag 3 (0x8L): rebind all
        flag 4 (0x10L): tag.validated.get() is false
        flag 5 (0x20L): tag.validated.get() is true
    flag mapping end*/
    public long dirtyFlags = -1L;
    public final CardView cardView;

    public CardTextBinding(View view, DataBindingComponent bindingComponent) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, null, null));
    }

    /**
     * The three mapped slots are the root layout (0), the text view handed to the base as target
     * (1) and the card (2); clearing their tags and calling invalidateAll schedules the first full
     * bind.
     */
    private CardTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView)bindings[1]);
        ((TextView) this.target).setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.cardView = (CardView)bindings[2];
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs: only the rebind-all bit 0x8 remains, and every mask in
                // executeBindings includes it, so all three view writes run.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 5 is the id of the bound variable
        if (5 == variableId) {
            // Any other id returns false; an object that is not a CreditAgreementItem fails the
            // cast.
            this.tag = (CreditAgreementItem) variable;
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(5);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 for
        // validated, 1 for name.
        switch (localFieldId) {
            case 0 :
                return onChangeTagValidated((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeTagName((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means that every property of the observable changed
    private boolean onChangeTagValidated(ObservableField<Boolean> TagValidated, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTagName(ObservableField<String> TagName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock means a change arriving while views are written sets fresh
            // bits for the next pass instead of being lost.
            this.dirtyFlags = 0L;
        }
        CreditAgreementItem Tag = (CreditAgreementItem) this.tag;
        int tagValidatedBoolean8Visible = 0;
        String tagNameGet = null;
        ClickHandler3 TagClickHandler = null;

        if ((dirtyFlags & 0xfL) != 0L) {
            // 0xd joins validated (0x1), item (0x4) and rebind-all (0x8); a name-only change of
            // 0x2 gives 0x2 & 0xd = 0 and skips this block.
            long validatedFlags = dirtyFlags & 0xdL;
            if (validatedFlags != 0L) {
                ObservableField<Boolean> tagValidated;
                if (Tag != null) {
                    tagValidated = Tag.getValidated();
                } else {
                    tagValidated = null;
                }
                // Moves the slot-0 listener to the current item's observable; with a null item the
                // slot is just cleared.
                updateRegistration(0, tagValidated);
                // safeUnbox turns a missing observable or a null value into false, so the card
                // stays visible.
                boolean tagValidatedBoolean = ViewDataBinding.safeUnbox(tagValidated != null ? tagValidated.get() : null);
                if (validatedFlags != 0L) {
                    dirtyFlags |= tagValidatedBoolean ? 32L : 16L;
                }
                // read Tag.validated.get() ? View.GONE : View.VISIBLE
                if (tagValidatedBoolean) {
                    tagValidatedBoolean8Visible = 8;
                }
            }
            if ((dirtyFlags & 0xeL) != 0L) {
                ObservableField<String> tagName;
                if (Tag != null) {
                    tagName = Tag.getName();
                } else {
                    tagName = null;
                }
                updateRegistration(1, tagName);
                if (tagName != null) {
                    tagNameGet = tagName.get();
                } else {
                    tagNameGet = null;
                }
            } else {
                tagNameGet = null;
            }
            // Only reached for a non-null item; with a null item the handler passed below stays
            // null, clearing the card's click listener.
            if ((dirtyFlags & 0xcL) != 0L && Tag != null) {
                TagClickHandler = this.clickHandler;
                if (TagClickHandler == null) {
                    TagClickHandler = new ClickHandler3(16);
                    this.clickHandler = TagClickHandler;
                }
                TagClickHandler.value = Tag;
            }
        } else {
            TagClickHandler = null;
        }
        // Each write uses the same mask as its read, so a name-only change (0x2) sets the text and
        // leaves the listener and visibility untouched.
        if ((dirtyFlags & 0xeL) != 0L) {
            TextViewBindingAdapter.setText((TextView) this.target, tagNameGet);
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            this.cardView.setOnClickListener(TagClickHandler);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            this.cardView.setVisibility(tagValidatedBoolean8Visible);
        }
    }
}
