/*
 * Binds a PaymentMethodItemViewModel, kept in the inherited tag field, to a card layout. The
 * layout has a logo, title, subtitle, price and sponsor texts, a details layout, an action icon, a
 * close icon and the superclass's target card. Nine observables in slots 0 to 8 report through
 * onFieldChange as bits 1 to 256; bit 512 marks a new model and bit 1024 a full rebind. Each view
 * property is guarded by a mask made of its own field bit plus 1536 (512|1024). executeBindings
 * therefore re-reads and re-registers only the fields that changed before it writes to the views.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bindingadapters.ImageViewKt;
import app.bindingadapters.ViewExtensionsKt;
import app.coroutines.PaymentMethodItemViewModel;
import app.databinding2.ClickHandler;
import app.databinding2.DispatchRunnable;
import app.databinding2.ViewBindingBase;

import com.google.android.gms.internal.mlkit_vision_barcode.df_2;

public final class SponsorCardBinding extends ViewBindingBase {
    /**
     * Created on the first bind that has a model and reused on later passes; each new model
     * retargets it.
     */
    public DispatchRunnable cardClickListener;
    public final CardView cardView;
    /**
     * Starts at -1 until the constructor's invalidateAll sets it to 1024.
     */
    public long dirtyFlags = -1;
    public final LinearLayout detailsLayout;
    public final ImageView logoImage;
    public final TextView priceText;
    /**
     * Set as cardView's click listener; like cardClickListener, it is made once and retargeted for
     * each model.
     */
    public ClickHandler sponsorClickListener;
    public final TextView sponsorText;
    public final TextView subtitleText;
    public final TextView titleText;
    public final ImageView actionIcon;
    public final ImageView closeIcon;

    public SponsorCardBinding(View root, DataBindingComponent bindingComponent) {
        // All ten slots are mapped before delegating, because the private constructor must call
        // super first and needs slot 6 for that call.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, (ViewDataBinding.IncludedLayouts) null, (SparseIntArray) null));
    }

    private SponsorCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 becomes the superclass's target card, whose top margin and visibility follow the
        // topMargin and detail fields.
        super(bindingComponent, root, (CardView) bindings[6]);
        ((CardView) this.target).setTag((Object) null);
        // Slot 0 is the card that receives sponsorClickListener.
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag((Object) null);
        this.logoImage = (ImageView) bindings[1];
        this.logoImage.setTag((Object) null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag((Object) null);
        this.detailsLayout = (LinearLayout) bindings[3];
        this.detailsLayout.setTag((Object) null);
        this.subtitleText = (TextView) bindings[4];
        this.subtitleText.setTag((Object) null);
        this.priceText = (TextView) bindings[5];
        this.priceText.setTag((Object) null);
        this.sponsorText = (TextView) bindings[7];
        this.sponsorText.setTag((Object) null);
        this.actionIcon = (ImageView) bindings[8];
        this.actionIcon.setTag((Object) null);
        this.closeIcon = (ImageView) bindings[9];
        this.closeIcon.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning exactly 1024 replaces any pending bits; 1024 is in every mask, so every
            // view update in executeBindings runs.
            this.dirtyFlags = 1024;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            // Stored in the inherited tag field and cast back to PaymentMethodItemViewModel at the
            // start of executeBindings.
            this.tag = (PaymentMethodItemViewModel) variable;
            synchronized (this) {
                // 512 appears in every property mask, so a new model refreshes everything except
                // the fixed text sizes.
                this.dirtyFlags |= 512;
            }
            notifyPropertyChanged(5);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n sets bit 1 << n for n from 0 to 8: slot 0 is secondaryText, 1 detail, 2
        // topMargin, 3 icon, 4 textColor, 5 showDivider, 6 description, 7 enabled and 8 title.
        // Only fieldId 0 marks anything; other slots or ids return false.
        switch (localFieldId) {
            case 0:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            case 1:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            case 2:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            case 3:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            case 4:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 16;
                }
                return true;
            case 5:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 32;
                }
                return true;
            case 6:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 64;
                }
                return true;
            case 7:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 128;
                }
                return true;
            case 8:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 256;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once per pass; a null model flows into every read below and gives null texts, zeros
        // and false.
        PaymentMethodItemViewModel paymentMethodItemViewModel = (PaymentMethodItemViewModel) this.tag;
        boolean hasDetail;
        int iconResId;
        DispatchRunnable dispatchRunnable;
        ClickHandler clickHandler;
        int textColor;
        boolean showDivider;
        String secondaryText;
        String detail;
        int topMarginDp;
        String title;
        String description;
        int closeIconVisibility;
        // 2047 covers bits 1 through 1024; when none is set, every value keeps its default and no
        // view update below runs.
        if ((2047 & dirty) != 0) {
            // 1537 is 1024|512|1; secondaryText ends up in priceText.
            if ((dirty & 1537) != 0) {
                ObservableField<?> secondaryTextField = paymentMethodItemViewModel != null ? paymentMethodItemViewModel.getSecondaryText() : null;
                updateRegistration(0, secondaryTextField);
                secondaryText = secondaryTextField != null ? (String) secondaryTextField.get() : null;
            } else {
                secondaryText = null;
            }
            if ((dirty & 1538) != 0) {
                ObservableField<?> detailField = paymentMethodItemViewModel != null ? paymentMethodItemViewModel.getDetail() : null;
                updateRegistration(1, detailField);
                detail = detailField != null ? (String) detailField.get() : null;
                // Only presence is tested, so an empty string still counts as a detail and shows
                // the target card.
                hasDetail = detail != null;
            } else {
                detail = null;
                hasDetail = false;
            }
            if ((dirty & 1540) != 0) {
                ObservableField<?> topMarginField = paymentMethodItemViewModel != null ? paymentMethodItemViewModel.getTopMargin() : null;
                updateRegistration(2, topMarginField);
                // safeUnbox turns a null Integer into 0, so a missing field gives a zero top
                // margin.
                topMarginDp = ViewDataBinding.safeUnbox(topMarginField != null ? (Integer) topMarginField.get() : null);
            } else {
                topMarginDp = 0;
            }
            if ((dirty & 1544) != 0) {
                ObservableField<?> iconField = paymentMethodItemViewModel != null ? paymentMethodItemViewModel.getIcon() : null;
                updateRegistration(3, iconField);
                // A null icon field yields resource id 0.
                iconResId = ViewDataBinding.safeUnbox(iconField != null ? (Integer) iconField.get() : null);
            } else {
                iconResId = 0;
            }
            // Listeners change only on a full rebind or a new model; with a null model both stay
            // null and the card's click listener is cleared.
            if ((dirty & 1536) != 0 && paymentMethodItemViewModel != null) {
                dispatchRunnable = this.cardClickListener;
                if (dispatchRunnable == null) {
                    dispatchRunnable = new DispatchRunnable(1);
                    this.cardClickListener = dispatchRunnable;
                }
                dispatchRunnable.setTarget(paymentMethodItemViewModel);
                clickHandler = this.sponsorClickListener;
                if (clickHandler == null) {
                    clickHandler = new ClickHandler(24);
                    this.sponsorClickListener = clickHandler;
                }
                clickHandler.setTarget(paymentMethodItemViewModel);
            } else {
                dispatchRunnable = null;
                clickHandler = null;
            }
            if ((dirty & 1552) != 0) {
                ObservableInt observableInt = paymentMethodItemViewModel != null ? paymentMethodItemViewModel.getTextColor() : null;
                updateRegistration(4, observableInt);
                // The mask 1552 is 1024|512|16; without an observable the color is 0, which is a
                // fully transparent color int.
                textColor = observableInt != null ? observableInt.get() : 0;
            } else {
                textColor = 0;
            }
            if ((dirty & 1568) != 0) {
                ObservableField<?> showDividerField = paymentMethodItemViewModel != null ? paymentMethodItemViewModel.getShowDivider() : null;
                updateRegistration(5, showDividerField);
                // safeUnbox maps a null Boolean to false, which hides detailsLayout.
                showDivider = ViewDataBinding.safeUnbox(showDividerField != null ? (Boolean) showDividerField.get() : null);
            } else {
                showDivider = false;
            }
            if ((dirty & 1600) != 0) {
                ObservableField<?> descriptionField = paymentMethodItemViewModel != null ? paymentMethodItemViewModel.getDescription() : null;
                updateRegistration(6, descriptionField);
                description = descriptionField != null ? (String) descriptionField.get() : null;
            } else {
                description = null;
            }
            // 1664 is 1024|512|128.
            long enabledDirty = dirty & 1664;
            if (enabledDirty != 0) {
                ObservableBoolean observableBoolean = paymentMethodItemViewModel != null ? paymentMethodItemViewModel.getEnabled() : null;
                updateRegistration(7, observableBoolean);
                boolean enabled = observableBoolean != null ? observableBoolean.get() : false;
                if (enabledDirty != 0) {
                    dirty |= enabled ? 4096 : 2048;
                }
                // The close icon shows only while enabled is true and is GONE otherwise, including
                // for a null model or observable.
                closeIconVisibility = enabled ? View.VISIBLE : View.GONE;
            } else {
                closeIconVisibility = View.VISIBLE;
            }
            // 1792 is 1024|512|256, the title slot.
            if ((dirty & 1792) != 0) {
                ObservableField<?> titleField = paymentMethodItemViewModel != null ? paymentMethodItemViewModel.getTitle() : null;
                updateRegistration(8, titleField);
                title = titleField != null ? (String) titleField.get() : null;
            } else {
                title = null;
            }
        } else {
            closeIconVisibility = View.VISIBLE;
            topMarginDp = 0;
            hasDetail = false;
            detail = null;
            title = null;
            iconResId = 0;
            dispatchRunnable = null;
            clickHandler = null;
            textColor = 0;
            showDivider = false;
            description = null;
            secondaryText = null;
        }
        if ((dirty & 1540) != 0) {
            // Example: a topMargin holding 8 passes 8 to setTopMarginDp on the target card, while
            // a null value passes 0.
            ViewExtensionsKt.setTopMarginDp((CardView) this.target, topMarginDp);
        }
        if ((dirty & 1538) != 0) {
            // The target card's visibility and sponsorText's contents come from the same detail
            // value in one step.
            ViewExtensionsKt.setVisible((CardView) this.target, hasDetail);
            TextViewBindingAdapter.setText(this.sponsorText, detail);
        }
        if ((dirty & 1536) != 0) {
            // A null handler here removes any earlier click listener from cardView.
            this.cardView.setOnClickListener(clickHandler);
            df_2.a(this.actionIcon, dispatchRunnable);
        }
        if ((dirty & 1544) != 0) {
            // 1544 is 1024|512|8, the icon slot.
            ImageViewKt.setImageResourceId(this.logoImage, iconResId);
        }
        if ((dirty & 1792) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        // Bit 1024 is only set on a full rebind.
        if ((1024 & dirty) != 0) {
            // setTextSize(float) reads these values as scaled pixels.
            this.titleText.setTextSize(16.0f);
            this.subtitleText.setTextSize(12.0f);
        }
        if ((dirty & 1568) != 0) {
            // detailsLayout is shown or hidden by the showDivider flag, not by detail.
            ViewExtensionsKt.setVisible(this.detailsLayout, showDivider);
        }
        if ((dirty & 1600) != 0) {
            // description goes to subtitleText, whose color is set separately under mask 1552.
            TextViewBindingAdapter.setText(this.subtitleText, description);
        }
        if ((dirty & 1552) != 0) {
            this.subtitleText.setTextColor(textColor);
        }
        if ((dirty & 1537) != 0) {
            TextViewBindingAdapter.setText(this.priceText, secondaryText);
        }
        if ((dirty & 1664) != 0) {
            this.closeIcon.setVisibility(closeIconVisibility);
        }
    }
}
