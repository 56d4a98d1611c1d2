/*
 * Drives a popover step that asks for a vehicle name, an odometer reading, or both, and returns
 * the answer through a Promise. Each request method (vehicle, odometer, vehicleAndOdometer)
 * replaces the UI state, sets requiresState and stores a new promise. Text-change callbacks then
 * update the state flow and work out again whether continue is allowed. onContinueClicked resolves
 * only the promise that matches requiresState, while back press and dismiss reject every stored
 * promise with a cancellation error. The header is a separate flow, refreshed from the UI state on
 * each request and on resume, and the view captured on resume is what the keyboard helpers act on.
 */
package app.ui.lambdas2

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.databinding.ObservableBoolean
import dk.ok.android.obrono.R
import dk.brarono.componentkit3.Promise
import dk.brarono.feature.common.station.popover.business_card_input.FocusState
import dk.brarono.feature.common.station.popover.business_card_input.RequiresState
import dk.brarono.feature.common.station.popover.business_card_input.VisibilityState
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.OdometerNavKey
import dialogs.PopoverNavKey
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.popover.DaldaTraHeaderState
import torsaria.UIComponents.OKCardVehicleAndOdometerValuesProviderNavigationStepInterface
import torsaria.definitions.ProductType
import torsaria.paymentauthorization.okcard.providers.OKCardVehicleInformationProviderError
import torsaria.paymentauthorization.okcard.providers.OKCardVehicleProviderVehicle
import app.bindings.AppContext
import app.action.EventDispatcher
import app.payment.helpers.productIconRes

class VehicleOdometerInputProvider : OKCardVehicleAndOdometerValuesProviderNavigationStepInterface, DaldaTraItem {

  /**
   * Each request method overwrites only its own promise field, so a promise of another kind from
   * an earlier request stays stored and is still rejected by the cancel paths.
   */
  internal var vehiclePromise: Promise<Any?, Throwable, Any?>? = null
  internal var odometerPromise: Promise<Any?, Throwable, Any?>? = null
  internal var vehicleAndOdometerPromise: Promise<Any?, Throwable, Any?>? = null

  private var inputView: View? = null

  /**
   * Decides both when continue is enabled and which promise onContinueClicked answers; each
   * request method sets it right after replacing the state.
   */
  internal var requiresState = RequiresState.Both

  internal val mutableState = MutableStateFlow(
    VehicleOdometerUIState(
      vehicleValue = null,
      odometerValue = null,
      focusState = FocusState.Odometer,
      visibilityState = VisibilityState.OdometerOnly,
      inputsEnabled = true,
      continueButtonEnabled = false,
      loading = false,
      productType = ProductType.fuel,
      showBackButton = false
    )
  )
  internal val uiStateFlow: StateFlow<VehicleOdometerUIState> =
    mutableState.asStateFlow()

  // Enables the continue button once the inputs required by the current step are filled in.
  private fun updateContinueEnabled() {
    val odometer = mutableState.value.odometerValue
    // A reading counts as filled only if it parses as a number: "12.5" is filled, while "" or
    // "abc" is empty. The vehicle only needs non-blank text, so "  " is empty.
    val isOdometerEmpty = odometer?.toDoubleOrNull() == null
    val fillInOdometer = !isOdometerEmpty

    val vehicle = mutableState.value.vehicleValue
    val isVehicleEmpty = vehicle.isNullOrBlank()

    val fillInVehicle = !isVehicleEmpty

    // Example: under Both, a preset vehicle name with no odometer typed yet gives true && false,
    // so continue stays disabled.
    val continueEnabled = when (requiresState) {
      RequiresState.OdometerOnly -> fillInOdometer
      RequiresState.PlainTextVehicleOnly -> fillInVehicle
      RequiresState.Both -> fillInOdometer && fillInVehicle
    }
    mutableState.update {
      it.copy(continueButtonEnabled = continueEnabled)
    }
  }

  /**
   * The title is resolved once, when the provider is built, so AppContext must already hold a
   * context at construction time.
   */
  private val daldaTraHeaderState =
    MutableStateFlow(
      DaldaTraHeaderState().copy(
        title = AppContext.requireContext().getString(R.string.fill_in_vehicle_and_odometer),
        closeIconRes = dk.brarono.okbilistkit.R.drawable.icon_navbar_minimize,
        isDismissable = false
      )
    )

  override val navigationIdentifier: PopoverNavKey = OdometerNavKey

