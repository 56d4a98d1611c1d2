/*
 * Binds a layout holding two cards and an included divider layout, and keeps the included binding
 * in step with its own. The public constructor maps four views, with the include at slot 3, then
 * invalidates. executeBindings clears both card click listeners when bit 1 or bit 2 is dirty, and
 * always forwards to the divider binding. setVariable and setAction set bit 1, and invalidateAll
 * sets bit 2.
 */
package app.databinding4;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import app.databinding3.ViewBaseBinding;

import dk.ok.android.obrono.R;

public final class CardPairBinding extends ActionBinding {
    public long dirtyFlags;
    public final CardView firstCard;
    public final CardView secondCard;
    public final ViewBaseBinding dividerBinding;
    /**
     * Four view slots; the static block registers the divider_settings include under the root at
     * index 0, placing it at slot 3.
     */
    public static final IncludedLayouts includedLayouts = new IncludedLayouts(4);

    static {
        includedLayouts.setIncludes(0, new String[]{"divider_settings"}, new int[]{3},
                new int[]{R.layout.divider_settings});
    }

    public CardPairBinding(View view, DataBindingComponent bindingComponent) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, includedLayouts, null));
        invalidateAll();
    }

    private CardPairBinding(DataBindingComponent _bindingComponent, View view, Object[] objArr) {
        super(_bindingComponent, view, 0);
        dirtyFlags = -1L;
        ViewBaseBinding dividerSettingsBinding = (ViewBaseBinding) objArr[3];
        this.dividerBinding = dividerSettingsBinding;
        // Registering the included binding lets the base class run its rebinds as part of this
        // binding's rebinds.
        setContainedBinding(dividerSettingsBinding);
        ((LinearLayout) objArr[0]).setTag(null);
        CardView cardView = (CardView) objArr[1];
        this.firstCard = cardView;
        cardView.setTag(null);
        CardView cardView2 = (CardView) objArr[2];
        this.secondCard = cardView2;
        cardView2.setTag(null);
        setRootTag(view);
    }

    @Override
    public final void executeBindings() {
        long jDirtyFlags = 0;
        synchronized (this) {
            jDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 1 comes from setAction and bit 2 from invalidateAll. Either bit resets the
        // listeners, so the first bind after construction always does this.
        if ((jDirtyFlags & 3) != 0) {
            this.firstCard.setOnClickListener(null);
            this.secondCard.setOnClickListener(null);
        }
        // Runs even when this binding's own flags are clear, so pending divider changes are still
        // applied.
        executeBindingsOn(this.dividerBinding);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        // Invalidates the included binding as well, so a full rebind refreshes the divider too.
        this.dividerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the divider counts as pending work here.
        if (this.dividerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Variable id 5 is the only one handled; any other id returns false.
        if (5 != variableId) {
            return false;
        }
        // Only null is accepted for this variable.
        if (value != null) {
            throw new ClassCastException();
        }
        setAction();
        return true;
    }

    @Override
    public final void setAction() {
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the lifecycle owner, so the included binding observes with the same owner.
        this.dividerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int index, Object obj, int i) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }
}
