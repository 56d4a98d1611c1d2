/*
 * Drives three icon visibilities and three card click listeners from a ViewVisibilityState. The
 * model's activeFlag, inactiveFlag and initialFlag observables sit in registration slots 0, 1 and
 * 2, and they show or hide the image views in binding slots 1, 3 and 5; a false or missing flag
 * hides its icon with GONE. setModel and flag changes OR bits into mDirtyFlags. executeBindings
 * applies each view only when its own flag bit, the model bit 0x8 or the full bit 0x10 is set. All
 * three cards share one lazily created ClickHandler3 whose value is the current model.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import app.databinding3.ClickHandler3;
import app.favoritelocations.ViewVisibilityState;

public final class CardIconsBinding extends CardTripleBinding {

    /**
     * Created on the first bind with a non-null model and reused afterwards, so the three cards
     * share a single handler instance.
     */
    public ClickHandler3 mClickHandler;
    // Dirty bits: 0x1 first icon, 0x2 second icon, 0x4 third icon, 0x8 model, 0x10 everything.
    public long mDirtyFlags = -1L;
    /**
     * Image view in binding slot 1, shown or hidden by the model's activeFlag.
     */
    public final ImageView mboundView1;
    /**
     * Image view in binding slot 3, shown or hidden by the model's inactiveFlag.
     */
    public final ImageView mboundView3;
    /**
     * Image view in binding slot 5, shown or hidden by the model's initialFlag.
     */
    public final ImageView mboundView5;

    public CardIconsBinding(View root, DataBindingComponent bindingComponent) {
        // No id map is passed, so all seven slots are filled from tagged views only.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private CardIconsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cards come from binding slots 4, 2 and 6, in that order.
        super(bindingComponent, root
                , (CardView) bindings[4]
                , (CardView) bindings[2]
                , (CardView) bindings[6]
        );
        this.firstCard.setTag(null);
        this.secondCard.setTag(null);
        this.thirdCard.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Narrows the initial all-ones flags to the full-rebind bit 0x10, so the first pass sets
        // all listeners and visibilities.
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
        // Each slot maps to one flag bit: 0 to 0x1, 1 to 0x2 and 2 to 0x4; any other slot is not
        // registered by this binding and is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeModelFirstIconVisible((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelSecondIconVisible((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelThirdIconVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelFirstIconVisible(ObservableBoolean modelFirstIconVisible, int fieldId) {
        // fieldId 0 is the whole-value change ObservableBoolean reports on set; returning true
        // schedules a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSecondIconVisible(ObservableBoolean modelSecondIconVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelThirdIconVisible(ObservableBoolean modelThirdIconVisible, int fieldId) {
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
        // Only variable id 5 is handled; the value must be a ViewVisibilityState or null,
        // otherwise the cast throws.
        if (5 == variableId) {
            setModel((ViewVisibilityState) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setModel(ViewVisibilityState model) {
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot, then clear under the lock, so a flag change during binding schedules
            // another pass.
            mDirtyFlags = 0L;
        }
        ViewVisibilityState model = this.model;
        ObservableBoolean modelThirdIconVisible = null;
        ClickHandler3 clickHandler = null;
        int secondIconVisibility;
        int firstIconVisibility;
        int thirdIconVisibility;

        // 0x1f is the union of all five meaningful bits; if none is set, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0L) {
            // The listener is rebuilt only when the model was replaced or everything is invalid; a
            // null model yields a null handler, which clears the cards' listeners below.
            if ((dirtyFlags & 0x18L) != 0L && model != null) {
                clickHandler = mClickHandler;
                if (clickHandler == null) {
                    clickHandler = new ClickHandler3(11);
                    mClickHandler = clickHandler;
                }
                clickHandler.value = model;
            } else {
                clickHandler = null;
            }
            // 0x19 is the first-icon bit plus the model and full bits. Example: setModel(m) with
            // activeFlag true, inactiveFlag false and initialFlag false sets 0x8, which hits all
            // three masks; icon 1 becomes VISIBLE, icons 3 and 5 become GONE, and the cards get
            // the handler.
            long firstFlags = dirtyFlags & 0x19L;
            if (firstFlags != 0L) {
                ObservableBoolean modelFirstIconVisible;
                if (model != null) {
                    modelFirstIconVisible = model.activeFlag;
                } else {
                    modelFirstIconVisible = null;
                }
                // Moves the slot-0 listener to the current model's flag, or removes it when the
                // model is null.
                updateRegistration(0, modelFirstIconVisible);
                boolean visible;
                if (modelFirstIconVisible != null) {
                    visible = modelFirstIconVisible.get();
                } else {
                    visible = false;
                }
                if (firstFlags != 0L) {
                    dirtyFlags |= visible ? 0x100L : 0x80L;
                }
                if (!visible) {
                    firstIconVisibility = View.GONE;
                } else {
                    firstIconVisibility = View.VISIBLE;
                }
            } else {
                // This default is not applied, because the 0x19 check that sets the view fails in
                // the same case.
                firstIconVisibility = View.VISIBLE;
            }
            long secondFlags = dirtyFlags & 0x1aL;
            if (secondFlags != 0L) {
                ObservableBoolean modelSecondIconVisible;
                if (model != null) {
                    modelSecondIconVisible = model.inactiveFlag;
                } else {
                    modelSecondIconVisible = null;
                }
                updateRegistration(1, modelSecondIconVisible);
                boolean visible;
                if (modelSecondIconVisible != null) {
                    visible = modelSecondIconVisible.get();
                } else {
                    visible = false;
                }
                if (secondFlags != 0L) {
                    dirtyFlags |= visible ? 0x400L : 0x200L;
                }
                if (!visible) {
                    secondIconVisibility = View.GONE;
                } else {
                    secondIconVisibility = View.VISIBLE;
                }
            } else {
                secondIconVisibility = View.VISIBLE;
            }
            long thirdFlags = dirtyFlags & 0x1cL;
            if (thirdFlags != 0L) {
                if (model != null) {
                    modelThirdIconVisible = model.initialFlag;
                }
                updateRegistration(2, modelThirdIconVisible);
                boolean visible;
                if (modelThirdIconVisible != null) {
                    visible = modelThirdIconVisible.get();
                } else {
                    visible = false;
                }
                if (thirdFlags != 0L) {
                    dirtyFlags |= visible ? 0x40L : 0x20L;
                }
                // Same outcome as the branches above: true shows the icon, while false or a
                // missing flag hides it.
                thirdIconVisibility = visible ? View.VISIBLE : View.GONE;
            } else {
                thirdIconVisibility = View.VISIBLE;
            }
        } else {
            secondIconVisibility = View.VISIBLE;
            firstIconVisibility = View.VISIBLE;
            thirdIconVisibility = View.VISIBLE;
        }
        // Example: when only inactiveFlag changes, the flags are 0x2, so this check and the first
        // and third icon checks fail, and only the icon in slot 3 is updated.
        if ((dirtyFlags & 0x18L) != 0L) {
            this.firstCard.setOnClickListener(clickHandler);
            this.secondCard.setOnClickListener(clickHandler);
            this.thirdCard.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            this.mboundView1.setVisibility(firstIconVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            this.mboundView3.setVisibility(secondIconVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            this.mboundView5.setVisibility(thirdIconVisibility);
        }
    }
}
