/*
 * Binds a card and a switch to a DemoState model. The card is visible only while search is active,
 * and the switch mirrors the demo-active flag. setModel stores the model and sets bit 4.
 * executeBindings registers the model's two ObservableBooleans as local fields 0 and 1, and
 * onFieldChange turns their changes into bits 1 and 2. invalidateAll sets bit 8, which attaches
 * the card click dispatcher and the switch listener. The dispatcher is built with this binding as
 * its Callback2, whose onCallbackAction asks the model to navigate to location search.
 */
package app.databinding4;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import bindings.Callback2;
import view.click.ClickDispatcher;
import app.databinding3.ClickHandler3;
import app.activity.DemoState;
import callbacks.CompoundListener;

public final class CardSwitchBinding extends ToggleBinding implements Callback2 {
    /**
     * Bits: 1 demo-active changed, 2 search-active changed, 4 model replaced, 8 full invalidate.
     * 16 or 32 record the search value during a bind.
     */
    public long dirtyFlags;
    public final CardView card;
    public final ClickDispatcher cardClickListener;
    /**
     * Created lazily in executeBindings and then reused; its value is pointed at the current model
     * on each model change or full rebind.
     */
    public ClickHandler3 clickHandler;
    public final CompoundListener switchListener;

    public CardSwitchBinding(View view, DataBindingComponent bindingComponent) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, null, null));
        invalidateAll();
    }

    private CardSwitchBinding(DataBindingComponent _bindingComponent, View view, Object[] objArr) {
        super(_bindingComponent, view, (SwitchCompat) objArr[1]);
        // Built with this binding and id 9; the full rebind attaches it to the switch as its
        // checked-change listener.
        switchListener = new CompoundListener(this, 9);
        dirtyFlags = -1L;
        ((LinearLayout) objArr[0]).setTag(null);
        CardView cardView = (CardView) objArr[2];
        this.card = cardView;
        cardView.setTag(null);
        this.switchView.setTag(null);
        setRootTag(view);
        this.cardClickListener = new ClickDispatcher(this);
    }

    @Override
    public final void onCallbackAction(int status) {
        // Reads the model at callback time, so with no model set the callback does nothing.
        DemoState demoState = this.model;
        if (demoState != null) {
            demoState.getOnNavigateToLocationSearch().invoke();
        }
    }

    @Override
    public final void executeBindings() {
        boolean isDemoActiveGet;
        int visibility;
        ClickHandler3 clickHandler3;
        long j;
        synchronized (this) {
            j = dirtyFlags;
            dirtyFlags = 0L;
        }
        DemoState demoState = this.model;
        // 15 is the union of bits 1, 2, 4 and 8; when none is set, the defaults in the else branch
        // apply.
        if ((15 & j) != 0) {
            // 13 = 1|4|8: demo-active is re-read after its own change, a new model or a full
            // rebind. updateRegistration re-points local field 0 at the current observable, or
            // drops it when that observable is null.
            if ((j & 13) != 0) {
                ObservableBoolean observableBooleanIsDemoActive = demoState != null ? demoState.isDemoActive() : null;
                updateRegistration(0, observableBooleanIsDemoActive);
                // A missing model or observable reads as false, which leaves the switch unchecked.
                isDemoActiveGet = observableBooleanIsDemoActive != null ? observableBooleanIsDemoActive.get() : false;
            } else {
                isDemoActiveGet = false;
            }
            if ((14 & j) != 0) {
                ObservableBoolean observableBooleanIsSearchActive = demoState != null ? demoState.isSearchActive() : null;
                updateRegistration(1, observableBooleanIsSearchActive);
                boolean isSearchActiveGet = observableBooleanIsSearchActive != null ? observableBooleanIsSearchActive.get() : false;
                if ((14 & j) != 0) {
                    j |= isSearchActiveGet ? 32L : 16L;
                }
                // Example: active search gives VISIBLE; inactive search or no model gives GONE.
                visibility = isSearchActiveGet ? View.VISIBLE : View.GONE;
            } else {
                visibility = View.VISIBLE;
            }
            long j2 = j & 12;
            // 12 = 4|8: the handler depends only on the model. With a null model, clickHandler3
            // stays null and the switch click listener is cleared.
            if (j2 != 0 && demoState != null) {
                clickHandler3 = this.clickHandler;
                if (clickHandler3 == null) {
                    clickHandler3 = new ClickHandler3(7);
                    this.clickHandler = clickHandler3;
                }
                clickHandler3.value = demoState;
            } else {
                clickHandler3 = null;
            }
        } else {
            isDemoActiveGet = false;
            visibility = View.VISIBLE;
            clickHandler3 = null;
        }
        // Only on a full rebind, which invalidateAll requests at construction.
        if ((8 & j) != 0) {
            this.card.setOnClickListener(this.cardClickListener);
            CompoundButtonBindingAdapter.setListeners(this.switchView, null, this.switchListener);
        }
        if ((14 & j) != 0) {
            this.card.setVisibility(visibility);
        }
        if ((13 & j) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchView, isDemoActiveGet);
        }
        if ((j & 12) != 0) {
            // Set as the switch's click listener, separate from the checked-change listener
            // attached under bit 8.
            this.switchView.setOnClickListener(clickHandler3);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        if (5 != variableId) {
            return false;
        }
        setModel((DemoState) value);
        return true;
    }

    @Override
    public final void setModel(@Nullable DemoState demoState) {
        this.model = demoState;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        boolean z = false;
        // Local field 0 is demo-active and 1 is search-active. Only field id 0 notifications mark
        // a field dirty; any other id returns false, so no rebind follows.
        switch (localFieldId) {
            case 0:
                ObservableBoolean observableBoolean = (ObservableBoolean) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1;
                    }
                    return true;
                }
                return false;
            case 1:
                ObservableBoolean observableBoolean1 = (ObservableBoolean) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 2;
                    }
                    return true;
                }
                return false;
        }
        return z;
    }
}