  override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState>
    get() = daldaTraHeaderState

  /**
   * Uses the captured input view's window token when there is one. Otherwise it falls back to the
   * current activity's decor view, and if no activity is referenced it returns early.
   */
  internal fun hideKeyboard() {
    val context = AppContext.requireContext()
    val activity = AppContext.currentActivityRef.get()

    val inputMethodManager: InputMethodManager?

    if (inputView != null) {
      inputMethodManager = inputView!!.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      inputMethodManager?.hideSoftInputFromWindow(inputView!!.windowToken, 0)
    } else {
      inputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      if (activity == null) return
      inputMethodManager.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
    }

    inputView?.clearFocus()
  }

  /**
   * Has no effect until onCardItemResume has stored a view; it then toggles the soft input with
   * SHOW_FORCED.
   */
  private fun showKeyboard() {
    inputView?.let {
      val context = AppContext.requireContext()
      val view = it.context
      val inputMethodManager =
        view.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }
  }
  /**
   * Rejects every stored promise with a cancellation error and returns true, marking the back
   * press as handled.
   */
  override fun handleBackPressEvent(observable: ObservableBoolean): Boolean {
    odometerPromise?.returnError(OKCardVehicleInformationProviderError.cancelled())
    vehiclePromise?.returnError(OKCardVehicleInformationProviderError.cancelled())
    vehicleAndOdometerPromise?.returnError(OKCardVehicleInformationProviderError.cancelled())
    hideKeyboard()
    return true
  }

  override fun isCardItemIntermediate(): Boolean = false

  /**
   * In combined mode the subtitle is hidden. Otherwise it names the selected vehicle when
   * vehicleValue is set, for example after odometer(vehicle, productType).
   */
  internal fun updateHeaderText() {
    if (mutableState.value.visibilityState == VisibilityState.VehicleAndOdometer) {
      daldaTraHeaderState.update {
        it.copy(
          subtitle = null,
          showSubtitle = false
        )
      }
    } else {
      if (mutableState.value.vehicleValue != null) {
        daldaTraHeaderState.update {
          it.copy(
            subtitle = AppContext.requireContext().getString(
              R.string.you_selected_vehicle,
              mutableState.value.vehicleValue
            ),
            showSubtitle = true
          )
        }
      } else {
        daldaTraHeaderState.update { it.copy(subtitle = null, showSubtitle = false) }
      }
    }
  }

  /**
   * The icon follows the current productType, so this must run after a request method has replaced
   * the state.
   */
  internal fun resetDaldaTraHeader() {
    daldaTraHeaderState.update {
      it.copy(
        headerIconDrawableResource = mutableState.value.productType.productIconRes()
      )
    }
  }

  /**
   * Locks the inputs once the values have been accepted; resetVehicleAndOdometer unlocks them and
   * clears loading so the user can try again.
   */
  override fun vehicleAndOdometerValuesReceived() {
    mutableState.update {
      it.copy(
        inputsEnabled = false
      )
    }
  }

  override fun resetVehicleAndOdometer() {
    mutableState.update {
      it.copy(
        inputsEnabled = true,
        loading = false
      )
    }
  }

  override fun vehicleAndOdometer(
    vehicle: OKCardVehicleProviderVehicle?,
    productType: ProductType
  ): Promise<Any?, Throwable, Any?> {
    // Builds a fresh state instead of copying, so any typed odometer, loading flag and disabled
    // inputs go back to their defaults. The back button shows only for EV charging.
    mutableState.update {
      VehicleOdometerUIState(
        productType = productType,
        vehicleValue = vehicle?.name,
        visibilityState = VisibilityState.VehicleAndOdometer,
        showBackButton = productType == ProductType.evCharging
      )
    }
    resetDaldaTraHeader()
    requiresState = RequiresState.Both
    // Runs after requiresState is set, so the button reflects the new requirement rather than the
    // previous request's.
    updateContinueEnabled()
    val promise = Promise<Any?, Throwable, Any?>()
    vehicleAndOdometerPromise = promise
    showKeyboard()
    return promise
  }

