/*
 * Drives a pump progress card from a PumpProgressViewModel: nine observables on the model feed the
 * card's click handler, background colour, texts, footer visibility, header state flow and Lottie
 * animation. Each observable owns one dirty bit (0x1 to 0x100, local field ids 0 to 8),
 * setViewModel owns 0x200 and invalidateAll owns 0x400, and each per-observable block in
 * executeBindings runs when its own bit, 0x200 or 0x400 is set. executeBindings also sets paired
 * bits from 0x800 upward to pick resource ids by boolean value. The two included divider bindings
 * are invalidated, given the lifecycle owner and executed together with this one.
 */
package app.databinding3;

import android.animation.Animator;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;

import app.animation.LottieAnimationParams;
import app.bindingadapters.CardBackgroundBinder;
import app.bindingadapters.CardEnabler;
import app.bindingadapters.LottieAnimationViewKt;
import app.databinding5.BaseBinding;
import app.fuel.PumpProgressViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import dk.brarono.feature.common.station.popover.fuel.PumpProgressAnimationState;
import dk.brarono.feature.common.station.popover.header.ui.DaldaTraFrontPageHeaderView;
import dk.brarono.okbilistkit.R;

public final class PumpProgressBinding extends BaseCardBinding {
  public static final ViewDataBinding.IncludedLayouts includes;
  public static final SparseIntArray viewIds;

  static {
    // Thirteen binding slots; the two divider layouts are included inside the view in slot 1 and
    // get slots 9 and 10.
    includes = new ViewDataBinding.IncludedLayouts(13);
    includes.setIncludes(1,
        new String[] {"divider", "divider"}, new int[] {9, 10},
        new int[] {R.layout.divider, R.layout.divider});
    // Views found by id rather than by binding tag; they take slots 11 and 12 but are not kept as
    // fields.
    viewIds = new SparseIntArray();
    viewIds.put(dk.ok.android.obrono.R.id.fuel_progress, 11);
    viewIds.put(dk.ok.android.obrono.R.id.stop_icon, 12);
  }

  /**
   * Created lazily on the first pass that has a view model, then reused; its value is repointed at
   * the current model each time.
   */
  public ClickHandler3 handler;
  /**
   * Overwritten with 0x400 by the constructor's invalidateAll before any pass runs.
   */
  public long dirtyFlags = -1L;
  /**
   * Remembers the listener last added to animationView so it can be removed before a new one is
   * added.
   */
  private Animator.AnimatorListener boundAnimatorListener;
  public final LinearLayout contentLayout;
  public final BaseBinding topDivider;
  public final BaseBinding bottomDivider;
  public final DaldaTraFrontPageHeaderView headerView;
  public final LinearLayout footerLayout;

