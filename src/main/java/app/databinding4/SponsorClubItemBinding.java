/*
 * Binds a sponsor club row to a SponsorClubItem3 held in the inherited extraView field. Bits 0x1
 * (observed club name), 0x2 (new item) and 0x4 (full invalidation) decide what executeBindings
 * refreshes. The enabled flag picks which of two views is shown, the formatted club id feeds the
 * image load, and the name text follows the item's observable clubName, registered as local field
 * 0. A click on the root reaches onClick, which passes the device sponsor club type and the item's
 * club to the item's listener to select it as payment method.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bindingadapters.ImageViewKt;
import app.bindingadapters.ViewExtensionsKt;
import app.databinding2.SharedCardViewsBinding;
import app.sponsor.SponsorClubItem3;
import app.sponsor.SponsorClubListener;
import app.sponsor.SponsorSupportViewModel;
import app.util.dispatch.DispatchRunnable;
import com.google.android.gms.internal.mlkit_vision_barcode.df_2;
import dk.brarono.goodfellow.R;
import dk.brarono.okbilistkit.components.models.sponsor_club.SponsorClubType;
import dk.brarono.okdevicekit.entities.SponsorClub;
import nr.FavoriteListener;

public final class SponsorClubItemBinding extends SharedCardViewsBinding implements FavoriteListener {

    /**
     * Slot 5 is the guideline and slot 6 is imageView3; slots 0 to 4 are the tagged views, seven
     * slots in all.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.guideline, 5);
        sViewsWithIds.put(dk.ok.android.obrono.R.id.imageView3, 6);
    }

    public final ConstraintLayout mboundRoot;
    public final ImageView mboundView1;
    public final DispatchRunnable mCallback;
    public long mDirtyFlags;

    public SponsorClubItemBinding(View yourself, DataBindingComponent bindingComponent) {
        this(bindingComponent, yourself, ViewDataBinding.mapBindings(bindingComponent, yourself, 7,  null, sViewsWithIds));
    }

    private SponsorClubItemBinding(DataBindingComponent bindingComponent, View yourself, Object[] bindings) {
        super(bindingComponent, yourself, (CardView) bindings[1], (ImageView) bindings[3], (TextView) bindings[4]);
        this.mDirtyFlags = -1;
        ((CardView) this.secondView).setTag(null);
        mboundRoot = (ConstraintLayout)bindings[0];
        this.mboundRoot.setTag(null);
        this.mboundView1 = (ImageView)bindings[2];
        this.mboundView1.setTag(null);
        ((ImageView) this.thirdView).setTag(null);
        ((TextView) this.firstView).setTag(null);
        setRootTag(yourself);

        mCallback = new DispatchRunnable(this, 1, 1);

        invalidateAll();
    }

    @Override
    public final void onClick(int callbackArg) {
        // Read at click time; a click with no item does nothing.
        SponsorClubItem3 item = (SponsorClubItem3) this.extraView;
        if (item != null) {
            SponsorClubListener listener = item.listener;
            SponsorClub club = item.sponsorClub;
            SponsorClubType.device devType = SponsorClubType.device.INSTANCE;
            ((SponsorSupportViewModel) listener).selectPaymentMethod(devType, club);
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SponsorClubItem3 item = (SponsorClubItem3) this.extraView;
        boolean isEnabled = false;
        boolean isVisible = false;
        String clubId = null;
        String clubName = null;
        // 0x7 covers all three bits. The club name is read for any of them, while enabled and
        // formattedClubId are read only for 0x6.
        if ((0x7L & flags) != 0) {
            // Example: a name change alone sets 0x1, so enabled is not re-read, the visibility and
            // image step below is skipped, and only the name text is updated.
            if ((flags & 0x6L) != 0) {
                if (item != null) {
                    isEnabled = item.enabled;
                    clubId = item.formattedClubId;
                }
                // With no item, isEnabled is false, so secondView is hidden and thirdView is
                // shown.
                isVisible = !isEnabled;
            }
            ObservableField<String> clubNameField = null;
            if (item != null) {
                clubNameField = item.clubName;
            }
            // Registering under local field 0 routes later changes of clubName to
            // onChangeClubName. Passing null removes an earlier item's registration.
            updateRegistration(0, clubNameField);
            if (clubNameField != null) {
                clubName = clubNameField.get();
            }
        }
        if ((flags & 0x6L) != 0) {
            CardView rootView = (CardView) this.secondView;
            ViewExtensionsKt.setVisible(rootView, isEnabled);
            ImageViewKt.loadImage(this.mboundView1, clubId);
            ViewExtensionsKt.setVisible((ImageView) this.thirdView, isVisible);
        }
        // The root's click callback is bound only on full invalidation.
        if ((flags & 0x4L) != 0) {
            df_2.a(this.mboundRoot, this.mCallback);
        }
        if ((flags & 0x7L) != 0) {
            TextViewBindingAdapter.setText((TextView) this.firstView, clubName);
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
            // 0x4 alone passes all three masks in executeBindings.
            mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object obj, int mode) {
        switch (fieldId) {
            case 0:
                return onChangeClubName((ObservableField<String>) obj, mode);
        }
        return false;
    }

    private boolean onChangeClubName(ObservableField<String> obj, int mode) {
        // Only mode 0 is handled. Bit 0x1 limits the next pass to the name text.
        if (mode == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int vmodelId, Object viewModel) {
        if (5 == vmodelId) {
            this.extraView = (SponsorClubItem3) viewModel;
            synchronized(this) {
                // 0x2 refreshes every item value but skips the click binding, since onClick reads
                // the item itself.
                this.mDirtyFlags |= 0x2L;
            }
            this.notifyPropertyChanged(5);
            super.requestRebind();
            return true;
        }
        return false;
    }
}