  override fun vehicle(
    vehicle: OKCardVehicleProviderVehicle?,
    productType: ProductType
  ): Promise<Any?, Throwable, Any?> {
    // Same reset as the combined request, but the vehicle field gets focus and only a vehicle name
    // is required.
    mutableState.update {
      VehicleOdometerUIState(
        productType = productType,
        vehicleValue = vehicle?.name,
        visibilityState = VisibilityState.VehicleOnly,
        focusState = FocusState.Vehicle,
        showBackButton = productType == ProductType.evCharging
      )
    }
    resetDaldaTraHeader()
    requiresState = RequiresState.PlainTextVehicleOnly
    updateContinueEnabled()
    val promise = Promise<Any?, Throwable, Any?>()
    vehiclePromise = promise
    showKeyboard()
    return promise
  }

  override fun odometer(productType: ProductType): Promise<Any?, Throwable, Any?> {
    // No vehicle is passed, so vehicleValue returns to null and any earlier name is dropped.
    mutableState.update {
      VehicleOdometerUIState(
        productType = productType,
        visibilityState = VisibilityState.OdometerOnly,
        showBackButton = productType == ProductType.evCharging
      )
    }
    resetDaldaTraHeader()
    requiresState = RequiresState.OdometerOnly
    updateContinueEnabled()
    val promise = Promise<Any?, Throwable, Any?>()
    odometerPromise = promise
    showKeyboard()
    return promise
  }

  override fun odometer(
    vehicle: OKCardVehicleProviderVehicle,
    productType: ProductType
  ): Promise<Any?, Throwable, Any?> {
    mutableState.update {
      VehicleOdometerUIState(
        productType = productType,
        visibilityState = VisibilityState.OdometerOnly,
        vehicleValue = vehicle.name,
        showBackButton = productType == ProductType.evCharging
      )
    }
    resetDaldaTraHeader()
    requiresState = RequiresState.OdometerOnly
    updateContinueEnabled()
    // Called after the state is replaced, so the subtitle names this vehicle.
    updateHeaderText()
    val promise = Promise<Any?, Throwable, Any?>()
    odometerPromise = promise
    showKeyboard()
    return promise
  }

  override fun setPopoverVisibilityObservable(observable: ObservableBoolean) {
  }

  override fun onDialogState(dialogState: DialogState) {

  }

  /**
   * The header text and icon are refreshed from the current state and the screen is reported. Then
   * the dialog's view is stored for the keyboard helpers and the keyboard is shown; a null
   * dialogState clears inputView.
   */
  override fun onCardItemResume(
    cardItemState: CardItemState?,
    dialogState: DialogState?,
    daldaTraHeaderState: DaldaTraHeaderState?
  ) {
    updateHeaderText()
    resetDaldaTraHeader()

    EventDispatcher.showScreen(AnalyticsTracker.Screen.odometer)

    inputView = dialogState?.view
    dialogState?.view?.let {
      val context = AppContext.requireContext()
      val view = it.context
      val inputMethodManager =
        view.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }
  }

  fun onOdometerValueChange(value: String) {
    mutableState.update { it.copy(odometerValue = value) }
    updateContinueEnabled()
  }

  fun onVehicleValueChange(value: String) {
    mutableState.update { it.copy(vehicleValue = value) }
    updateContinueEnabled()
  }

  // Answers only the promise that matches requiresState; presses while loading are ignored.
  fun onContinueClicked() {
    // Guards against repeated taps: loading stays true until resetVehicleAndOdometer clears it.
    if (mutableState.value.loading) return
    mutableState.update { it.copy(inputsEnabled = false, loading = true) }
    val vehicle = mutableState.value.vehicleValue ?: ""
    // "1234.9" becomes 1234.9 and then 1234, because toInt truncates; a null or unparsable reading
    // becomes 0, and a null vehicle becomes "".
    val odometer = mutableState.value.odometerValue?.toDoubleOrNull()?.toInt() ?: 0
    when (requiresState) {
      RequiresState.OdometerOnly -> odometerPromise?.returnValue(odometer)
      RequiresState.PlainTextVehicleOnly -> vehiclePromise?.returnValue(vehicle)
      // The combined request is answered with a Pair of vehicle name and odometer.
      RequiresState.Both -> vehicleAndOdometerPromise?.returnValue(vehicle to odometer)
    }
  }

  /**
   * Same cancellation as a back press, but with no consumed flag to return.
   */
  fun onDismissClicked() {
    val error = OKCardVehicleInformationProviderError.cancelled()
    odometerPromise?.returnError(error)
    vehiclePromise?.returnError(error)
    vehicleAndOdometerPromise?.returnError(error)
    hideKeyboard()
  }
}
