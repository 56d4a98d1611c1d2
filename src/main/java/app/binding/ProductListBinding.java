/*
 * Binds a ProductListViewModel, held in the inherited tag field, to a title TextView, a
 * RecyclerView and a count view. Slot 0 watches the items list and sets bit 1, slot 1 watches the
 * title field and sets bit 2, setVariable sets bit 4 and invalidateAll sets bit 8. executeBindings
 * rebuilds the list adapter under mask 0xD, sets the title under 0xE, and does its one-time view
 * setup only for bit 8. A click reaches onSelected through clickListener, which hands the view
 * model's item to its callback.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.coroutines.ItemBindingSelector;

import app.databinding2.ViewBindingBase;

import app.util.dispatch.DispatchRunnable;
import app.util.dispatch.IndexCallback;

import com.google.android.gms.internal.mlkit_vision_barcode.df_2;

import collections.CollectionUtils;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

import util.ProductListViewModel;

public final class ProductListBinding extends ViewBindingBase implements IndexCallback {
    public long pendingFlags = -1L;
    public final TextView titleView;
    public final TextView countView;
    public final DispatchRunnable clickListener;

    public ProductListBinding(View view, DataBindingComponent component) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, null));
    }

    private ProductListBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 2, the RecyclerView, goes to the base class and is read back as target. Slots 0, 1
        // and 3 are the root, title and count views, out of the four that mapBindings fills.
        super(component, view, (RecyclerView) bindings[2]);
        RecyclerView list = (RecyclerView) this.target;
        list.setTag(null);
        LinearLayoutCompat root = (LinearLayoutCompat) bindings[0];
        root.setTag(null);
        titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        countView = (TextView) bindings[3];
        this.countView.setTag(null);
        setRootTag(view);
        // This binding is passed in as the IndexCallback that onSelected implements. The listener
        // has to exist before the bit-8 pass hands it to df_2.a.
        clickListener = new DispatchRunnable(this, 1, 0);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        ProductListViewModel viewModel = (ProductListViewModel) this.tag;
        ItemBindingSelector itemBinding;
        String title;
        ObservableArrayList items;
        if ((0xF & dirtyFlags) != 0L) {
            // Under 0xD (1|4|8), items and itemHelper are read together. A list change alone
            // (flags 1) therefore still gives the adapter call the current item binding along with
            // the list.
            if ((dirtyFlags & 0xD) != 0L) {
                if (viewModel != null) {
                    items = viewModel.items;
                    itemBinding = viewModel.itemHelper;
                } else {
                    items = null;
                    itemBinding = null;
                }
                // Slot 0 watches the ObservableArrayList, so list changes come back to
                // onFieldChange as localFieldId 0.
                updateRegistration(0, items);
            } else {
                items = null;
                itemBinding = null;
            }
            // 0xE is 2|4|8: the title is re-read on its own change, a new view model or a full
            // invalidate.
            if ((dirtyFlags & 0xE) != 0L) {
                ObservableField titleField;
                if (viewModel != null)
                    titleField = viewModel.title;
                else
                    titleField = null;
                updateRegistration(1, titleField);
                if (titleField != null)
                    title = (String) titleField.get();
                else
                    title = null;
            } else {
                title = null;
            }
        } else {
            title = null;
            itemBinding = null;
            items = null;
        }
        // This runs only on the full invalidate. The item animator is removed and countView with
        // clickListener goes to df_2.a. A view model swap (bit 4) alone skips both.
        if ((0x8 & dirtyFlags) != 0L) {
            ((RecyclerView) this.target).setItemAnimator(null);
            df_2.a(this.countView, this.clickListener);
        }
        if ((0xD & dirtyFlags) != 0L)
            BindingRecyclerViewAdapters.setAdapter((RecyclerView) this.target, BindingCollectionAdapters.toItemBinding(itemBinding), items, null, null, null, null);
        if ((dirtyFlags & 0xE) != 0L)
            TextViewBindingAdapter.setText(this.titleView, title);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final void onSelected(int sourceId) {
        ProductListViewModel viewModel = (ProductListViewModel) this.tag;
        // A click with no view model bound is dropped. sourceId is not read, because clickListener
        // is the only source.
        if (viewModel != null)
            viewModel.callback.invoke(CollectionUtils.toItems(viewModel.item));
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 (the list) sets bit 1 and localFieldId 1 (the title) sets bit 2. Only
        // fieldId 0 marks a bit.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            ObservableField field = (ObservableField) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.pendingFlags |= 2L;
                    return true;
                }
            }
            return false;
        }
        ObservableArrayList list = (ObservableArrayList) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            // Bit 4 lies in both 0xD and 0xE, so the next pass re-reads items and title from the
            // new view model but does not repeat the bit-8 setup.
            this.tag = ((ProductListViewModel) variable);
            synchronized (this) {
                this.pendingFlags = (0x4 | this.pendingFlags);
            }
            notifyPropertyChanged(5);
            super.requestRebind();
            return true;
        }
        return false;
    }
}
