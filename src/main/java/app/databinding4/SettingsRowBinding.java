/*
 * Binds a SettingsViewModel, held in the inherited tag field, to a settings row that also includes
 * a divider_settings layout with its own binding. The model's title, image resource id and visible
 * observables occupy registration slots 0 to 2. The title fills subtitleText, the image id goes to
 * the ImageView in slot 2, and visible shows or hides titleText. On a model change or full rebind,
 * titleText also receives ud_2.c applied to the card number, and the row gets a ClickHandler3
 * carrying the model. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each forward to the included binding.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.internal.mlkit_vision_barcode.ud_2;

import dk.ok.android.obrono.R;

import app.bindingadapters.ImageViewKt;
import app.databinding3.ClickHandler3;
import app.databinding3.DividerBinding;
import app.databinding2.ViewBindingBase;
import app.payment5.SettingsViewModel;

public final class SettingsRowBinding extends ViewBindingBase {

    /**
     * Declares one include, divider_settings, inside the root (slot 0); its binding lands in slot
     * 5 of the six slots.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(
                0,
                new String[]{"divider_settings"},
                new int[]{5},
                new int[]{R.layout.divider_settings});
    }

    /**
     * Created lazily on the first bind with a non-null model, then reused with its value
     * repointed.
     */
    public ClickHandler3 mClickHandler;
    // Dirty bits: 0x1 title, 0x2 image resource, 0x4 visibility, 0x8 model, 0x20 everything.
    public long mDirtyFlags = -1L;
    /**
     * Binding of the included divider layout; its dirty state is reported and executed along with
     * this one.
     */
    public final DividerBinding mboundView5;
    public final LinearLayout rootLayout;
    public final TextView titleText;
    public final TextView subtitleText;

    public SettingsRowBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, null));
    }

    private SettingsRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView5 = (DividerBinding) bindings[5];
        // Marks the include as contained in this binding, so its rebind requests go through this
        // row.
        setContainedBinding(this.mboundView5);
        this.rootLayout = (LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[4];
        this.subtitleText.setTag(null);
        ((ImageView) this.target).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        // Invalidates the include too, so a full rebind of this row also redraws the divider.
        mboundView5.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, since executeBindings runs it.
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeModelImageResId((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeModelVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelTitle(ObservableField<String> modelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelImageResId(ObservableField<Integer> modelImageResId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVisible(ObservableBoolean modelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the include observing under the same lifecycle owner as this row.
        mboundView5.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            // The cast throws unless the value is a SettingsViewModel or null.
            this.tag = (SettingsViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(5);
            super.requestRebind();
            return true;
        }
        if (1 == variableId) {
            // The context variable is accepted but not used by this layout.
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // tag holds the model stored by setVariable.
        SettingsViewModel model = (SettingsViewModel) this.tag;
        // Starts VISIBLE and is lowered to GONE only when the visible observable reads false or is
        // missing.
        int titleTextVisibility = View.VISIBLE;
        String modelTitle;
        int modelImageResId;
        ClickHandler3 clickHandler;
        String formattedCardNumber;

        if ((dirtyFlags & 0x2fL) != 0L) {
            // 0x29 is the title, model and full bits.
            if ((dirtyFlags & 0x29L) != 0L) {
                ObservableField title;
                if (model != null) {
                    title = model.getTitle();
                } else {
                    title = null;
                }
                updateRegistration(0, title);
                if (title != null) {
                    modelTitle = (String) title.get();
                } else {
                    modelTitle = null;
                }
            } else {
                modelTitle = null;
            }
            if ((dirtyFlags & 0x2aL) != 0L) {
                ObservableField imageResId;
                if (model != null) {
                    imageResId = model.getImageResId();
                } else {
                    imageResId = null;
                }
                updateRegistration(1, imageResId);
                // safeUnbox maps a missing field or a null value to 0.
                modelImageResId = ViewDataBinding.safeUnbox(imageResId != null ? (Integer) imageResId.get() : null);
            } else {
                modelImageResId = 0;
            }
            // Example: when visible is set to false, only bit 0x4 is raised; it passes 0x2c here
            // and below, so titleText becomes GONE while the title, image and listener checks all
            // fail.
            long visibleFlags = dirtyFlags & 0x2cL;
            if (visibleFlags != 0L) {
                ObservableBoolean visible;
                if (model != null) {
                    visible = model.getVisible();
                } else {
                    visible = null;
                }
                updateRegistration(2, visible);
                boolean modelVisible;
                if (visible != null) {
                    modelVisible = visible.get();
                } else {
                    modelVisible = false;
                }
                if (visibleFlags != 0L) {
                    dirtyFlags |= modelVisible ? 0x80L : 0x40L;
                }
                if (!modelVisible) {
                    titleTextVisibility = View.GONE;
                }
            }
            // Only a model change (0x8) or a full rebind (0x20) rebuilds the listener and
            // titleText's text; a null model clears both.
            if ((dirtyFlags & 0x28L) != 0L && model != null) {
                formattedCardNumber = ud_2.c(model.getCard().getNumber());
                clickHandler = this.mClickHandler;
                if (clickHandler == null) {
                    clickHandler = new ClickHandler3(20);
                    this.mClickHandler = clickHandler;
                }
                clickHandler.value = model;
            } else {
                formattedCardNumber = null;
                clickHandler = null;
            }
        } else {
            modelImageResId = 0;
            formattedCardNumber = null;
            clickHandler = null;
            modelTitle = null;
        }
        // titleText gets the ud_2.c value, while subtitleText below gets the model's title.
        if ((dirtyFlags & 0x28L) != 0L) {
            this.rootLayout.setOnClickListener(clickHandler);
            TextViewBindingAdapter.setText(this.titleText, formattedCardNumber);
        }
        if ((dirtyFlags & 0x2cL) != 0L) {
            this.titleText.setVisibility(titleTextVisibility);
        }
        if ((dirtyFlags & 0x29L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, modelTitle);
        }
        if ((dirtyFlags & 0x2aL) != 0L) {
            ImageViewKt.setImageResourceId((ImageView) this.target, modelImageResId);
        }
        // Runs the included divider's pending bindings after this row's own views are set.
        executeBindingsOn(mboundView5);
    }
}
