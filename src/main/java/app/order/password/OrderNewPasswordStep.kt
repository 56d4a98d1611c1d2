package app.order.password

import android.content.Context
import androidx.databinding.ObservableBoolean
import app.bindingadapters.withSubtitle
import app.popover.DaldaTraHeaderState
import app.action.EventDispatcher
import app.bindings.AppContext
import app.cache.CachedObject
import app.dialogs.MessageDialogPresenter
import app.services.AppServices
import app.ui.common.BaseActivity2
import dialogs.DialogButton
import dialogs.MessageDialogViewModel
import dk.ok.android.obrono.R
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.user.flow.UserError
import dk.brarono.okbilistkit.components.models.user.forgot_password.OrderNewPasswordProviderNavigationStepInterface
import dk.brarono.okbilistkit.components.models.user.forgot_password.PasswordResetRequestReason
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.OrderNewPasswordNavKey
import dialogs.PopoverNavKey
import dialogs.SoftKeyboardHider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Card step that hands each reset request a promise. The caller waits on it, and back press
 * rejects it.
 */
class OrderNewPasswordStep(val cachedObj: CachedObject) :
  DaldaTraItem,
  OrderNewPasswordProviderNavigationStepInterface {

  private val stateFlow = MutableStateFlow(
    OrderNewPasswordState(
      showLoading = false,
      reason = PasswordResetRequestReason.ResetPassword
    )
  )

  val readonlyState = stateFlow.asStateFlow()

  /**
   * Header stays fixed with an empty title and subtitle, and the step never pushes a new value.
   */
  override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState> =
    MutableStateFlow(
      DaldaTraHeaderState()
        .withSubtitle("")
        .copy(title = "", handleBackEvents = false, isFullscreen = false)
    )

  override fun onCardItemResume(
    cardItemState: CardItemState?,
    dialogState: DialogState?,
    headerState: DaldaTraHeaderState?
  ) {
    (cardItemState as SoftKeyboardHider?)?.hideSoftKeyboard(true)
    EventDispatcher.instance.showScreen(AnalyticsTracker.Screen.userOrderNewPassword)
  }

  override fun isCardItemIntermediate(): Boolean = false
  override val navigationIdentifier: PopoverNavKey = OrderNewPasswordNavKey
  override fun setPopoverVisibilityObservable(observableBoolean: ObservableBoolean?) {
    popoverVisibility = observableBoolean
  }

  override fun handleBackPressEvent(observableBoolean: ObservableBoolean?): Boolean {
    // Rejects the caller's promise with cancelled. pendingReset stays set afterwards.
    pendingReset?.returnError(UserError.cancelled)
    return false
  }

  override fun onDialogState(dialogState: DialogState) {

  }

  override fun requestReset(reason: PasswordResetRequestReason): Promise<Any?, Throwable, Any?> {
    val promise = Promise<Any?, Throwable, Any?>()
    // A new request replaces any earlier pending promise, and the earlier one is rejected with cancelled.
    pendingReset?.returnError(UserError.cancelled)
    pendingReset = promise

    // Each request resets the state: loading off, reason taken from the request.
    stateFlow.update {
      OrderNewPasswordState(
        showLoading = false,
        reason = reason
      )
    }

    return promise
  }

  var pendingReset: Promise<Any?, Throwable, Any?>? = null
    private set

  /** The popover this step shows on, closed once the user has read the confirmation. */
  private var popoverVisibility: ObservableBoolean? = null

  /**
   * The screen's button: the e-mail with the new-password link is on its way, so the caller's
   * pending request completes, and a confirmation says where the link went; its OK closes the
   * popover (the link opens the new-password step).
   */
  fun onEmailSent(context: Context) {
    pendingReset?.returnValue(Unit)
    val activity = AppContext.currentActivity.get() as? BaseActivity2 ?: return
    val presenter = MessageDialogPresenter(activity, AppServices.getSessionService())
    val ok = DialogButton(context, {
      presenter.dismiss()
      popoverVisibility?.set(false)
    }, context.getString(R.string.okay_okay), false)
    presenter.showMessageDialogWithActions(
      MessageDialogViewModel(
        context, listOf(ok), ok, true, 0,
        context.getString(R.string.forgot_password_link_sent_title),
        context.getString(R.string.forgot_password_link_sent_body),
        true, true
      ),
      false,
      null
    )
  }

  /** The screen's back arrow: handled as a back press, rejecting the pending request. */
  fun onBackPressed() {
    handleBackPressEvent(null)
  }
}