  public PumpProgressBinding(final View view, final DataBindingComponent bindingComponent) {
    this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 13, includes, viewIds));
  }

  private PumpProgressBinding(final View view, final DataBindingComponent bindingComponent,
      final Object[] bindings) {
    // Slot order: 0 root scroll view, 1 content layout, 2 header, 3 animation, 4 amount, 5
    // subtitle, 6 card, 7 title, 8 footer, 9 and 10 dividers.
    super(bindingComponent, view, (CardView) bindings[6],
        (TextView) bindings[7],
        (TextView) bindings[5],
        (TextView) bindings[4],
        (LottieAnimationView) bindings[3]);
    // The binding tags were only needed to locate views during mapBindings, so each is cleared.
    this.cardView.setTag(null);
    this.titleView.setTag(null);
    ((NestedScrollView) bindings[0]).setTag(null);
    this.contentLayout = (LinearLayout) bindings[1];
    this.contentLayout.setTag(null);
    this.topDivider = (BaseBinding) bindings[9];
    // Makes this binding the divider's container, so a rebind the divider requests is routed
    // through this binding.
    setContainedBinding(this.topDivider);
    this.bottomDivider = (BaseBinding) bindings[10];
    setContainedBinding(this.bottomDivider);
    this.headerView = (DaldaTraFrontPageHeaderView) bindings[2];
    this.headerView.setTag(null);
    this.footerLayout = (LinearLayout) bindings[8];
    this.footerLayout.setTag(null);
    this.subtitleView.setTag(null);
    this.amountView.setTag(null);
    this.animationView.setTag(null);
    setRootTag(view);
    // Sets 0x400 so the first pass runs every block, including the one-time layout transition
    // setup.
    invalidateAll();
  }

  @Override
  @SuppressWarnings("deprecation")
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Flags are copied and cleared under the lock, so a change reported during the pass sets
      // fresh bits for the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    // Read once; a setViewModel during the pass is picked up by the rebind it requests.
    final PumpProgressViewModel selectionCardItem = this.viewModel;

    LottieAnimationParams animationViewParams;
    MutableStateFlow headerView$headerStateViewModel;
    boolean closeStateVisible;
    boolean openStateVisible;
    int fadeTextContentLayout$textColorF0;
    Animator.AnimatorListener animationView$listener;
    String subtitleViewText;
    int footerLayoutVisibility;
    String titleViewText;
    ClickHandler3 filterTitle$clickHandlerF0;

    // 0x7ff covers the nine observable bits plus 0x200 and 0x400; with none set, every value keeps
    // its default.
    if ((dirtyFlags & 0x7ffL) != 0) {
      if ((dirtyFlags & 0x601L) != 0) {
        ObservableField animationState;
        if (selectionCardItem != null) {
          animationState = selectionCardItem.getAnimationState();
        } else {
          animationState = null;
        }
        // Registers the observable under field id 0 so its changes come back as bit 0x1; with a
        // null model the previous registration is dropped.
        updateRegistration(0, animationState);
        PumpProgressAnimationState state;
        if (animationState != null) {
          state = (PumpProgressAnimationState) animationState.get();
        } else {
          state = null;
        }
        if (state != null) {
          // The state is unwrapped in two steps, and a null at either step leaves no params to
          // apply.
          animationViewParams = state.getAnimationParams();
        } else {
          animationViewParams = null;
        }
      } else {
        animationViewParams = null;
      }
      if ((dirtyFlags & 0x602L) != 0) {
        if (selectionCardItem != null) {
          headerView$headerStateViewModel = selectionCardItem.getDaldaTraHeaderStateFlow();
        } else {
          headerView$headerStateViewModel = null;
        }
        // Collection of the flow is tied to the lifecycle owner given through setLifecycleOwner;
        // its changes come back as bit 0x2.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 1, headerView$headerStateViewModel);
        if (headerView$headerStateViewModel != null) {
          headerView$headerStateViewModel.getValue();
        }
      } else {
        headerView$headerStateViewModel = null;
      }
      long closeStateDirty = dirtyFlags & 0x604L;
      if (closeStateDirty != 0) {
        ObservableBoolean closeStateVisible123;
        if (selectionCardItem != null) {
          closeStateVisible123 = selectionCardItem.getCloseStateVisible();
        } else {
          closeStateVisible123 = null;
        }
        updateRegistration(2, closeStateVisible123);
        if (closeStateVisible123 != null) {
          closeStateVisible = closeStateVisible123.get();
        } else {
          closeStateVisible = false;
        }
        if (closeStateDirty != 0) {
          if (closeStateVisible) {
            // The paired bit records which branch the boolean took so the lookup below can pick
            // one string id: 0x10000 for visible, 0x8000 for not.
            dirtyFlags |= 0x10000L;
          } else {
            dirtyFlags |= 0x8000L;
          }
        }
      } else {
        closeStateVisible = false;
      }
      if ((dirtyFlags & 0x608L) != 0) {
        ObservableField titleText;
        if (selectionCardItem != null) {
          titleText = selectionCardItem.getTitleText();
        } else {
          titleText = null;
        }
        updateRegistration(3, titleText);
        if (titleText != null) {
          titleViewText = (String) titleText.get();
        } else {
          titleViewText = null;
        }
      } else {
        titleViewText = null;
      }
      long openStateDirty = dirtyFlags & 0x610L;
      if (openStateDirty != 0) {
        ObservableBoolean openStateVisible123;
        if (selectionCardItem != null) {
          openStateVisible123 = selectionCardItem.getOpenStateVisible();
        } else {
          openStateVisible123 = null;
        }
        updateRegistration(4, openStateVisible123);
        if (openStateVisible123 != null) {
          openStateVisible = openStateVisible123.get();
        } else {
          openStateVisible = false;
        }
        if (openStateDirty != 0) {
          if (openStateVisible) {
            // 0x4000 selects the red colour and 0x2000 the grey one.
            dirtyFlags |= 0x4000L;
          } else {
            dirtyFlags |= 0x2000L;
          }
        }
      } else {
        openStateVisible = false;
      }
      long loopEnabledDirty = dirtyFlags & 0x620L;
      if (loopEnabledDirty != 0) {
        ObservableBoolean loopEnabled123;
        if (selectionCardItem != null) {
          loopEnabled123 = selectionCardItem.getLoopEnabled();
        } else {
          loopEnabled123 = null;
        }
        updateRegistration(5, loopEnabled123);
        boolean loopEnabled;
        if (loopEnabled123 != null) {
          loopEnabled = loopEnabled123.get();
        } else {
          loopEnabled = false;
        }
        if (loopEnabledDirty != 0) {
          // Recorded like the other pairs, though the visibility below is chosen from loopEnabled
          // directly.
          dirtyFlags |= loopEnabled ? 0x40000L : 0x20000L;
        }
        // 4 is View.INVISIBLE
        if (!loopEnabled) {
          fadeTextContentLayout$textColorF0 = 4;
        } else {
          fadeTextContentLayout$textColorF0 = 0;
        }
      } else {
        fadeTextContentLayout$textColorF0 = 0;
      }
      if ((dirtyFlags & 0x640L) != 0) {
        ObservableField animatorListener123;
        if (selectionCardItem != null) {
          animatorListener123 = selectionCardItem.getAnimatorListener();
        } else {
          animatorListener123 = null;
        }
        updateRegistration(6, animatorListener123);
        if (animatorListener123 != null) {
          animationView$listener = (Animator.AnimatorListener) animatorListener123.get();
        } else {
          animationView$listener = null;
        }
      } else {
        animationView$listener = null;
      }
      if ((dirtyFlags & 0x680L) != 0) {
        ObservableField subtitleText;
        if (selectionCardItem != null) {
          subtitleText = selectionCardItem.getSubtitleText();
        } else {
          subtitleText = null;
        }
        updateRegistration(7, subtitleText);
        if (subtitleText != null) {
          subtitleViewText = (String) subtitleText.get();
        } else {
          subtitleViewText = null;
        }
      } else {
        subtitleViewText = null;
      }
      if ((dirtyFlags & 0x600L) != 0 && selectionCardItem != null) {
        // Only set when there is a view model; with none, the card's click listener is cleared
        // below.
        filterTitle$clickHandlerF0 = this.handler;
        if (filterTitle$clickHandlerF0 == null) {
          filterTitle$clickHandlerF0 = new ClickHandler3(2);
          this.handler = filterTitle$clickHandlerF0;
        }
        filterTitle$clickHandlerF0.value = selectionCardItem;
      } else {
        filterTitle$clickHandlerF0 = null;
      }
      long completeStateDirty = dirtyFlags & 0x700L;
      if (completeStateDirty != 0) {
        ObservableBoolean completeStateVisible123;
        if (selectionCardItem != null) {
          completeStateVisible123 = selectionCardItem.getCompleteStateVisible();
        } else {
          completeStateVisible123 = null;
        }
        // 0 is View.VISIBLE
        footerLayoutVisibility = View.VISIBLE;
        updateRegistration(8, completeStateVisible123);
        boolean completeStateVisible;
        if (completeStateVisible123 != null) {
          completeStateVisible = completeStateVisible123.get();
        } else {
          completeStateVisible = false;
        }
        if (completeStateDirty != 0) {
          // As with the other pairs, 0x1000 marks complete and 0x800 not complete.
          dirtyFlags |= completeStateVisible ? 0x1000L : 0x800L;
        }
        // The footer (the cancel card) shows except while the pump completes (closing), as the
        // card's red, clickable open state needs it.
        if (completeStateVisible) {
          footerLayoutVisibility = View.GONE;
        }
      } else {
        footerLayoutVisibility = View.VISIBLE;
      }
    } else {
      titleViewText = null;
      headerView$headerStateViewModel = null;
      filterTitle$clickHandlerF0 = null;
      animationViewParams = null;
      closeStateVisible = false;
      animationView$listener = null;
      fadeTextContentLayout$textColorF0 = 0;
      openStateVisible = false;
      subtitleViewText = null;
      footerLayoutVisibility = View.VISIBLE;
    }
    // Each id is nonzero only when its paired bit was set above; for example closeStateVisible
    // true sets 0x10000, so closedText holds the closed string id and cancelText stays 0.
    int cancelText = (dirtyFlags & 0x8000L) != 0 ? R.string.pump_progress_cancel_button_text : 0;
    int greyColor = (dirtyFlags & 0x2000L) != 0 ? R.color.text_medium_grey : 0;
    int redColor = (dirtyFlags & 0x4000L) != 0 ? R.color.ok_red : 0;
    int closedText = (dirtyFlags & 0x10000L) != 0 ? R.string.pump_progress_cancel_button_closed_text : 0;
    long openStateDirty = dirtyFlags & 0x610L;
    int filterTitle$openUpString9;
    if (openStateDirty != 0) {
      // Open visible gives the red colour id, otherwise the grey one, and setBackgroundColorRes
      // below applies it to the card.
      filterTitle$openUpString9 = openStateVisible ? redColor : greyColor;
    } else {
      filterTitle$openUpString9 = 0;
    }
    long closeStateDirty = dirtyFlags & 0x604L;
    // Trace: bit 0x4 arrives, closeStateVisible is false, 0x8000 is set, so the title gets the
    // cancel string id.
    int filterTitle$colorScope = closeStateDirty != 0 ? (!closeStateVisible ? cancelText : closedText) : 0;
    if ((dirtyFlags & 0x600L) != 0) {
      // A null handler here, when there is no view model, removes the click listener.
      this.cardView.setOnClickListener(filterTitle$clickHandlerF0);
    }
    if (openStateDirty != 0) {
      CardBackgroundBinder.setBackgroundColorRes(this.cardView, filterTitle$openUpString9);
    }
    if (closeStateDirty != 0) {
      // setText with a resource id; the id is never 0 here, because the top block always sets one
      // bit of the close pair whenever closeStateDirty is nonzero.
      this.titleView.setText(filterTitle$colorScope);
    }
    if ((dirtyFlags & 0x400L) != 0) {
      // Runs only on invalidateAll, not when the view model changes, so transitions are enabled
      // once per full invalidation.
      CardEnabler.enableLayoutTransitions(this.contentLayout);
    }
    if ((dirtyFlags & 0x602L) != 0) {
      // The header receives the flow object itself, which is null without a view model.
      this.headerView.setViewModel(headerView$headerStateViewModel);
    }
    if ((dirtyFlags & 0x700L) != 0) {
      // GONE only while completeStateVisible is true; otherwise, including with no view model,
      // VISIBLE.
      this.footerLayout.setVisibility(footerLayoutVisibility);
    }
    if ((dirtyFlags & 0x680L) != 0) {
      TextViewBindingAdapter.setText(this.subtitleView, subtitleViewText);
    }
    if ((dirtyFlags & 0x608L) != 0) {
      // The model's title text lands in amountView, while titleView carries the cancel or closed
      // string set above.
      TextViewBindingAdapter.setText(this.amountView, titleViewText);
    }
    if ((dirtyFlags & 0x640L) != 0) {
      if (boundAnimatorListener != null) {
        // Removing the old listener first keeps listeners from piling up on the animation view
        // when the model or its listener changes.
        this.animationView.removeAnimatorListener(boundAnimatorListener);
      }
      boundAnimatorListener = animationView$listener;
      // Without a view model there is no listener to add.
      if (animationView$listener != null) {
        LottieAnimationViewKt.addAnimatorListener(this.animationView, animationView$listener);
      }
    }
    if ((dirtyFlags & 0x620L) != 0) {
      // Example: loopEnabled false gives 4; a null model also reads as false, so the animation is
      // hidden.
      this.animationView.setVisibility(fadeTextContentLayout$textColorF0);
    }
    if ((dirtyFlags & 0x601L) != 0) {
      // Without a view model there are no params to play.
      if (animationViewParams != null) {
        // A null value leaves whatever params were applied before in place.
        LottieAnimationViewKt.applyLottieParams(this.animationView, animationViewParams);
      }
    }
    // The included dividers run their own pending bindings after this binding's, on every pass.
    ViewDataBinding.executeBindingsOn(topDivider);
    ViewDataBinding.executeBindingsOn(bottomDivider);
  }

  @Override
  public final void setViewModel(final PumpProgressViewModel viewModel) {
    // The field is written before the bit, so the pass requested below reads the new model.
    this.viewModel = viewModel;
    synchronized (this) {
      // 0x200 reaches every per-model block, so all nine observables are re-read and re-registered
      // against the new model.
      dirtyFlags |= 0x200L;
    }
    // 5 is the same variable id setVariable accepts.
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in either included divider also counts.
    if (topDivider.hasPendingBindings()) {
      return true;
    }
    if (bottomDivider.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assignment drops other pending bits, which does no harm because 0x400 selects every block;
      // the paired bits are rebuilt during the pass.
      dirtyFlags = 0x400L;
    }
    topDivider.invalidateAll();
    bottomDivider.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // Cases follow the field ids given to updateRegistration and updateStateFlowRegistration in
    // executeBindings.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelAnimationState((ObservableField) object, fieldId);
      case 1 :
        return onChangeViewModelHeaderState((StateFlow) object, fieldId);
      case 2 :
        return onChangeViewModelCloseStateVisible((ObservableBoolean) object, fieldId);
      case 3 :
        return onChangeViewModelTitleText((ObservableField) object, fieldId);
      case 4 :
        return onChangeViewModelOpenStateVisible((ObservableBoolean) object, fieldId);
      case 5 :
        return onChangeViewModelLoopEnabled((ObservableBoolean) object, fieldId);
      case 6 :
        return onChangeViewModelAnimatorListener((ObservableField) object, fieldId);
      case 7 :
        return onChangeViewModelSubtitleText((ObservableField) object, fieldId);
      case 8 :
        return onChangeViewModelCompleteStateVisible((ObservableBoolean) object, fieldId);
    }
    return false;
  }

  // field id 0 means the whole observable changed
  private boolean onChangeViewModelAnimationState(final ObservableField animationState, final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelHeaderState(final StateFlow headerState, final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelCloseStateVisible(final ObservableBoolean closeStateVisible, final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelTitleText(final ObservableField titleText, final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelOpenStateVisible(final ObservableBoolean openStateVisible, final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelLoopEnabled(final ObservableBoolean loopEnabled, final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelAnimatorListener(final ObservableField animatorListener, final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelSubtitleText(final ObservableField subtitleText, final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelCompleteStateVisible(final ObservableBoolean completeStateVisible, final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // Passed to both dividers so their own registrations follow the same owner.
    super.setLifecycleOwner(lifecycleOwner);
    topDivider.setLifecycleOwner(lifecycleOwner);
    bottomDivider.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final boolean setVariable(final int variableId, final Object variable) {
    boolean variableSet = true;
    if (5 == variableId) {
      // A model of another type throws ClassCastException; other ids return false.
      setViewModel((PumpProgressViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
