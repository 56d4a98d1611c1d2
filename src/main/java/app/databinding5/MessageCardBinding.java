/*
 * Binds a MessageDialogViewModel to a message card layout. It finds the card's views once, listens
 * to twenty-two observable fields and LiveData values on the model, and copies their values into
 * view properties. Each watched value owns one bit of mDirtyFlags: onFieldChange sets that bit
 * when the value changes, while bindModel and invalidateAll set the two high bits that mean
 * everything is stale. executeBindings later takes and clears the flags and updates only the views
 * whose bits are set. The description text is chosen in two stages: first it reads whether the
 * description is spanned, then it reads either the spannable or the plain string.
 */
package app.databinding5;

import android.text.SpannableString;
import android.text.method.MovementMethod;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.card.MaterialCardView;

import dk.brarono.common.ui.layouts.ui.ViewSwitcher;
import dk.brarono.common.ui.layouts.ui.dialogs.MessageDialogButtonsContainerView;
import dk.brarono.okbilistkit.R;

import app.bindingadapters.SlideAnimationKt;
import app.bindingadapters.SwitcherBindings;

import java.util.List;

import dialogs.DialogButton;
import dialogs.ViewIdSet;
import dialogs.MessageDialogViewModel;

/**
 * Concrete binding for the message card. The model field that bindModel assigns is inherited from
 * MessageWithActionsBinding, as is the binding machinery it calls.
 */
public final class MessageCardBinding extends MessageWithActionsBinding {

  /**
   * Maps resource ids to slots in the array that mapBindings fills, for views found by id rather
   * than by binding tag. Slots 14 to 16 sit after the tagged views at 0 to 13, and none of them is
   * kept in a field here.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.dialogContent, 14);
    sViewsWithIds.put(R.id.dialog_content, 15);
    sViewsWithIds.put(R.id.dialog_loading, 16);
  }
  /**
   * Bits 0 to 21 each belong to the observable in the listener slot with the same number. 0x400000
   * means a new model was bound, and 0x800000 means everything must be rebound. Starting at -1
   * sets every bit, so hasPendingBindings reports work until the constructor's invalidateAll
   * replaces the value with 0x800000. The field is read and written only inside
   * synchronized(this).
   */
  public long mDirtyFlags = -1L;
  // views
  public final RelativeLayout mboundView0;
  /**
   * Receives the same cardBackgroundColor as materialCard, in the same step of executeBindings.
   */
  public final CardView mboundView01;
  /**
   * Loading indicator whose indeterminate tint follows loadingColor on API 21 and later.
   */
  public final ProgressBar mboundView10;
  public final MaterialCardView materialCard;
  /**
   * Shows the dialogDrawable resource, the same one given to secondaryIcon. Its own visibility is
   * never set here.
   */
  public final android.widget.ImageView primaryIcon;
  public final android.widget.ImageView secondaryIcon;
  /**
   * The shown state of this switcher follows viewState through SwitcherBindings.setViewState.
   */
  public final ViewSwitcher switcher;
  /**
   * Visible only while underImagePadding is true, and GONE otherwise, including when the model is
   * null.
   */
  public final View view;
  public final LinearLayout viewDialogContent;
  public final TextView viewDialogTitle;
  public final TextView viewDialogTitleSecond;
  public final TextView viewDialogDescription;
  public final View viewDividerConfirm;
  public final MessageDialogButtonsContainerView viewMessageDialogButtonsContainer;

