/*
 * Binds a BranchLinkDialog's observable dismissed flag, button caption, colour, body and title
 * onto a card with a clickable container, a caption label and a progress spinner. Change
 * notifications set bits in pendingFlags: 1 dismissed, 2 caption, 4 colour, 8 body, 16 title, 32 a
 * new dialog, 64 everything. executeBindings takes and clears those bits under the lock, re-reads
 * only the parts whose mask is hit, re-registers the matching observables and writes them to the
 * views. Every mask contains 32 and 64, so replacing the dialog or invalidating refreshes all five
 * parts.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.databinding2.SharedCardViewsBinding;

import app.databinding3.ClickHandler3;

import dk.brarono.okbilistkit.R;

import dialogs.BranchLinkDialog;

public final class ContentBinding extends SharedCardViewsBinding {
    /**
     * Views found by id rather than by layout tag, mapped to their slots 6 to 9 in the ten-element
     * bindings array.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public ClickHandler3 clickListener;
    public final LinearLayout container;
    public final TextView label;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 64.
     */
    public long pendingFlags = -1;
    public final ProgressBar spinner;

    static {
        viewIdMap.put(R.id.mainContentContainer, 6);
        viewIdMap.put(R.id.bottomDivider, 7);
        viewIdMap.put(R.id.imageGuide, 8);
        viewIdMap.put(R.id.contentGuide, 9);
    }

    public ContentBinding(View view, DataBindingComponent dataBindingComponent) {
        // Collects the layout's ten views into one array; the private constructor then casts each
        // slot to the view type it expects.
        this(view, dataBindingComponent, ViewDataBinding.mapBindings(dataBindingComponent, view, 10, null, viewIdMap));
    }

    private ContentBinding(View view, DataBindingComponent dataBindingComponent, Object[] bindings) {
        super(dataBindingComponent, view, (TextView) bindings[2], (View) bindings[7], (TextView) bindings[1]);
        Guideline contentGuide = (Guideline) bindings[9];
        Guideline imageGuide = (Guideline) bindings[8];
        ConstraintLayout mainContentContainer = (ConstraintLayout) bindings[6];
        ((TextView) this.firstView).setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.container = (LinearLayout) bindings[3];
        this.container.setTag((Object) null);
        this.label = (TextView) bindings[4];
        this.label.setTag((Object) null);
        this.spinner = (ProgressBar) bindings[5];
        this.spinner.setTag((Object) null);
        ((TextView) this.secondView).setTag((Object) null);
        setRootTag(view);
        // Runs last, so the first executeBindings pass sees every view field assigned and
        // pendingFlags at 64, which fills every view.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 64 alone hits every mask in executeBindings, so bits
            // already pending add nothing.
            this.pendingFlags = 64;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Only variable id 5, the dialog, is accepted; any other id returns false to report it was
        // not handled. A non-null value that is not a BranchLinkDialog fails the cast below.
        if (5 != i) {
            return false;
        }
        this.extraView = (BranchLinkDialog) obj;
        synchronized (this) {
            // Bit 32 appears in all five masks, so a new dialog re-reads and re-registers every
            // observable.
            this.pendingFlags |= 32;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
        return true;
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Local field ids 0 to 4 are the registrations made by updateRegistration in
        // executeBindings: dismissed, caption, colour, body, title; ids outside 0..4 return false.
        if (i == 0) {
            return onChangeExtraViewDismissed((ObservableBoolean) obj, i2);
        }
        if (i == 1) {
            return onChangeExtraViewButtonCaption((ObservableField) obj, i2);
        }
        if (i == 2) {
            return onChangeExtraViewBackgroundColor((ObservableField) obj, i2);
        }
        if (i == 3) {
            return onChangeExtraViewBody((ObservableField) obj, i2);
        }
        if (i != 4) {
            return false;
        }
        return onChangeExtraViewTitle((ObservableField) obj, i2);
    }

    private boolean onChangeExtraViewDismissed(ObservableBoolean observableBoolean, int i) {
        // Only property id 0 marks this field dirty; any other property id reports no change and
        // leaves pendingFlags untouched. The four handlers below follow the same rule with bits 2,
        // 4, 8 and 16.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.pendingFlags = 1 | this.pendingFlags;
        }
        return true;
    }

    private boolean onChangeExtraViewButtonCaption(ObservableField observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.pendingFlags |= 2;
        }
        return true;
    }

    private boolean onChangeExtraViewBackgroundColor(ObservableField observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.pendingFlags |= 4;
        }
        return true;
    }

    private boolean onChangeExtraViewBody(ObservableField observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.pendingFlags |= 8;
        }
        return true;
    }

    private boolean onChangeExtraViewTitle(ObservableField observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.pendingFlags |= 16;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Reading and zeroing the flags inside one lock means a change arriving while the
            // views are written sets fresh bits for the next pass instead of being lost.
            flags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        BranchLinkDialog branchLinkDialog = (BranchLinkDialog) this.extraView;
        ClickHandler3 clickHandler3;
        int spinnerVisibility;
        int labelVisibility;
        boolean clickable;
        Integer backgroundColor;
        String buttonCaption;
        String body;
        String title;
        if ((flags & 127) != 0) {
            // Bits 1, 32 and 64 all affect the click handler and the two visibilities.
            long dismissedFlags = flags & 97;
            if (dismissedFlags != 0) {
                ObservableBoolean observableBoolean;
                if (branchLinkDialog != null) {
                    observableBoolean = branchLinkDialog.getDismissed();
                    clickHandler3 = this.clickListener;
                    if (clickHandler3 == null) {
                        // One ClickHandler3 is created on first use and kept, so later passes only
                        // point its value at the current dialog.
                        clickHandler3 = new ClickHandler3(23);
                        this.clickListener = clickHandler3;
                    }
                    clickHandler3.value = branchLinkDialog;
                } else {
                    observableBoolean = null;
                    clickHandler3 = null;
                }
                // Passing null here, when there is no dialog, drops any earlier subscription for
                // slot 0; slots 1 to 4 below behave the same way.
                updateRegistration(0, observableBoolean);
                boolean dismissed;
                if (observableBoolean != null) {
                    dismissed = observableBoolean.get();
                } else {
                    dismissed = false;
                }
                if (dismissedFlags != 0) {
                    flags |= dismissed ? 5376 : 2688;
                }
                // Example: dismissed true gives spinner VISIBLE, label GONE and clicks disabled;
                // false, including a missing dialog, gives label VISIBLE, spinner GONE and clicks
                // enabled.
                spinnerVisibility = dismissed ? View.VISIBLE : View.GONE;
                clickable = !dismissed;
                labelVisibility = dismissed ? View.GONE : View.VISIBLE;
            } else {
                // These defaults are never written, since the view updates below are gated by the
                // same mask 97.
                spinnerVisibility = View.VISIBLE;
                clickable = false;
                labelVisibility = View.VISIBLE;
                clickHandler3 = null;
            }
            if ((flags & 98) != 0) {
                ObservableField captionField;
                if (branchLinkDialog != null) {
                    captionField = branchLinkDialog.getButtonCaption();
                } else {
                    captionField = null;
                }
                updateRegistration(1, captionField);
                if (captionField != null) {
                    buttonCaption = (String) captionField.get();
                } else {
                    buttonCaption = null;
                }
            } else {
                buttonCaption = null;
            }
            if ((flags & 100) != 0) {
                ObservableField colorField;
                if (branchLinkDialog != null) {
                    colorField = branchLinkDialog.getBackgroundColor();
                } else {
                    colorField = null;
                }
                updateRegistration(2, colorField);
                if (colorField != null) {
                    backgroundColor = (Integer) colorField.get();
                } else {
                    backgroundColor = null;
                }
            } else {
                backgroundColor = null;
            }
            if ((flags & 104) != 0) {
                ObservableField bodyField;
                if (branchLinkDialog != null) {
                    bodyField = branchLinkDialog.getBody();
                } else {
                    bodyField = null;
                }
                updateRegistration(3, bodyField);
                if (bodyField != null) {
                    body = (String) bodyField.get();
                } else {
                    body = null;
                }
            } else {
                body = null;
            }
            if ((flags & 112) != 0) {
                ObservableField titleField;
                if (branchLinkDialog != null) {
                    titleField = branchLinkDialog.getTitle();
                } else {
                    titleField = null;
                }
                updateRegistration(4, titleField);
                if (titleField != null) {
                    title = (String) titleField.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
        } else {
            // Fallbacks for a pass with none of bits 0 to 6 set; every view write below is masked,
            // so none of these values reaches a view.
            clickHandler3 = null;
            spinnerVisibility = View.VISIBLE;
            labelVisibility = View.VISIBLE;
            clickable = false;
            backgroundColor = null;
            buttonCaption = null;
            body = null;
            title = null;
        }
        // The body goes to firstView only when bit 8, 32 or 64 is set; each later write follows
        // its own mask in the same way.
        if ((flags & 104) != 0) {
            ((TextView) this.firstView).setText(body);
        }
        if ((flags & 97) != 0) {
            ViewBindingAdapter.setOnClick(this.container, clickHandler3, clickable);
            this.label.setVisibility(labelVisibility);
            this.spinner.setVisibility(spinnerVisibility);
        }
        if ((flags & 98) != 0) {
            this.label.setText(buttonCaption);
        }
        // setIndeterminateTintList exists only from API 21, so on older builds the colour is read
        // but not applied.
        if ((flags & 100) != 0 && ViewDataBinding.getBuildSdkInt() >= 21) {
            this.spinner.setIndeterminateTintList(Converters.convertColorToColorStateList(backgroundColor));
        }
        if ((flags & 112) != 0) {
            TextViewBindingAdapter.setText((TextView) this.secondView, title);
        }
    }
}
