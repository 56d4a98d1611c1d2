/*
 * Binds a wash-progress screen to a WashProgressPresenter: a header, an animation with title and
 * status text, a stop card, an assistance card and two included divider layouts. Bits 0x1–0x400 in
 * mDirtyFlags stand for eleven registered presenter observables, 0x800 for a new presenter and
 * 0x1000 for a full invalidation. Observers registered in executeBindings report changes through
 * onFieldChange, whose handlers set the matching bit and so lead to a rebind. executeBindings
 * takes a copy of the bits and clears them, recomputes only the values whose masks match, then
 * adds higher bits that decide which resource ids to resolve. The dividers are invalidated,
 * checked for pending work, rebound and given the lifecycle owner together with this binding.
 */
package app.databinding3

import android.animation.Animator
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner

import com.airbnb.lottie.LottieAnimationView

import app.animation.LottieAnimationParams
import app.bindingadapters.CardBackgroundBinder
import app.bindingadapters.CardEnabler
import app.bindingadapters.setImageResourceId
import app.bindingadapters.applyLottieParams
import app.databinding5.BaseBinding
import app.databinding3.ClickHandler as WashProgressClickHandler
import app.popover.DaldaTraHeaderState
import app.wash.WashProgressPresenter

import dk.brarono.feature.common.station.popover.header.ui.DaldaTraFrontPageHeaderView
import dk.brarono.okbilistkit.R

import kotlinx.coroutines.flow.StateFlow
import app.bindingadapters.addAnimatorListener

/**
 * The os array has 15 slots: slots 3, 4, 5, 7 and 8 go to the base class, and slots 13 and 14 hold
 * the bindings of the included dividers.
 */
