/*
 * Binds a RecyclerView to a PaymentViewModel's getVisaMasterItems list through its
 * getWalletAdapter item binding, and handles clicks through FavoriteListener.onClick. Setting the
 * model sets bit 2, invalidateAll sets bit 4, and a change in the observed list sets bit 1. For
 * any of these bits, executeBindings re-reads the adapter and list and rebinds the recycler. A
 * full invalidation also clears the item animator and passes the container and itemBinding to
 * df_2.a. onClick sets the model's helper flow to TRUE and stores a new callback in its
 * ControllerState.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.mlkit_vision_barcode.df_2;

import dk.ok.android.obrono.R;

import app.config2.PaymentViewModel;
import app.controller.ControllerState;
import app.util.dispatch.DispatchRunnable;
import app.coroutines.ItemBindingSelector;
import nr.FavoriteListener;
import torsaria.flowcomponents.ev.transaction.DispatchFunction;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

public final class TestImageListBinding extends RecyclerListBinding implements FavoriteListener {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // test_image is found by id into slot 3 of four. Slots 0 to 2 are the root, the recycler
        // and the container.
        sViewsWithIds.put(R.id.test_image, 3);
    }

    /**
     * Created once in the constructor and passed with the container on each full invalidation.
     */
    public final DispatchRunnable itemBinding;
    /**
     * Stays -1 until the constructor's invalidateAll sets it to 4. Bit 1 means the list changed,
     * bit 2 a model was set, and bit 4 a full invalidation.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout container;

    public TestImageListBinding(View view, DataBindingComponent dataBinder) {
        this(view, dataBinder, ViewDataBinding.mapBindings(dataBinder, view, 4, null, sViewsWithIds));
    }

    // The mapped views are needed before the super constructor, which takes the recycler view.
    private TestImageListBinding(View view, DataBindingComponent dataBinder, Object[] os) {
        super(dataBinder, view, (RecyclerView) os[1]);
        ImageView testImage = (ImageView) os[3];
        this.recyclerView.setTag(null);
        ((LinearLayout) os[0]).setTag(null);
        this.container = (LinearLayout) os[2];
        this.container.setTag(null);
        setRootTag(view);
        // Assigned before invalidateAll, so it is already set when a pass reads it.
        this.itemBinding = new DispatchRunnable(this, 1, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int position_) {
        PaymentViewModel viewModel_ = this.model;
        // Does nothing when no model has been set.
        if (viewModel_ != null) {
            ControllerState controllerState = viewModel_.getResourceHelper();
            DispatchFunction action = new DispatchFunction(17);
            // The picker is shown before the callback is stored and the picker made active.
            controllerState.helper.getFlow().setValue(Boolean.TRUE);
            controllerState.callback = action;
            // A new DispatchFunction is stored on every click, replacing any earlier callback.
            controllerState.active = true;
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PaymentViewModel viewModel = this.model;
        // Mask 7 covers all three bits. For example, flags 2 (a new model) re-reads the adapter
        // and list, re-registers the list and rebinds, but leaves the animator and container
        // alone.
        long modelFlags = flags & 7;
        ItemBindingSelector adapter;
        ObservableArrayList observableArrayList;
        if (modelFlags != 0) {
            if (viewModel != null) {
                adapter = viewModel.getWalletAdapter();
                observableArrayList = viewModel.getVisaMasterItems();
            } else {
                observableArrayList = null;
                adapter = null;
            }
            // Moves the slot-0 listener to the current list, or drops it when the list is null.
            updateRegistration(0, observableArrayList);
        } else {
            adapter = null;
            observableArrayList = null;
        }

        // Runs only on a full invalidation (bit 4), for example the first pass after construction.
        if ((flags & 4) != 0) {
            this.recyclerView.setItemAnimator(null);
            df_2.a(this.container, this.itemBinding);
        }

        if (modelFlags != 0) {
            // A null model passes null for both the item binding and the items.
            BindingRecyclerViewAdapters.setAdapter(
                    this.recyclerView,
                    BindingCollectionAdapters.toItemBinding(adapter),
                    observableArrayList,
                    null,
                    null,
                    null,
                    null
            );
        }
    }

    @Override
    public final void setListViewModel(PaymentViewModel viewModel) {
        this.model = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        // Observers of variable 5 are notified before the rebind is scheduled.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int mAutoId) {
        // Only slot 0, the item list, is observed, and only property id 0 marks bit 1.
        if (localFieldId != 0) {
            return false;
        }
        ObservableArrayList items = (ObservableArrayList) object;
        if (mAutoId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Variable 5 is the model; a value of another type throws ClassCastException.
        if (5 == variableId) {
            this.setListViewModel((PaymentViewModel) variable);
            return true;
        }
        return false;
    }
}
