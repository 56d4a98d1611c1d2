/*
 * Drives a note section from a ReceiptViewModel. It sets the section's visibility, wires an icon
 * and a card to the same click listener, shows the note text in a title view and toggles a
 * subtitle. Apart from the root layout, the views are fields of the ErrorStateBinding superclass.
 * Four observables sit in slots 0 to 3 and report through onFieldChange as bits 1, 2, 4 and 8
 * (showing edit, written note, note text, show section); bit 16 marks a new view model and bit 32
 * a full rebind. executeBindings snapshots the flags, recomputes each value whose mask intersects
 * them and applies only those view updates.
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.receipts2.ReceiptViewModel;

public final class NoteSectionBinding extends ErrorStateBinding {
    /**
     * Created on the first bind that has a view model and reused afterwards; each pass with bit 16
     * or 32 points it at the current model.
     */
    public ClickListener clickListener;
    /**
     * Starts at -1 until the constructor's invalidateAll sets it to 32.
     */
    public long dirtyFlags = -1;
    public final LinearLayout noteSection;

    public NoteSectionBinding(View root, DataBindingComponent bindingComponent) {
        // Five slots are mapped here so the array can be handed to the private constructor, whose
        // super call must come first and needs the views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, (ViewDataBinding.IncludedLayouts) null, (SparseIntArray) null));
    }

    private NoteSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 4 go to the superclass; slot 0, the root LinearLayout, is kept here.
        super(bindingComponent, root, (ImageView) bindings[4], (CardView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.noteSection = linearLayout;
        linearLayout.setTag((Object) null);
        this.icon.setTag((Object) null);
        this.card.setTag((Object) null);
        this.titleView.setTag((Object) null);
        this.subtitleView.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 32;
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
            setViewModel((ReceiptViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(ReceiptViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 16 is in every mask that executeBindings tests (48, 49, 50, 52, 56), so a new
            // model refreshes all five view updates.
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n maps to bit 1 << n for n from 0 to 3; for example, slot 2, the note field, sets
        // 4. Only fieldId 0 is accepted.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        return false;
                    }
                    if (fieldId != 0) {
                        return false;
                    }
                    synchronized (this) {
                        this.dirtyFlags |= 8;
                        return true;
                    }
                } else if (fieldId != 0) {
                    return false;
                } else {
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                        return true;
                    }
                }
            } else if (fieldId != 0) {
                return false;
            } else {
                synchronized (this) {
                    this.dirtyFlags |= 2;
                    return true;
                }
            }
        } else if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 1;
                return true;
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirty;
        ClickListener listener;
        int subtitleViewVISIBLE;
        int cardGONE;
        int iconVISIBLE;
        int noteSectionVisibility;
        String noteGet;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ReceiptViewModel receiptViewModel = this.viewModel;
        // 63 covers all six bits; when none is set, every value keeps its default and no view
        // update runs.
        if ((63 & dirty) != 0) {
            // 49 is 32|16|1: a full rebind, a new model or a change in isShowingEdit.
            long showingEditDirty = dirty & 49;
            if (showingEditDirty != 0) {
                ObservableBoolean isShowingEditGet;
                if (receiptViewModel != null) {
                    isShowingEditGet = receiptViewModel.isShowingEdit();
                } else {
                    isShowingEditGet = null;
                }
                updateRegistration(0, isShowingEditGet);
                boolean showingEdit = isShowingEditGet != null ? isShowingEditGet.get() : false;
                if (showingEditDirty != 0) {
                    dirty |= showingEdit ? 128 : 64;
                }
                // The icon is shown only while isShowingEdit is true; otherwise it is GONE (8),
                // which includes the case where the model or the observable is null.
                iconVISIBLE = showingEdit ? 0 : 8;
            } else {
                iconVISIBLE = 0;
            }
            // 48 is 32|16, so listeners are refreshed only on a full rebind or a new model; with a
            // null model the listener stays null and clicks are cleared from both the icon and the
            // card.
            if ((dirty & 48) == 0 || receiptViewModel == null) {
                listener = null;
            } else {
                listener = this.clickListener;
                if (listener == null) {
                    // Kind 0 routes clicks to onAddNoteClicked.
                    listener = new ClickListener(0);
                    this.clickListener = listener;
                }
                listener.viewModel = receiptViewModel;
            }
            // 50 is 32|16|2; the written-note flag decides the card and subtitle visibility.
            long hasNoteDirty = 50 & dirty;
            if (hasNoteDirty != 0) {
                ObservableBoolean hasWrittenNoteGet;
                if (receiptViewModel != null) {
                    hasWrittenNoteGet = receiptViewModel.getHasWrittenNote();
                } else {
                    hasWrittenNoteGet = null;
                }
                updateRegistration(1, hasWrittenNoteGet);
                boolean hasWrittenNote;
                if (hasWrittenNoteGet != null) {
                    hasWrittenNote = hasWrittenNoteGet.get();
                } else {
                    hasWrittenNote = false;
                }
                if (hasNoteDirty != 0) {
                    dirty |= hasWrittenNote ? 8704 : 4352;
                }
                // The two views swap. With a written note the subtitle shows (0) and the card is
                // GONE (8); without one, the card shows and the subtitle is GONE.
                subtitleViewVISIBLE = hasWrittenNote ? 0 : 8;
                cardGONE = hasWrittenNote ? 8 : 0;
            } else {
                cardGONE = 0;
                subtitleViewVISIBLE = 0;
            }
            // 52 is 32|16|4; the note text goes into titleView, and a null model gives null text.
            if ((dirty & 52) != 0) {
                ObservableField<?> noteField;
                if (receiptViewModel != null) {
                    noteField = receiptViewModel.getNote();
                } else {
                    noteField = null;
                }
                updateRegistration(2, noteField);
                if (noteField != null) {
                    noteGet = (String) noteField.get();
                } else {
                    noteGet = null;
                }
            } else {
                noteGet = null;
            }
            // 56 is 32|16|8.
            long noteSectionDirty = dirty & 56;
            if (noteSectionDirty != 0) {
                ObservableField<?> showNoteSectionField;
                if (receiptViewModel != null) {
                    showNoteSectionField = receiptViewModel.getShowNoteSection();
                } else {
                    showNoteSectionField = null;
                }
                updateRegistration(3, showNoteSectionField);
                // safeUnbox turns a null Boolean into false, so a missing field or an unset value
                // hides the whole section.
                boolean safeUnbox = ViewDataBinding.safeUnbox(showNoteSectionField != null ? (Boolean) showNoteSectionField.get() : null);
                if (noteSectionDirty != 0) {
                    if (safeUnbox) {
                        dirty |= 2048;
                    } else {
                        dirty |= 1024;
                    }
                }
                noteSectionVisibility = safeUnbox ? View.VISIBLE : View.GONE;
            } else {
                noteSectionVisibility = View.VISIBLE;
            }
        } else {
            listener = null;
            subtitleViewVISIBLE = 0;
            noteGet = null;
            noteSectionVisibility = View.VISIBLE;
            cardGONE = 0;
            iconVISIBLE = 0;
        }
        if ((dirty & 56) != 0) {
            this.noteSection.setVisibility(noteSectionVisibility);
        }
        if ((dirty & 48) != 0) {
            // The icon and the card share one listener, so clicking either calls onAddNoteClicked.
            this.icon.setOnClickListener(listener);
            this.card.setOnClickListener(listener);
        }
        if ((dirty & 49) != 0) {
            this.icon.setVisibility(iconVISIBLE);
        }
        if ((dirty & 50) != 0) {
            // The card and the subtitle are set in one step from the same flag, which keeps them
            // opposite.
            this.card.setVisibility(cardGONE);
            this.subtitleView.setVisibility(subtitleViewVISIBLE);
        }
        if ((dirty & 52) != 0) {
            TextViewBindingAdapter.setText(this.titleView, noteGet);
        }
    }
}
