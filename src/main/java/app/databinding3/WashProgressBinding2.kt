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
import app.bindingadapters.CardEnabler
import app.bindingadapters.setImageResourceId
import app.bindingadapters.addAnimatorListener
import app.bindingadapters.applyLottieParams
import app.databinding5.BaseBinding
import app.databinding3.ClickHandler as WashProgressClickHandler
import statecontainers.HeaderStateFlow
import app.wash.WashProgressPresenter

import dk.brarono.feature.common.station.popover.header.ui.DaldaTraFrontPageHeaderView
import dk.brarono.okbilistkit.R


/**
 * Binds a WashProgressPresenter to the wash progress layout. The view array from mapBindings has
 * 15 slots indexed by layout slot. Slots 3, 4, 5, 7 and 8 go to the base binding's views; init
 * takes the rest.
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

  public constructor(view: View, component: DataBindingComponent?) : this(view, component,
      ViewDataBinding.mapBindings(component, view, 15, sIncludes, null))

  public var stopButtonClickListener: WashProgressClickHandler? = null

  public var assistanceClickListener: WashProgressClickHandler? = null

  /**
   * Bits 0x1 to 0x400 mark local field ids 0 to 10, 0x800 marks a new view model and 0x1000 a full
   * invalidate. The -1 start is replaced by 0x1000 when init calls invalidateAll.
   */
  public var mDirtyFlags: Long = -1

  public val stopButtonContainer: LinearLayout

  public val allContentContainer: LinearLayout

  public val dividerTop: BaseBinding

  public val assistanceContainer: LinearLayout

  public val dividerBottom: BaseBinding

  public val assistanceCard: CardView

  public val popoverHeader: DaldaTraFrontPageHeaderView

  public val titleText: TextView

  public val buttonText: TextView

  /**
   * Each setTag(null) clears the tag that mapBindings used to find the view.
   */
  init {
    (os[0] as NestedScrollView).setTag(null)
    this.stopButtonContainer = os[1] as LinearLayout
    this.stopButtonContainer.setTag(null)
    this.allContentContainer = os[10] as LinearLayout
    this.allContentContainer.setTag(null)
    this.dividerTop = os[13] as BaseBinding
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
    // This is called last, so the first pass runs only after every view field is assigned.
    this.invalidateAll()
  }

  /**
   * 0x1000 is inside every section mask in executeBindings (for example 0x1801), so a full
   * invalidate re-reads every field. The included dividers keep their own flags, so they are
   * invalidated separately.
   */
  public override fun invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1000L
    }
    dividerTop.invalidateAll()
    dividerBottom.invalidateAll()
    requestRebind()
  }

  /**
   * The included bindings are checked too, because executeBindings also drives them.
   */
  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
        if (mDirtyFlags != 0L) {
            return true
        }
    }
    if (dividerTop.hasPendingBindings()) {
        return true
    }
    if (dividerBottom.hasPendingBindings()) {
        return true
    }
    return false
  }

  /**
   * Id 5 is the view model variable. Any other id returns false, so the caller knows the variable
   * was not consumed.
   */
  public override fun setVariable(variableId: Int, variable: Any?): Boolean  {
    var variableSet = true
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
        // 0x800 is in every section mask, so a new view model re-reads every field and
        // re-registers against its observables.
        mDirtyFlags = mDirtyFlags or 0x800L
    }
    notifyPropertyChanged(5)
    super.requestRebind()
  }

  /**
   * localFieldId is the slot passed to updateRegistration in executeBindings, and slot n sets
   * dirty bit 1 shl n: 0 buttonsVisible, 1 headerState, 2 backButtonVisible, 3 stopVisible, 4
   * progressVisible, 5 busyVisible, 6 animationRunning, 7 statusText, 8
   * animationCompletionHandler, 9 programTitle, 10 animationParams. Observables report a value
   * change with field id 0; other ids schedule no rebind.
   */
  public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    if (localFieldId !in 0..10 || fieldId != 0) {
      return false
    }
    synchronized(this) {
        mDirtyFlags = mDirtyFlags or (1L shl localFieldId)
    }
    return true
  }

  /**
   * The flags are copied and cleared under the lock. A change that arrives mid-bind then sets
   * fresh bits and triggers another pass instead of being lost. Each section mask is its field
   * bit plus 0x800 (a new presenter) and 0x1000 (a full invalidate).
   */
  public override fun executeBindings() {
    var dirtyFlags: Long
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    val viewModel: WashProgressPresenter? = this.mViewModel
    var allContentVisibility = 0
    var headerState: HeaderStateFlow? = null
    var backButtonVisibility = 0
    var stopVisible = false
    var progressVisible = false
    var busyVisible = false
    var animationVisibility = 0
    var statusText: String? = null
    var animationCompletionHandler: Animator.AnimatorListener? = null
    var title: String? = null
    var animationParams: LottieAnimationParams? = null
    var stopButtonListener: WashProgressClickHandler? = null
    var shareListener: WashProgressClickHandler? = null
    if ((dirtyFlags and 0x1801L) != 0L) {
      val buttonsVisible: ObservableBoolean? = viewModel?.buttonsVisible
      updateRegistration(0, buttonsVisible)
      // A missing presenter reads as false, so the container is GONE until one arrives.
      allContentVisibility = if (buttonsVisible?.get() == true) View.VISIBLE else View.GONE
    }
    if ((dirtyFlags and 0x1802L) != 0L) {
      headerState = viewModel?.headerState
      // Slot 1 holds a state flow, observed through the lifecycle owner.
      ViewDataBindingKtx.updateStateFlowRegistration(this, 1, headerState)
    }
    if ((dirtyFlags and 0x1804L) != 0L) {
      val backButtonVisible: ObservableBoolean? = viewModel?.backButtonVisible
      updateRegistration(2, backButtonVisible)
      backButtonVisibility = if (backButtonVisible?.get() == true) View.VISIBLE else View.GONE
    }
    // The stop card's mode follows the click handler's rule: it stops a running wash only while
    // progress shows, nothing is busy and the wash is not stopping; otherwise it calls for
    // assistance.
    val modeFlags = dirtyFlags and 0x1838L
    if (modeFlags != 0L) {
      val stop: ObservableBoolean? = viewModel?.stopVisible
      updateRegistration(3, stop)
      stopVisible = stop?.get() ?: false
      val progress: ObservableBoolean? = viewModel?.progressVisible
      updateRegistration(4, progress)
      progressVisible = progress?.get() ?: false
      val busy: ObservableBoolean? = viewModel?.busyVisible
      updateRegistration(5, busy)
      busyVisible = busy?.get() ?: false
    }
    if ((dirtyFlags and 0x1840L) != 0L) {
      val animationRunning: ObservableBoolean? = viewModel?.animationRunning
      updateRegistration(6, animationRunning)
      // A stopped animation is INVISIBLE rather than GONE, so it keeps its space in the layout.
      animationVisibility = if (animationRunning?.get() == true) View.VISIBLE else View.INVISIBLE
    }
    if ((dirtyFlags and 0x1880L) != 0L) {
      val statusTextField = viewModel?.statusText
      updateRegistration(7, statusTextField)
      statusText = statusTextField?.get()
    }
    if ((dirtyFlags and 0x1900L) != 0L) {
      val completionHandlerField = viewModel?.animationCompletionHandler
      updateRegistration(8, completionHandlerField)
      animationCompletionHandler = completionHandlerField?.get()
    }
    if ((dirtyFlags and 0x1a00L) != 0L) {
      val titleField = viewModel?.programTitle
      updateRegistration(9, titleField)
      title = titleField?.get()
    }
    if ((dirtyFlags and 0x1c00L) != 0L) {
      val animationParamsField = viewModel?.animationParams
      updateRegistration(10, animationParamsField)
      animationParams = animationParamsField?.get()
    }
    // The handlers are kept across passes and only retargeted at the current presenter. Without
    // a presenter both are null, which clears the click listeners.
    if ((dirtyFlags and 0x1800L) != 0L && viewModel != null) {
      stopButtonListener = this.stopButtonClickListener ?: WashProgressClickHandler(WashProgressClickHandler.STOP)
      this.stopButtonClickListener = stopButtonListener
      stopButtonListener.presenter = viewModel
      shareListener = this.assistanceClickListener ?: WashProgressClickHandler(WashProgressClickHandler.SHARE)
      this.assistanceClickListener = shareListener
      shareListener.presenter = viewModel
    }
    // The layout transitions are switched on once, on the first full pass.
    if ((dirtyFlags and 0x1000L) != 0L) {
      CardEnabler.enableLayoutTransitions(this.stopButtonContainer)
    }
    if ((dirtyFlags and 0x1801L) != 0L) {
      this.allContentContainer.setVisibility(allContentVisibility)
    }
    if ((dirtyFlags and 0x1804L) != 0L) {
      this.assistanceContainer.setVisibility(backButtonVisibility)
    }
    if ((dirtyFlags and 0x1800L) != 0L) {
      this.assistanceCard.setOnClickListener(shareListener)
      this.card.setOnClickListener(stopButtonListener)
    }
    if ((dirtyFlags and 0x1802L) != 0L) {
      this.popoverHeader.setViewModel(headerState)
    }
    if (modeFlags != 0L) {
      val assistance = stopVisible || !progressVisible || busyVisible
      // Assistance: the stopped title in dark grey, the call text and the phone icon. Stop: the
      // stop title in white, the stop text and the cancel icon.
      this.titleText.setText(if (assistance) R.string.wash_call_assistance_text else R.string.wash_progress_stop_text)
      this.buttonText.setText(if (assistance) R.string.wash_progress_stopped_button_title else R.string.wash_progress_stop_button_title)
      this.buttonText.setTextColor(ContextCompat.getColor(this.buttonText.context, if (assistance) R.color.text_wash_dark_grey else R.color.white))
      setImageResourceId(this.icon, if (assistance) R.drawable.phone_icon else R.drawable.fortryd_icon)
    }
    if ((dirtyFlags and 0x1840L) != 0L) {
      this.animation.setVisibility(animationVisibility)
    }
    if ((dirtyFlags and 0x1c00L) != 0L && animationParams != null) {
      this.animation.applyLottieParams(animationParams)
    }
    if ((dirtyFlags and 0x1900L) != 0L && animationCompletionHandler != null) {
      this.animation.addAnimatorListener(animationCompletionHandler)
    }
    if ((dirtyFlags and 0x1a00L) != 0L) {
      TextViewBindingAdapter.setText(this.titleView, title)
    }
    if ((dirtyFlags and 0x1880L) != 0L) {
      TextViewBindingAdapter.setText(this.subtitleView, statusText)
    }
    // The included dividers bind after this layout's own views.
    executeBindingsOn(this.dividerTop)
    executeBindingsOn(this.dividerBottom)
  }

  /**
   * Forwarded so that the included dividers observe with the same lifecycle owner.
   */
  public override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
    super.setLifecycleOwner(lifecycleOwner)
    this.dividerTop.setLifecycleOwner(lifecycleOwner)
    this.dividerBottom.setLifecycleOwner(lifecycleOwner)
  }

  companion object {
    /**
     * 15 matches the slot count given to mapBindings. The view in slot 1 includes two divider
     * layouts whose bindings fill slots 13 and 14.
     */
    private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(15)
    init {
        sIncludes.setIncludes(1,  arrayOf("divider", "divider"), intArrayOf(13, 14), intArrayOf(R.layout.divider, R.layout.divider))
    }
  }
}
