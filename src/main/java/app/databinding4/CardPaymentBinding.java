/*
 * Binds a payment screen's card item list and name label to a PaymentViewModel, and sends clicks
 * on the container to the view model's payment navigator. Observers and setViewModel only set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views whose inputs changed. The consumer-mode flag and the card list
 * are watched as local field ids 0 and 1. Both are registered again on each pass that touches
 * them, so a new view model's observables replace the old ones.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.coroutines.ItemBindingSelector;
import app.config2.PaymentViewModel;
import app.util.dispatch.DispatchRunnable;

import nr.FavoriteListener;

import com.google.android.gms.internal.mlkit_vision_barcode.df_2;

import dk.ok.android.obrono.R;
import dk.brarono.common.ui.layouts.dialogs.DialogPriority;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

public final class CardPaymentBinding extends LinearRecyclerBinding implements FavoriteListener {
    /**
     * Maps the test image's id to slot 4 of the array that mapBindings fills.
     */
    public static final SparseIntArray VIEW_IDS =
            new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.test_image, 4);
    }

    public final TextView nameText;
    /**
     * Built with this binding as its listener; it is passed with the container to df_2.a on the
     * initial bind.
     */
    public final DispatchRunnable mCallback6;
    // dirty flag bits: 0x1 consumer mode, 0x2 card items, 0x4 view model, 0x8 initial bind,
    // 0x10 business name, 0x20 consumer name
    public long mDirtyFlags = -1L;

    public CardPaymentBinding(View root, DataBindingComponent bindingComponent) {
        // Expects five views, slots 0 to 4: root LinearLayout, nameText, recyclerview, container
        // and test image, which the private constructor casts to these types.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    private CardPaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands the container (slot 3) and the recyclerview (slot 2) to the base class, which
        // keeps them as final fields.
        super(bindingComponent, root, (LinearLayout) bindings[3], (RecyclerView) bindings[2]);
        final ImageView brTestImage = ((ImageView) bindings[4]);
        this.container.setTag(null);
        this.recyclerview.setTag(null);
        final LinearLayout brRoot = ((LinearLayout) bindings[0]);
        brRoot.setTag(null);
        this.nameText = ((TextView) bindings[1]);
        this.nameText.setTag(null);

        super.setRootTag(root);
        mCallback6 = new DispatchRunnable(this, 1, 1);
        // Sets only the initial-bind bit, so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public final void onClick(int int44) {
        PaymentViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.getPaymentNavigator().solveFen(null,
                    true,
                    DialogPriority.userInitiated
            );
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites instead of ORing, because 0x8 alone is part of every mask executeBindings
            // tests (0xd, 0xe and the 0x8 check).
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the consumer-mode ObservableBoolean and id 1 is the card item list,
        // matching the updateRegistration calls. Only field id 0 marks a bit; any other field or
        // slot returns false, so no rebind is requested.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            ObservableArrayList list = (ObservableArrayList) object;
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                    return true;
                }
            }
            return false;
        }
        ObservableBoolean consumerMode = (ObservableBoolean) object;
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 5, the view model, is accepted; any other id returns false and changes
        // nothing.
        if (5 == variableId) {
            setViewModel((PaymentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(PaymentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies id 5, the same id setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and clears the flags under the lock, so changes that arrive during this pass
            // set fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PaymentViewModel viewModel = this.viewModel;
        int nameTextRes = 0;
        ItemBindingSelector viewModelDigitalCardAdapter;
        boolean viewModelConsumerModeJavaLangBoolean;
        ObservableArrayList viewModelCardItems;

        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xe covers items, view model or initial bind. A null view model registers null
            // for id 1, which drops the observer on the previous list.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelDigitalCardAdapter = viewModel.getDigitalOkCardAdapter();
                    viewModelCardItems = viewModel.getOkCardItems();
                } else {
                    viewModelDigitalCardAdapter = null;
                    viewModelCardItems = null;
                }
                updateRegistration(1, viewModelCardItems);
            } else {
                viewModelDigitalCardAdapter = null;
                viewModelCardItems = null;
            }
            // Mask 0xd covers consumer mode, view model or initial bind. The 0x20 or 0x10 bit
            // added to the local copy picks the consumer or the business string below.
            long consumerModeDirty = dirtyFlags & 0xdL;
            if (consumerModeDirty != 0) {
                ObservableBoolean viewModelConsumerMode;
                if (viewModel != null) {
                    viewModelConsumerMode = viewModel.isConsumer();
                } else {
                    viewModelConsumerMode = null;
                }
                super.updateRegistration(0, viewModelConsumerMode);
                if (viewModelConsumerMode != null) {
                    viewModelConsumerModeJavaLangBoolean = viewModelConsumerMode.get();
                } else {
                    viewModelConsumerModeJavaLangBoolean = false;
                }
                if (consumerModeDirty != 0) {
                    if (viewModelConsumerModeJavaLangBoolean) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
            } else {
                viewModelConsumerModeJavaLangBoolean = false;
            }
        } else {
            viewModelConsumerModeJavaLangBoolean = false;
            viewModelDigitalCardAdapter = null;
            viewModelCardItems = null;
        }
        // Example: on the initial bind (0x8) with isConsumer() true, 0x8 & 0xd is non-zero and
        // 0x20 is added, so nameTextRes gets the consumer string. A list-only change (0x2) gives
        // 0x2 & 0xd = 0, so nameText is not touched.
        int consumerNameRes = (dirtyFlags & 0x20L) != 0 ? dk.brarono.okdevicekit.R.string.payment_method_okcard_consumer_name : 0;
        int businessNameRes = (dirtyFlags & 0x10L) != 0 ? dk.brarono.okbilistkit.R.string.payment_method_okcard_business_name : 0;
        long consumerModeDirty = dirtyFlags & 0xdL;
        if (consumerModeDirty != 0) {
            nameTextRes = viewModelConsumerModeJavaLangBoolean ? consumerNameRes : businessNameRes;
        }
        // Runs only after invalidateAll: passes the container and the click callback to df_2.a,
        // and turns off item animations on the list.
        if ((dirtyFlags & 0x8L) != 0) {
            df_2.a(this.container, this.mCallback6);
            recyclerview.setItemAnimator(null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Resets the adapter whenever items, view model or initial bind are dirty; with a null
            // view model both the item binding and the list are null.
            BindingRecyclerViewAdapters.setAdapter(recyclerview, BindingCollectionAdapters.toItemBinding(viewModelDigitalCardAdapter), viewModelCardItems, null, null, null, null);
        }
        if (consumerModeDirty != 0) {
            nameText.setText(nameTextRes);
        }
    }
}
