/*
 * Binds one sponsor card row, plus an included divider binding, to a SponsorCardViewModel held in
 * the inherited tag field. setVariable stores the view model and flags it. executeBindings
 * registers three observables of the view model (card name, club label and changeable) as local
 * fields 0 to 2, and their change callbacks set dirty bits that choose which views the next pass
 * updates. A click on the root reaches onClick: for a card whose sponsor club may be changed, it
 * updates the club label and asks the view model's listener to select this card as payment method.
 * Each pass ends by running the included binding.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.bindingadapters.ImageViewKt;
import app.bindingadapters.ViewExtensionsKt;
import app.databinding2.SummaryItemBinding;
import app.databinding3.ViewBaseBinding;
import app.sponsor.SponsorCardViewModel;
import app.sponsor.SponsorClubListener;
import app.sponsor.SponsorSupportViewModel;
import app.util.dispatch.DispatchRunnable;
import com.google.android.gms.internal.mlkit_vision_barcode.df_2;
import dk.ok.android.obrono.R;
import dk.brarono.okbilistkit.components.models.sponsor_club.SponsorClubType;
import dk.brarono.okdevicekit.entities.OkCard;
import dk.brarono.okdevicekit.entities.SponsorClub;
import nr.FavoriteListener;

public final class OkCardBinding extends SummaryItemBinding implements FavoriteListener {

    public static final SparseIntArray sViewsWithIds;
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // Nine slots: 0 to 6 hold views, 7 holds the divider_settings layout included in the root,
        // and 8 holds the guideline listed in sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"divider_settings"}, new int[]{7}, new int[]{R.layout.divider_settings});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(dk.brarono.goodfellow.R.id.guideline, 8);
    }

    public final ViewBaseBinding mContainedBinding;
    public final ConstraintLayout mboundRoot;
    public final ImageView mboundView2;
    public final TextView mboundView5;
    public final DispatchRunnable mCallback;
    /**
     * Dirty bits are 0x1 card name, 0x2 club label, 0x4 changeable, 0x8 a new view model and 0x10
     * full invalidation. Bits 0x20 and 0x40 are only set inside executeBindings.
     */
    public long mDirtyFlags;

    public OkCardBinding(View yourself, DataBindingComponent bindingComponent) {
        this(bindingComponent, yourself, ViewDataBinding.mapBindings(bindingComponent, yourself, 9, sIncludes, sViewsWithIds));
    }

    private OkCardBinding(DataBindingComponent bindingComponent, View yourself, Object[] bindings) {
        super(bindingComponent, yourself, (CardView) bindings[1], (ImageView) bindings[6], (ImageView) bindings[3], (TextView) bindings[4]);
        // Overwritten by invalidateAll at the end of the constructor, which sets 0x10.
        this.mDirtyFlags = -1;
        ((CardView) this.iconView).setTag(null);
        ((ImageView) this.descriptionView).setTag(null);
        mboundRoot = (ConstraintLayout)bindings[0];
        this.mboundRoot.setTag(null);
        mContainedBinding = (ViewBaseBinding)bindings[7];
        setContainedBinding(this.mContainedBinding);
        mboundView2 = (ImageView)bindings[2];
        this.mboundView2.setTag(null);
        mboundView5 = (TextView)bindings[5];
        this.mboundView5.setTag(null);
        ((ImageView) this.cardView).setTag(null);
        this.titleView.setTag(null);
        setRootTag(yourself);

        // Attached to the root in executeBindings only when bit 0x10 is set.
        mCallback = new DispatchRunnable(this, 1, 1);

        invalidateAll();
    }

    @Override
    public final void onClick(int callbackArg) {
        // The view model is read at click time, so the one set most recently handles the click.
        // With none set, the click does nothing.
        SponsorCardViewModel viewModel = (SponsorCardViewModel) this.tag;
        if (viewModel != null) {
            OkCard card = viewModel.card;
            // Clicks on cards whose club cannot be changed do nothing.
            if (card.isSponsorClubChangable()) {
                String name = card.getSponsorClubName();
                Integer sponsorClubId = card.getSponsorClubId();
                SponsorClub sponsorClub = null;
                // A club is built, and the label updated, only when both name and id are present.
                // With either one missing, selectPaymentMethod receives a null club and the label
                // keeps its old value.
                if (name != null && sponsorClubId != null) {
                    SponsorClub club = new SponsorClub(sponsorClubId.intValue(), name, 0, null, false);
                    sponsorClub = club;
                    ObservableField<String> sponsorClubLabel = viewModel.sponsorClubLabel;
                    String labelName = club.getName();
                    sponsorClubLabel.set(labelName);
                }
                SponsorClubListener listener = viewModel.listener;
                SponsorClubType.okCard okCard = new SponsorClubType.okCard(card);
                ((SponsorSupportViewModel) listener).selectPaymentMethod(okCard, sponsorClub);
            }
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        // The dirty bits are taken and cleared under the lock, so a change flagged during the rest
        // of this pass stays pending for the next one.
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SponsorCardViewModel viewModel = (SponsorCardViewModel) this.tag;
        boolean isActive = false;
        boolean isHidden = false;
        String cardName = null;
        String clubKey = null;
        String clubLabel = null;
        int changeableVisibility = View.VISIBLE;
        // 0x1f is the union of all five change bits; with none set, nothing is read from the view
        // model.
        if ((0x1fL & flags) != 0) {
            // Mask 0x19 is card name 0x1 + view model 0x8 + invalidation 0x10. Example: only the
            // card name changed, so flags is 0x1; this block and the text update of mboundView5
            // run, while the 0x18, 0x1a and 0x1c steps are skipped.
            if ((flags & 0x19L) != 0) {
                ObservableField<String> cardNameField = null;
                if (viewModel != null) {
                    cardNameField = viewModel.cardName;
                }
                // Registering under local field 0 routes later changes of this field to
                // onChangeCardName. Passing null drops a registration left from an earlier view
                // model.
                updateRegistration(0, cardNameField);
                if (cardNameField != null) {
                    cardName = cardNameField.get();
                }
            }
            // active and sponsorClubKey are plain fields with no change notification, so they are
            // re-read only for a new view model or a full invalidation.
            if ((flags & 0x18L) != 0) {
                if (viewModel != null) {
                    isActive = viewModel.active;
                    clubKey = viewModel.sponsorClubKey;
                }
                // With no view model, isActive stays false and isHidden is true, so the card icon
                // is made visible and the favourite icon is not.
                isHidden = !isActive;
            }
            if ((flags & 0x1aL) != 0) {
                ObservableField<String> clubLabelField = null;
                if (viewModel != null) {
                    clubLabelField = viewModel.sponsorClubLabel;
                }
                updateRegistration(1, clubLabelField);
                if (clubLabelField != null) {
                    clubLabel = clubLabelField.get();
                }
            }
            if ((flags & 0x1cL) != 0) {
                ObservableBoolean changeableField = null;
                if (viewModel != null) {
                    changeableField = viewModel.changeable;
                }
                updateRegistration(2, changeableField);
                boolean isChangeable = false;
                if (changeableField != null) {
                    isChangeable = changeableField.get();
                }
                if ((flags & 0x1cL) != 0) {
                    flags |= isChangeable ? 0x40L : 0x20L;
                }
                // Example: a changeable value of true gives VISIBLE to the rename icon; false, or
                // a null field, gives GONE.
                changeableVisibility = isChangeable ? View.VISIBLE : View.GONE;
            }
        }
        // The favourite icon and the card icon always get opposite visibility, and the club logo
        // is loaded from the club key.
        if ((flags & 0x18L) != 0) {
            CardView clubFavouriteIcon = (CardView) this.iconView;
            ViewExtensionsKt.setVisible(clubFavouriteIcon, isActive);
            ImageViewKt.loadImage(this.mboundView2, clubKey);
            ImageView cardIcon = (ImageView) this.cardView;
            ViewExtensionsKt.setVisible(cardIcon, isHidden);
        }
        if ((flags & 0x1cL) != 0) {
            ImageView clubRenameIcon = (ImageView) this.descriptionView;
            clubRenameIcon.setVisibility(changeableVisibility);
        }
        // Only a full invalidation binds the root's click callback. A new view model needs no
        // rebinding, because onClick reads the tag when clicked.
        if ((flags & 0x10L) != 0) {
            df_2.a(this.mboundRoot, this.mCallback);
        }
        if ((flags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, cardName);
        }
        if ((flags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, clubLabel);
        }
        // Runs the included divider's pending bindings after this binding's own updates.
        ViewDataBinding.executeBindingsOn(this.mContainedBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding keeps this binding pending as well.
        if (this.mContainedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only 0x10, which is part of every mask in executeBindings, so the next pass
            // updates every view. The included binding is invalidated alongside.
            mDirtyFlags = 16L;
        }
        this.mContainedBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object obj, int mode) {
        // The field ids match the ones passed to updateRegistration in executeBindings.
        switch (fieldId) {
            case 0:
                return onChangeCardName((ObservableField<String>) obj, mode);
            case 1:
                return onChangeClubLabel((ObservableField<String>) obj, mode);
            case 2:
                return onChangeChangeable((ObservableBoolean) obj, mode);
        }
        return false;
    }

    private boolean onChangeCardName(ObservableField<String> obj, int mode) {
        // Only mode 0 is handled. Bit 0x1 limits the next pass to the card name text.
        if (mode == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeClubLabel(ObservableField<String> obj, int mode) {
        if (mode == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeChangeable(ObservableBoolean obj, int mode) {
        if (mode == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The included binding receives the same lifecycle owner.
        this.mContainedBinding.setLifecycleOwner(owner);
    }

    @Override
    public final boolean setVariable(int vmodelId, Object viewModel) {
        // Id 5 is the only variable accepted; any other id returns false.
        if (5 == vmodelId) {
            this.tag = (SponsorCardViewModel) viewModel;
            synchronized(this) {
                // Bit 0x8 is in every mask except 0x10 alone, so a new view model refreshes all
                // bound values without rebinding the click callback.
                this.mDirtyFlags |= 0x8L;
            }
            this.notifyPropertyChanged(5);
            super.requestRebind();
            return true;
        }
        return false;
    }
}
