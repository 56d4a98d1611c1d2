/*
 * Binds a CardItem to a settings row: the validity reason text with its visibility and color
 * driven by isPrimary, the title text, an image shown only when selectable, a divider hidden when
 * enabled, and a row click handler. setVariable stores the item and sets bit 0x10, the four
 * observables report through onFieldChange as bits 0x1 to 0x8, and invalidateAll sets 0x20.
 * executeBindings consumes the bits once, rereads only the values whose mask matches, and picks
 * the color from condition bits it sets while reading isPrimary. It then writes only the matching
 * views and finally runs the included divider binding.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import dk.ok.android.obrono.R;

import app.bindingadapters.TextColorBindingAdapter;
import app.databinding2.SharedCardViewsBinding;
import app.databinding3.ClickHandler3;
import app.databinding3.ViewBaseBinding;
import app.payment3.CardItem;

public final class SettingsItemBinding extends SharedCardViewsBinding {
    /**
     * Eight binding slots: the divider_settings layout is included at slot 5 under the root at
     * index 0, and two id-only views sit at 6 and 7.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    public static final SparseIntArray sViewsWithIds;
    /**
     * Created on the first bind with a non-null item, then reused with its value repointed at each
     * new item.
     */
    public ClickHandler3 clickHandler;
    /* flag mapping
        flag 0 (0x1L): item.isPrimary
        flag 1 (0x2L): item.title
        flag 2 (0x4L): item.isEnabled
        flag 3 (0x8L): item.isSelectable
        flag 4 (0x10L): item
        flag 5 (0x20L): rebind all
        flag 6 (0x40L): item.isSelectable.get() is false
        flag 7 (0x80L): item.isSelectable.get() is true
        flags 8 and 10 (0x100L, 0x400L): item.isPrimary.get() is false
        flags 9 and 11 (0x200L, 0x800L): item.isPrimary.get() is true
        flag 12 (0x1000L): item.isEnabled.get() is false
        flag 13 (0x2000L): item.isEnabled.get() is true
    flag mapping end*/
    public long dirtyFlags = -1L;
    public final ViewBaseBinding dividerBinding;
    public final LinearLayout rootLayout;

    static {
        sIncludes.setIncludes(0,
            new String[] {"divider_settings"},
            new int[] {5},
            new int[] {R.layout.divider_settings});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.okcard_image, 6);
        sViewsWithIds.put(R.id.edit_card, 7);
    }

    public SettingsItemBinding(View view, DataBindingComponent bindingComponent) {
        // mapBindings fills eight slots: 0 root, 1 rootLayout, 2 to 4 the three views handed to
        // the base, 5 the divider, 6 and 7 the id-only views.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private SettingsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The image goes in as a View: that overload keeps the four observable slots this
        // binding registers (isPrimary, title, isEnabled, isSelectable).
        super(bindingComponent, root, (TextView)bindings[4],
            (TextView)bindings[3],
            (View)bindings[2]);
        ((TextView) this.firstView).setTag(null);
        ((TextView) this.secondView).setTag(null);
        ((ImageView) this.thirdView).setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.dividerBinding = (ViewBaseBinding)bindings[5];
        // The divider is held as a contained child so invalidation, pending checks, lifecycle
        // owner and execution below all pass through to it.
        setContainedBinding(this.dividerBinding);
        this.rootLayout = (LinearLayout)bindings[1];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only rebind-all (0x20) stays set; every read and write mask below includes it,
                // so all views refresh.
                dirtyFlags = 0x20L;
        }
        dividerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (dividerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 5 is the id of the "item" variable
        if (5 == variableId) {
            // Stored in extraView and cast to CardItem; bit 0x10, like 0x20, is part of every
            // mask.
            this.extraView = (CardItem) variable;
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(5);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded so the divider shares this binding's lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.dividerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases follow the updateRegistration slots: 0 isPrimary, 1 title, 2 isEnabled, 3
        // isSelectable.
        switch (localFieldId) {
            case 0 :
                return onChangeItemIsPrimary((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeItemTitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeItemIsEnabled((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeItemIsSelectable((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means that every property of the observable changed
    private boolean onChangeItemIsPrimary(ObservableField<Boolean> ItemIsPrimary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemTitle(ObservableField<String> ItemTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemIsEnabled(ObservableField<Boolean> ItemIsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemIsSelectable(ObservableField<Boolean> ItemIsSelectable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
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
            // Bits are taken and cleared under the lock; anything arriving during this pass waits
            // for the next one.
            this.dirtyFlags = 0L;
        }
        CardItem Item = (CardItem) this.extraView;
        String itemValidityReason;
        ClickHandler3 ItemClickHandler;
        boolean itemIsPrimaryBoolean;
        int itemIsPrimaryBoolean8Visible;
        String itemTitleGet;
        int itemIsEnabledBoolean8Visible;
        int itemIsSelectableBoolean0Gone;

        // 0x3f covers the six source bits; when none is set every output keeps its default and no
        // view of this binding is written.
        if ((dirtyFlags & 0x3fL) != 0L) {
            // Validity reason and click handler depend on the item alone, so they are refreshed
            // only on item replacement or rebind-all (0x30).
            if ((dirtyFlags & 0x30L) != 0L && Item != null) {
                itemValidityReason = Item.getValidityReason();
                ItemClickHandler = this.clickHandler;
                if (ItemClickHandler == null) {
                    ItemClickHandler = new ClickHandler3(15);
                    this.clickHandler = ItemClickHandler;
                }
                ItemClickHandler.value = Item;
            } else {
                itemValidityReason = null;
                ItemClickHandler = null;
            }
            // 0x31 adds the isPrimary bit; example: isPrimary changing alone gives 0x1, so only
            // this block, the color and the reason's visibility are redone.
            long primaryFlags = dirtyFlags & 0x31L;
            if (primaryFlags != 0L) {
                ObservableField<Boolean> itemIsPrimary;
                if (Item != null) {
                    itemIsPrimary = Item.isPrimary();
                } else {
                    itemIsPrimary = null;
                }
                updateRegistration(0, itemIsPrimary);
                itemIsPrimaryBoolean = ViewDataBinding.safeUnbox(itemIsPrimary != null ? itemIsPrimary.get() : null);
                if (primaryFlags != 0L) {
                    // 2560 is 0x800|0x200 and 1280 is 0x400|0x100; below, 0x800 and 0x400 are read
                    // to choose the text color.
                    dirtyFlags |= itemIsPrimaryBoolean ? 2560L : 1280L;
                }
                // read Item.isPrimary.get() ? View.GONE : View.VISIBLE
                itemIsPrimaryBoolean8Visible = itemIsPrimaryBoolean ? 8 : 0;
            } else {
                // When isPrimary was not reread, itemIsPrimaryBoolean is false and the visibility
                // 0, but neither reaches a view because the same 0x31 mask gates the write.
                itemIsPrimaryBoolean8Visible = 0;
                itemIsPrimaryBoolean = false;
            }
            if ((dirtyFlags & 0x32L) != 0L) {
                ObservableField<String> itemTitle;
                if (Item != null) {
                    itemTitle = Item.getTitle();
                } else {
                    itemTitle = null;
                }
                updateRegistration(1, itemTitle);
                if (itemTitle != null) {
                    itemTitleGet = itemTitle.get();
                } else {
                    itemTitleGet = null;
                }
            } else {
                itemTitleGet = null;
            }
            long enabledFlags = dirtyFlags & 0x34L;
            if (enabledFlags != 0L) {
                ObservableField<Boolean> itemIsEnabled;
                if (Item != null) {
                    itemIsEnabled = Item.isEnabled();
                } else {
                    itemIsEnabled = null;
                }
                // Slot 2 follows the item's isEnabled; safeUnbox below reads a missing observable
                // or null value as false, so the divider stays visible.
                updateRegistration(2, itemIsEnabled);
                boolean itemIsEnabledBoolean = ViewDataBinding.safeUnbox(itemIsEnabled != null ? itemIsEnabled.get() : null);
                if (enabledFlags != 0L) {
                    dirtyFlags |= itemIsEnabledBoolean ? 8192L : 4096L;
                }
                // read Item.isEnabled.get() ? View.GONE : View.VISIBLE
                itemIsEnabledBoolean8Visible = itemIsEnabledBoolean ? 8 : 0;
            } else {
                itemIsEnabledBoolean8Visible = 0;
            }
            long selectableFlags = dirtyFlags & 0x38L;
            if (selectableFlags != 0L) {
                ObservableField<Boolean> itemIsSelectable;
                if (Item != null) {
                    itemIsSelectable = Item.isSelectable();
                } else {
                    itemIsSelectable = null;
                }
                // A null isSelectable reads as false, so the image becomes GONE unless the item
                // says it is selectable.
                updateRegistration(3, itemIsSelectable);
                boolean itemIsSelectableBoolean = ViewDataBinding.safeUnbox(itemIsSelectable != null ? itemIsSelectable.get() : null);
                if (selectableFlags != 0L) {
                    dirtyFlags |= itemIsSelectableBoolean ? 128L : 64L;
                }
                // read Item.isSelectable.get() ? View.VISIBLE : View.GONE
                itemIsSelectableBoolean0Gone = itemIsSelectableBoolean ? 0 : 8;
            } else {
                itemIsSelectableBoolean0Gone = 0;
            }
        } else {
            itemTitleGet = null;
            itemValidityReason = null;
            ItemClickHandler = null;
            itemIsSelectableBoolean0Gone = 0;
            itemIsPrimaryBoolean8Visible = 0;
            itemIsPrimaryBoolean = false;
            itemIsEnabledBoolean8Visible = 0;
        }
        // read Item.isPrimary.get() ? black_blue_45 : profile_red
        int itemIsPrimaryColor = (0x800L & dirtyFlags) != 0L ? dk.brarono.okbilistkit.R.color.black_blue_45 : 0;
        // Trace: isPrimary true set 0x800, so the first color is black_blue_45 and this one 0;
        // isPrimary false set 0x400, giving 0 and profile_red.
        int itemIsNotPrimaryColor = (0x400L & dirtyFlags) != 0L ? dk.brarono.okbilistkit.R.color.profile_red : 0;
        long primaryColorFlags = dirtyFlags & 0x31L;
        if (primaryColorFlags != 0L) {
            // A non-primary item takes profile_red from the second lookup; a primary one keeps
            // black_blue_45.
            if (!itemIsPrimaryBoolean) {
                itemIsPrimaryColor = itemIsNotPrimaryColor;
            }
        } else {
            // Without a fresh isPrimary read the color is 0, and the write below is skipped
            // anyway.
            itemIsPrimaryColor = 0;
        }
        if ((dirtyFlags & 0x30L) != 0L) {
            TextViewBindingAdapter.setText((TextView) this.firstView, itemValidityReason);
            // A null item passes null here, removing the row's click listener.
            this.rootLayout.setOnClickListener(ItemClickHandler);
        }
        // Visibility and color are written together under 0x31, so a primary item gets GONE and
        // the black_blue_45 color at once.
        if (primaryColorFlags != 0L) {
            ((TextView) this.firstView).setVisibility(itemIsPrimaryBoolean8Visible);
            TextColorBindingAdapter.setTextColorRes((TextView) this.firstView, itemIsPrimaryColor);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            TextViewBindingAdapter.setText((TextView) this.secondView, itemTitleGet);
        }
        if ((dirtyFlags & 0x38L) != 0L) {
            ((ImageView) this.thirdView).setVisibility(itemIsSelectableBoolean0Gone);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            // The divider's root view is hidden directly here, while its own bindings run next
            // through executeBindingsOn.
            this.dividerBinding.getRoot().setVisibility(itemIsEnabledBoolean8Visible);
        }
        ViewDataBinding.executeBindingsOn(this.dividerBinding);
    }
}