public class WashProgressBinding2 private constructor(
  view: View,
  component: DataBindingComponent?,
  os: Array<Any?>
) : ShareReceiptBinding(component, view,
    os[8] as ImageView,
    os[7] as CardView,
    os[3] as LottieAnimationView,
    os[5] as TextView,
    os[4] as TextView) {

  /**
   * sIncludes tells mapBindings that slots 13 and 14 are included layouts, so those slots receive
   * bindings rather than plain views.
   */
  public constructor(view: View, component: DataBindingComponent?) : this(view, component,
      ViewDataBinding.mapBindings(component, view, 15, sIncludes, null))

  /**
   * Both click handlers are created on the first bind that has a non-null presenter and are reused
   * later; each bind only reassigns their presenter.
   */
  public var stopButtonClickListener: WashProgressClickHandler? = null

  public var assistanceClickListener: WashProgressClickHandler? = null

  /**
   * Starts as -1, so the binding counts as pending until invalidateAll in init replaces the value
   * with 0x1000.
   */
  public var mDirtyFlags: Long = -1

  /**
   * Holds the listener last added to the animation, so the next bind can remove it before adding
   * its replacement; without it, old listeners would keep firing.
   */
  private var mOldAnimationCompletionHandler: Animator.AnimatorListener? = null

  public val stopButtonContainer: LinearLayout

  public val allContentContainer: LinearLayout

  public val dividerTop: BaseBinding

  public val assistanceContainer: LinearLayout

  public val dividerBottom: BaseBinding

  public val assistanceCard: CardView

  public val popoverHeader: DaldaTraFrontPageHeaderView

  public val titleText: TextView

  public val buttonText: TextView

  init {
    (os[0] as NestedScrollView).setTag(null)
    this.stopButtonContainer = os[1] as LinearLayout
    this.stopButtonContainer.setTag(null)
    this.allContentContainer = os[10] as LinearLayout
    this.allContentContainer.setTag(null)
    this.dividerTop = os[13] as BaseBinding
    // The included bindings are registered as contained bindings so that they work together with
    // this binding's rebind.
    this.setContainedBinding(this.dividerTop)
    this.assistanceContainer = os[11] as LinearLayout
    this.assistanceContainer.setTag(null)
    this.dividerBottom = os[14] as BaseBinding
    this.setContainedBinding(this.dividerBottom)
    this.assistanceCard = os[12] as CardView
    this.assistanceCard.setTag(null)
    this.popoverHeader = os[2] as DaldaTraFrontPageHeaderView
    this.popoverHeader.setTag(null)
    this.titleText = os[6] as TextView
    this.titleText.setTag(null)
    this.buttonText = os[9] as TextView
    this.buttonText.setTag(null)
    this.icon.setTag(null)
    this.card.setTag(null)
    this.animation.setTag(null)
    this.titleView.setTag(null)
    this.subtitleView.setTag(null)
    this.setRootTag(view)
    this.invalidateAll()
  }

  public override fun invalidateAll() {
    synchronized(this) {
        // Only bit 0x1000 is set, but every property mask in executeBindings includes it, so a
        // full invalidation recomputes every value.
        mDirtyFlags = 0x1000L
    }
    // The dividers keep their own dirty flags, so they have to be invalidated separately.
    dividerTop.invalidateAll()
    dividerBottom.invalidateAll()
    requestRebind()
  }

  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
        if (mDirtyFlags != 0L) {
            return true
        }
    }
    // Pending work in either divider also counts, because executeBindings also rebinds them.
    if (dividerTop.hasPendingBindings()) {
        return true
    }
    if (dividerBottom.hasPendingBindings()) {
        return true
    }
    return false
  }

  public override fun setVariable(variableId: Int, variable: Any?): Boolean  {
    var variableSet = true
    // Only variable id 5 is accepted; any other id returns false.
    if (5 == variableId) {
      setViewModel(variable as WashProgressPresenter?)
    }
    else {
      variableSet = false
    }
    return variableSet
  }

  public override fun setViewModel(ViewModel: WashProgressPresenter?) {
    this.mViewModel = ViewModel
    synchronized(this) {
        // Bit 0x800 is part of every property mask, so a new presenter causes every observable to
        // be read again and registered again.
        mDirtyFlags = mDirtyFlags or 0x800L
    }
    notifyPropertyChanged(5)
    super.requestRebind()
  }

  public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    // localFieldId is the slot number passed to updateRegistration in executeBindings (0–10), and
    // slot n's handler sets bit 1 shl n; for example, slot 6 (status text) sets 0x40. Slots 0 and
    // 10 both watch buttonsVisible, so one change marks two bits. Unknown slots return false.
    when (localFieldId) {
      0 -> {
        return onChangeViewModelAllContentEnabled(`object` as ObservableBoolean?, fieldId)
      }
      1 -> {
        return onChangeViewModelStopState(`object` as StateFlow<*>?, fieldId)
      }
      2 -> {
        return onChangeViewModelBackButtonEnabled(`object` as ObservableBoolean?, fieldId)
      }
      3 -> {
        return onChangeViewModelIsAssistanceEnabled(`object` as ObservableBoolean?, fieldId)
      }
      4 -> {
        return onChangeViewModelIsErrorState(`object` as ObservableBoolean?, fieldId)
      }
      5 -> {
        return onChangeViewModelIsAnimationEnabled(`object` as ObservableBoolean?, fieldId)
      }
      6 -> {
        return onChangeViewModelStatusText(`object` as ObservableField<String>?, fieldId)
      }
      7 -> {
        return (
            onChangeViewModelAnimationCompletionHandler(`object` as ObservableField<Animator.AnimatorListener>?,
        fieldId))
      }
      8 -> {
        return onChangeViewModelTitle(`object` as ObservableField<String>?, fieldId)
      }
      9 -> {
        return onChangeViewModelAnimationParams(`object` as ObservableField<LottieAnimationParams>?,
        fieldId)
      }
      10 -> {
        return onChangeViewModelStopButtonEnabled(`object` as ObservableBoolean?, fieldId)
      }
    }
    return false
  }

  private fun onChangeViewModelAllContentEnabled(ViewModelAllContentEnabled: ObservableBoolean?,
      fieldId: Int): Boolean {
    // fieldId 0 means the whole observable changed, which is the only case that marks the binding
    // dirty; any other field id returns false and changes nothing.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x1L
      }
      return true
    }
    return false
  }

  private fun onChangeViewModelStopState(ViewModelStopState: StateFlow<*>?, fieldId: Int):
      Boolean {
    // Slot 1 holds a StateFlow that executeBindings registers through updateStateFlowRegistration
    // rather than updateRegistration.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x2L
      }
      return true
    }
    return false
  }

  private fun onChangeViewModelBackButtonEnabled(ViewModelBackButtonEnabled: ObservableBoolean?,
      fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x4L
      }
      return true
    }
    return false
  }

  private fun onChangeViewModelIsAssistanceEnabled(ViewModelIsAssistanceEnabled:
      ObservableBoolean?, fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x8L
      }
      return true
    }
    return false
  }

  private fun onChangeViewModelIsErrorState(ViewModelIsErrorState: ObservableBoolean?, fieldId: Int):
      Boolean {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x10L
      }
      return true
    }
    return false
  }

  private fun onChangeViewModelIsAnimationEnabled(ViewModelIsAnimationEnabled: ObservableBoolean?,
      fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x20L
      }
      return true
    }
    return false
  }

  private fun onChangeViewModelStatusText(ViewModelStatusText: ObservableField<String>?, fieldId: Int):
      Boolean {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x40L
      }
      return true
    }
    return false
  }

  private
      fun onChangeViewModelAnimationCompletionHandler(ViewModelAnimationCompletionHandler:
      ObservableField<Animator.AnimatorListener>?, fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x80L
      }
      return true
    }
    return false
  }

  private fun onChangeViewModelTitle(ViewModelTitle: ObservableField<String>?, fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x100L
      }
      return true
    }
    return false
  }

  private
      fun onChangeViewModelAnimationParams(ViewModelAnimationParams: ObservableField<LottieAnimationParams>?,
      fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x200L
      }
      return true
    }
    return false
  }

  private fun onChangeViewModelStopButtonEnabled(ViewModelStopButtonEnabled: ObservableBoolean?,
      fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x400L
      }
      return true
    }
    return false
  }

  public override fun executeBindings() {
    var dirtyFlags: Long = 0
    // Copying and clearing under the lock means changes that arrive during this pass set fresh
    // bits and cause another rebind.
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    val viewModel: WashProgressPresenter? = this.mViewModel
    val allContentVisibility: Int
    val stopState: StateFlow<*>?
    val backButtonVisibility: Int
    val assistanceEnabled: Boolean
    val animationVisibility: Int
    val animationCompletionHandler: Animator.AnimatorListener?
    var stopButtonListener: WashProgressClickHandler?
    var assistanceListener: WashProgressClickHandler?
    val animationParams: LottieAnimationParams?
    val stopButtonVisibility: Int
    val errorState: Boolean
    val statusText: String?
    val title: String?
    if ((dirtyFlags and 0x1fffL) != 0L) {
      // Each property mask is 0x1800 plus that property's own bit, so a value is recomputed when
      // its observable changed, when the presenter was replaced, or after invalidateAll.
      val allContentFlags = dirtyFlags and 0x1801L
      if (allContentFlags != 0L) {
        val allContentEnabled: ObservableBoolean? = viewModel?.buttonsVisible
        // updateRegistration moves the slot-0 observer to the current observable, so later changes
        // to it reach onFieldChange; a null presenter passes null here.
        updateRegistration(0, allContentEnabled)
        val allContentEnabledValue = allContentEnabled?.get() ?: false
        if (allContentFlags != 0L) {
          dirtyFlags = dirtyFlags or (if (allContentEnabledValue) 16384L else 8192L)
        }
        // 8 is View.GONE and 0 is View.VISIBLE: the content container drops out of the layout when
        // buttonsVisible is false or the presenter is null.
        allContentVisibility = if (!allContentEnabledValue) 8 else 0
      } else {
        allContentVisibility = 0
      }
      if ((dirtyFlags and 0x1802L) != 0L) {
        stopState = viewModel?.headerState
        // The header receives the StateFlow itself, not its current value.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 1, stopState)
        if (stopState != null) {
          val stopStateValue = stopState.value as DaldaTraHeaderState?
        }
      } else {
        stopState = null
      }
      val backButtonFlags = dirtyFlags and 0x1804L
      if (backButtonFlags != 0L) {
        val backButtonEnabled: ObservableBoolean? = viewModel?.backButtonVisible
        updateRegistration(2, backButtonEnabled)
        val backButtonEnabledValue = backButtonEnabled?.get() ?: false
        if (backButtonFlags != 0L) {
          dirtyFlags = dirtyFlags or (if (backButtonEnabledValue) 1073741824L else 536870912L)
        }
        // When backButtonVisible is false, assistanceContainer is set to GONE.
        backButtonVisibility = if (!backButtonEnabledValue) 8 else 0
      } else {
        backButtonVisibility = 0
      }
      val assistanceFlags = dirtyFlags and 0x1808L
      if (assistanceFlags != 0L) {
        val isAssistanceEnabled: ObservableBoolean? = viewModel?.stopVisible
        updateRegistration(3, isAssistanceEnabled)
        assistanceEnabled = isAssistanceEnabled?.get() ?: false
        if (assistanceFlags != 0L) {
          // Example: true adds 0x4540000, which is 0x4000000 | 0x400000 | 0x100000 | 0x40000 and
          // selects the stopped title, dark grey, assistance text and phone icon below; false adds
          // 0x22A0000, which is 0x2000000 | 0x200000 | 0x80000 | 0x20000 and selects the stop
          // title, white, stop text and cancel icon.
          dirtyFlags = dirtyFlags or (if (assistanceEnabled) 72613888L else 36306944L)
        }
      } else {
        assistanceEnabled = false
      }
      val errorFlags = dirtyFlags and 0x1810L
      if (errorFlags != 0L) {
        val isErrorState: ObservableBoolean? = viewModel?.progressVisible
        updateRegistration(4, isErrorState)
        errorState = isErrorState?.get() ?: false
        if (errorFlags != 0L) {
          // True selects the red card colour through bit 0x10000000; false sets 0x8000000, which
          // falls inside mask 0x8200000 and so resolves white.
          if (errorState) {
            dirtyFlags = dirtyFlags or 0x10000000L
          } else {
            dirtyFlags = dirtyFlags or 0x8000000L
          }
        }
      } else {
        errorState = false
      }
      val animationFlags = dirtyFlags and 0x1820L
      if (animationFlags != 0L) {
        val isAnimationEnabled: ObservableBoolean? = viewModel?.animationRunning
        updateRegistration(5, isAnimationEnabled)
        val animationEnabled = isAnimationEnabled?.get() ?: false
        if (animationFlags != 0L) {
          dirtyFlags = dirtyFlags or (if (animationEnabled) 16777216L else 8388608L)
        }
        // 4 is View.INVISIBLE: the animation keeps its space when it is not running.
        animationVisibility = if (!animationEnabled) 4 else 0
      } else {
        animationVisibility = 0
      }
      if ((dirtyFlags and 0x1840L) != 0L) {
        val statusTextField = viewModel?.statusText
        updateRegistration(6, statusTextField)
        statusText = if (statusTextField != null) statusTextField.get() as String? else null
      } else {
        statusText = null
      }
      if ((dirtyFlags and 0x1880L) != 0L) {
        val completionHandlerField = viewModel?.animationCompletionHandler
        updateRegistration(7, completionHandlerField)
        animationCompletionHandler = if (completionHandlerField != null) {
          completionHandlerField.get() as Animator.AnimatorListener?
        } else {
          null
        }
      } else {
        animationCompletionHandler = null
      }
      // The listeners are rebuilt only for a new presenter or after invalidateAll; with a null
      // presenter both stay null, which clears the click listeners below.
      if ((dirtyFlags and 0x1800L) != 0L && viewModel != null) {
        stopButtonListener = this.stopButtonClickListener
        if (stopButtonListener == null) {
          stopButtonListener = WashProgressClickHandler(1)
          this.stopButtonClickListener = stopButtonListener
        }
        stopButtonListener.presenter = viewModel
        assistanceListener = this.assistanceClickListener
        if (assistanceListener == null) {
          assistanceListener = WashProgressClickHandler(0)
          this.assistanceClickListener = assistanceListener
        }
        assistanceListener.presenter = viewModel
      } else {
        stopButtonListener = null
        assistanceListener = null
      }
      if ((dirtyFlags and 0x1900L) != 0L) {
        val titleField = viewModel?.programTitle
        updateRegistration(8, titleField)
        title = if (titleField != null) titleField.get() as String? else null
      } else {
        title = null
      }
      if ((dirtyFlags and 0x1a00L) != 0L) {
        val animationParamsField = viewModel?.animationParams
        updateRegistration(9, animationParamsField)
        animationParams = if (animationParamsField != null) {
          animationParamsField.get() as LottieAnimationParams?
        } else {
          null
        }
      } else {
        animationParams = null
      }
      val stopButtonFlags = dirtyFlags and 0x1c00L
      if (stopButtonFlags != 0L) {
        val stopButtonEnabled: ObservableBoolean? = viewModel?.buttonsVisible
        updateRegistration(10, stopButtonEnabled)
        val stopButtonEnabledValue = stopButtonEnabled?.get() ?: false
        dirtyFlags = if (stopButtonFlags != 0L) {
          dirtyFlags or (if (stopButtonEnabledValue) 65536L else 32768L)
        } else {
          dirtyFlags
        }
        // Uses the same buttonsVisible value as slot 0, but hides the stop card as INVISIBLE, so
        // it keeps its space instead of leaving the layout.
        stopButtonVisibility = if (stopButtonEnabledValue) 0 else 4
      } else {
        stopButtonVisibility = 0
      }
    } else {
      animationParams = null
      title = null
      stopState = null
      statusText = null
      animationCompletionHandler = null
      stopButtonListener = null
      assistanceListener = null
      backButtonVisibility = 0
      allContentVisibility = 0
      animationVisibility = 0
      assistanceEnabled = false
      errorState = false
      stopButtonVisibility = 0
    }
    // Resources are only resolved for the branches flagged above.
    val stoppedButtonTitle =
        if ((dirtyFlags and 0x4000000L) != 0L) R.string.wash_progress_stopped_button_title else 0
    // Each resource id stays 0 unless the branch above set its bit, so only the resources for the
    // chosen state are looked up.
    val phoneIcon = if ((dirtyFlags and 0x40000L) != 0L) R.drawable.phone_icon else 0
    val cancelIcon = if ((dirtyFlags and 0x20000L) != 0L) R.drawable.fortryd_icon else 0
    val redColor = if ((dirtyFlags and 0x10000000L) != 0L) R.color.color_red_deep else 0
    val stopText = if ((dirtyFlags and 0x80000L) != 0L) R.string.wash_progress_stop_text else 0
    val whiteColor: Int
    // White is needed in two cases: the button text when assistance is off (0x200000) and the card
    // background when there is no error (0x8000000).
    if ((dirtyFlags and 0x8200000L) != 0L) {
      whiteColor = R.color.white
    } else {
      whiteColor = 0
    }
    val darkGreyColor = if ((dirtyFlags and 0x400000L) != 0L) R.color.text_wash_dark_grey else 0
    val assistanceText = if ((dirtyFlags and 0x100000L) != 0L) R.string.wash_call_assistance_text else 0
    val stopButtonTitle =
        if ((dirtyFlags and 0x2000000L) != 0L) R.string.wash_progress_stop_button_title else 0
    val assistanceDirty = dirtyFlags and 0x1808L
    val buttonTitle: Int
    val buttonTextColor: Int
    val titleTextRes: Int
    val iconRes: Int
    if (assistanceDirty != 0L) {
      // Example: with assistanceEnabled true this picks the stopped title, dark grey, assistance
      // text and phone icon, and each of these is non-zero because the same value set its bit
      // above.
      buttonTitle = if (!assistanceEnabled) stopButtonTitle else stoppedButtonTitle
      buttonTextColor = if (!assistanceEnabled) whiteColor else darkGreyColor
      titleTextRes = if (assistanceEnabled) assistanceText else stopText
      iconRes = if (!assistanceEnabled) cancelIcon else phoneIcon
    } else {
      titleTextRes = 0
      iconRes = 0
      buttonTitle = 0
      buttonTextColor = 0
    }
    val errorDirty = dirtyFlags and 0x1810L
    val cardColor: Int
    if (errorDirty != 0L) {
      // An error state makes the card red; otherwise the card is white.
      cardColor = if (errorState) redColor else whiteColor
    } else {
      cardColor = 0
    }
    if ((dirtyFlags and 0x1000L) != 0L) {
      // Runs only when bit 0x1000 is set, that is after invalidateAll, and not on ordinary
      // property changes.
      CardEnabler.enableLayoutTransitions(this.stopButtonContainer)
    }
    if ((dirtyFlags and 0x1801L) != 0L) {
      this.allContentContainer.setVisibility(allContentVisibility)
    }
    if ((dirtyFlags and 0x1804L) != 0L) {
      this.assistanceContainer.setVisibility(backButtonVisibility)
    }
    if ((dirtyFlags and 0x1800L) != 0L) {
      // The assistance card gets the handler built with 0, and the base card gets the stop handler
      // built with 1.
      this.assistanceCard.setOnClickListener(assistanceListener)
      this.card.setOnClickListener(stopButtonListener)
    }
    if ((dirtyFlags and 0x1802L) != 0L) {
      this.popoverHeader.setViewModel(stopState)
    }
    if (assistanceDirty != 0L) {
      this.titleText.setText(titleTextRes)
      this.buttonText.setText(buttonTitle)
      val buttonTextView: TextView = this.buttonText
      // A colour of 0 means no colour was chosen, so the text keeps its current colour.
      if (buttonTextColor != 0) {
        try {
          buttonTextView.setTextColor(ContextCompat.getColor(buttonTextView.context, buttonTextColor))
        } catch (e: Exception) {
          // Falls back to using the value as a colour directly.
          buttonTextView.setTextColor(buttonTextColor)
        }
      }
      // Runs in the same assistance branch, so the icon changes together with the title and button
      // text.
      setImageResourceId(this.icon, iconRes)
    }
    if ((dirtyFlags and 0x1c00L) != 0L) {
      this.card.setVisibility(stopButtonVisibility)
    }
    if (errorDirty != 0L) {
      // The card colour is reapplied only when the error state, the presenter or the invalidation
      // bit changed.
      CardBackgroundBinder.setBackgroundColorRes(this.card, cardColor)
    }
    if ((dirtyFlags and 0x1820L) != 0L) {
      this.animation.setVisibility(animationVisibility)
    }
    if ((dirtyFlags and 0x1a00L) != 0L) {
      // Null params leave the animation as it is.
      animationParams?.let { this.animation.applyLottieParams(it) }
    }
    if ((dirtyFlags and 0x1880L) != 0L) {
      // The previous listener is removed before the new one is added, and the new one is stored so
      // that the next change can remove it in turn.
      mOldAnimationCompletionHandler?.let { this.animation.removeAnimatorListener(it) }
      animationCompletionHandler?.let { this.animation.addAnimatorListener(it) }
      mOldAnimationCompletionHandler = animationCompletionHandler
    }
    if ((dirtyFlags and 0x1900L) != 0L) {
      TextViewBindingAdapter.setText(this.titleView, title)
    }
    if ((dirtyFlags and 0x1840L) != 0L) {
      TextViewBindingAdapter.setText(this.subtitleView, statusText)
    }
    // The dividers are rebound on every pass; they rely on their own dirty flags to decide what to
    // update.
    executeBindingsOn(this.dividerTop)
    executeBindingsOn(this.dividerBottom)
  }

  public override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
    super.setLifecycleOwner(lifecycleOwner)
    // The lifecycle owner is forwarded so the included dividers use the same owner as this
    // binding.
    this.dividerTop.setLifecycleOwner(lifecycleOwner)
    this.dividerBottom.setLifecycleOwner(lifecycleOwner)
  }

  companion object {
    private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(15)
    init {
        // Both divider layouts are included under the view at index 1 and are bound into slots 13
        // and 14.
        sIncludes.setIncludes(1,  arrayOf("divider", "divider"), intArrayOf(13, 14), intArrayOf(R.layout.divider, R.layout.divider))
    }
  }
}
