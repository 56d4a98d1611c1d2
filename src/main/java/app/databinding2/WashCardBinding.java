/*
 * Binds a wash card layout of a card, a container and four text views, with every observable
 * source given as null. onFieldChange raises one bit per slot (1 to 128), setVariable raises 256
 * and invalidateAll sets 512. executeBindings snapshots and clears dirtyFlags under the lock.
 * Masks of the form 768 plus a slot bit, such as 769 = 768 | 1, then choose which views to
 * rewrite, so bit 256 or 512 rewrites everything. The results are colour resources, a top margin
 * in dp, title visibility, null texts and a null click listener.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.brarono.okbilistkit.R;

import app.bindingadapters.TextColorBindingAdapter;
import app.bindingadapters.ViewExtensionsKt;

public final class WashCardBinding extends WashCardBaseBinding {
    @NonNull
    public final CardView card;
    @NonNull
    public final LinearLayout container;
    /**
     * Starts at -1 with every bit set; the constructor's invalidateAll then replaces it with 512.
     */
    public long dirtyFlags = -1;

    public WashCardBinding(View view, DataBindingComponent component) {
        // 6 sizes the bindings array: index 0 is the card, 2 the container, and 1, 3, 4 and 5 go
        // to the superclass as text views.
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, null));
    }

    private WashCardBinding(DataBindingComponent component, View view, Object[] objArr) {
        super(component, view, (TextView) objArr[5], (TextView) objArr[3], (TextView) objArr[4], (TextView) objArr[1]);
        this.card = (CardView) objArr[0];
        this.card.setTag(null);
        this.container = (LinearLayout) objArr[2];
        this.container.setTag(null);
        this.descriptionText.setTag(null);
        this.subtitleText.setTag(null);
        this.labelText.setTag(null);
        this.titleText.setTag(null);
        // setRootTag attaches this binding to the root before invalidateAll schedules the first
        // full pass.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int descriptionColorRes;
        int titleColorRes;
        int titleVisibility;
        int topMargin;
        int subtitleColorRes;
        int labelTextColor;
        // 1023 covers bits 0–9, so any pending change enters this block; the else branch gives
        // every derived value its default.
        if ((j & 1023) != 0) {
            // 771 = 512 | 256 | 2 | 1: a change to the collected flag, the label colour or the
            // variable, or a full change, re-registers slot 0 with no observable.
            if ((j & 771) != 0) {
                updateRegistration(0, (Observable) null);
                if ((j & 769) != 0) {
                    // The ORed bits 1024, 16384 and 331776 only mark branch choices in this local
                    // copy and are not tested afterwards.
                    j |= 331776;
                }
                if ((j & 771) != 0) {
                    j |= 16384;
                }
                // 769 is narrower than 771, so with only bit 2 (label colour) set the three colour
                // resources stay 0; they are then not applied, since the write below also needs
                // 769.
                if ((j & 769) != 0) {
                    // When 769 matches, description, title and subtitle always get these fixed
                    // resources, whatever the collected flag's value.
                    descriptionColorRes = R.color.wash_card_decription_opacity_50;
                    titleColorRes = R.color.wash_card_title_50;
                    subtitleColorRes = R.color.wash_card_opacity_50;
                } else {
                    descriptionColorRes = 0;
                    titleColorRes = 0;
                    subtitleColorRes = 0;
                }
            } else {
                descriptionColorRes = 0;
                titleColorRes = 0;
                subtitleColorRes = 0;
            }
            if ((j & 770) != 0) {
                updateRegistration(1, (Observable) null);
                // safeUnbox of a null Integer is 0, so the label gets text colour 0 whenever 770
                // matches.
                labelTextColor = ViewDataBinding.safeUnbox((Integer) null);
            } else {
                labelTextColor = 0;
            }
            if ((j & 772) != 0) {
                updateRegistration(2, (Observable) null);
                if ((j & 772) != 0) {
                    j |= 1024;
                }
                // With 772 matching the title is always hidden; the VISIBLE default is never
                // applied, since the write below also needs 772.
                titleVisibility = View.GONE;
            } else {
                titleVisibility = View.VISIBLE;
            }
            if ((j & 776) != 0) {
                updateRegistration(3, (Observable) null);
                // The margin unboxes from null to 0, so setTopMarginDp receives 0 whenever 776
                // matches.
                topMargin = ViewDataBinding.safeUnbox((Integer) null);
            } else {
                topMargin = 0;
            }
            // Slots 4–7 hold the label, description, subtitle and title texts; each is
            // re-registered with no observable when its own bit, 256 or 512 is set.
            if ((j & 784) != 0) {
                updateRegistration(4, (Observable) null);
            }
            if ((j & 800) != 0) {
                updateRegistration(5, (Observable) null);
            }
            if ((j & 832) != 0) {
                updateRegistration(6, (Observable) null);
            }
            if ((j & 896) != 0) {
                updateRegistration(7, (Observable) null);
            }
        } else {
            descriptionColorRes = 0;
            titleVisibility = View.VISIBLE;
            titleColorRes = 0;
            topMargin = 0;
            subtitleColorRes = 0;
            labelTextColor = 0;
        }
        if ((j & 32768) != 0) {
            updateRegistration(1, (Observable) null);
        }
        // collectedFlags is nonzero exactly when 771 matches; labelColorRes is then the fixed
        // resource, otherwise 0.
        long collectedFlags = j & 771;
        int labelColorRes = collectedFlags != 0 ? ViewDataBinding.safeUnbox(Integer.valueOf(R.color.wash_card_opacity_50)) : 0;
        // 768 is 256 | 512, so only a variable or full change clears the card's click listener.
        if ((j & 768) != 0) {
            this.card.setOnClickListener(null);
        }
        if ((j & 776) != 0) {
            ViewExtensionsKt.setTopMarginDp(this.container, topMargin);
        }
        if ((j & 800) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, (CharSequence) null);
        }
        // Description, subtitle and title colours are written together when the collected bit, the
        // variable bit or the full-change bit is set.
        if ((j & 769) != 0) {
            TextColorBindingAdapter.setTextColorRes(this.descriptionText, descriptionColorRes);
            TextColorBindingAdapter.setTextColorRes(this.subtitleText, subtitleColorRes);
            TextColorBindingAdapter.setTextColorRes(this.titleText, titleColorRes);
        }
        if ((j & 832) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, (CharSequence) null);
        }
        if ((j & 784) != 0) {
            TextViewBindingAdapter.setText(this.labelText, (CharSequence) null);
        }
        // Whenever 770 matches, 771 does too, so the resource write below always follows this raw
        // colour write on labelText.
        if ((j & 770) != 0) {
            this.labelText.setTextColor(labelTextColor);
        }
        if (collectedFlags != 0) {
            TextColorBindingAdapter.setTextColorRes(this.labelText, labelColorRes);
        }
        if ((j & 896) != 0) {
            TextViewBindingAdapter.setText(this.titleText, (CharSequence) null);
        }
        if ((j & 772) != 0) {
            this.titleText.setVisibility(titleVisibility);
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // 512 alone suffices: every mask tested in executeBindings except 32768 includes it.
            this.dirtyFlags = 512;
        }
        requestRebind();
    }

    public boolean onFieldChange(int i, Object obj, int i2) {
        // Slot numbers match the updateRegistration calls in executeBindings. Each handler ORs 1
        // << slot (1 for slot 0 up to 128 for slot 7) only when fieldId is 0, and returns whether
        // it did.
        switch (i) {
            case 0:
                return onChangeIsCollected((ObservableBoolean) obj, i2);
            case 1:
                return onChangeLabelTextColor((ObservableField) obj, i2);
            case 2:
                return onChangeShowTitle((ObservableBoolean) obj, i2);
            case 3:
                return onChangeTopMargin((ObservableField) obj, i2);
            case 4:
                return onChangeLabelText((ObservableField) obj, i2);
            case 5:
                return onChangeDescriptionText((ObservableField) obj, i2);
            case 6:
                return onChangeSubtitleText((ObservableField) obj, i2);
            case 7:
                return onChangeTitleText((ObservableField) obj, i2);
            default:
                return false;
        }
    }

    private boolean onChangeIsCollected(ObservableBoolean observableBoolean, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeLabelTextColor(ObservableField observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeShowTitle(ObservableBoolean observableBoolean, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeTopMargin(ObservableField observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeLabelText(ObservableField observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeDescriptionText(ObservableField observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeSubtitleText(ObservableField observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeTitleText(ObservableField observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        return true;
    }

    /**
     * Id 5 accepts only null: any other value throws ClassCastException. Null raises 256 and
     * requests a rebind, which makes every view-writing mask except 32768 match.
     */
    public boolean setVariable(int i, @Nullable Object obj) {
        if (5 != i) {
            return false;
        }
        // only null can be bound to this variable
        if (obj != null) {
            throw new ClassCastException();
        }
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
        return true;
    }
}
