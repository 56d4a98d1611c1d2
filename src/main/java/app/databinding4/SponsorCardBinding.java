/*
 * Binds a SponsorClubItem to a sponsor card: club name, zip-and-city address, a logo loaded from a
 * URL built from the club id, a click handler, and the visibility of several views driven by three
 * item observables. setVariable stores the item and sets 0x8. secondaryVisibility, enabled and
 * hiddenVisibility report through onFieldChange as 0x1, 0x2 and 0x4, and invalidateAll sets 0x10.
 * executeBindings consumes the bits once, rereads only the values whose mask includes a set bit
 * and writes only those views.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.ok.android.obrono.R;
import dk.brarono.okdevicekit.entities.SponsorClub;

import app.bindingadapters.ImageViewKt;
import app.bindingadapters.ViewExtensionsKt;
import app.databinding3.BaseReceiptCardBinding;
import app.databinding3.ClickHandler3;
import app.payment.helpers.SponsorLogoUrlBuilder;
import app.sponsor.SponsorClubItem;

public final class SponsorCardBinding extends BaseReceiptCardBinding {
    /**
     * Only textView17 is registered, at slot 8, so mapBindings can find it; it is not written
     * here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Created the first time a non-null item is bound, then reused with its value repointed at
     * each new item.
     */
    public ClickHandler3 clickHandler;
    /* flag mapping
        flag 0 (0x1L): item.secondaryVisibility
        flag 1 (0x2L): item.enabled
        flag 2 (0x4L): item.hiddenVisibility
        flag 3 (0x8L): item
        flag 4 (0x10L): rebind all
        flag 5 (0x20L): item.enabled.get() is false
        flag 6 (0x40L): item.enabled.get() is true
    flag mapping end*/
    public long dirtyFlags = -1L;
    public final LinearLayout cardLayout;
    public final ImageView imageView;

    static {
        sViewsWithIds.put(R.id.textView17, 8);
    }

    public SponsorCardBinding(View view, DataBindingComponent bindingComponent) {
        // Nine slots, no included layouts: 0 cardLayout, 2 imageView, 1 and 3 to 7 go to the base,
        // 8 the id-only view.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, null, sViewsWithIds));
    }

    private SponsorCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CardView)bindings[1],
            (ImageView)bindings[7],
            (View)bindings[5],
            (ProgressBar)bindings[6],
            (TextView)bindings[3],
            (TextView)bindings[4]);
        this.cardView.setTag(null);
        this.logoView.setTag(null);
        this.badgeView.setTag(null);
        this.cardLayout = (LinearLayout)bindings[0];
        this.cardLayout.setTag(null);
        this.imageView = (ImageView)bindings[2];
        this.imageView.setTag(null);
        this.progressBar.setTag(null);
        this.clubNameView.setTag(null);
        this.clubAddressView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only the rebind-all bit 0x10 remains, and every mask in executeBindings includes
                // it.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 5 is the id of the "item" variable
        if (5 == variableId) {
            // Any id other than 5 returns false; 0x8 is in every read and write mask, so a new
            // item refreshes every view.
            this.mItem = (SponsorClubItem) variable;
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(5);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases follow updateRegistration slots: 0 secondaryVisibility, 1 enabled, 2
        // hiddenVisibility.
        switch (localFieldId) {
            case 0 :
                return onChangeItemSecondaryVisibility((ObservableInt) object, fieldId);
            case 1 :
                return onChangeItemEnabled((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeItemHiddenVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means that every property of the observable changed
    private boolean onChangeItemSecondaryVisibility(ObservableInt ItemSecondaryVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemEnabled(ObservableBoolean ItemEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemHiddenVisibility(ObservableInt ItemHiddenVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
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
            // Cleared under the lock so a change made while this pass writes views is kept for the
            // next pass.
            this.dirtyFlags = 0L;
        }
        SponsorClubItem Item = (SponsorClubItem) mItem;
        ObservableInt itemHiddenVisibility = null;
        ClickHandler3 ItemClickHandler = null;
        int itemSecondaryVisibilityGet;
        String logoUrl;
        String sponsorAddress;
        String sponsorClubName;
        int itemHiddenVisibilityGet;
        int itemEnabledBoolean4Visible;
        boolean hasSponsorClub;

        if ((dirtyFlags & 0x1fL) != 0L) {
            if ((dirtyFlags & 0x19L) != 0L) {
                ObservableInt itemSecondaryVisibility;
                if (Item != null) {
                    itemSecondaryVisibility = Item.getSecondaryVisibility();
                } else {
                    itemSecondaryVisibility = null;
                }
                // The observable's int goes straight to logoView as a visibility; a null item or
                // observable gives View.VISIBLE.
                updateRegistration(0, itemSecondaryVisibility);
                if (itemSecondaryVisibility != null) {
                    itemSecondaryVisibilityGet = itemSecondaryVisibility.get();
                } else {
                    itemSecondaryVisibilityGet = View.VISIBLE;
                }
            } else {
                itemSecondaryVisibilityGet = View.VISIBLE;
            }
            // Text, logo, address and click handler depend only on the item, so they refresh on
            // 0x8 or 0x10 and only for a non-null item.
            if ((dirtyFlags & 0x18L) != 0L && Item != null) {
                // getSponsorClub() must be non-null here; it is called three times and
                // dereferenced each time.
                sponsorClubName = Item.getSponsorClub().getName();
                ItemClickHandler = this.clickHandler;
                if (ItemClickHandler == null) {
                    ItemClickHandler = new ClickHandler3(12);
                    this.clickHandler = ItemClickHandler;
                }
                ItemClickHandler.value = Item;
                logoUrl = SponsorLogoUrlBuilder.buildLogoUrl(Item.getSponsorClub().getId());
                SponsorClub club = Item.getSponsorClub();
                // String concatenation: zip code 1234 and city Town give "1234 Town"; a null part
                // prints as the word null.
                sponsorAddress = club.getZipcode() + " " + club.getCity();
                // Any non-null item marks the card as having a club; a null item passes false to
                // setVisible below.
                hasSponsorClub = true;
            } else {
                sponsorClubName = null;
                ItemClickHandler = null;
                logoUrl = null;
                sponsorAddress = null;
                hasSponsorClub = false;
            }
            // An enabled item makes badgeView INVISIBLE (4), keeping its space; disabled or
            // missing leaves it VISIBLE (0).
            long enabledFlags = dirtyFlags & 0x1aL;
            if (enabledFlags != 0L) {
                ObservableBoolean itemEnabled;
                if (Item != null) {
                    itemEnabled = Item.getEnabled();
                } else {
                    itemEnabled = null;
                }
                updateRegistration(1, itemEnabled);
                boolean itemEnabledGet;
                if (itemEnabled != null) {
                    itemEnabledGet = itemEnabled.get();
                } else {
                    itemEnabledGet = false;
                }
                if (enabledFlags != 0L) {
                    dirtyFlags |= itemEnabledGet ? 0x40L : 0x20L;
                }
                // read Item.enabled.get() ? View.INVISIBLE : View.VISIBLE
                itemEnabledBoolean4Visible = itemEnabledGet ? 4 : 0;
            } else {
                itemEnabledBoolean4Visible = 0;
            }
            if ((dirtyFlags & 0x1cL) != 0L) {
                if (Item != null) {
                    itemHiddenVisibility = Item.getHiddenVisibility();
                }
                // Like secondaryVisibility, the hiddenVisibility int is passed unchanged to
                // progressBar, defaulting to View.VISIBLE.
                updateRegistration(2, itemHiddenVisibility);
                if (itemHiddenVisibility != null) {
                    itemHiddenVisibilityGet = itemHiddenVisibility.get();
                } else {
                    itemHiddenVisibilityGet = View.VISIBLE;
                }
            } else {
                itemHiddenVisibilityGet = View.VISIBLE;
            }
        } else {
            // When no source bit is set these defaults are never written, since every write mask
            // below lies inside 0x1f.
            sponsorClubName = null;
            logoUrl = null;
            sponsorAddress = null;
            itemEnabledBoolean4Visible = 0;
            hasSponsorClub = false;
            itemSecondaryVisibilityGet = View.VISIBLE;
            itemHiddenVisibilityGet = View.VISIBLE;
        }
        // Writes use the same masks as the reads; example: enabled changing alone gives 0x2, so
        // only the badge visibility write runs (0x2 & 0x1a).
        if ((dirtyFlags & 0x18L) != 0L) {
            ViewExtensionsKt.setVisible(this.cardView, hasSponsorClub);
            // A null item passes a null handler, removing the layout's click listener.
            this.cardLayout.setOnClickListener(ItemClickHandler);
            ImageViewKt.loadImage(this.imageView, logoUrl);
            TextViewBindingAdapter.setText(this.clubNameView, sponsorClubName);
            TextViewBindingAdapter.setText(this.clubAddressView, sponsorAddress);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            this.logoView.setVisibility(itemSecondaryVisibilityGet);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            this.badgeView.setVisibility(itemEnabledBoolean4Visible);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            this.progressBar.setVisibility(itemHiddenVisibilityGet);
        }
    }
}
