/*
 * Binds a two-row content card with a footer row and an included divider layout, using thirteen
 * observable slots and one variable tracked in a dirty-bit mask. onFieldChange, setVariable and
 * invalidateAll set bits in dirtyFlags under the object lock and request a rebind. executeBindings
 * then snapshots and clears the mask, and pushes values only into the views whose mask bits are
 * set. Bits 0–12 follow observable slots 0–12, bit 13 (0x2000) follows the variable with id 5, and
 * bit 14 (0x4000) follows invalidateAll, so every view mask includes 0x6000 and reruns on either
 * of the last two. The included divider binding is invalidated and rebound along with this one,
 * and receives the same lifecycle owner.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.bindingadapters.CardEnabler;
import app.bindingadapters.ImageViewKt;
import app.bindingadapters.ViewExtensionsKt;
import app.databinding5.BaseBinding;

import dk.brarono.okbilistkit.R;

public final class ContentBinding extends BaseDataBinding {
    /**
     * Describes thirteen binding slots. The static block below marks slot 12 as the binding of the
     * included divider layout, which mapBindings fills in.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(13);
    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first bind. The
     * constructor's invalidateAll then replaces the value with 0x4000. Every read and write is
     * done inside synchronized(this).
     */
    public long dirtyFlags = -1L;
    /**
     * Binding of the included divider layout, taken from slot 12 rather than being a plain view.
     */
    public final BaseBinding dividerBinding;
    public final LinearLayout rootLayout;
    public final LinearLayout firstLayout;
    public final ImageView bottomIcon;
    public final TextView bottomLabel;
    public final ImageView firstIcon;
    public final TextView firstLabel;
    public final ImageView firstTrailingIcon;
    public final TextView firstSubtitle;
    public final LinearLayout secondLayout;
    public final ImageView secondIcon;
    public final TextView secondLabel;
    public final ImageView secondTrailingIcon;

    static {
        // Index 0 is the root layout that holds the include, "divider" is its tag, 12 is the slot
        // in the bindings array that receives its binding, and R.layout.divider is the layout it
        // inflates.
        sIncludes.setIncludes(0, new String[]{"divider"}, new int[]{12}, new int[]{R.layout.divider});
    }

    public ContentBinding(View root, DataBindingComponent component) {
        // mapBindings walks the inflated tree and returns a 13-entry array indexed by binding
        // slot; the private constructor casts each entry into its view field.
        this(root, component, ViewDataBinding.mapBindings(component, root, 13, sIncludes, null));
    }

    private ContentBinding(View root, DataBindingComponent component, Object[] bindings) {
        super(component, root, 13);
        dividerBinding = (BaseBinding) bindings[12];
        // Registers the divider binding as a child of this binding, so it is tied to this
        // binding's rebinds.
        setContainedBinding(dividerBinding);
        rootLayout = (LinearLayout) bindings[0];
        // Clearing each view's tag removes the binding tag that mapBindings matched on, so the tag
        // is left free.
        rootLayout.setTag(null);
        firstLayout = (LinearLayout) bindings[1];
        firstLayout.setTag(null);
        bottomIcon = (ImageView) bindings[10];
        bottomIcon.setTag(null);
        bottomLabel = (TextView) bindings[11];
        bottomLabel.setTag(null);
        firstIcon = (ImageView) bindings[2];
        firstIcon.setTag(null);
        firstLabel = (TextView) bindings[3];
        firstLabel.setTag(null);
        firstTrailingIcon = (ImageView) bindings[4];
        firstTrailingIcon.setTag(null);
        firstSubtitle = (TextView) bindings[5];
        firstSubtitle.setTag(null);
        secondLayout = (LinearLayout) bindings[6];
        secondLayout.setTag(null);
        secondIcon = (ImageView) bindings[7];
        secondIcon.setTag(null);
        secondLabel = (TextView) bindings[8];
        secondLabel.setTag(null);
        secondTrailingIcon = (ImageView) bindings[9];
        secondTrailingIcon.setTag(null);
        // setRootTag attaches this binding to the root view. invalidateAll then schedules the
        // first full bind with bit 0x4000.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Snapshot and clear under the lock, so a change arriving during this pass sets fresh bits
        // and triggers another rebind instead of being lost.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        boolean rootEnabled;
        int iconVisibility;
        boolean rootVisible;
        int firstIconResource;
        int firstTrailingIconVisibility;
        int secondIconResource;
        boolean trailingIconVisible;
        boolean firstLayoutEnabled;
        boolean secondLayoutEnabled;
        int secondLabelMaxLines;
        boolean bottomIconVisible;
        // 0x7fff covers bits 0–14, which includes every bit a view block below tests. When none is
        // set, the else branch gives every local its default and no view block runs.
        if ((0x7fffL & flags) != 0L) {
            // Each slot block runs when its own bit, bit 13 or bit 14 is set. updateRegistration
            // with null drops any listener held in that slot. safeUnbox of a null Boolean gives
            // false, so rootEnabled is false here.
            if ((flags & 0x6001L) != 0L) {
                updateRegistration(0, (Observable) null);
                rootEnabled = ViewDataBinding.safeUnbox((Boolean) null);
            } else {
                rootEnabled = false;
            }
            if ((flags & 0x6002L) != 0L) {
                updateRegistration(1, (Observable) null);
            }
            long iconVisibilityFlags = flags & 0x6004L;
            if (iconVisibilityFlags != 0L) {
                updateRegistration(2, (Observable) null);
                // safeUnbox(null) yields false, so the two icons get VISIBLE; a true value would
                // give GONE.
                boolean hidden = ViewDataBinding.safeUnbox((Boolean) null);
                if (iconVisibilityFlags != 0L) {
                    flags |= hidden ? 67108864L : 33554432L;
                }
                if (hidden) {
                    iconVisibility = View.GONE;
                } else {
                    iconVisibility = View.VISIBLE;
                }
            } else {
                iconVisibility = View.VISIBLE;
            }
            if ((flags & 0x6008L) != 0L) {
                updateRegistration(3, (Observable) null);
                rootVisible = ViewDataBinding.safeUnbox((Boolean) null);
            } else {
                rootVisible = false;
            }
            long subtitleFlags = flags & 0x6010L;
            if (subtitleFlags != 0L) {
                updateRegistration(4, (Observable) null);
                if (subtitleFlags != 0L) {
                    flags |= 0x20000L;
                }
            }
            long maxLinesFlags = flags & 0x6020L;
            if (maxLinesFlags != 0L) {
                updateRegistration(5, (Observable) null);
                if (maxLinesFlags != 0L) {
                    flags |= 0x280000L;
                }
                // Whenever this block runs, the second label gets a one-line limit. The 0 in the
                // else branch is never applied, because the view block that uses it tests the same
                // 0x6020 mask and is skipped too.
                secondLabelMaxLines = 1;
            } else {
                secondLabelMaxLines = 0;
            }
            long firstIconFlags = flags & 0x6040L;
            if (firstIconFlags != 0L) {
                updateRegistration(6, (Observable) null);
                if (firstIconFlags != 0L) {
                    flags |= 0x8000000L;
                }
                // A null Integer unboxes to 0, and that 0 is passed below as the first icon's
                // resource id.
                firstIconResource = ViewDataBinding.safeUnbox((Integer) null);
            } else {
                firstIconResource = 0;
            }
            long trailingIconFlags = flags & 0x6080L;
            if (trailingIconFlags != 0L) {
                updateRegistration(7, (Observable) null);
                boolean hidden = ViewDataBinding.safeUnbox((Boolean) null);
                if (trailingIconFlags != 0L) {
                    flags |= hidden ? 65536L : 32768L;
                }
                if (hidden) {
                    firstTrailingIconVisibility = View.GONE;
                } else {
                    firstTrailingIconVisibility = View.VISIBLE;
                }
            } else {
                firstTrailingIconVisibility = View.VISIBLE;
            }
            long secondIconFlags = flags & 0x6100L;
            if (secondIconFlags != 0L) {
                updateRegistration(8, (Observable) null);
                secondIconResource = ViewDataBinding.safeUnbox((Integer) null);
                if (secondIconFlags != 0L) {
                    flags |= 0x800000L;
                }
            } else {
                secondIconResource = 0;
            }
            if ((flags & 0x6200L) != 0L) {
                updateRegistration(9, (Observable) null);
                trailingIconVisible = ViewDataBinding.safeUnbox((Boolean) null);
                // The footer icon takes the negation of the trailing-icon flag. For example,
                // trailingIconVisible false gives bottomIconVisible true.
                bottomIconVisible = ViewDataBinding.safeUnbox(Boolean.valueOf(!trailingIconVisible));
            } else {
                trailingIconVisible = false;
                bottomIconVisible = false;
            }
            if ((flags & 0x6400L) != 0L) {
                updateRegistration(10, (Observable) null);
            }
            if ((flags & 0x6800L) != 0L) {
                updateRegistration(11, (Observable) null);
                firstLayoutEnabled = ViewDataBinding.safeUnbox((Boolean) null);
            } else {
                firstLayoutEnabled = false;
            }
            if ((flags & 0x7000L) != 0L) {
                updateRegistration(12, (Observable) null);
                secondLayoutEnabled = ViewDataBinding.safeUnbox((Boolean) null);
            } else {
                secondLayoutEnabled = false;
            }
        } else {
            rootEnabled = false;
            secondIconResource = 0;
            iconVisibility = View.VISIBLE;
            rootVisible = false;
            firstIconResource = 0;
            firstTrailingIconVisibility = View.VISIBLE;
            trailingIconVisible = false;
            firstLayoutEnabled = false;
            secondLayoutEnabled = false;
            secondLabelMaxLines = 0;
            bottomIconVisible = false;
        }
        // View updates follow. Each one tests the same mask as the block that computed its value,
        // so a local left at its else-branch default is never written to a view.
        if ((flags & 0x6001L) != 0L) {
            CardEnabler.setEnabled(rootLayout, rootEnabled);
        }
        if ((flags & 0x6008L) != 0L) {
            ViewExtensionsKt.setVisible(rootLayout, rootVisible);
        }
        // Only the variable bit or invalidateAll reaches this block, so the click listeners on
        // both rows are cleared on those events and not on field changes.
        if ((flags & 0x6000L) != 0L) {
            firstLayout.setOnClickListener(null);
            secondLayout.setOnClickListener(null);
        }
        if ((flags & 0x6800L) != 0L) {
            CardEnabler.setEnabled(firstLayout, firstLayoutEnabled);
        }
        // When bits 0x4 and 0x200 are both dirty, as after invalidateAll, the next block runs
        // after this one. Its setVisible calls are therefore the last ones applied to these two
        // icons.
        if ((flags & 0x6004L) != 0L) {
            bottomIcon.setVisibility(iconVisibility);
            secondTrailingIcon.setVisibility(iconVisibility);
        }
        if ((flags & 0x6200L) != 0L) {
            ViewExtensionsKt.setVisible(bottomIcon, bottomIconVisible);
            ViewExtensionsKt.setVisible(secondTrailingIcon, trailingIconVisible);
        }
        // Slot 5 drives both the footer label's text and the second label's line limit, so a
        // change in that slot rewrites both views together.
        if ((flags & 0x6020L) != 0L) {
            TextViewBindingAdapter.setText(bottomLabel, null);
            bottomLabel.setVisibility(View.VISIBLE);
            secondLabel.setMaxLines(secondLabelMaxLines);
        }
        if ((flags & 0x6040L) != 0L) {
            // The icon is made visible before its resource is set; the resource id is 0 when the
            // slot value unboxes from null.
            firstIcon.setVisibility(View.VISIBLE);
            ImageViewKt.setImageResourceId(firstIcon, firstIconResource);
        }
        if ((flags & 0x6002L) != 0L) {
            TextViewBindingAdapter.setText(firstLabel, null);
        }
        if ((flags & 0x6080L) != 0L) {
            firstTrailingIcon.setVisibility(firstTrailingIconVisibility);
        }
        if ((flags & 0x6010L) != 0L) {
            TextViewBindingAdapter.setText(firstSubtitle, null);
            firstSubtitle.setVisibility(View.VISIBLE);
        }
        if ((flags & 0x7000L) != 0L) {
            CardEnabler.setEnabled(secondLayout, secondLayoutEnabled);
        }
        if ((flags & 0x6100L) != 0L) {
            secondIcon.setVisibility(View.VISIBLE);
            ImageViewKt.setImageResourceId(secondIcon, secondIconResource);
        }
        if ((flags & 0x6400L) != 0L) {
            TextViewBindingAdapter.setText(secondLabel, null);
        }
        // Runs the divider's own pending bindings on every pass, whatever this binding's flags
        // hold.
        ViewDataBinding.executeBindingsOn(dividerBinding);
    }

    /**
     * Reports pending work when this binding has dirty bits or when the included divider still has
     * pending bindings of its own.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (dividerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 0x4000 alone matches every view mask through 0x6000, so
            // this one bit rebinds every view. The divider is invalidated too before the rebind is
            // requested.
            dirtyFlags = 16384L;
        }
        dividerBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Slot n, from 0 to 12, maps to bit 1<<n, so slot 4 maps to 0x10. Only fieldId 0 marks a slot
     * dirty and returns true to ask for a rebind; any other event returns false. For example, slot
     * 4 turning dirty reruns only the firstSubtitle block in executeBindings.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                {
                    ObservableField field = (ObservableField) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 1L;
                            return true;
                        }
                    }
                    return false;
                }
            case 1:
                {
                    ObservableField field = (ObservableField) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 2L;
                            return true;
                        }
                    }
                    return false;
                }
            case 2:
                {
                    ObservableField field = (ObservableField) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 4L;
                            return true;
                        }
                    }
                    return false;
                }
            case 3:
                {
                    ObservableField field = (ObservableField) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 8L;
                            return true;
                        }
                    }
                    return false;
                }
            case 4:
                {
                    ObservableField field = (ObservableField) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 0x10L;
                            return true;
                        }
                    }
                    return false;
                }
            case 5:
                {
                    ObservableField field = (ObservableField) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 0x20L;
                            return true;
                        }
                    }
                    return false;
                }
            case 6:
                {
                    ObservableField field = (ObservableField) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 0x40L;
                            return true;
                        }
                    }
                    return false;
                }
            case 7:
                {
                    ObservableField field = (ObservableField) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 0x80L;
                            return true;
                        }
                    }
                    return false;
                }
            case 8:
                {
                    ObservableField field = (ObservableField) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 0x100L;
                            return true;
                        }
                    }
                    return false;
                }
            case 9:
                {
                    ObservableField field = (ObservableField) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 0x200L;
                            return true;
                        }
                    }
                    return false;
                }
            case 10:
                {
                    ObservableField field = (ObservableField) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 0x400L;
                            return true;
                        }
                    }
                    return false;
                }
            case 11:
                {
                    ObservableField field = (ObservableField) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 0x800L;
                            return true;
                        }
                    }
                    return false;
                }
            case 12:
                {
                    ObservableField field = (ObservableField) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 0x1000L;
                            return true;
                        }
                    }
                    return false;
                }
            default:
                return false;
        }
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to the included divider binding, so both observe with the same
        // lifecycle.
        dividerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 5 is handled, and its value is not stored. It sets bit 0x2000, which
        // reruns every view block through the 0x6000 masks. Any other id returns false.
        if (5 == variableId) {
            // only null is accepted for this variable
            if (variable != null) {
                throw new ClassCastException();
            }
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            notifyPropertyChanged(5);
            super.requestRebind();
            return true;
        }
        return false;
    }
}
