/*
 * Binds a sponsor club card to a SponsorClubItem2 held in the inherited third field: a selection
 * indicator, a logo, the club name and a zipcode-and-city line. setVariable stores the item and
 * flags bit 0x1, and invalidateAll sets bit 0x2. executeBindings refreshes every shown value for
 * either bit but attaches the click listener only for 0x2. A click goes through the
 * ClickDispatcher to onCallbackAction, which calls SponsorClubKt.createBranchLink with the item's
 * club and a DispatchingCallback over the item.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bindingadapters.ImageViewKt;
import app.bindingadapters.ViewExtensionsKt;
import app.databinding2.GenericBinding;
import app.sponsor.DispatchingCallback;
import app.sponsor.SponsorClubItem2;
import dk.brarono.okbilistkit.entities.sponsor_club.SponsorClubKt;
import dk.brarono.okdevicekit.entities.SponsorClub;
import bindings.Callback2;
import view.click.ClickDispatcher;

public final class SponsorClubCardBinding extends GenericBinding implements Callback2 {

    public final CardView mboundView0;
    public final ImageView mboundView2;
    public final TextView mboundView4;
    public final ClickDispatcher mCallback;
    public long mDirtyFlags;

    public SponsorClubCardBinding(View yourself, DataBindingComponent bindingComponent) {
        // Five slots: the root card at 0 and the views at 1 to 4, of which the superclass takes 1
        // and 3.
        this(bindingComponent, yourself, ViewDataBinding.mapBindings(bindingComponent, yourself, 5,  null, null));
    }

    private SponsorClubCardBinding(DataBindingComponent bindingComponent, View yourself, Object[] bindings) {
        super(bindingComponent, yourself, (CardView) bindings[1], (TextView) bindings[3]);
        this.mDirtyFlags = -1;
        ((CardView) this.first).setTag(null);
        mboundView0 = (CardView)bindings[0];
        this.mboundView0.setTag(null);
        mboundView2 = (ImageView)bindings[2];
        this.mboundView2.setTag(null);
        mboundView4 = (TextView)bindings[4];
        this.mboundView4.setTag(null);
        ((TextView) this.second).setTag(null);
        setRootTag(yourself);

        mCallback = new ClickDispatcher(this);

        invalidateAll();
    }

    @Override
    public final void onCallbackAction(int callbackArg) {
        // The item is read at click time; with none set, the click does nothing.
        SponsorClubItem2 item = (SponsorClubItem2) this.third;
        if (item != null) {
            SponsorClubKt.createBranchLink(item.getSponsorClub(), (kotlin.jvm.functions.Function1) new DispatchingCallback(item, 1));
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String logoUrl = null;
        SponsorClubItem2 item = (SponsorClubItem2) this.third;
        boolean isSelectable = false;
        String name = null;
        // Mask 0x3 covers a new item (0x1) and full invalidation (0x2). All values come from plain
        // getters, so no observable is registered.
        if ((0x3L & dirtyFlags) != 0) {
            String location = null;
            SponsorClub club = null;
            if (item != null) {
                SponsorClub itemClub = item.getSponsorClub();
                // Example: zipcode "1234" and city "Town" give "1234 Town". A null part is written
                // as "null" by string concatenation.
                String addressLine = itemClub.getZipcode() + " " + itemClub.getCity();
                location = addressLine;
                club = item.getSponsorClub();
                isSelectable = item.getSelectable();
                logoUrl = item.getIdLabel();
            }
            // With no item, every value stays null or false, and each view is given that value.
            if (club != null) {
                name = club.getName();
            }

            if ((0x3L & dirtyFlags) != 0) {
                CardView selectedIndicator = (CardView) this.first;
                ViewExtensionsKt.setVisible(selectedIndicator, isSelectable);
                ImageViewKt.loadImage(this.mboundView2, logoUrl);
                TextViewBindingAdapter.setText(this.mboundView4, location);
                TextViewBindingAdapter.setText((TextView) this.second, name);
            }
        }
        // The listener is attached only on full invalidation. onCallbackAction reads the current
        // item, so a new item needs no new listener.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(this.mCallback);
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
            // Replaces the bits with 0x2 alone, which passes both the 0x3 and the 0x2 checks, so
            // one pass refreshes every view and the listener.
            mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int mode) {
        return false;
    }

    @Override
    public final boolean setVariable(int vmodelId, Object viewModel) {
        // 5 is the only variable id accepted.
        if (5 == vmodelId) {
            this.third = (SponsorClubItem2) viewModel;
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            this.notifyPropertyChanged(5);
            super.requestRebind();
            return true;
        }
        return false;
    }
}
