/*
 * Binds the favorite-locations screen to its FavoriteLocationsViewModel. The list items and item
 * binding feed the RecyclerView adapter, and an ObservableField supplies the view ids the switcher
 * uses. setViewModel sets bit 4 and invalidateAll sets bit 8. executeBindings registers the
 * address field as local field 0 and the item list as local field 1, and onFieldChange turns their
 * changes into bits 1 and 2. Two DispatchRunnable objects built with this binding are attached to
 * the card and the container on the full rebind. onClick, the FavoriteListener callback, starts
 * the add-favorite flow for status 1 or 2.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.mlkit_vision_barcode.df_2;

import dk.ok.android.obrono.R;
import dk.brarono.common.ui.layouts.ui.ViewSwitcher;
import dk.brarono.componentkit3.Promise;

import app.bindingadapters.SwitcherBindings;
import nr.FavoriteListener;
import app.coroutines.DispatchingSuspendLambda;
import app.util.dispatch.DispatchRunnable;
import app.favorite.add.AddFavoriteLocationFlow;
import app.favorite.add.FavoriteLocationFlowComponent;
import app.favoritelocations.FavoriteLocationsViewModel;
import app.favoritelocations.ViewIdsHolder;
import app.logging2.Logger2;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

public final class FavoriteLocationsViewBinding extends FavoriteLocationsBinding implements FavoriteListener {
    /**
     * Bits: 1 address field changed, 2 item list changed, 4 view model replaced, 8 full
     * invalidate.
     */
    public long dirtyFlags;
    public final LinearLayout container;
    public final DispatchRunnable addFavoriteListener;
    public final DispatchRunnable emptyListener;
    public final ViewSwitcher switcher;
    public final CardView card;
    /**
     * Maps ids of views without bindings to slots 5 to 10 of the 11 mapped views. Slots 0 to 4 are
     * the tagged views bound in the constructor.
     */
    public static final SparseIntArray idViews = new SparseIntArray();

    public FavoriteLocationsViewBinding(View view, DataBindingComponent bindingComponent) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, null, idViews));
        invalidateAll();
    }

    static {
        idViews.put(R.id.toolbar, 5);
        idViews.put(R.id.empty_favorite_locations, 6);
        idViews.put(dk.brarono.cachekit.R.id.content, 7);
        idViews.put(R.id.test_image2, 8);
        idViews.put(dk.brarono.okbilistkit.R.id.loading, 9);
        idViews.put(R.id.snackbar, 10);
    }

    private FavoriteLocationsViewBinding(DataBindingComponent _bindingComponent, View view, Object[] objArr) {
        // Slot 3 is the RecyclerView and slot 5 the toolbar; the parent class keeps both.
        super(_bindingComponent, view, (RecyclerView) objArr[3], (Toolbar) objArr[5]);
        dirtyFlags = -1L;
        this.recyclerView.setTag(null);
        ((FrameLayout) objArr[0]).setTag(null);
        ViewSwitcher viewSwitcher = (ViewSwitcher) objArr[1];
        this.switcher = viewSwitcher;
        viewSwitcher.setTag(null);
        CardView cardView = (CardView) objArr[2];
        this.card = cardView;
        cardView.setTag(null);
        LinearLayout linearLayout = (LinearLayout) objArr[4];
        this.container = linearLayout;
        linearLayout.setTag(null);
        setRootTag(view);
        this.addFavoriteListener = new DispatchRunnable(this, 2, 1);
        this.emptyListener = new DispatchRunnable(this, 1, 1);
    }

    @Override
    public final void onClick(int status) {
        // Status 1 and status 2 run the same steps. Any other status is ignored, and so is a click
        // before a view model is set.
        if (status != 1) {
            if (status == 2) {
                FavoriteLocationsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    Logger2.instance.log("[FavoriteLocationsViewModel] -> Start Add Favoritelocaiton Flow");
                    // The flow is started asynchronously on the repository component with a new
                    // Promise. A DispatchingSuspendLambda built around the view model with id 12
                    // is then registered on that promise through onMainValue.
                    FavoriteLocationFlowComponent flowComponent = viewModel.getRepository();
                    Promise promise = new Promise();
                    flowComponent.async(new AddFavoriteLocationFlow(flowComponent, promise));
                    promise.onMainValue(new DispatchingSuspendLambda(viewModel, null, 12));
                    return;
                }
                return;
            }
            return;
        }
        FavoriteLocationsViewModel viewModel2 = this.viewModel;
        if (viewModel2 != null) {
            Logger2.instance.log("[FavoriteLocationsViewModel] -> Start Add Favoritelocaiton Flow");
            FavoriteLocationFlowComponent flowComponent2 = viewModel2.getRepository();
            Promise promise2 = new Promise();
            flowComponent2.async(new AddFavoriteLocationFlow(flowComponent2, promise2));
            promise2.onMainValue(new DispatchingSuspendLambda(viewModel2, null, 12));
        }
    }

    @Override
    public final void executeBindings() {
        ObservableArrayList observableArrayListGet;
        OnItemBindClass itemBinding;
        ViewIdsHolder viewIdsHolderGet;
        long jDirtyFlags;
        synchronized (this) {
            jDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FavoriteLocationsViewModel viewModel = this.viewModel;
        // 15 covers bits 1, 2, 4 and 8; when none is set, all three values stay null.
        if ((15 & jDirtyFlags) != 0) {
            // 14 = 2|4|8: the item binding and list are re-read after a list change, a new model
            // or a full rebind. The list is re-registered as local field 1 so that its changes
            // trigger rebinds.
            if ((14 & jDirtyFlags) != 0) {
                if (viewModel != null) {
                    itemBinding = viewModel.getItemBinding();
                    observableArrayListGet = viewModel.getLocationItems();
                } else {
                    itemBinding = null;
                    observableArrayListGet = null;
                }
                updateRegistration(1, observableArrayListGet);
            } else {
                itemBinding = null;
                observableArrayListGet = null;
            }
            // 13 = 1|4|8 for the address field, registered as local field 0; its value is cast to
            // ViewIdsHolder.
            if ((jDirtyFlags & 13) != 0) {
                ObservableField addressField = viewModel != null ? viewModel.getAddressField() : null;
                updateRegistration(0, addressField);
                viewIdsHolderGet = addressField != null ? (ViewIdsHolder) addressField.get() : null;
            } else {
                viewIdsHolderGet = null;
            }
        } else {
            itemBinding = null;
            observableArrayListGet = null;
            viewIdsHolderGet = null;
        }
        // Only on the full rebind: turns off item animations and passes the card and container,
        // each with its listener, to df_2.a.
        if ((jDirtyFlags & 8) != 0) {
            this.recyclerView.setItemAnimator(null);
            df_2.a(this.card, this.emptyListener);
            df_2.a(this.container, this.addFavoriteListener);
        }
        if ((14 & jDirtyFlags) != 0) {
            // Rebuilds the adapter binding on each list or model change; with no model, both the
            // item binding and the list are null.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, BindingCollectionAdapters.toItemBinding(itemBinding), observableArrayListGet, null, null, null, null);
        }
        if ((13 & jDirtyFlags) != 0) {
            // A null holder is passed on when the model or its field is missing.
            SwitcherBindings.setViewIds(this.switcher, viewIdsHolderGet);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8;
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
        setViewModel((FavoriteLocationsViewModel) value);
        return true;
    }

    @Override
    public final void setViewModel(@Nullable FavoriteLocationsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        boolean z = false;
        // Only field id 0 notifications mark a field dirty; any other id returns false and causes
        // no rebind.
        switch (localFieldId) {
            case 0:
                ObservableField observableField = (ObservableField) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1;
                    }
                    return true;
                }
                return false;
            case 1:
                ObservableArrayList observableArrayList = (ObservableArrayList) observable;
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
