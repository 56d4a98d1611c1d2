/*
 * Binds a PaymentMethodViewModel to a payment-card row: the card name and formatted number, the
 * name's text color, the number's visibility by selection, a row click handler, and an included
 * divider. setVariable stores the model in first, and its selected and textColor observables
 * report through onFieldChange as bits 0x1 and 0x2. executeBindings takes and clears the bits,
 * rereads only the affected values, writes only the affected views and then runs the divider's
 * bindings. invalidateAll, hasPendingBindings and setLifecycleOwner each also reach the divider so
 * the two stay in step.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.internal.mlkit_vision_barcode.ud_2;

import dk.ok.android.obrono.R;
import dk.brarono.okdevicekit.entities.OkCard;
import dk.brarono.okdevicekit.entities.PaymentMethod;

import app.databinding2.GenericBinding;
import app.databinding3.ClickHandler3;
import app.databinding3.ViewBaseBinding;
import app.chargers.ChargerUtils;
import app.config2.PaymentMethodViewModel;

public final class PaymentCardBinding extends GenericBinding {
    /**
     * Seven binding slots; the static block places the included divider_settings layout at slot 4
     * under the root at index 0.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    public static final SparseIntArray sViewsWithIds;
    public ClickHandler3 clickHandler;
    /* flag mapping
        flag 0 (0x1L): viewModel.selected
        flag 1 (0x2L): viewModel.textColor
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): rebind all
        flag 4 (0x10L): viewModel.selected.get() is false
        flag 5 (0x20L): viewModel.selected.get() is true
    flag mapping end*/
    public long dirtyFlags = -1L;
    public final ViewBaseBinding dividerBinding;
    public final LinearLayout rootLayout;

    static {
        sIncludes.setIncludes(0,
            new String[] {"divider_settings"},
            new int[] {4},
            new int[] {R.layout.divider_settings});
        // Views with ids in slots 5 and 6 are only located by mapBindings; executeBindings never
        // writes them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.okcard_image, 5);
        sViewsWithIds.put(R.id.edit_card, 6);
    }

    public PaymentCardBinding(View view, DataBindingComponent bindingComponent) {
        // Slots: 0 root, 1 rootLayout, 2 and 3 the text views handed to the base, 4 the divider, 5
        // and 6 the id-only views.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private PaymentCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView)bindings[3],
            (TextView)bindings[2]);
        ((TextView) this.second).setTag(null);
        ((TextView) this.third).setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.dividerBinding = (ViewBaseBinding)bindings[4];
        // Registers the divider as a contained child binding of this one.
        setContainedBinding(this.dividerBinding);
        this.rootLayout = (LinearLayout)bindings[1];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        // The divider is invalidated as well, so a full rebind also refreshes it.
        dividerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Unbound work in the divider counts as pending for this binding too.
        if (dividerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 5 is the id of the bound variable
        if (5 == variableId) {
            // Only id 5 is accepted; the model bit 0x4 it sets is part of every read and write
            // mask in executeBindings.
            this.first = (PaymentMethodViewModel) variable;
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
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the divider uses the same lifecycle owner as this binding.
        this.dividerBinding.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelected((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelTextColor((ObservableInt) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means that every property of the observable changed
    private boolean onChangeViewModelSelected(ObservableBoolean ViewModelSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextColor(ObservableInt ViewModelTextColor, int fieldId) {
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
            // Taken and cleared under the lock so a change during this pass sets bits for the next
            // one.
            this.dirtyFlags = 0L;
        }
        PaymentMethodViewModel ViewModel = (PaymentMethodViewModel) this.first;
        int viewModelTextColorGet = 0;
        ObservableInt viewModelTextColor = null;
        String cardName = null;
        String formattedNumber;
        ClickHandler3 ViewModelClickHandler;
        int viewModelSelectedBoolean0Gone;

        if ((dirtyFlags & 0xfL) != 0L) {
            // 0xc is model (0x4) plus rebind-all (0x8): the name, number and click handler change
            // only when the model is replaced or everything is invalidated, and only for a
            // non-null model.
            if ((dirtyFlags & 0xcL) != 0L && ViewModel != null) {
                PaymentMethod paymentMethod = ViewModel.getPaymentMethod();
                OkCard card;
                if (paymentMethod instanceof OkCard) {
                    card = (OkCard) paymentMethod;
                } else {
                    card = null;
                }
                // Only an OkCard carries a name; any other payment method, or an OkCard whose name
                // is null, shows the R.string.unknown text.
                if (card == null || (cardName = card.getName()) == null) {
                    cardName = ChargerUtils.newStringResource(R.string.unknown, "getString(...)");
                }
                // The number is read from whatever payment method the model holds, not only from
                // an OkCard.
                formattedNumber = ud_2.c(ViewModel.getPaymentMethod().getNumber());
                ViewModelClickHandler = this.clickHandler;
                if (ViewModelClickHandler == null) {
                    ViewModelClickHandler = new ClickHandler3(17);
                    this.clickHandler = ViewModelClickHandler;
                }
                ViewModelClickHandler.value = ViewModel;
            } else {
                // Example: toggling selected alone gives flags 0x1, so these stay null, but 0x1 &
                // 0xc = 0 keeps them from being written below.
                ViewModelClickHandler = null;
                cardName = null;
                formattedNumber = null;
            }
            long selectedFlags = dirtyFlags & 0xdL;
            if (selectedFlags != 0L) {
                ObservableBoolean viewModelSelected;
                if (ViewModel != null) {
                    viewModelSelected = ViewModel.getSelected();
                } else {
                    viewModelSelected = null;
                }
                // Slot 0 now watches the current model's selected observable; a null model clears
                // it.
                updateRegistration(0, viewModelSelected);
                boolean viewModelSelectedGet;
                if (viewModelSelected != null) {
                    viewModelSelectedGet = viewModelSelected.get();
                } else {
                    viewModelSelectedGet = false;
                }
                if (selectedFlags != 0L) {
                    dirtyFlags |= viewModelSelectedGet ? 32L : 16L;
                }
                // read ViewModel.selected.get() ? View.VISIBLE : View.GONE
                viewModelSelectedBoolean0Gone = viewModelSelectedGet ? 0 : 8;
            } else {
                // Visibility defaults to 0 (View.VISIBLE) when selection was not reread; it is
                // then not written either.
                viewModelSelectedBoolean0Gone = 0;
            }
            if ((dirtyFlags & 0xeL) != 0L) {
                if (ViewModel != null) {
                    viewModelTextColor = ViewModel.getTextColor();
                }
                updateRegistration(1, viewModelTextColor);
                if (viewModelTextColor != null) {
                    // With no color observable the value stays 0, which setTextColor takes as a
                    // fully transparent color.
                    viewModelTextColorGet = viewModelTextColor.get();
                }
            }
        } else {
            viewModelSelectedBoolean0Gone = 0;
            ViewModelClickHandler = null;
            formattedNumber = null;
        }
        // Writes are gated by the same masks as the reads, so each observable change touches only
        // its own view.
        if ((dirtyFlags & 0xcL) != 0L) {
            TextViewBindingAdapter.setText((TextView) this.second, cardName);
            TextViewBindingAdapter.setText((TextView) this.third, formattedNumber);
            this.rootLayout.setOnClickListener(ViewModelClickHandler);
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            ((TextView) this.second).setTextColor(viewModelTextColorGet);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            ((TextView) this.third).setVisibility(viewModelSelectedBoolean0Gone);
        }
        // Runs the divider's pending bindings after this binding's, on every pass.
        ViewDataBinding.executeBindingsOn(this.dividerBinding);
    }
}
