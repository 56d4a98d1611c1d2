/*
 * Binds the observable fields of a MessageDialogViewModel onto a dialog layout: slide animation,
 * card colors, view switcher state, title, description, divider, buttons, loading tint and icon.
 * In dirtyFlags, bits 0 to 13 mark the fourteen observables by their registration index, bit 14 a
 * new view model and bit 15 a full rebind. Bits 16 and 17 are set only inside executeBindings, to
 * choose which description source to read. A pass snapshots and clears the mask under the lock,
 * rereads and re-subscribes only the observables whose bits are set, then writes to the views.
 * onFieldChange turns later observable changes back into bits, while setViewModel and
 * invalidateAll mark everything.
 */
package app.databinding5;

import android.text.SpannableString;
import android.text.method.MovementMethod;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;

import app.bindingadapters.SlideAnimationKt;
import app.bindingadapters.SwitcherBindings;

import dialogs.ViewIdSet;
import dialogs.MessageDialogViewModel;

import dk.brarono.common.ui.layouts.ui.ViewSwitcher;
import dk.brarono.common.ui.layouts.ui.dialogs.MessageDialogButtonsContainerView;
import dk.brarono.okbilistkit.R;

import java.util.List;

public final class MessageDialogBinding extends ViewModelBinding {
    /**
     * The content and loading layout ids, which carry no binding tag, take slots 10 and 11 of the
     * 12-slot array that mapBindings fills.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public final CardView contentCard;
    public final ViewSwitcher dialogSwitcher;
    public final RelativeLayout root;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces that with 32768 before
     * any pass.
     */
    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.dialog_content, 10);
        viewIds.put(R.id.dialog_loading, 11);
    }

    public MessageDialogBinding(View root, DataBindingComponent bindingComponent) {
        // 14 is the number of observables this binding can register, matching registration indexes
        // 0 to 13.
        super(bindingComponent, root, 14);
        // Slots 0 to 9 hold the tagged views, and each setTag(null) below clears the binding tag
        // mapBindings used to find that view.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIds);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.contentCard = (CardView) bindings[1];
        this.contentCard.setTag(null);
        this.dialogSwitcher = (ViewSwitcher) bindings[2];
        this.dialogSwitcher.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.descriptionView = (TextView) bindings[4];
        this.descriptionView.setTag(null);
        this.divider = (View) bindings[5];
        this.divider.setTag(null);
        this.buttonsContainer = (MessageDialogButtonsContainerView) bindings[6];
        this.buttonsContainer.setTag(null);
        this.loadingIndicator = (ProgressBar) bindings[7];
        this.loadingIndicator.setTag(null);
        this.dialogCard = (MaterialCardView) bindings[8];
        this.dialogCard.setTag(null);
        this.iconView = (ImageView) bindings[9];
        this.iconView.setTag(null);
        // Stores this binding on the root view; invalidateAll then sets the full-rebind bit and
        // requests the first pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Receives the button view models on each pass that has a new view model or a full rebind.
     */
    public final MessageDialogButtonsContainerView buttonsContainer;

    public final TextView descriptionView;

    public final MaterialCardView dialogCard;

    /**
     * Takes the border color as its background and is hidden when the view model reports no
     * buttons.
     */
    public final View divider;

    public final ImageView iconView;

    public final ProgressBar loadingIndicator;

    public final TextView titleView;

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the mask under the lock lets a change arriving during the pass set a
        // new bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // With a null view model every observable below is null, so all registrations are dropped,
        // colors and the icon become 0, strings become null and the divider is hidden.
        MessageDialogViewModel viewModel = this.viewModel;
        int dialogDrawable;
        int loadingColor;
        int descriptionTextColor;
        int borderColor;
        int cardBackgroundColor;
        ViewIdSet viewState;
        boolean descriptionSpanned;
        MovementMethod descriptionMovementMethod;
        int dividerVisibility;
        String titleString;
        List buttonViewModels;
        Boolean animateDown;
        int titleTextColor;
        // 0xffff covers bits 0 to 15. Every update mask below includes 0xc000, so a new view model
        // (bit 14) or a full rebind (bit 15) refreshes every view.
        if ((0xffffL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0xc001L) != 0L) {
                ObservableField<Boolean> animateDownField;
                if (viewModel != null) {
                    animateDownField = viewModel.getAnimateDown();
                } else {
                    animateDownField = null;
                }
                // Subscribes to animateDown so its changes reach onFieldChange case 0; passing
                // null drops any earlier registration at index 0.
                updateRegistration(0, animateDownField);
                if (animateDownField != null) {
                    // The value stays boxed and may be null; it is handed as is to the slide
                    // animation.
                    animateDown = animateDownField.get();
                } else {
                    animateDown = null;
                }
            } else {
                animateDown = null;
            }
            long hasButtonsFlags = dirtyFlags & 0xc002L;
            if (hasButtonsFlags != 0L) {
                ObservableBoolean hasButtonsField;
                if (viewModel != null) {
                    hasButtonsField = viewModel.getHasButtons();
                } else {
                    hasButtonsField = null;
                }
                updateRegistration(1, hasButtonsField);
                boolean hasButtons;
                if (hasButtonsField != null) {
                    hasButtons = hasButtonsField.get();
                } else {
                    hasButtons = false;
                }
                if (hasButtonsFlags != 0L) {
                    dirtyFlags |= hasButtons ? 524288L : 262144L;
                }
                // Example: hasButtons false, which is also the result with no view model or field,
                // hides the divider with GONE; true shows it.
                if (!hasButtons) {
                    dividerVisibility = View.GONE;
                } else {
                    dividerVisibility = View.VISIBLE;
                }
            } else {
                dividerVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0xc008L) != 0L) {
                ObservableField<MovementMethod> descriptionMovementMethodField;
                if (viewModel != null) {
                    descriptionMovementMethodField = viewModel.getDescriptionMovementMethod();
                } else {
                    descriptionMovementMethodField = null;
                }
                updateRegistration(3, descriptionMovementMethodField);
                if (descriptionMovementMethodField != null) {
                    descriptionMovementMethod = descriptionMovementMethodField.get();
                } else {
                    descriptionMovementMethod = null;
                }
            } else {
                descriptionMovementMethod = null;
            }
            if ((dirtyFlags & 0xc010L) != 0L) {
                ObservableField<Integer> dialogDrawableField;
                if (viewModel != null) {
                    dialogDrawableField = viewModel.getDialogDrawable();
                } else {
                    dialogDrawableField = null;
                }
                updateRegistration(4, dialogDrawableField);
                // safeUnbox turns a missing drawable id into 0.
                dialogDrawable = ViewDataBinding.safeUnbox(dialogDrawableField != null ? dialogDrawableField.get() : null);
            } else {
                dialogDrawable = 0;
            }
            if ((dirtyFlags & 0xc020L) != 0L) {
                ObservableInt loadingColorField;
                if (viewModel != null) {
                    loadingColorField = viewModel.getLoadingColor();
                } else {
                    loadingColorField = null;
                }
                updateRegistration(5, loadingColorField);
                if (loadingColorField != null) {
                    loadingColor = loadingColorField.get();
                } else {
                    loadingColor = 0;
                }
            } else {
                loadingColor = 0;
            }
            if ((dirtyFlags & 0xc080L) != 0L) {
                ObservableInt descriptionTextColorField;
                if (viewModel != null) {
                    descriptionTextColorField = viewModel.getDescriptionTextColor();
                } else {
                    descriptionTextColorField = null;
                }
                updateRegistration(7, descriptionTextColorField);
                if (descriptionTextColorField != null) {
                    descriptionTextColor = descriptionTextColorField.get();
                } else {
                    descriptionTextColor = 0;
                }
            } else {
                descriptionTextColor = 0;
            }
            if ((dirtyFlags & 0xc100L) != 0L) {
                ObservableField<ViewIdSet> viewStateField;
                if (viewModel != null) {
                    viewStateField = viewModel.getViewState();
                } else {
                    viewStateField = null;
                }
                updateRegistration(8, viewStateField);
                if (viewStateField != null) {
                    viewState = viewStateField.get();
                } else {
                    viewState = null;
                }
            } else {
                viewState = null;
            }
            if ((dirtyFlags & 0xc200L) != 0L) {
                ObservableInt borderColorField;
                if (viewModel != null) {
                    borderColorField = viewModel.getBorderColor();
                } else {
                    borderColorField = null;
                }
                updateRegistration(9, borderColorField);
                if (borderColorField != null) {
                    borderColor = borderColorField.get();
                } else {
                    borderColor = 0;
                }
            } else {
                borderColor = 0;
            }
            // 0xc444 joins the spannable text (0x4, index 2), the plain text (0x40, index 6), the
            // spanned flag (0x400, index 10) and the two global bits. A change to any of the three
            // description inputs therefore recomputes the text.
            long descriptionSpannedFlags = dirtyFlags & 0xc444L;
            if (descriptionSpannedFlags != 0L) {
                ObservableField<Boolean> descriptionSpannedField;
                if (viewModel != null) {
                    descriptionSpannedField = viewModel.isDescriptionSpanned();
                } else {
                    descriptionSpannedField = null;
                }
                updateRegistration(10, descriptionSpannedField);
                descriptionSpanned = ViewDataBinding.safeUnbox(descriptionSpannedField != null ? descriptionSpannedField.get() : null);
                // The choice bit is set only in the local copy, so it steers this pass alone. A
                // null flag or view model unboxes to false and selects the plain string.
                if (descriptionSpannedFlags != 0L) {
                    // Selects whether the spannable or the plain description is read below
                    if (descriptionSpanned) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
            } else {
                descriptionSpanned = false;
            }
            // The button list is read directly and never subscribed, so it is reread only when bit
            // 14 or 15 is set. A new list in the view model is not picked up until the view model
            // is set again or everything is invalidated.
            buttonViewModels = (dirtyFlags & 0xc000L) != 0L && viewModel != null ? viewModel.getButtonViewModels() : null;
            if ((dirtyFlags & 0xc800L) != 0L) {
                ObservableField<String> titleStringField;
                if (viewModel != null) {
                    titleStringField = viewModel.getTitleString();
                } else {
                    titleStringField = null;
                }
                updateRegistration(11, titleStringField);
                if (titleStringField != null) {
                    titleString = titleStringField.get();
                } else {
                    titleString = null;
                }
            } else {
                titleString = null;
            }
            if ((dirtyFlags & 0xd000L) != 0L) {
                ObservableInt titleTextColorField;
                if (viewModel != null) {
                    titleTextColorField = viewModel.getTitleTextColor();
                } else {
                    titleTextColorField = null;
                }
                updateRegistration(12, titleTextColorField);
                if (titleTextColorField != null) {
                    titleTextColor = titleTextColorField.get();
                } else {
                    titleTextColor = 0;
                }
            } else {
                titleTextColor = 0;
            }
            if ((dirtyFlags & 0xe000L) != 0L) {
                ObservableInt cardBackgroundColorField;
                if (viewModel != null) {
                    cardBackgroundColorField = viewModel.getCardBackgroundColor();
                } else {
                    cardBackgroundColorField = null;
                }
                updateRegistration(13, cardBackgroundColorField);
                if (cardBackgroundColorField != null) {
                    cardBackgroundColor = cardBackgroundColorField.get();
                } else {
                    cardBackgroundColor = 0;
                }
            } else {
                cardBackgroundColor = 0;
            }
        } else {
            // These are the defaults for a pass with no bit in 0xffff. Every write below then has
            // its mask clear, so none of them reaches a view.
            cardBackgroundColor = 0;
            descriptionSpanned = false;
            viewState = null;
            titleTextColor = 0;
            dividerVisibility = View.VISIBLE;
            dialogDrawable = 0;
            loadingColor = 0;
            descriptionTextColor = 0;
            borderColor = 0;
            animateDown = null;
            descriptionMovementMethod = null;
            buttonViewModels = null;
            titleString = null;
        }
        SpannableString descriptionSpannableString;
        // Only one description source is read and subscribed per pass: index 2 for the spannable
        // text when the flag is true, and index 6 for the plain text otherwise.
        if ((dirtyFlags & 0x20000L) != 0L) {
            ObservableField<SpannableString> descriptionSpannableStringField;
            if (viewModel != null) {
                descriptionSpannableStringField = viewModel.getDescriptionSpannableString();
            } else {
                descriptionSpannableStringField = null;
            }
            updateRegistration(2, descriptionSpannableStringField);
            if (descriptionSpannableStringField != null) {
                descriptionSpannableString = descriptionSpannableStringField.get();
            } else {
                descriptionSpannableString = null;
            }
        } else {
            descriptionSpannableString = null;
        }
        String descriptionString;
        if ((dirtyFlags & 0x10000L) != 0L) {
            ObservableField<String> descriptionStringField;
            if (viewModel != null) {
                descriptionStringField = viewModel.getDescriptionString();
            } else {
                descriptionStringField = null;
            }
            updateRegistration(6, descriptionStringField);
            if (descriptionStringField != null) {
                descriptionString = descriptionStringField.get();
            } else {
                descriptionString = null;
            }
        } else {
            descriptionString = null;
        }
        CharSequence description;
        long descriptionFlags = dirtyFlags & 0xc444L;
        // Example: only the plain text changes, setting bit 6. 0xc444 matches, the flag reads
        // false, bit 16 is added, and the new string is set on descriptionView.
        if (descriptionFlags != 0L) {
            if (descriptionSpanned) {
                description = descriptionSpannableString;
            } else {
                description = descriptionString;
            }
        } else {
            description = null;
        }
        if ((dirtyFlags & 0xc001L) != 0L) {
            // Runs before any other view is written in this pass.
            SlideAnimationKt.animateSlideVisibility(this.root, animateDown);
        }
        if ((dirtyFlags & 0xe000L) != 0L) {
            // Both cards receive the same background color, and 0 is used when no view model or
            // field is present.
            this.contentCard.setCardBackgroundColor(cardBackgroundColor);
            this.dialogCard.setCardBackgroundColor(cardBackgroundColor);
        }
        if ((dirtyFlags & 0xc100L) != 0L) {
            SwitcherBindings.setViewState(this.dialogSwitcher, viewState);
        }
        if ((dirtyFlags & 0xc800L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, titleString);
        }
        if ((dirtyFlags & 0xd000L) != 0L) {
            // A missing title color gives 0, which as a color int is fully transparent.
            this.titleView.setTextColor(titleTextColor);
        }
        if ((dirtyFlags & 0xc080L) != 0L) {
            this.descriptionView.setTextColor(descriptionTextColor);
        }
        if (descriptionFlags != 0L) {
            // TextViewBindingAdapter.setText leaves the view alone when the text content is
            // unchanged.
            TextViewBindingAdapter.setText(this.descriptionView, description);
        }
        if ((dirtyFlags & 0xc008L) != 0L) {
            this.descriptionView.setMovementMethod(descriptionMovementMethod);
        }
        if ((dirtyFlags & 0xc200L) != 0L) {
            // convertColorToDrawable wraps the color in a ColorDrawable, so a border color of 0
            // gives a transparent divider.
            ViewBindingAdapter.setBackground(this.divider, Converters.convertColorToDrawable(borderColor));
        }
        if ((dirtyFlags & 0xc002L) != 0L) {
            this.divider.setVisibility(dividerVisibility);
        }
        if ((dirtyFlags & 0xc000L) != 0L) {
            // A null list is passed on when there is no view model.
            this.buttonsContainer.setButtons(buttonViewModels);
        }
        if ((dirtyFlags & 0xc020L) != 0L && ViewDataBinding.getBuildSdkInt() >= 21) {
            // setIndeterminateTintList exists only from API 21, so earlier builds keep the default
            // tint.
            this.loadingIndicator.setIndeterminateTintList(Converters.convertColorToColorStateList(loadingColor));
        }
        if ((dirtyFlags & 0xc010L) != 0L) {
            // Receives 0 when no drawable id is available.
            this.iconView.setImageResource(dialogDrawable);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the initial all-ones value.
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 32768 (bit 15) is in every update mask, so assigning it alone is enough for the next
            // pass to rewrite every view.
            this.dirtyFlags = 32768L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 5 is accepted, and other ids return false. A value that is not a
        // MessageDialogViewModel throws ClassCastException.
        if (5 != variableId) {
            return false;
        }
        setViewModel((MessageDialogViewModel) variable);
        return true;
    }

    @Override
    public final void setViewModel(MessageDialogViewModel viewModel) {
        // The viewModel field is declared in the superclass. Raising bit 14 (16384) next makes the
        // following pass reread every observable on the new model and move every subscription to
        // it.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 16384;
        }
        // Notifies listeners on this binding that variable 5 changed, using the same id that
        // setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration in executeBindings, and each
        // handler sets bit 1 << index. Returning true lets the library schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelAnimateDown((ObservableField) object, fieldId);
            case 1:
                return onChangeViewModelHasButtons((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelDescriptionSpannableString((ObservableField) object, fieldId);
            case 3:
                return onChangeViewModelDescriptionMovementMethod((ObservableField) object, fieldId);
            case 4:
                return onChangeViewModelDialogDrawable((ObservableField) object, fieldId);
            case 5:
                return onChangeViewModelLoadingColor((ObservableInt) object, fieldId);
            case 6:
                return onChangeViewModelDescriptionString((ObservableField) object, fieldId);
            case 7:
                return onChangeViewModelDescriptionTextColor((ObservableInt) object, fieldId);
            case 8:
                return onChangeViewModelViewState((ObservableField) object, fieldId);
            case 9:
                return onChangeViewModelBorderColor((ObservableInt) object, fieldId);
            case 10:
                return onChangeViewModelIsDescriptionSpanned((ObservableField) object, fieldId);
            case 11:
                return onChangeViewModelTitleString((ObservableField) object, fieldId);
            case 12:
                return onChangeViewModelTitleTextColor((ObservableInt) object, fieldId);
            case 13:
                return onChangeViewModelCardBackgroundColor((ObservableInt) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelAnimateDown(ObservableField<Boolean> observableField, int fieldId) {
        // fieldId 0 is the whole-value notification that ObservableField, ObservableInt and
        // ObservableBoolean send from set. Any other id returns false and schedules nothing.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 1 << 0 reruns only the slide animation.
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelDialogDrawable(ObservableField<Integer> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 16 is 1 << 4, the drawable's registration index, so only the icon is rewritten.
            this.dirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeViewModelHasButtons(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 2 is 1 << 1; it rereads hasButtons and resets the divider's visibility.
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelDescriptionSpannableString(ObservableField<SpannableString> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 4 is 1 << 2 and falls inside 0xc444, so the description is recomputed, although the
            // spannable text is shown only while the spanned flag is true.
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelDescriptionMovementMethod(ObservableField<MovementMethod> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 8 rewrites only the description's movement method.
            this.dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelLoadingColor(ObservableInt observableInt, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeViewModelDescriptionString(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 64 is 1 << 6 and is also part of 0xc444.
            this.dirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeViewModelDescriptionTextColor(ObservableInt observableInt, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        return true;
    }

    private boolean onChangeViewModelViewState(ObservableField<ViewIdSet> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        return true;
    }

    private boolean onChangeViewModelBorderColor(ObservableInt observableInt, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 512;
        }
        return true;
    }

    private boolean onChangeViewModelIsDescriptionSpanned(ObservableField<Boolean> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 1024 is 1 << 10. Flipping the spanned flag switches which description source is read
            // and subscribed.
            this.dirtyFlags |= 1024;
        }
        return true;
    }

    private boolean onChangeViewModelTitleString(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2048;
        }
        return true;
    }

    private boolean onChangeViewModelTitleTextColor(ObservableInt observableInt, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 4096 is 1 << 12, so only the title color is rewritten.
            this.dirtyFlags |= 4096;
        }
        return true;
    }

    private boolean onChangeViewModelCardBackgroundColor(ObservableInt observableInt, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 8192 is 1 << 13, so both cards get the new background.
            this.dirtyFlags |= 8192;
        }
        return true;
    }
}
