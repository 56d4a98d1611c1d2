/*
 * Binds a scrollable card with a title, a value and four rows of labels and values. A single
 * dirtyFlags mask tracks nine observed local fields (ids 0 to 8) at bits 1 to 256, a refresh at
 * bit 512 and a full invalidation at bit 1024. onFieldChange, refreshBindings and invalidateAll
 * set bits and request a rebind. executeBindings then takes and clears the mask under the lock and
 * re-applies only the view properties whose mask overlaps the bits it took. Each observed slot is
 * re-registered with null and each bound text is set to null. setVariable accepts only null for
 * variable 5.
 */
package app.databinding4;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import dk.ok.android.obrono.R;

public final class BlockCardBinding extends ScrollViewBinding {

    /**
     * Views found by resource id rather than by binding tag; txtBlockCard lands in slot 12 of the
     * 13 slots from mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtBlockCard, 12);
    }

    /**
     * Six watchers are attached to the six text views in executeBindings, and only on a full
     * invalidation (bit 1024). Each listener class receives this binding and an index from 0 to 2.
     */
    public final TextChangeListener titleWatcher = new TextChangeListener(this, 0);
    public final NameChangeListener valueWatcher = new NameChangeListener(this, 0);
    public final TextChangeListener label1Watcher = new TextChangeListener(this, 1);
    public final NameChangeListener value1Watcher = new NameChangeListener(this, 1);
    public final TextChangeListener label2Watcher = new TextChangeListener(this, 2);
    public final NameChangeListener value3Watcher = new NameChangeListener(this, 2);
    /**
     * Starts at -1 (all bits set), but the constructor's invalidateAll replaces it with 1024
     * before any pass can run.
     */
    public long dirtyFlags = -1L;
    public final CardView cardView;
    public final LinearLayout row1;
    public final TextView titleView;
    public final TextView label1;
    public final TextView label2;
    public final TextView value1;
    public final TextView value3;
    public final TextView valueView;
    public final LinearLayout row2;
    public final LinearLayout row3;
    public final LinearLayout row4;

    public BlockCardBinding(View view, DataBindingComponent dataBinder) {
        // mapBindings fills 13 slots: tagged views at indices 0 to 11, and txtBlockCard at 12
        // through sViewsWithIds.
        this(view, dataBinder, ViewDataBinding.mapBindings(dataBinder, view, 13, null, sViewsWithIds));
    }

