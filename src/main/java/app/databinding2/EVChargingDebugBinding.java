/*
 * Binds a debug screen's view model to a ViewPager. When the view model is set or all bindings are
 * invalidated, executeBindings reads the page titles, the item list and the per-item layout
 * selector from the view model and hands them to the binding-collection adapter for the pager. A
 * bit set of type long tracks pending work: setViewModel raises bit 1 and invalidateAll raises bit
 * 2. executeBindings swaps that set to zero under the object lock before reading the view model.
 * No observable fields are watched, so later changes inside the view model reach the pager only
 * through another setViewModel or invalidateAll.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import dk.brarono.okbilistkit.R;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

import shape.dk.okbil.pages.find.ev_charging.debug.EVChargingDebugViewModel;

public final class EVChargingDebugBinding extends EvChargingDebugBinding {


    /**
     * Maps view ids to slots in the array that mapBindings returns; the tab layout lands in slot
     * 1, and the root pager, which is not listed, takes slot 0.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.tab_layout, 1);
    }


    /**
     * Pending-update bits; this is zero after the four-argument constructor, so nothing binds on
     * that path until setViewModel or invalidateAll runs.
     */
    public long dirtyFlags;

    public EVChargingDebugBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, final ViewPager viewPager, final TabLayout tabLayout) {
        super(bindingComponent, root, viewPager, tabLayout);
    }

    public EVChargingDebugBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Finds the two tagged views under root, fills a two-slot array with them and hands it to
        // the private constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIds));
    }

    // Slot 0 is the view pager at the root.
    private EVChargingDebugBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        this(bindingComponent, root, (ViewPager) bindings[0], (TabLayout) bindings[1]);
        // Clearing the tag removes the layout marker that mapBindings used to find the pager;
        // invalidateAll then schedules the first full bind.
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Only variable id 6 is accepted; any other id returns false, so the caller knows this
        // layout does not declare it.
        if (6 == variableId) {
            setViewModel(((EVChargingDebugViewModel) variable));
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        final long localDirtyFlags;

        // Copying and clearing under the lock means a bit raised by another thread while binding
        // runs is kept for the next pass rather than lost.
        synchronized (this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }

        final EVChargingDebugViewModel evChargingDebugViewModel = mViewModel;
        BindingViewPagerAdapter.PageTitles pageTitles = null;
        List<Object> chargingStationInfos = null;
        OnItemBind<Object> itemView = null;
        // Mask 3 covers both bits. With a null view model the three locals stay null, and the
        // adapter below is still set, with null titles, items and item binding.
        if ((localDirtyFlags & 3L) != 0 && evChargingDebugViewModel != null) {
            pageTitles = evChargingDebugViewModel.getPageTitles();
            chargingStationInfos = evChargingDebugViewModel.getItems();
            itemView = evChargingDebugViewModel.getItemView();
        }
        if ((localDirtyFlags & 3L) != 0) {
            BindingCollectionAdapters.setAdapter(viewPager, BindingCollectionAdapters.toItemBinding(itemView), chargingStationInfos, null, pageTitles);
        }
    }

    @Override
    public final void setViewModel(final EVChargingDebugViewModel viewModel) {
        this.mViewModel = viewModel;

        synchronized (this) {
            dirtyFlags |= 1L;
        }

        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is still set, that is, while a rebind has been requested but
            // executeBindings has not yet consumed it.
            return (dirtyFlags != 0) ? true : false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so bit 1 from an earlier setViewModel is dropped; mask 3 in
            // executeBindings treats both bits alike, so the bind still runs.
            dirtyFlags = 2;
        }
        super.requestRebind();
    }
}