  /**
   * Passes 22 as the number of listener slots, one for each observable registered in
   * executeBindings (slots 0 to 21). mapBindings walks the root once and returns a 17-entry array:
   * the tagged views are at 0 to 13 and the id-mapped views from sViewsWithIds are at 14 to 16.
   */
  public MessageCardBinding(View root, androidx.databinding.DataBindingComponent bindingComponent) {
    super(bindingComponent, root, 22
    );
    final Object[] bindings = mapBindings(bindingComponent, root, 17, null, sViewsWithIds);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clearing each view's tag removes the binding tag that mapBindings used to locate it.
    this.mboundView0.setTag(null);
    this.mboundView01 = (CardView) bindings[1];
    this.mboundView01.setTag(null);
    this.mboundView10 = (ProgressBar) bindings[10];
    this.mboundView10.setTag(null);
    this.materialCard = (MaterialCardView) bindings[11];
    this.materialCard.setTag(null);
    this.primaryIcon = (android.widget.ImageView) bindings[12];
    this.primaryIcon.setTag(null);
    this.secondaryIcon = (android.widget.ImageView) bindings[13];
    this.secondaryIcon.setTag(null);
    this.switcher = (ViewSwitcher) bindings[2];
    this.switcher.setTag(null);
    this.view = (View) bindings[3];
    this.view.setTag(null);
    this.viewDialogContent = (LinearLayout) bindings[4];
    this.viewDialogContent.setTag(null);
    this.viewDialogTitle = (TextView) bindings[5];
    this.viewDialogTitle.setTag(null);
    this.viewDialogTitleSecond = (TextView) bindings[6];
    this.viewDialogTitleSecond.setTag(null);
    this.viewDialogDescription = (TextView) bindings[7];
    this.viewDialogDescription.setTag(null);
    this.viewDividerConfirm = (View) bindings[8];
    this.viewDividerConfirm.setTag(null);
    this.viewMessageDialogButtonsContainer = (MessageDialogButtonsContainerView) bindings[9];
    this.viewMessageDialogButtonsContainer.setTag(null);
    // Links this binding to root, so the binding can be fetched again later from that view.
    setRootTag(root);
    // Marks everything stale and schedules the first executeBindings. The views then show the
    // model's values, or the null-model defaults if no model has been bound yet.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x800000L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 5 is the id of the viewModel variable, the same id bindModel passes to
    // notifyPropertyChanged. Any other id returns false, so the caller knows the variable was not
    // taken.
    if (5 == variableId) {
      bindModel((MessageDialogViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void bindModel(MessageDialogViewModel ViewModel) {
    this.model = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x400000L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelUnderImagePadding((ObservableField<Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelSecondaryString((ObservableField<String>) object, fieldId);
      case 2 :
        return onChangeViewModelHasButtons((ObservableBoolean) object, fieldId);
      case 3 :
        return onChangeViewModelShowVectorImageIcon((MutableLiveData<Boolean>) object, fieldId);
      case 4 :
        return onChangeViewModelLoadingColor((ObservableInt) object, fieldId);
      case 5 :
        return onChangeViewModelDescriptionTextColor((ObservableInt) object, fieldId);
      case 6 :
        return onChangeViewModelViewState((ObservableField<ViewIdSet>) object, fieldId);
      case 7 :
        return onChangeViewModelShowTitleString((ObservableBoolean) object, fieldId);
      case 8 :
        return onChangeViewModelExtraPaddingBottom((ObservableInt) object, fieldId);
      case 9 :
        return onChangeViewModelTitleTextColor((ObservableInt) object, fieldId);
      case 10 :
        return onChangeViewModelCardBackgroundColor((ObservableInt) object, fieldId);
      case 11 :
        return onChangeViewModelAnimateDown((ObservableField<Boolean>) object, fieldId);
      case 12 :
        return onChangeViewModelExtraPaddingTitleBottom((ObservableInt) object, fieldId);
      case 13 :
        return onChangeViewModelShowSecondaryTitleString((ObservableBoolean) object, fieldId);
      case 14 :
        return onChangeViewModelDescriptionSpannableString((ObservableField<SpannableString>) object, fieldId);
      case 15 :
        return onChangeViewModelDescriptionMovementMethod((ObservableField<MovementMethod>) object, fieldId);
      case 16 :
        return onChangeViewModelDialogDrawable((ObservableField<Integer>) object, fieldId);
      case 17 :
        return onChangeViewModelDescriptionString((ObservableField<String>) object, fieldId);
      case 18 :
        return onChangeViewModelBorderColor((ObservableInt) object, fieldId);
      case 19 :
        return onChangeViewModelDescriptionSpanned((ObservableField<Boolean>) object, fieldId);
      case 20 :
        return onChangeViewModelTitleString((ObservableField<String>) object, fieldId);
      case 21 :
        return onChangeViewModelShowBitmapImageIcon((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  /**
   * Handles slot 0. fieldId 0 is the data binding id for a change to the whole observable, which
   * is what set() reports on ObservableField, ObservableInt and ObservableBoolean. Any other id
   * returns false and leaves the flags untouched. Every handler below follows the same pattern,
   * each with its own bit.
   */
  private boolean onChangeViewModelUnderImagePadding(ObservableField<Boolean> ViewModelUnderImagePadding, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    return true;
  }
  private boolean onChangeViewModelSecondaryString(ObservableField<String> ViewModelSecondaryString, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    return true;
  }
  private boolean onChangeViewModelHasButtons(ObservableBoolean ViewModelHasButtons, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    return true;
  }
  /**
   * Slots 3 and 21 hold LiveData. Their changes arrive through the same onFieldChange call with
   * fieldId 0, once the value is observed.
   */
  private boolean onChangeViewModelShowVectorImageIcon(MutableLiveData<Boolean> ViewModelShowVectorImageIcon, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    return true;
  }
  private boolean onChangeViewModelLoadingColor(ObservableInt ViewModelLoadingColor, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    return true;
  }
  private boolean onChangeViewModelDescriptionTextColor(ObservableInt ViewModelDescriptionTextColor, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        mDirtyFlags |= 0x20L;
    }
    return true;
  }
  private boolean onChangeViewModelViewState(ObservableField<ViewIdSet> ViewModelViewState, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        mDirtyFlags |= 0x40L;
    }
    return true;
  }
  private boolean onChangeViewModelShowTitleString(ObservableBoolean ViewModelShowTitleString, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        mDirtyFlags |= 0x80L;
    }
    return true;
  }
  private boolean onChangeViewModelExtraPaddingBottom(ObservableInt ViewModelExtraPaddingBottom, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        mDirtyFlags |= 0x100L;
    }
    return true;
  }
  private boolean onChangeViewModelTitleTextColor(ObservableInt ViewModelTitleTextColor, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        mDirtyFlags |= 0x200L;
    }
    return true;
  }
  private boolean onChangeViewModelCardBackgroundColor(ObservableInt ViewModelCardBackgroundColor, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        mDirtyFlags |= 0x400L;
    }
    return true;
  }
  private boolean onChangeViewModelAnimateDown(ObservableField<Boolean> ViewModelAnimateDown, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        mDirtyFlags |= 0x800L;
    }
    return true;
  }
  private boolean onChangeViewModelExtraPaddingTitleBottom(ObservableInt ViewModelExtraPaddingTitleBottom, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        mDirtyFlags |= 0x1000L;
    }
    return true;
  }
  private boolean onChangeViewModelShowSecondaryTitleString(ObservableBoolean ViewModelShowSecondaryTitleString, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        mDirtyFlags |= 0x2000L;
    }
    return true;
  }
  /**
   * Bit 0x4000 is part of the description mask 0xca4000, so a new spannable text resets the
   * description even while spanned is false. The spannable itself is reread only when spanned is
   * true.
   */
  private boolean onChangeViewModelDescriptionSpannableString(ObservableField<SpannableString> ViewModelDescriptionSpannableString, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        mDirtyFlags |= 0x4000L;
    }
    return true;
  }
  private boolean onChangeViewModelDescriptionMovementMethod(ObservableField<MovementMethod> ViewModelDescriptionMovementMethod, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        mDirtyFlags |= 0x8000L;
    }
    return true;
  }
  /**
   * dialogDrawable holds a drawable resource id. Its bit, 0x10000, drives the image on both icons.
   */
  private boolean onChangeViewModelDialogDrawable(ObservableField<Integer> ViewModelDialogDrawable, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        mDirtyFlags |= 0x10000L;
    }
    return true;
  }
  /**
   * Bit 0x20000 is also part of 0xca4000, so a new plain string resets the description text on the
   * next pass.
   */
  private boolean onChangeViewModelDescriptionString(ObservableField<String> ViewModelDescriptionString, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        mDirtyFlags |= 0x20000L;
    }
    return true;
  }
  private boolean onChangeViewModelBorderColor(ObservableInt ViewModelBorderColor, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        mDirtyFlags |= 0x40000L;
    }
    return true;
  }
  /**
   * Bit 0x80000 is part of 0xca4000, so toggling spanned makes the next pass pick the other text
   * source and reset the description.
   */
  private boolean onChangeViewModelDescriptionSpanned(ObservableField<Boolean> ViewModelDescriptionSpanned, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        mDirtyFlags |= 0x80000L;
    }
    return true;
  }
  private boolean onChangeViewModelTitleString(ObservableField<String> ViewModelTitleString, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        mDirtyFlags |= 0x100000L;
    }
    return true;
  }
  private boolean onChangeViewModelShowBitmapImageIcon(MutableLiveData<Boolean> ViewModelShowBitmapImageIcon, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        mDirtyFlags |= 0x200000L;
    }
    return true;
  }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock. A change reported during this pass
        // therefore sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MessageDialogViewModel viewModel = this.model;
        // These starting values are placeholders. Each is either overwritten or left unused,
        // because every write below is guarded by the same mask as the read that sets its value.
        int viewModelUnderImagePaddingVisibility = View.VISIBLE;
        String viewModelSecondaryStringGet = null;
        int viewModelHasButtonsVisibility = View.VISIBLE;
        int viewModelShowVectorImageIconVisibility = View.VISIBLE;
        int viewModelLoadingColorGet = 0;
        int viewModelDescriptionTextColorGet = 0;
        ViewIdSet viewModelViewStateGet = null;
        int viewModelShowTitleStringVisibility = View.VISIBLE;
        List<DialogButton> viewModelButtonViewModels = null;
        int viewModelExtraPaddingBottomGet = 0;
        int viewModelTitleTextColorGet = 0;
        int viewModelCardBackgroundColorGet = 0;
        Boolean viewModelAnimateDownGet = null;
        int viewModelExtraPaddingTitleBottomGet = 0;
        int viewModelShowSecondaryTitleStringVisibility = View.VISIBLE;
        MovementMethod viewModelDescriptionMovementMethodGet = null;
        int viewModelDialogDrawableGet = 0;
        int viewModelBorderColorGet = 0;
        boolean viewModelDescriptionSpannedGet = false;
        String viewModelTitleStringGet = null;
        int viewModelShowBitmapImageIconVisibility = View.VISIBLE;

        // 0xffffff covers bits 0 to 23: every slot bit plus the new-model and invalidate-all bits.
        if ((dirtyFlags & 0xffffffL) != 0) {

            // Each section uses the same mask pattern: 0xc00000 (new model or invalidate all) plus
            // the slot's own bit, here 0x1.
            if ((dirtyFlags & 0xc00001L) != 0) {
                ObservableField<Boolean> viewModelUnderImagePadding = null;
                if (viewModel != null) {
                    // read viewModel.underImagePadding
                    viewModelUnderImagePadding = viewModel.getUnderImagePadding();
                }
                // Moves slot 0's listener to the current observable and drops the one from any
                // previous model, so later changes come back through onFieldChange as slot 0. A
                // null observable just removes the listener.
                updateRegistration(0, viewModelUnderImagePadding);

                // safeUnbox turns a null Boolean into false, so a missing value hides the view.
                boolean underImagePadding = ViewDataBinding.safeUnbox(viewModelUnderImagePadding != null ? viewModelUnderImagePadding.get() : null);
                // Records the chosen branch in bits above 0x800000. These bits live only in the
                // local copy and are never written back to mDirtyFlags.
                if ((dirtyFlags & 0xc00001L) != 0) {
                    if (underImagePadding) {
                        dirtyFlags |= 0x20000000L;
                    }
                    else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
                viewModelUnderImagePaddingVisibility = underImagePadding ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc00002L) != 0) {
                ObservableField<String> viewModelSecondaryString = null;
                if (viewModel != null) {
                    // read viewModel.secondaryString
                    viewModelSecondaryString = viewModel.getSecondaryString();
                }
                updateRegistration(1, viewModelSecondaryString);

                if (viewModelSecondaryString != null) {
                    viewModelSecondaryStringGet = viewModelSecondaryString.get();
                }
            }
            if ((dirtyFlags & 0xc00004L) != 0) {
                ObservableBoolean viewModelHasButtons = null;
                if (viewModel != null) {
                    // read viewModel.hasButtons
                    viewModelHasButtons = viewModel.getHasButtons();
                }
                updateRegistration(2, viewModelHasButtons);

                boolean hasButtons = false;
                if (viewModelHasButtons != null) {
                    hasButtons = viewModelHasButtons.get();
                }
                if ((dirtyFlags & 0xc00004L) != 0) {
                    if (hasButtons) {
                        dirtyFlags |= 0x200000000L;
                    }
                    else {
                        dirtyFlags |= 0x100000000L;
                    }
                }
                viewModelHasButtonsVisibility = hasButtons ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc00008L) != 0) {
                LiveData<Boolean> viewModelShowVectorImageIcon = null;
                if (viewModel != null) {
                    // read viewModel.showVectorImageIcon
                    viewModelShowVectorImageIcon = viewModel.getShowVectorImageIcon();
                }
                // LiveData is observed through the binding's lifecycle owner. getValue() is null
                // until a value has been set, and safeUnbox turns that into false, which means
                // GONE.
                updateLiveDataRegistration(3, viewModelShowVectorImageIcon);

                boolean showVectorImageIcon = ViewDataBinding.safeUnbox(viewModelShowVectorImageIcon != null ? viewModelShowVectorImageIcon.getValue() : null);
                if ((dirtyFlags & 0xc00008L) != 0) {
                    if (showVectorImageIcon) {
                        dirtyFlags |= 0x2000000000L;
                    }
                    else {
                        dirtyFlags |= 0x1000000000L;
                    }
                }
                viewModelShowVectorImageIconVisibility = showVectorImageIcon ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc00010L) != 0) {
                ObservableInt viewModelLoadingColor = null;
                if (viewModel != null) {
                    // read viewModel.loadingColor
                    viewModelLoadingColor = viewModel.getLoadingColor();
                }
                updateRegistration(4, viewModelLoadingColor);

                if (viewModelLoadingColor != null) {
                    viewModelLoadingColorGet = viewModelLoadingColor.get();
                }
            }
            if ((dirtyFlags & 0xc00020L) != 0) {
                ObservableInt viewModelDescriptionTextColor = null;
                if (viewModel != null) {
                    // read viewModel.descriptionTextColor
                    viewModelDescriptionTextColor = viewModel.getDescriptionTextColor();
                }
                updateRegistration(5, viewModelDescriptionTextColor);

                if (viewModelDescriptionTextColor != null) {
                    viewModelDescriptionTextColorGet = viewModelDescriptionTextColor.get();
                }
            }
            if ((dirtyFlags & 0xc00040L) != 0) {
                ObservableField<ViewIdSet> viewModelViewState = null;
                if (viewModel != null) {
                    // read viewModel.viewState
                    viewModelViewState = viewModel.getViewState();
                }
                updateRegistration(6, viewModelViewState);

                if (viewModelViewState != null) {
                    viewModelViewStateGet = viewModelViewState.get();
                }
            }
            if ((dirtyFlags & 0xc00080L) != 0) {
                ObservableBoolean viewModelShowTitleString = null;
                if (viewModel != null) {
                    // read viewModel.showTitleString
                    viewModelShowTitleString = viewModel.getShowTitleString();
                }
                updateRegistration(7, viewModelShowTitleString);

                boolean showTitleString = false;
                if (viewModelShowTitleString != null) {
                    showTitleString = viewModelShowTitleString.get();
                }
                if ((dirtyFlags & 0xc00080L) != 0) {
                    if (showTitleString) {
                        dirtyFlags |= 0x2000000L;
                    }
                    else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                viewModelShowTitleStringVisibility = showTitleString ? View.VISIBLE : View.GONE;
            }
            // buttonViewModels has no listener slot. The list is read only when a new model is
            // bound or everything is invalidated, so changes inside the model do not trigger this
            // read.
            if ((dirtyFlags & 0xc00000L) != 0 && viewModel != null) {
                // read viewModel.buttonViewModels
                viewModelButtonViewModels = viewModel.getButtonViewModels();
            }
            if ((dirtyFlags & 0xc00100L) != 0) {
                ObservableInt viewModelExtraPaddingBottom = null;
                if (viewModel != null) {
                    // read viewModel.extraPaddingBottom
                    viewModelExtraPaddingBottom = viewModel.getExtraPaddingBottom();
                }
                updateRegistration(8, viewModelExtraPaddingBottom);

                if (viewModelExtraPaddingBottom != null) {
                    viewModelExtraPaddingBottomGet = viewModelExtraPaddingBottom.get();
                }
            }
            if ((dirtyFlags & 0xc00200L) != 0) {
                ObservableInt viewModelTitleTextColor = null;
                if (viewModel != null) {
                    // read viewModel.titleTextColor
                    viewModelTitleTextColor = viewModel.getTitleTextColor();
                }
                updateRegistration(9, viewModelTitleTextColor);

                if (viewModelTitleTextColor != null) {
                    viewModelTitleTextColorGet = viewModelTitleTextColor.get();
                }
            }
            if ((dirtyFlags & 0xc00400L) != 0) {
                ObservableInt viewModelCardBackgroundColor = null;
                if (viewModel != null) {
                    // read viewModel.cardBackgroundColor
                    viewModelCardBackgroundColor = viewModel.getCardBackgroundColor();
                }
                updateRegistration(10, viewModelCardBackgroundColor);

                if (viewModelCardBackgroundColor != null) {
                    viewModelCardBackgroundColorGet = viewModelCardBackgroundColor.get();
                }
            }
            if ((dirtyFlags & 0xc00800L) != 0) {
                ObservableField<Boolean> viewModelAnimateDown = null;
                if (viewModel != null) {
                    // read viewModel.animateDown
                    viewModelAnimateDown = viewModel.getAnimateDown();
                }
                updateRegistration(11, viewModelAnimateDown);

                if (viewModelAnimateDown != null) {
                    viewModelAnimateDownGet = viewModelAnimateDown.get();
                }
            }
            if ((dirtyFlags & 0xc01000L) != 0) {
                ObservableInt viewModelExtraPaddingTitleBottom = null;
                if (viewModel != null) {
                    // read viewModel.extraPaddingTitleBottom
                    viewModelExtraPaddingTitleBottom = viewModel.getExtraPaddingTitleBottom();
                }
                updateRegistration(12, viewModelExtraPaddingTitleBottom);

                if (viewModelExtraPaddingTitleBottom != null) {
                    viewModelExtraPaddingTitleBottomGet = viewModelExtraPaddingTitleBottom.get();
                }
            }
            if ((dirtyFlags & 0xc02000L) != 0) {
                ObservableBoolean viewModelShowSecondaryTitleString = null;
                if (viewModel != null) {
                    // read viewModel.showSecondaryTitleString
                    viewModelShowSecondaryTitleString = viewModel.getShowSecondaryTitleString();
                }
                updateRegistration(13, viewModelShowSecondaryTitleString);

                boolean showSecondaryTitleString = false;
                if (viewModelShowSecondaryTitleString != null) {
                    showSecondaryTitleString = viewModelShowSecondaryTitleString.get();
                }
                if ((dirtyFlags & 0xc02000L) != 0) {
                    if (showSecondaryTitleString) {
                        dirtyFlags |= 0x80000000L;
                    }
                    else {
                        dirtyFlags |= 0x40000000L;
                    }
                }
                viewModelShowSecondaryTitleStringVisibility = showSecondaryTitleString ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc08000L) != 0) {
                ObservableField<MovementMethod> viewModelDescriptionMovementMethod = null;
                if (viewModel != null) {
                    // read viewModel.descriptionMovementMethod
                    viewModelDescriptionMovementMethod = viewModel.getDescriptionMovementMethod();
                }
                updateRegistration(15, viewModelDescriptionMovementMethod);

                if (viewModelDescriptionMovementMethod != null) {
                    viewModelDescriptionMovementMethodGet = viewModelDescriptionMovementMethod.get();
                }
            }
            if ((dirtyFlags & 0xc10000L) != 0) {
                ObservableField<Integer> viewModelDialogDrawable = null;
                if (viewModel != null) {
                    // read viewModel.dialogDrawable
                    viewModelDialogDrawable = viewModel.getDialogDrawable();
                }
                updateRegistration(16, viewModelDialogDrawable);

                // A null resource id unboxes to 0, and that 0 is what setImageResource receives
                // below.
                viewModelDialogDrawableGet = ViewDataBinding.safeUnbox(viewModelDialogDrawable != null ? viewModelDialogDrawable.get() : null);
            }
            if ((dirtyFlags & 0xc40000L) != 0) {
                ObservableInt viewModelBorderColor = null;
                if (viewModel != null) {
                    // read viewModel.borderColor
                    viewModelBorderColor = viewModel.getBorderColor();
                }
                updateRegistration(18, viewModelBorderColor);

                if (viewModelBorderColor != null) {
                    viewModelBorderColorGet = viewModelBorderColor.get();
                }
            }
            // 0xca4000 combines new model, invalidate all, spanned (0x80000), plain string
            // (0x20000) and spannable (0x4000). A change to any of the three rereads spanned and
            // rebuilds the description.
            if ((dirtyFlags & 0xca4000L) != 0) {
                ObservableField<Boolean> viewModelDescriptionSpanned = null;
                if (viewModel != null) {
                    // read viewModel.descriptionSpanned
                    viewModelDescriptionSpanned = viewModel.isDescriptionSpanned();
                }
                updateRegistration(19, viewModelDescriptionSpanned);

                viewModelDescriptionSpannedGet = ViewDataBinding.safeUnbox(viewModelDescriptionSpanned != null ? viewModelDescriptionSpanned.get() : null);
                if ((dirtyFlags & 0xca4000L) != 0) {
                    // When spanned is true this sets 0x8000000 to read the spannable text below;
                    // otherwise it sets 0x4000000 to read the plain string. Only the source that
                    // will be shown is read.
                    if (viewModelDescriptionSpannedGet) {
                        dirtyFlags |= 0x8000000L;
                    }
                    else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
            }
            // 0xd00000 is new model, invalidate all, and titleString's bit 0x100000.
            if ((dirtyFlags & 0xd00000L) != 0) {
                ObservableField<String> viewModelTitleString = null;
                if (viewModel != null) {
                    // read viewModel.titleString
                    viewModelTitleString = viewModel.getTitleString();
                }
                updateRegistration(20, viewModelTitleString);

                if (viewModelTitleString != null) {
                    viewModelTitleStringGet = viewModelTitleString.get();
                }
            }
            // 0xe00000 is new model, invalidate all, and showBitmapImageIcon's bit 0x200000.
            if ((dirtyFlags & 0xe00000L) != 0) {
                LiveData<Boolean> viewModelShowBitmapImageIcon = null;
                if (viewModel != null) {
                    // read viewModel.showBitmapImageIcon
                    viewModelShowBitmapImageIcon = viewModel.getShowBitmapImageIcon();
                }
                updateLiveDataRegistration(21, viewModelShowBitmapImageIcon);

                boolean showBitmapImageIcon = ViewDataBinding.safeUnbox(viewModelShowBitmapImageIcon != null ? viewModelShowBitmapImageIcon.getValue() : null);
                if ((dirtyFlags & 0xe00000L) != 0) {
                    if (showBitmapImageIcon) {
                        dirtyFlags |= 0x800000000L;
                    }
                    else {
                        dirtyFlags |= 0x400000000L;
                    }
                }
                viewModelShowBitmapImageIconVisibility = showBitmapImageIcon ? View.VISIBLE : View.GONE;
            }
        }
        // batch finished
        SpannableString viewModelDescriptionSpannableStringGet = null;
        // Example: with a new model, dirtyFlags holds 0x400000. If spanned is true, the 0xca4000
        // section adds 0x8000000, and this block reads the spannable text and registers slot 14.
        if ((dirtyFlags & 0x8000000L) != 0) {
            ObservableField<SpannableString> viewModelDescriptionSpannableString = null;
            if (viewModel != null) {
                // read viewModel.descriptionSpannableString
                viewModelDescriptionSpannableString = viewModel.getDescriptionSpannableString();
            }
            updateRegistration(14, viewModelDescriptionSpannableString);

            if (viewModelDescriptionSpannableString != null) {
                viewModelDescriptionSpannableStringGet = viewModelDescriptionSpannableString.get();
            }
        }
        String viewModelDescriptionStringGet = null;
        // Reached only when spanned was false, or null after unboxing, in this same pass.
        if ((dirtyFlags & 0x4000000L) != 0) {
            ObservableField<String> viewModelDescriptionString = null;
            if (viewModel != null) {
                // read viewModel.descriptionString
                viewModelDescriptionString = viewModel.getDescriptionString();
            }
            updateRegistration(17, viewModelDescriptionString);

            if (viewModelDescriptionString != null) {
                viewModelDescriptionStringGet = viewModelDescriptionString.get();
            }
        }
        // the spannable text is shown when the description is spanned, the plain string otherwise
        CharSequence viewModelDescriptionText = null;
        // The source that was not read is still null, so the ternary yields the one that was read.
        if ((dirtyFlags & 0xca4000L) != 0) {
            viewModelDescriptionText = viewModelDescriptionSpannedGet ? viewModelDescriptionSpannableStringGet : viewModelDescriptionStringGet;
        }
        // batch finished
        if ((dirtyFlags & 0xc00800L) != 0) {
            // animateSlideVisibility receives the raw Boolean, which is null when the model or its
            // animateDown field is null.
            SlideAnimationKt.animateSlideVisibility(this.mboundView0, viewModelAnimateDownGet);
        }
        if ((dirtyFlags & 0xc00400L) != 0) {
            this.mboundView01.setCardBackgroundColor(viewModelCardBackgroundColorGet);
            this.materialCard.setCardBackgroundColor(viewModelCardBackgroundColorGet);
        }
        // setIndeterminateTintList exists only from API 21, so older devices keep their default
        // tint. The color int is wrapped into a single-color ColorStateList.
        if ((dirtyFlags & 0xc00010L) != 0 && ViewDataBinding.getBuildSdkInt() >= 21) {
            this.mboundView10.setIndeterminateTintList(Converters.convertColorToColorStateList(viewModelLoadingColorGet));
        }
        if ((dirtyFlags & 0xc00008L) != 0) {
            // materialCard's visibility follows showVectorImageIcon, while secondaryIcon's follows
            // showBitmapImageIcon, so the two are shown or hidden independently.
            this.materialCard.setVisibility(viewModelShowVectorImageIconVisibility);
        }
        if ((dirtyFlags & 0xc10000L) != 0) {
            // Both icons receive the same resource id, which is 0 when the model or dialogDrawable
            // is null.
            this.primaryIcon.setImageResource(viewModelDialogDrawableGet);
            this.secondaryIcon.setImageResource(viewModelDialogDrawableGet);
        }
        if ((dirtyFlags & 0xe00000L) != 0) {
            this.secondaryIcon.setVisibility(viewModelShowBitmapImageIconVisibility);
        }
        if ((dirtyFlags & 0xc00040L) != 0) {
            SwitcherBindings.setViewState(this.switcher, viewModelViewStateGet);
        }
        if ((dirtyFlags & 0xc00001L) != 0) {
            this.view.setVisibility(viewModelUnderImagePaddingVisibility);
        }
        if ((dirtyFlags & 0xc00100L) != 0) {
            // extraPaddingBottom sets the bottom padding of both the content layout and the
            // secondary title.
            ViewBindingAdapter.setPaddingBottom(this.viewDialogContent, viewModelExtraPaddingBottomGet);
            ViewBindingAdapter.setPaddingBottom(this.viewDialogTitleSecond, viewModelExtraPaddingBottomGet);
        }
        if ((dirtyFlags & 0xd00000L) != 0) {
            // TextViewBindingAdapter.setText returns early when the new text equals the current
            // one, which avoids needless relayouts on repeated passes.
            TextViewBindingAdapter.setText(this.viewDialogTitle, viewModelTitleStringGet);
        }
        if ((dirtyFlags & 0xc00200L) != 0) {
            this.viewDialogTitle.setTextColor(viewModelTitleTextColorGet);
            this.viewDialogTitleSecond.setTextColor(viewModelTitleTextColorGet);
        }
        if ((dirtyFlags & 0xc00080L) != 0) {
            this.viewDialogTitle.setVisibility(viewModelShowTitleStringVisibility);
        }
        if ((dirtyFlags & 0xc00002L) != 0) {
            TextViewBindingAdapter.setText(this.viewDialogTitleSecond, viewModelSecondaryStringGet);
        }
        if ((dirtyFlags & 0xc02000L) != 0) {
            this.viewDialogTitleSecond.setVisibility(viewModelShowSecondaryTitleStringVisibility);
        }
        if ((dirtyFlags & 0xc01000L) != 0) {
            // The description's top padding takes extraPaddingTitleBottom; the title's own padding
            // is not changed.
            ViewBindingAdapter.setPaddingTop(this.viewDialogDescription, viewModelExtraPaddingTitleBottomGet);
        }
        if ((dirtyFlags & 0xca4000L) != 0) {
            // Sets either the spannable or the plain text chosen above, or null when the chosen
            // source is missing.
            TextViewBindingAdapter.setText(this.viewDialogDescription, viewModelDescriptionText);
        }
        if ((dirtyFlags & 0xc00020L) != 0) {
            this.viewDialogDescription.setTextColor(viewModelDescriptionTextColorGet);
        }
        if ((dirtyFlags & 0xc08000L) != 0) {
            // A null movement method is passed through when the model or its field is null.
            this.viewDialogDescription.setMovementMethod(viewModelDescriptionMovementMethodGet);
        }
        if ((dirtyFlags & 0xc40000L) != 0) {
            // convertColorToDrawable wraps the color int in a ColorDrawable, so the divider is
            // painted in borderColor.
            ViewBindingAdapter.setBackground(this.viewDividerConfirm, Converters.convertColorToDrawable(viewModelBorderColorGet));
        }
        if ((dirtyFlags & 0xc00004L) != 0) {
            // The divider is shown only while hasButtons is true.
            this.viewDividerConfirm.setVisibility(viewModelHasButtonsVisibility);
        }
        if ((dirtyFlags & 0xc00000L) != 0) {
            // Receives null when no model is bound, and is refreshed only on the 0xc00000 bits.
            this.viewMessageDialogButtonsContainer.setButtons(viewModelButtonViewModels);
        }
    }
}
