/*
 * Drives the parking-progress popover card: it fills observable fields and a header state flow
 * that the card's layout binds to, and turns button taps, back presses and collapse drags into
 * commands for the parking flow. The flow first calls sessionProgress, which resets the card and
 * returns the promise that later receives extend, stop or cancelled, so that call must come before
 * any button or back press. After that, session callbacks update texts and button states, and
 * sessionComplete hands out a second promise. That promise is completed only when the clock
 * animation's ending frame finishes, which the inner listener reaches once canRunEndAnimation is
 * set.
 */
package shape.dk.okbil.pages.find.parking.popover

import app.action.EventDispatcher
import app.action.ParkingProduct2 as ParkingProduct
import android.animation.Animator
import android.content.Intent
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.animation.AnimationFrame
import app.animation.BeginningFrame
import app.animation.EndingFrame
import app.animation.LoopingFrame
import app.bindings.AppContext
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.DragToCollapsedState
import dialogs.CardItemState as HideSoftKeyboard
import dialogs.NavigationIdentifier
import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import com.google.android.gms.internal.mlkit_vision_barcode.q1_2
import app.parking4.AppComponentRegistry
import app.di2.AppContextProvider
import dk.brarono.common.ui.designsystem.animation.AnimationFrameType
import dk.brarono.common.ui.layouts.dialogs.CloseMode
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.pages.find.parking.ParkingProgressPageComponentProtocol
import dk.brarono.okbilistkit.entities.parking.parking_areas.isParkingDiscRequired
import dk.brarono.okdevicekit.entities.brandModelName
import dk.brarono.parkingkit.entities.ParkingSession
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import app.common.RelativeDateFormatter
import app.bindingadapters.withLoadingIndicator
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.logging2.Logger2
import okio.a_2
import app.popover.DaldaTraHeaderState
import app.chargers.setStringField
import shape.dk.okbil.CustomApplication
import shape.dk.okbil.extendparkingnotification.ParkingNotificationIntentBroadcast
import torsaria.UIComponents.ParkingProgressProviderNavigationStepInterface
import torsaria.definitions.ParkingAction
import torsaria.definitions.ParkingSessionStatus
import torsaria.flowcomponents.ParkingProgressProviderCommand
import torsaria.flowcomponents.ParkingProgressProviderCompleteCommand
import torsaria.flowcomponents.ParkingProgressStatusUpdate
import torsaria.flowcomponents.noTimeRemaining
import java.util.Date

/**
 * showExistingSession picks the first animation frame, and parkingAction holds an extend or stop
 * request that is run once, on the first status update.
 */