    // The mapped views are needed before the super constructor, which takes the root scroll view.
    private BlockCardBinding(View view, DataBindingComponent dataBinder, Object[] os) {
        // Slot 0 is the root NestedScrollView, which is handed to ScrollViewBinding.
        super(dataBinder, view, (NestedScrollView) os[0]);
        TextView blockCardTitle = (TextView) os[12];
        // Each mapped view's tag is cleared after lookup, and setRootTag then tags the root with
        // this binding.
        this.scrollView.setTag(null);
        this.titleView = (TextView) os[1];
        this.titleView.setTag(null);
        this.valueView = (TextView) os[10];
        this.valueView.setTag(null);
        this.cardView = (CardView) os[11];
        this.cardView.setTag(null);
        this.row1 = (LinearLayout) os[2];
        this.row1.setTag(null);
        this.label1 = (TextView) os[3];
        this.label1.setTag(null);
        this.value1 = (TextView) os[4];
        this.value1.setTag(null);
        this.row2 = (LinearLayout) os[5];
        this.row2.setTag(null);
        this.label2 = (TextView) os[6];
        this.label2.setTag(null);
        this.row3 = (LinearLayout) os[7];
        this.row3.setTag(null);
        this.value3 = (TextView) os[8];
        this.value3.setTag(null);
        this.row4 = (LinearLayout) os[9];
        this.row4.setTag(null);
        setRootTag(view);
        // Sets dirtyFlags to 1024, so the first pass applies every expression and attaches the
        // watchers.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // The mask is taken and cleared under the lock, so a change that arrives during the pass
        // sets fresh bits for the next pass. Each mask below is one field's bit plus 512 and 1024.
        // For example, field 2 changing gives flags 4. That overlaps 1540 (1024+512+4) but not
        // 1537 or 1538, so only row3 and value3 are updated.
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int row4Visibility;
        int row3Visibility;
        int row1Visibility;
        int row2Visibility;
        // 2047 covers bits 0 to 10. With none of them set, the visibilities default to VISIBLE and
        // no setter below fires, since each setter mask lies within 2047.
        if ((flags & 2047) != 0) {
            if ((flags & 1537) != 0) {
                // Re-registers observed slot n with null, which drops any listener on an object
                // previously held in that slot.
                updateRegistration(0, (Observable) null);
            }
            if ((flags & 1538) != 0) {
                updateRegistration(1, (Observable) null);
            }
            long row3Flags = flags & 1540;
            // Preset to GONE; only the row4 branch below can change it.
            row4Visibility = View.GONE;
            if (row3Flags != 0) {
                updateRegistration(2, (Observable) null);
                // TextUtils.isEmpty(null) is true, so whenever bits in 1540 are set,
                // row3Visibility becomes GONE.
                boolean row3Empty = TextUtils.isEmpty(null);
                if (row3Flags != 0) {
                    flags |= row3Empty ? 16384L : 8192L;
                }
                if (row3Empty) {
                    row3Visibility = View.GONE;
                } else {
                    row3Visibility = View.VISIBLE;
                }
            } else {
                row3Visibility = View.VISIBLE;
            }
            long row1Flags = flags & 1544;
            if (row1Flags != 0) {
                updateRegistration(3, (Observable) null);
                if (row1Flags != 0) {
                    flags |= 2048;
                }
                // Whenever 1544 overlaps the flags, row1Visibility is GONE. The VISIBLE value is
                // only chosen when setVisibility below, which uses the same mask, does not run.
                // Row2 follows the same rule with mask 1552.
                row1Visibility = View.GONE;
            } else {
                row1Visibility = View.VISIBLE;
            }
            long row2Flags = flags & 1552;
            if (row2Flags != 0) {
                updateRegistration(4, (Observable) null);
                if (row2Flags != 0) {
                    flags |= 32768;
                }
                row2Visibility = View.GONE;
            } else {
                row2Visibility = View.VISIBLE;
            }
            if ((flags & 1568) != 0) {
                updateRegistration(5, (Observable) null);
            }
            if ((flags & 1600) != 0) {
                updateRegistration(6, (Observable) null);
            }
            if ((flags & 1664) != 0) {
                updateRegistration(7, (Observable) null);
            }
            long row4Flags = flags & 1792;
            if (row4Flags != 0) {
                updateRegistration(8, (Observable) null);
                // The same null check as row3: row4Visibility keeps its GONE preset whenever bits
                // in 1792 are set.
                boolean row4Empty = TextUtils.isEmpty(null);
                if (row4Flags != 0) {
                    flags |= row4Empty ? 262144L : 131072L;
                }
                if (!row4Empty) {
                    row4Visibility = View.VISIBLE;
                }
            } else {
                row4Visibility = View.VISIBLE;
            }
        } else {
            row3Visibility = View.VISIBLE;
            row4Visibility = View.VISIBLE;
            row1Visibility = View.VISIBLE;
            row2Visibility = View.VISIBLE;
        }
        // Each setter below applies only when its field's bit, 512 or 1024 is present, whatever
        // branch computed the visibilities.
        if ((flags & 1568) != 0) {
            TextViewBindingAdapter.setText(this.titleView, null);
        }
        if ((flags & 1024) != 0) {
            // Watchers are attached only when bit 1024 is present, and only invalidateAll sets it,
            // so a refresh never re-attaches them.
            TextViewBindingAdapter.setTextWatcher(this.titleView, null, null, null, this.titleWatcher);
            TextViewBindingAdapter.setTextWatcher(this.valueView, null, null, null, this.valueWatcher);
            TextViewBindingAdapter.setTextWatcher(this.label1, null, null, null, this.label1Watcher);
            TextViewBindingAdapter.setTextWatcher(this.value1, null, null, null, this.value1Watcher);
            TextViewBindingAdapter.setTextWatcher(this.label2, null, null, null, this.label2Watcher);
            TextViewBindingAdapter.setTextWatcher(this.value3, null, null, null, this.value3Watcher);
        }
        if ((flags & 1792) != 0) {
            TextViewBindingAdapter.setText(this.valueView, null);
            this.row4.setVisibility(row4Visibility);
        }
        if ((flags & 1600) != 0) {
            // ViewBindingAdapter.setOnClick with a null listener and false removes the card's
            // click handler and makes it not clickable, for field 6, a refresh or a full
            // invalidation.
            ViewBindingAdapter.setOnClick(this.cardView, null, false);
        }
        if ((flags & 1544) != 0) {
            this.row1.setVisibility(row1Visibility);
        }
        if ((flags & 1538) != 0) {
            TextViewBindingAdapter.setText(this.label1, null);
        }
        if ((flags & 1537) != 0) {
            TextViewBindingAdapter.setText(this.value1, null);
        }
        if ((flags & 1552) != 0) {
            this.row2.setVisibility(row2Visibility);
        }
        if ((flags & 1664) != 0) {
            TextViewBindingAdapter.setText(this.label2, null);
        }
        // Field 2 drives both row3's visibility and value3's text.
        if ((flags & 1540) != 0) {
            this.row3.setVisibility(row3Visibility);
            TextViewBindingAdapter.setText(this.value3, null);
        }
    }

