/*
 * Binds a row of two cards to a StaticDaldaTraStep held in the inherited actions field. The
 * constructor creates one callback per card, and executeBindings attaches them only on full
 * invalidation. onClick reads actions at click time and invokes paymentMethodA for callback 1 or
 * paymentMethodB for callback 2, so a new actions value takes effect on the next click without
 * rebinding the cards.
 */
package app.databinding4;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.dispatch.DispatchRunnable;
import daldatra.StaticDaldaTraStep;
import com.google.android.gms.internal.mlkit_vision_barcode.df_2;
import nr.FavoriteListener;

/**
 * Two cards, each routing its click by callback id to one of the two actions on the bound
 * StaticDaldaTraStep.
 */
public final class SponsorClubActionsBinding extends ActionsBinding implements FavoriteListener {

    public final CardView mboundView1;
    public final CardView mboundView2;
    public final DispatchRunnable mCallback1;
    public final DispatchRunnable mCallback2;
    public long mDirtyFlags;

    public SponsorClubActionsBinding(View yourself, DataBindingComponent bindingComponent) {
        // Three slots: the root layout at 0 and the two cards at 1 and 2. No ids or includes are
        // needed.
        this(bindingComponent, yourself, ViewDataBinding.mapBindings(bindingComponent, yourself, 3,  null, null));
    }

    private SponsorClubActionsBinding(DataBindingComponent bindingComponent, View yourself, Object[] bindings) {
        super(bindingComponent, yourself, 0);
        this.mDirtyFlags = -1;
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        mboundView1 = (CardView)bindings[1];
        this.mboundView1.setTag(null);
        mboundView2 = (CardView)bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(yourself);

        // The ids 1 and 2 given here are the two cases onClick handles.
        mCallback1 = new DispatchRunnable(this, 1, 1);
        mCallback2 = new DispatchRunnable(this, 2, 1);

        invalidateAll();
    }

    @Override
    public final void onClick(int callbackId) {
        StaticDaldaTraStep step;
        // A null actions value, or any other id, makes the click do nothing.
        switch (callbackId) {
            case 0x1: {
                StaticDaldaTraStep action = this.actions;
                if (action != null) {
                    action.paymentMethodA.invoke();
                    return;
                }
                return;
            }
            case 0x2: {
                step = this.actions;
                if (step != null) {
                    step.paymentMethodB.invoke();
                    return;
                }
                return;
            }
            default:
        }
    }

    @Override
    public final void setActions(StaticDaldaTraStep viewModel) {
        this.actions = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only bit 0x2, set by invalidateAll, attaches the callbacks. Bit 0x1 from setActions
        // needs no view update, because onClick reads actions itself.
        if ((dirtyFlags & 0x2L) != 0) {
            df_2.a(this.mboundView1, this.mCallback1);
            df_2.a(this.mboundView2, this.mCallback2);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped; 0x2 already covers every step
            // executeBindings has.
            mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object obj, int mode) {
        return false;
    }

    @Override
    public final boolean setVariable(int actionsId, Object viewModel) {
        if (5 == actionsId) {
            this.setActions((StaticDaldaTraStep) viewModel);
            return true;
        }
        return false;
    }
}