class ParkingProgressProviderViewModel(
	private val showExistingSession: Boolean,
	private var parkingAction: ParkingAction? = null
) :
	ViewModel(), ParkingProgressProviderNavigationStepInterface, DaldaTraItem {

	private val pageComponent: ParkingProgressPageComponentProtocol
	private val parkingStatus: ObservableField<String>
	private val parkingMessage: ObservableField<String>
	private val parkingRemainingTime: ObservableField<String>
	private val parkingStatusColor: ObservableField<Int>
	private val parkingStopped: ObservableBoolean
	private val parkingExtended: ObservableBoolean
	private val parkingStoppedButtonEnabled: ObservableBoolean
	private val parkingExtendedButtonEnabled: ObservableBoolean
	private val showStopParkingSpinner: ObservableBoolean
	private val showParkingDiscInformation: ObservableBoolean
	private val showStopAndExtendView: ObservableBoolean
	/**
	 * Only read back to choose the header logo in sessionProgress.
	 */
	private var isDemoModeEnabled = false
	/**
	 * Created in sessionProgress, so a button tap, back press or queued action that runs before
	 * that call throws UninitializedPropertyAccessException.
	 */
	private lateinit var sessionProgressPromise: Promise<ParkingProgressProviderCommand, Throwable, Any?>

	/**
	 * Null until sessionComplete runs, and reset to null by sessionProgress, so an ending
	 * animation without a pending completion does nothing.
	 */
	private var sessionCompletePromise: Promise<ParkingProgressProviderCompleteCommand, Throwable, Any?>? = null
	/**
	 * Read on every animation repeat, and once true the next repeat swaps in the ending frame.
	 * Expired, complete, cancelled and both stopped callbacks set it, and nothing in this class
	 * clears it.
	 */
	private var canRunEndAnimation = false
	private var isStartTimeBeforeNow = false
	/**
	 * Chooses what a back press does: while false a dismissed analytics event is sent, and once
	 * true the card is hidden instead.
	 */
	private var parkingStoppedDueToError = false

	/**
	 * Supplied by setPopoverVisibilityObservable, and stays null until then, so the ?.set calls
	 * that use it do nothing before that.
	 */
	private var isCardVisible: ObservableBoolean? = null
	private var vehicleName: String? = null
	/**
	 * An existing session starts straight in the looping frame, while a new one plays the
	 * beginning frame first and moves to looping when that ends.
	 */
	val animationFrame = ObservableField<AnimationFrame>(
		if (showExistingSession) {
			LoopingFrame(AnimationFrameType.PARKING_CLOCK_ANIMATION)
		} else {
			BeginningFrame(AnimationFrameType.PARKING_CLOCK_ANIMATION)
		}
	)

	/**
	 * The header starts with the parking icon and a loading indicator, and its title is filled in
	 * later by the area and vehicle lookups.
	 */
	override val daldaTraHeaderStateFlow =
		MutableStateFlow(
			DaldaTraHeaderState().withLoadingIndicator(
				R.drawable.kort_ikon_parkering_inner
			).copy(
				collapsedRightIconId = R.drawable.logo_station_information_close_view,
				showCollapsedRightIcon = true,
				enableSelectableText = true,
				isDismissable = true,
			)
		)

	override fun closeMode(): CloseMode {
		return CloseMode.CLOSE
	}

	override fun isCardItemIntermediate(): Boolean = false

	override fun isFinishing(): Boolean? = null

	override fun isDraggable(): Boolean? = null

	override val navigationIdentifier = NavigationIdentifier

	/**
	 * The spinner and disc info start hidden, while both buttons and the stop/extend view start
	 * enabled and visible.
	 */
	init {
		pageComponent = AppComponentRegistry.createParkingProgressPageComponent()
		parkingStatus = ObservableField()
		parkingMessage = ObservableField()
		parkingRemainingTime = ObservableField()
		parkingStatusColor = ObservableField(0)
		parkingStopped = ObservableBoolean()
		parkingExtended = ObservableBoolean()
		parkingStoppedButtonEnabled = ObservableBoolean(true)
		parkingExtendedButtonEnabled = ObservableBoolean(true)
		showStopParkingSpinner = ObservableBoolean(false)
		showParkingDiscInformation = ObservableBoolean(false)
		showStopAndExtendView = ObservableBoolean(true)
	}

	/**
	 * The field is cleared straight away, so the action fires on the first status update only,
	 * even though its command is sent 1.5 s later from the coroutine. Any ParkingAction other than
	 * Extend or Stop is dropped.
	 */
	private fun handleParkingAction() {
		val action = parkingAction ?: return
		when (action) {
			ParkingAction.Extend ->
				viewModelScope.launch {
					delay(1500)
					initiateExtendParking()
				}
			ParkingAction.Stop ->
				viewModelScope.launch {
					delay(1500)
					initiateStopParking()
				}
			else -> {
				// Do nothing
			}
		}
		parkingAction = null
	}

	fun stopParkingPressed(view: View) {
		initiateStopParking()
	}

	fun extendParkingPressed(view: View) {
		initiateExtendParking()
	}

	/**
	 * The command goes back through the promise from sessionProgress, and a coroutine then calls
	 * q1_2.f with the app context.
	 */
	private fun initiateExtendParking() {
		sessionProgressPromise.returnValue(ParkingProgressProviderCommand.extend)
		viewModelScope.launch { q1_2.f(AppContext.context) }
	}

	private fun initiateStopParking() {
		sessionProgressPromise.returnValue(ParkingProgressProviderCommand.stop)
		viewModelScope.launch { q1_2.f(AppContext.context) }
	}

	/**
	 * Tells the parking notification receiver that the session was cancelled from the app.
	 */
	private fun notifyParkingRichNotification() {
		val intent = Intent(AppContext.context, ParkingNotificationIntentBroadcast::class.java).apply {
			action = "cancelledSessionFromAppAction"
		}

		AppContext.context.sendBroadcast(intent)
	}

	/**
	 * Resets the buttons, spinner and completion promise for a new session, starts the area and
	 * vehicle lookups, and returns a fresh promise for user commands. The new promise is assigned
	 * only after the blocking call below returns.
	 */
	override fun sessionProgress(session: ParkingSession, isDemoModeActivated: Boolean): Promise<ParkingProgressProviderCommand, Throwable, Any?> {
		isDemoModeEnabled = isDemoModeActivated

		// The demo logo replaces the parking icon in the header when demo mode is on.
		val demoLogoId = if (isDemoModeEnabled) R.drawable.demo_logo else R.drawable.kort_ikon_parkering_inner

		daldaTraHeaderStateFlow.update { state ->
			state.withLoadingIndicator(demoLogoId)
		}

		parkingStoppedButtonEnabled.set(true)
		parkingExtendedButtonEnabled.set(true)
		showStopParkingSpinner.set(false)
		isStartTimeBeforeNow = session.startTime() > Date()
		sessionCompletePromise = null

		// Both lookups write the header title. Their callbacks run when their results arrive, so
		// whichever lands last decides the title shown.
		pageComponent.parkingAreaWith(session.areaId())
			.onMainValue { parkingArea ->
				parkingArea?.let {
					// Disc info is shown only when the area needs a parking disc and the flag
					// computed above is true, which holds when the session's start time is later
					// than the current time. Once set to true here, it is never set back to false
					// in this class.
					if (it.isParkingDiscRequired() && isStartTimeBeforeNow) {
						// Display disc info
						showParkingDiscInformation.set(true)
					}
					daldaTraHeaderStateFlow.update { state ->
						state.copy(title = parkingArea.name)
					}
				}
			}

		pageComponent.vehicleWith(session.vehicleRegistrationNumber)
			.onMainValue { found ->
				// A vehicle that isn't found gets the session's registration number, as a failed
				// lookup does.
				val vehicle = found ?: return@onMainValue daldaTraHeaderStateFlow.update { state ->
					state.copy(title = session.vehicleRegistrationNumber)
				}
				// With a model name the title becomes "model - registration", so a model "Brand
				// Model" and registration "AB12345" give "Brand Model - AB12345". Without one,
				// only the registration number is shown.
				val model = vehicle.brandModelName
				if (model != null) {
					daldaTraHeaderStateFlow.update { state ->
						state.copy(title = model + " - " + vehicle.registrationNumber)
					}
				} else {
					daldaTraHeaderStateFlow.update { state ->
						state.copy(title = vehicle.registrationNumber)
					}
				}
			}
			.onMainError {
				// A failed lookup falls back to the session's registration number, as a vehicle
				// that isn't found does.
				daldaTraHeaderStateFlow.update { state ->
					state.copy(title = session.vehicleRegistrationNumber)
				}
			}

		runBlocking {
			pageComponent.onParkingStartedWithPaymentIdentification(session.paymentIdentification)
		}

		sessionProgressPromise = Promise()
		return sessionProgressPromise
	}

	override fun sessionStatus(parkingProgressStatusUpdate: ParkingProgressStatusUpdate) {
		Logger2.instance.debug("ParkingProgressProviderViewModel: ${parkingProgressStatusUpdate.session.status}  ${parkingProgressStatusUpdate.session.status}")
		// An active status gets the normal description, an expired status gets the expired text,
		// and any other raw value shows the generic error string.
		val statusString = when (parkingProgressStatusUpdate.session.status) {
			ParkingSessionStatus.active.rawValue -> {
				AppContextProvider.getContext().getString(R.string.PARKING_PROGRESS_DESCRIPTION)
			}
			ParkingSessionStatus.expired.rawValue -> {
				AppContextProvider.getContext().getString(R.string.PARKING_PROGRESS_DESCRIPTION_EXPIRED)
			}
			else -> {
				AppContextProvider.getContext().getString(R.string.an_error_occured)
			}
		}

		vehicleName = parkingProgressStatusUpdate.session.parkingSession.vehicleRegistrationNumber
		parkingStatus.set(statusString)

		// A manual session shows its end time and a countdown, while an automatic one shows the
		// ends-at-exit text instead.
		when (parkingProgressStatusUpdate) {
			is ParkingProgressStatusUpdate.Manual -> {
				parkingMessage.set(
					nd_2.z(AppContext.context, parkingProgressStatusUpdate.session.parkingSession.endTime())
				)

				// With no time left, the remaining-time field gets the less-than-one-minute text
				// instead of a zero countdown. Otherwise hoursLeft and minutesLeft are truncated
				// to Int and formatted.
				if (parkingProgressStatusUpdate.noTimeRemaining()) {
					a_2.l(
						CustomApplication.Companion,
						R.string.PARKING_PROGRESS_LESS_THAN_ONE_MINUTE_REMAINING,
						parkingRemainingTime
					)
				} else {
					parkingRemainingTime.set(
						setupRemainingTime(
							parkingProgressStatusUpdate.hoursLeft.toInt(),
							parkingProgressStatusUpdate.minutesLeft.toInt()
						)
					)
				}
			}
			is ParkingProgressStatusUpdate.Automatic -> {
				setStringField(dk.ok.android.obrono.R.string.ends_at_exit, parkingMessage)
			}
		}
		// Runs last, so the fields above are already updated when a queued action is scheduled.
		handleParkingAction()
	}

	/**
	 * Zeroes the countdown, turns off both buttons and lets the clock move to its ending frame.
	 */
	override fun sessionExpired() {
		a_2.l(
			CustomApplication.Companion,
			dk.ok.android.obrono.R.string.parking_expired,
			parkingStatus
		)
		parkingStatusColor.set(R.color.black)
		parkingRemainingTime.set(setupRemainingTime(0, 0))
		canRunEndAnimation = true
		parkingStoppedButtonEnabled.set(false)
		parkingExtendedButtonEnabled.set(false)
	}

	/**
	 * The returned promise is completed with completeTransaction only by the listener, once the
	 * ending frame has finished playing.
	 */
	override fun sessionComplete(): Promise<ParkingProgressProviderCompleteCommand, Throwable, Any?> {
		val promise = Promise<ParkingProgressProviderCompleteCommand, Throwable, Any?>()
		parkingStatusColor.set(R.color.black)
		sessionCompletePromise = promise
		canRunEndAnimation = true
		return promise
	}

	/**
	 * The cancelled state also hides the stop/extend view, marks the stop as an error for back
	 * presses, and sends a broadcast to the parking notification receiver.
	 */
	override fun sessionCancelled() {
		a_2.l(
			CustomApplication.Companion,
			dk.ok.android.obrono.R.string.parking_cancelled,
			parkingStatus
		)
		parkingRemainingTime.set("")
		parkingMessage.set(
			AppContextProvider.getContext()
				.getString(R.string.PARKING_PROGRESS_DURATION_ZERO_MINUTES)
		)
		canRunEndAnimation = true
		parkingStoppedButtonEnabled.set(false)
		parkingExtendedButtonEnabled.set(false)
		showStopAndExtendView.set(false)
		parkingStatusColor.set(R.color.black)
		parkingStoppedDueToError = true
		notifyParkingRichNotification()
	}

	/**
	 * Disables both buttons, which makes back presses stop sending cancelled until a new
	 * sessionProgress enables them again.
	 */
	override fun sessionExtending() {
		parkingStoppedButtonEnabled.set(false)
		parkingExtendedButtonEnabled.set(false)
	}

	/**
	 * Only extend is disabled here, but that alone blocks the cancel on back press. The spinner
	 * stays visible until the ending animation finishes.
	 */
	override fun sessionStopping() {
		parkingExtendedButtonEnabled.set(false)
		showStopParkingSpinner.set(true)
	}

	override fun sessionStopped() {
		a_2.l(
			CustomApplication.Companion,
			dk.ok.android.obrono.R.string.parking_completed,
			parkingStatus
		)
		parkingStatusColor.set(R.color.black)
		parkingRemainingTime.set(setupRemainingTime(0, 0))
		canRunEndAnimation = true
		parkingStoppedButtonEnabled.set(false)
		parkingExtendedButtonEnabled.set(false)
		notifyParkingRichNotification()
	}

	/**
	 * Like sessionStopped but clears the message, sends no broadcast and marks the stop as an
	 * error.
	 */
	override fun sessionStoppedDueToMissingParkingError() {
		a_2.l(
			CustomApplication.Companion,
			dk.ok.android.obrono.R.string.parking_completed,
			parkingStatus
		)
		parkingStatusColor.set(R.color.black)
		parkingMessage.set("")
		parkingRemainingTime.set(setupRemainingTime(0, 0))
		canRunEndAnimation = true
		parkingStoppedButtonEnabled.set(false)
		parkingExtendedButtonEnabled.set(false)
		parkingStoppedDueToError = true
	}

	override fun sessionStoppedDueToConnectionError() {
		isCardVisible?.set(false)
	}

	/**
	 * Always returns true, so the press is consumed either way. cancelled is sent only while both
	 * buttons are enabled, which is never the case during an extend or stop request or after the
	 * session ends.
	 */
	override fun handleBackPressEvent(isVisible: ObservableBoolean?): Boolean {
		if (!parkingStoppedDueToError) {
			EventDispatcher.instance.sendEvent(AnalyticsTracker.Event.dismissed(ParkingProduct()))
		} else {
			isCardVisible?.set(false)
		}
		if (parkingExtendedButtonEnabled.get() && parkingStoppedButtonEnabled.get()) {
			sessionProgressPromise.returnValue(ParkingProgressProviderCommand.cancelled)

			isVisible?.apply { set(false) }
			return true
		} else {
			// Back nav cancel request ignored due to pending parking request
			return true
		}
	}

	override fun setPopoverVisibilityObservable(isVisible: ObservableBoolean?) {
		isCardVisible = isVisible
	}

	override fun onCardItemResume(
		hideSoftKeyboard: HideSoftKeyboard?,
		dialogState: DialogState?,
		previousHeaderState: DaldaTraHeaderState?
	) {
		trackScreenVisit()
	}

	/**
	 * Dragging the card to collapsed is handled as a back press with no visibility observable, so
	 * the same cancel rule applies without hiding anything through the isVisible argument.
	 */
	override fun onDialogState(dialogState: DialogState) {
		when (dialogState) {
			is DragToCollapsedState -> {
				handleBackPressEvent(null)
			}
			else -> {
				// Do nothing
			}
		}
	}

	/**
	 * Called with 0, 0 for ended sessions, which shows a zero remaining time.
	 */
	private fun setupRemainingTime(hours: Int, minutes: Int): String {
		return RelativeDateFormatter.formatHoursMinutes(AppContext.context, hours, minutes)
	}

	private fun trackScreenVisit() {
		EventDispatcher.instance.showScreen(AnalyticsTracker.Screen.parkingProgress)
	}

	fun getParkingStatus(): ObservableField<String> {
		return parkingStatus
	}

	fun getParkingMessage(): ObservableField<String> {
		return parkingMessage
	}

	fun getParkingRemainingTime(): ObservableField<String> {
		return parkingRemainingTime
	}

	fun getParkingStatusColor(): ObservableField<Int> {
		return parkingStatusColor
	}

	fun getParkingStopped(): ObservableBoolean {
		return parkingStopped
	}

	fun getParkingExtended(): ObservableBoolean {
		return parkingExtended
	}

	fun getParkingStoppedButtonEnabled(): ObservableBoolean {
		return parkingStoppedButtonEnabled
	}

	fun getParkingExtendedButtonEnabled(): ObservableBoolean {
		return parkingExtendedButtonEnabled
	}

	fun getShowStopParkingSpinner(): ObservableBoolean {
		return showStopParkingSpinner
	}

	fun getShowParkingDiscInformation(): ObservableBoolean {
		return showParkingDiscInformation
	}

	fun getShowStopAndExtendView(): ObservableBoolean {
		return showStopAndExtendView
	}

	/**
	 * Each call returns a new listener, and every listener reads and writes this view model's
	 * animation state.
	 */
	fun getLottieAnimationListener(): Animator.AnimatorListener {
		return LottieAnimationListener()
	}

	inner class LottieAnimationListener : Animator.AnimatorListener {
		override fun onAnimationStart(animation: Animator) {
			Logger2.instance.info("onAnimationStart")
		}

		override fun onAnimationEnd(animation: Animator) {
			Logger2.instance.info("onAnimationEnd")

			// Finishing the beginning frame starts the loop. Finishing the ending frame hides the
			// stop spinner and completes any pending sessionComplete promise.
			if (animationFrame.get() is BeginningFrame) {
				animationFrame.set(LoopingFrame(AnimationFrameType.PARKING_CLOCK_ANIMATION))
			} else if (animationFrame.get() is EndingFrame) {
				getShowStopParkingSpinner().set(false)
				sessionCompletePromise?.returnValue(ParkingProgressProviderCompleteCommand.completeTransaction)
			}
		}

		override fun onAnimationCancel(animation: Animator) {
			Logger2.instance.info("onAnimationCancel")
		}

		override fun onAnimationRepeat(animation: Animator) {
			Logger2.instance.info("onAnimationRepeat")
			// The loop is left only at a repeat boundary, so the switch to the ending frame waits
			// for the current cycle to finish.
			if (canRunEndAnimation) {
				animationFrame.set(EndingFrame(AnimationFrameType.PARKING_CLOCK_ANIMATION))
			}
		}
	}
}
