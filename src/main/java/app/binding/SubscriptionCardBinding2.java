/*
 * Binds a VehicleItem, stored in the inherited boundView field, to a card with an icon, a title, a
 * details string shown in both the price and details views, and an expanded flag that switches
 * between the content layout and the details view. Observable slots 0 to 3 (title, icon, expanded,
 * details) set bits 1, 2, 4 and 8 through onFieldChange. setVariable sets 16 and invalidateAll
 * sets 32. executeBindings reads only what the set bits need, then updates each view under the
 * same mask. Card clicks go through clickListener to onSelected, which passes the item to the view
 * model's onClick.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bindingadapters.ImageViewKt;

import app.databinding2.ComponentBinding;

import app.util.dispatch.DispatchRunnable;
import app.util.dispatch.IndexCallback;

import com.google.android.gms.internal.mlkit_vision_barcode.df_2;

import dk.ok.android.obrono.R;

import util.VehicleItem;

public final class SubscriptionCardBinding2 extends ComponentBinding implements IndexCallback {
    // views with ids but without binding expressions
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    /**
     * Bit 1 is title, 2 icon, 4 expanded, 8 details, 16 view model replaced and 32 full
     * invalidate. The -1 keeps everything pending until the constructor's invalidateAll sets 32.
     */
    public long pendingFlags = -1L;
    public final TextView titleView;
    public final TextView detailsView;
    public final TextView priceView;
    public final CardView cardView;
    public final LinearLayout contentLayout;
    public final ImageView iconView;
    public final DispatchRunnable clickListener;

    static {
        // frameLayout2 has an id but no expression, so this map puts it at slot 7. The constructor
        // reads that slot but keeps no field for it.
        VIEW_ID_MAP.put(R.id.frameLayout2, 7);
    }

    public SubscriptionCardBinding2(View view, DataBindingComponent component) {
        // 8 slots: root, card, icon, content, title, price and details at 0 to 6, and the frame at
        // 7.
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, null, VIEW_ID_MAP));
    }

    private SubscriptionCardBinding2(DataBindingComponent component, View view, Object[] bindings) {
        // 4 matches the four observable slots that updateRegistration uses below.
        super(component, view, 4);
        FrameLayout frame = (FrameLayout) bindings[7];
        LinearLayoutCompat root = (LinearLayoutCompat) bindings[0];
        root.setTag(null);
        cardView = (CardView) bindings[1];
        this.cardView.setTag(null);
        iconView = (ImageView) bindings[2];
        this.iconView.setTag(null);
        contentLayout = (LinearLayout) bindings[3];
        this.contentLayout.setTag(null);
        titleView = (TextView) bindings[4];
        this.titleView.setTag(null);
        priceView = (TextView) bindings[5];
        this.priceView.setTag(null);
        detailsView = (TextView) bindings[6];
        this.detailsView.setTag(null);
        setRootTag(view);
        clickListener = new DispatchRunnable(this, 1, 0);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        String title = null;
        String details = null;
        long dirtyFlags;
        int iconResource = 0;
        int detailsVisibility = View.VISIBLE;
        int contentVisibility = View.VISIBLE;
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        VehicleItem viewModel = (VehicleItem) this.boundView;
        // 0x3F is every bit. Each inner mask is one field bit plus 16|32, so a new view model or a
        // full invalidate refreshes all four fields.
        if ((0x3F & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x31) != 0L) {
                ObservableField titleField = null;
                if (viewModel != null)
                    titleField = viewModel.title;
                // Slot 0 is re-registered on each read so its listener follows the current view
                // model's title, or is dropped when there is none.
                updateRegistration(0, titleField);
                if (titleField != null)
                    title = (String) titleField.get();
            }
            if ((dirtyFlags & 0x32) != 0L) {
                ObservableField iconField = null;
                if (viewModel != null)
                    iconField = viewModel.icon;
                updateRegistration(1, iconField);
                // safeUnbox turns a missing field or a null value into 0, and that 0 is what
                // setImageResourceId receives.
                iconResource = ViewDataBinding.safeUnbox(iconField != null ? (Integer) iconField.get() : null);
            }
            // 0x34 is 4|16|32. Example: an expanded change alone gives flags 4, so only this block
            // and the visibility writes run.
            if ((dirtyFlags & 0x34) != 0L) {
                ObservableBoolean expandedField = null;
                if (viewModel != null)
                    expandedField = viewModel.expanded;
                updateRegistration(2, expandedField);
                boolean expanded = false;
                if (expandedField != null)
                    expanded = expandedField.get();
                if ((0x34 & dirtyFlags) != 0L)
                    if (expanded)
                        dirtyFlags |= 640L;
                    else
                        dirtyFlags |= 320L;
                // expanded shows the content and hides the details line
                int visibility;
                if (expanded) {
                    visibility = View.VISIBLE;
                    detailsVisibility = View.GONE;
                } else {
                    visibility = View.GONE;
                    detailsVisibility = View.VISIBLE;
                }
                contentVisibility = visibility;
            }
            // 0x38 is 8|16|32, for the details string on slot 3.
            if ((dirtyFlags & 0x38) != 0L) {
                ObservableField detailsField = null;
                if (viewModel != null)
                    detailsField = viewModel.details;
                updateRegistration(3, detailsField);
                if (detailsField != null)
                    details = (String) detailsField.get();
            }
        }
        // Only the full invalidate passes cardView and clickListener to df_2.a. A view model swap
        // alone does not repeat it.
        if ((0x20 & dirtyFlags) != 0L) {
            df_2.a(this.cardView, this.clickListener);
        }
        if ((dirtyFlags & 0x32) != 0L)
            ImageViewKt.setImageResourceId(this.iconView, iconResource);
        // Both visibilities come from the same expanded value, so whenever this runs the content
        // layout and details view take opposite states.
        if ((dirtyFlags & 0x34) != 0L) {
            this.contentLayout.setVisibility(contentVisibility);
            this.detailsView.setVisibility(detailsVisibility);
        }
        if ((dirtyFlags & 0x31) != 0L)
            TextViewBindingAdapter.setText(this.titleView, title);
        if ((dirtyFlags & 0x38) != 0L) {
            // The same details string goes to both priceView and detailsView.
            TextViewBindingAdapter.setText(this.priceView, details);
            TextViewBindingAdapter.setText(this.detailsView, details);
        }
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
            this.pendingFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public final void onSelected(int sourceId) {
        VehicleItem viewModel = (VehicleItem) this.boundView;
        // With no view model bound the click is dropped. sourceId is not read, since clickListener
        // is the only source.
        if (viewModel != null)
            viewModel.onClick.invoke(viewModel.item);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 3 sets bit 8, slot 2 sets 4, slot 1 sets 2 and slot 0 sets 1. Only fieldId 0 marks
        // a bit and returns true.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        return false;
                    }
                    ObservableField field = (ObservableField) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            this.pendingFlags |= 8L;
                            return true;
                        }
                    }
                    return false;
                }
                ObservableBoolean flag = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.pendingFlags |= 4L;
                        return true;
                    }
                }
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
        ObservableField field = (ObservableField) object;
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
            this.boundView = ((VehicleItem) variable);
            synchronized (this) {
                // Bit 16 lies in every field mask but not in 0x20, so a swap re-reads all four
                // fields and moves their registrations without repeating the click setup.
                this.pendingFlags = (0x10 | this.pendingFlags);
            }
            notifyPropertyChanged(5);
            super.requestRebind();
            return true;
        }
        return false;
    }
}
