/*
 * Shows three string observables of a VelteTecSubscriptionViewModel, reading each field only when
 * its own bit, the view model bit or the full-invalidate bit is set. setViewModel and
 * invalidateAll schedule a rebind. executeBindings re-reads the selected fields, registers each
 * observable under local ids 0 to 2 and writes the text. When a registered observable reports a
 * whole-object change, onFieldChange sets that field's bit and returns true so the library
 * schedules another rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.subscription.VelteTecSubscriptionViewModel;

import dk.brarono.okbilistkit.R;

/**
 * Binds description, remark and title of a VelteTecSubscriptionViewModel to three text views.
 * Dirty bits: 1 description, 2 remark, 4 title, 8 viewModel, 16 invalidateAll.
 */
public final class ItemPriceBinding extends SingleViewBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView description;
    public long mDirtyFlags;
    public final TextView remark;
    public final TextView title;

    static {
        // The divider is slot 4 and goes to the superclass; slots 0 to 3 are the tagged root and
        // the three text views.
        sViewsWithIds.put(R.id.divider, 4);
    }

    public ItemPriceBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemPriceBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (View) bindings[4]);
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        this.remark = (TextView) bindings[1];
        this.remark.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        this.description = (TextView) bindings[3];
        this.description.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        VelteTecSubscriptionViewModel viewModel = this.viewModel;
        String remarkText = null;
        String titleText = null;
        String descriptionText = null;
        // 0x1f matches any bit; 0x19, 0x1a and 0x1c each add bits 8 and 16 to description 1,
        // remark 2 and title 4. Example: a title change gives flags 4, and only 4 & 0x1c is
        // nonzero, so description and remark are neither read nor rewritten.
        if ((dirtyFlags & 0x1fL) != 0L) {
            if ((dirtyFlags & 0x19L) != 0L) {
                ObservableField descriptionField;
                if (viewModel != null) {
                    descriptionField = viewModel.getDescription();
                } else {
                    descriptionField = null;
                }
                // Registering under id 0 routes later changes of this observable to onFieldChange
                // with localFieldId 0; a null view model passes null, which drops any earlier
                // registration under that id.
                updateRegistration(0, descriptionField);
                // A null view model or field leaves the text null, and that null is what setText
                // receives below.
                if (descriptionField != null) {
                    descriptionText = (String) descriptionField.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0L) {
                ObservableField remarkField;
                if (viewModel != null) {
                    remarkField = viewModel.getRemark();
                } else {
                    remarkField = null;
                }
                updateRegistration(1, remarkField);
                if (remarkField != null) {
                    remarkText = (String) remarkField.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0L) {
                ObservableField titleField;
                if (viewModel != null) {
                    titleField = viewModel.getTitle();
                } else {
                    titleField = null;
                }
                updateRegistration(2, titleField);
                if (titleField != null) {
                    titleText = (String) titleField.get();
                }
            }
        }

        // Text is written outside the read block using the same masks, so a view is only touched
        // when its value was re-read in this pass.
        if ((dirtyFlags & 0x1aL) != 0L) {
            TextViewBindingAdapter.setText(this.remark, remarkText);
        }

        if ((dirtyFlags & 0x1cL) != 0L) {
            TextViewBindingAdapter.setText(this.title, titleText);
        }

        if ((dirtyFlags & 0x19L) != 0L) {
            TextViewBindingAdapter.setText(this.description, descriptionText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The nested checks map local ids 0, 1 and 2 to bits 1, 2 and 4; any other id returns
        // false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                ObservableField titleField = (ObservableField) object;
                // fieldId 0 means the whole observable changed; other field ids are ignored and
                // return false.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4L;
                        return true;
                    }
                }
                return false;
            }
            ObservableField remarkField = (ObservableField) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                    return true;
                }
            }
            return false;
        }
        ObservableField descriptionField = (ObservableField) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            this.setViewModel((VelteTecSubscriptionViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(VelteTecSubscriptionViewModel viewModel) {
        // Bit 8 makes the next executeBindings re-read all three fields from the new model,
        // including when it is null.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }
}