    @Override
    public final void refreshBindings() {
        synchronized (this) {
            this.dirtyFlags |= 512;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // This binding contains no included bindings, so any dirty bit alone decides the
            // result.
            if (this.dirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the mask rather than adding to it, because 1024 alone overlaps every update
            // mask in executeBindings.
            this.dirtyFlags = ((long) 1024);
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int mAutoId) {
        // Maps local field id n to dirty bit 1<<n (0 to 1, 3 to 8, 8 to 256), and only for
        // property id 0. Other property ids return false and schedule nothing.
        switch (localFieldId) {
            case 0: {
                ObservableField field = (ObservableField) object;
                if (mAutoId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                ObservableField field = (ObservableField) object;
                if (mAutoId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                ObservableField field = (ObservableField) object;
                if (mAutoId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                    }
                    return true;
                }
                return false;
            }
            case 3: {
                // Fields 3, 4 and 6 are cast to ObservableBoolean and the rest to ObservableField;
                // an object of another type throws ClassCastException here.
                ObservableBoolean flag = (ObservableBoolean) object;
                if (mAutoId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8;
                    }
                    return true;
                }
                return false;
            }
            case 4: {
                ObservableBoolean flag = (ObservableBoolean) object;
                if (mAutoId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 16;
                    }
                    return true;
                }
                return false;
            }
            case 5: {
                ObservableField field = (ObservableField) object;
                if (mAutoId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 32;
                    }
                    return true;
                }
                return false;
            }
            case 6: {
                ObservableBoolean flag = (ObservableBoolean) object;
                if (mAutoId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 64;
                    }
                    return true;
                }
                return false;
            }
            case 7: {
                ObservableField field = (ObservableField) object;
                if (mAutoId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 128;
                    }
                    return true;
                }
                return false;
            }
            case 8: {
                ObservableField field = (ObservableField) object;
                if (mAutoId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 256;
                    }
                    return true;
                }
                return false;
            }
            // Ids above 8 are not observed by this binding.
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Variable 5 may only be null: any object throws ClassCastException, and null triggers
        // refreshBindings and returns true. Other ids return false.
        if (5 == variableId) {
            if (variable != null) {
                throw new ClassCastException();
            }
            refreshBindings();
            return true;
        }
        return false;
    }
}
