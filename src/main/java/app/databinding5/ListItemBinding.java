/*
 * Binds the observable fields of a ValidationDialog item (icon, dismissible flag, button text,
 * color, body, title) onto a list row's views through the androidx data binding lifecycle. A long
 * bit mask records which inputs changed. Each observable's change handler sets one bit, assigning
 * a new item sets bit 64, and invalidateAll sets bit 128. executeBindings takes and clears that
 * mask under the object lock, rereads only the observables whose bits are set, re-subscribes to
 * them by index with updateRegistration, and writes the values to the views. onFieldChange turns
 * later observable changes back into their bits, so the next scheduled pass refreshes only the
 * views those bits feed.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.bindingadapters.ImageViewKt;
import app.databinding2.SummaryItemBinding;
import app.databinding3.ClickHandler3;

import dialogs.ValidationDialog;

import dk.brarono.okbilistkit.R;

public final class ListItemBinding extends SummaryItemBinding {

    /**
     * Maps the layout ids of views that carry no binding tag to slots 7 to 10 of the 11-slot array
     * filled by mapBindings; slot 8 is handed to the superclass constructor as its first view.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainContentContainer, 7);
        sViewsWithIds.put(R.id.bottomDivider, 8);
        sViewsWithIds.put(R.id.imageGuide, 9);
        sViewsWithIds.put(R.id.contentGuide, 10);
    }

    public final LinearLayout actionContainer;
    public final ProgressBar progressBar;
    public final TextView labelView;
    /**
     * Bit n for n from 0 to 5 marks the observable registered under index n, bit 6 a new item and
     * bit 7 a full rebind. It starts with every bit set, and the constructor's invalidateAll
     * replaces that with 128.
     */
    public long mDirtyFlags = -1L;
    /**
     * Created once and cached here, then reused on every later pass that has an item.
     */
    public ClickHandler3 clickHandler;

    public ListItemBinding(View root, DataBindingComponent bindingComponent) {
        // The bindings array must exist before the superclass constructor runs, and Java allows no
        // statement before a this or super call, so it is built inside the argument list and
        // passed to the private constructor.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private ListItemBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The superclass receives slot 8 plus the views in slots 6, 2 and 1; the titleView,
        // descriptionView and cardView fields used below are declared there.
        super(root, (View) bindings[8], (ImageView) bindings[6], (TextView) bindings[2], (TextView) bindings[1], bindingComponent);
        // Each setTag(null) clears the binding tag that mapBindings used to locate that view.
        this.titleView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.actionContainer = (LinearLayout) bindings[3];
        this.actionContainer.setTag(null);
        this.labelView = (TextView) bindings[4];
        this.labelView.setTag(null);
        this.progressBar = (ProgressBar) bindings[5];
        this.progressBar.setTag(null);
        ((TextView) this.descriptionView).setTag(null);
        ((ImageView) this.cardView).setTag(null);
        // Stores this binding on the root view; invalidateAll then sets the full-rebind bit and
        // requests the first pass.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the mask inside the lock means a change that lands while this pass
        // runs sets a fresh bit for the next pass instead of being wiped out.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The item is read from the superclass field tag, which setVariable assigns. With a null
        // item every observable below is null, so registrations are dropped, texts become null,
        // icon and color become 0, the progress bar is hidden and the label is shown.
        ValidationDialog item = (ValidationDialog) this.tag;
        int dataModelIcon;
        int progressVisibility;
        boolean clickable;
        Integer dataModelColor;
        String dataModelButtonText;
        ClickHandler3 onClick;
        String dataModelBody;
        String dataModelTitle;
        int labelVisibility;
        // Any of bits 0 to 7 means some value may have changed. Every mask below also contains
        // 0xc0, so a new item (64) or a full rebind (128) refreshes every view.
        if ((0xffL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0xc1L) != 0L) {
                ObservableField iconField;
                if (item != null) {
                    iconField = item.getIcon();
                } else {
                    iconField = null;
                }
                // Subscribes to the icon observable so its later changes arrive at onFieldChange
                // with id 0; passing null drops whatever was registered at that index.
                updateRegistration(0, iconField);
                // safeUnbox turns a missing icon into 0.
                dataModelIcon = ViewDataBinding.safeUnbox(iconField != null ? (Integer) iconField.get() : null);
            } else {
                dataModelIcon = 0;
            }
            long dismissibleFlags = dirtyFlags & 0xc2L;
            if (dismissibleFlags != 0L) {
                ObservableBoolean dataModelDismissible;
                if (item != null) {
                    dataModelDismissible = item.getDismissible();
                    onClick = this.clickHandler;
                    if (onClick == null) {
                        onClick = new ClickHandler3(24);
                        this.clickHandler = onClick;
                    }
                    // Points the cached handler at the item bound in this pass, replacing any item
                    // from an earlier pass.
                    onClick.value = item;
                } else {
                    dataModelDismissible = null;
                    onClick = null;
                }
                updateRegistration(1, dataModelDismissible);
                boolean dismissible;
                if (dataModelDismissible != null) {
                    dismissible = dataModelDismissible.get();
                } else {
                    dismissible = false;
                }
                if (dismissibleFlags != 0L) {
                    dirtyFlags |= dismissible ? 10752L : 5376L;
                }
                // Example: dismissible true shows the progress bar, hides the label and makes the
                // action container non-clickable. False, which is also the result when the item or
                // field is null, does the reverse.
                progressVisibility = dismissible ? View.VISIBLE : View.GONE;
                labelVisibility = dismissible ? View.GONE : View.VISIBLE;
                clickable = !dismissible;
            } else {
                // These defaults never reach a view, because the views they feed are written only
                // when the same 0xc2 bits are set.
                clickable = false;
                onClick = null;
                progressVisibility = View.VISIBLE;
                labelVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0xc4L) != 0L) {
                ObservableField buttonTextField;
                if (item != null) {
                    buttonTextField = item.getButtonText();
                } else {
                    buttonTextField = null;
                }
                // Index 2 matches case 2 in onFieldChange and bit 4 set by
                // onChangeDataModelButtonText.
                updateRegistration(2, buttonTextField);
                if (buttonTextField != null) {
                    dataModelButtonText = (String) buttonTextField.get();
                } else {
                    dataModelButtonText = null;
                }
            } else {
                dataModelButtonText = null;
            }
            if ((dirtyFlags & 0xc8L) != 0L) {
                ObservableField colorField;
                if (item != null) {
                    colorField = item.getColor();
                } else {
                    colorField = null;
                }
                // The color stays boxed here; a null is turned into 0 only when the tint is
                // applied below.
                updateRegistration(3, colorField);
                if (colorField != null) {
                    dataModelColor = (Integer) colorField.get();
                } else {
                    dataModelColor = null;
                }
            } else {
                dataModelColor = null;
            }
            if ((dirtyFlags & 0xd0L) != 0L) {
                ObservableField bodyField;
                if (item != null) {
                    bodyField = item.getBody();
                } else {
                    bodyField = null;
                }
                updateRegistration(4, bodyField);
                if (bodyField != null) {
                    dataModelBody = (String) bodyField.get();
                } else {
                    dataModelBody = null;
                }
            } else {
                dataModelBody = null;
            }
            if ((dirtyFlags & 0xe0L) != 0L) {
                ObservableField titleField;
                if (item != null) {
                    titleField = item.getTitle();
                } else {
                    titleField = null;
                }
                updateRegistration(5, titleField);
                if (titleField != null) {
                    dataModelTitle = (String) titleField.get();
                } else {
                    dataModelTitle = null;
                }
            } else {
                dataModelTitle = null;
            }
        } else {
            // These are the defaults for a pass with no bit in 0xff. Every write below then has
            // its mask clear, so none of them reaches a view.
            labelVisibility = View.VISIBLE;
            clickable = false;
            dataModelBody = null;
            dataModelIcon = 0;
            onClick = null;
            progressVisibility = View.VISIBLE;
            dataModelButtonText = null;
            dataModelTitle = null;
            dataModelColor = null;
        }
        // The body text is written to titleView, and the title text goes to descriptionView
        // further down.
        if ((dirtyFlags & 0xd0L) != 0L) {
            this.titleView.setText(dataModelBody);
        }
        if ((dirtyFlags & 0xc2L) != 0L) {
            // setOnClick installs the listener and then sets clickability, so with dismissible
            // true the container holds the handler but is not clickable.
            ViewBindingAdapter.setOnClick(this.actionContainer, onClick, clickable);
            this.labelView.setVisibility(labelVisibility);
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0xc4L) != 0L) {
            this.labelView.setText(dataModelButtonText);
        }
        // setIndeterminateTintList exists only from API 21, so older builds skip the tint. A null
        // color unboxes to 0, which as a color int is fully transparent.
        if ((dirtyFlags & 0xc8L) != 0L && ViewDataBinding.getBuildSdkInt() >= 21) {
            this.progressBar.setIndeterminateTintList(Converters.convertColorToColorStateList(ViewDataBinding.safeUnbox(dataModelColor)));
        }
        if ((dirtyFlags & 0xe0L) != 0L) {
            TextViewBindingAdapter.setText((TextView) this.descriptionView, dataModelTitle);
        }
        if ((dirtyFlags & 0xc1L) != 0L) {
            // An icon of 0 comes from a null item or field and is passed on as is.
            ImageViewKt.setImageResourceId((ImageView) this.cardView, dataModelIcon);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the initial all-ones value and any bits set
            // since the last pass.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 128 rather than OR-ing is enough, because every update mask contains 128
            // and the next pass therefore rewrites every view.
            this.mDirtyFlags = 128;
        }
        // requestRebind schedules executeBindings rather than running it at once.
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 5 is accepted, and any other id returns false so the caller knows
        // nothing was stored. A value of another type throws ClassCastException on the cast.
        if (5 != variableId) {
            variableSet = false;
        } else {
            this.tag = (ValidationDialog) variable;
            synchronized (this) {
                // Bit 64 is in every update mask, so a new item rereads all six observables and
                // moves the subscriptions to the new item's fields.
                mDirtyFlags |= (long) 64;
            }
            this.notifyPropertyChanged(5);
            super.requestRebind();
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateRegistration in executeBindings, and each
        // handler sets bit 1 << index. Returning true lets the library schedule a rebind.
        switch (localFieldId) {
            case 0:
                return this.onChangeDataModelIcon((ObservableField) object, fieldId);
            case 1:
                return this.onChangeDataModelDismissible((ObservableBoolean) object, fieldId);
            case 2:
                return this.onChangeDataModelButtonText((ObservableField) object, fieldId);
            case 3:
                return this.onChangeDataModelColor((ObservableField) object, fieldId);
            case 4:
                return this.onChangeDataModelBody((ObservableField) object, fieldId);
            case 5:
                return this.onChangeDataModelTitle((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeDataModelIcon(ObservableField<Integer> observableInt, int i) {
        // fieldId 0 is the whole-value notification that ObservableField and ObservableBoolean
        // send from set. Any other id returns false and schedules nothing.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeDataModelDismissible(ObservableBoolean observableBoolean, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 2 reruns the dismissible block, which rewrites the click listener and both
            // visibilities.
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeDataModelButtonText(ObservableField<String> observableString, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 4 rereads the button text shown in labelView.
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeDataModelColor(ObservableField<Integer> observableInt, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 8 reapplies the progress bar tint.
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeDataModelBody(ObservableField<String> observableString, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 16 rereads the body, which is written to titleView.
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeDataModelTitle(ObservableField<String> observableString, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 32 rereads the title, which is shown in descriptionView.
            this.mDirtyFlags |= 32;
        }
        return true;
    }

}
