/*
 * Backs the wash progress popover card with observable UI state: status text, visibility flags,
 * animation params and a header state flow. The wash flow drives it through the step callbacks
 * washStarted, washStatus, washStopping, washStopped, washComplete and transactionUnavailable.
 * Most of these return a Promise that is kept in a field instead of being resolved at once. A back
 * press or a dismissed sheet looks at the pending stop or completion promise. With one pending, it
 * asks the user to confirm and resolves that promise with completeTransaction only on confirm.
 */
package app.wash

import dk.brarono.common.ui.layouts.dialogs.CloseMode
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.animation.LottieAnimationParams
import app.bindings.AppContext
import app.di2.AppComponent as AppComponentImpl
import app.dialogs.MessageDialogPresenter
import dialogs.DaldaTraViewModel
import dk.brarono.componentkit3.Promise
import dk.brarono.feature.common.station.popover.wash.NormalWashAnimationState
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.station.wash.WashEmergencyStopProviderInterface
import dk.brarono.okbilistkit.components.pages.find.station.popover.wash.WashProgressComponent
import dk.brarono.okstationskit.entities.StationProtocol
import dk.brarono.sharedapplication.AppConfiguration
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import app.popover.DaldaTraHeaderState
import app.wash.api.ServiceLocator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.updateAndGet
import app.logging2.Logger2 as Logger
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DialogButton
import dialogs.DialogState
import dialogs.DismissedSheetState
import dialogs.MessageDialogViewModel
import dialogs.NavigationIdentifier
import dialogs.PopoverNavKey
import app.payment.helpers.productIconRes
import app.services.AppServices
import app.action.EventDispatcher
import app.action.WashProduct
import torsaria.UIComponents.WashStartedProviderNavigationStepInterface
import torsaria.definitions.ProductType
import torsaria.flowcomponents.station.wash.EmergencyStopStationIdentifier
import torsaria.flowcomponents.station.wash.WashProgress
import torsaria.flowcomponents.station.wash.WashStartedProviderCompleteCommand
import torsaria.flowcomponents.station.wash.WashStartedProviderStopCommand

class WashProgressPresenter(
    val navigationPresenter: DaldaTraViewModel,
    val station: StationProtocol
) : WashStartedProviderNavigationStepInterface, DaldaTraItem {
    var programName: String? = null
    /**
     * Set by washStarted, which also clears stopPromise.
     */
    var startPromise: Promise<WashStartedProviderStopCommand, Throwable, Any?>? = null
    /**
     * Set by washComplete and transactionUnavailable. A back press uses it for the close
     * confirmation only when no stopPromise is pending.
     */
    var completionPromise: Promise<WashStartedProviderCompleteCommand, Throwable, Any?>? = null
    /**
     * Set by washStopped as soon as it is called, before the phone number lookup finishes. While
     * non-null it takes priority in handleBackPressEvent.
     */
    var stopPromise: Promise<WashStartedProviderCompleteCommand, Throwable, Any?>? = null
    /**
     * The emergency stop message dialog built by washStopped. washComplete dismisses it.
     */
    var completionDialog: MessageDialogPresenter? = null
    /**
     * Replaced on every showStopConfirmDialog call. Its own buttons and washComplete dismiss it.
     */
    var confirmDialog: MessageDialogPresenter? = null
    /** The station's emergency stop number, once washStopped has looked it up; the stop card dials it. */
    var phoneNumber: String = ""
    /**
     * Null until setPopoverVisibilityObservable runs. washComplete treats null as visible and
     * plays the finishing animation instead of resolving at once.
     */
    var popoverVisible: ObservableBoolean? = null
    val statusText = ObservableField<String>(AppContext.get().getString(R.string.wash_progress_status_ready_text))
    val programTitle = ObservableField<String>()
    val busyVisible = ObservableBoolean()
    val progressVisible = ObservableBoolean()
    /**
     * setVisibilityFlags sets this to true on every call, so only the initial value or outside
     * code can change it.
     */
    val buttonsVisible = ObservableBoolean(true)
    val stopVisible = ObservableBoolean()
    /**
     * Cleared in init when the app runs in the business configuration.
     */
    val backButtonVisible = ObservableBoolean(true)
    /**
     * Only washStopped uses it, to look up the emergency stop phone number. The cast assumes
     * ServiceLocator returns the app's component type.
     */
    val progressComponent = WashProgressComponent((ServiceLocator.get() as AppComponentImpl).washEmergencyStopProviderProvider.get() as WashEmergencyStopProviderInterface)
    /**
     * The click lambda reads popoverVisible when the icon is clicked, so a later
     * setPopoverVisibilityObservable call still takes effect. washStarted replaces only the title
     * and subtitle by copying this state.
     */
    val headerState = MutableStateFlow(DaldaTraHeaderState(icon = R.drawable.icon_navbar_minimize, statusBarPadding = true, headerIconDrawableResource = ProductType.wash.productIconRes(), onIconClick = { handleBackPressEvent(popoverVisible) }))
    val animationParams = ObservableField<LottieAnimationParams>(dk.brarono.feature.common.station.popover.wash
                    .NormalWashAnimationState.Loop.animationParams)
    val animationRunning = ObservableBoolean(true)
    val animationCompletionHandler = ObservableField<WashFinishAnimationListener>(WashFinishAnimationListener(this))

    /**
     * Re-applies the same Loop animation and running flag that the field initializers set.
     */
    init {
        if ((ServiceLocator.get() as AppComponentImpl).appSettingsComponentProvider.get().currentAppConfiguration() == AppConfiguration.business) {
            backButtonVisible.set(false)
        }
        animationParams.set(dk.brarono.feature.common.station.popover.wash
                .NormalWashAnimationState.Loop.animationParams)
        animationRunning.set(true)
    }

    override val navigationIdentifier: PopoverNavKey = NavigationIdentifier

    /**
     * Reports the washStarted analytics screen on every resume. The arguments are ignored.
     */
    override fun onCardItemResume(cardItemState: CardItemState?, dialogState: DialogState?, backButtonState: DaldaTraHeaderState?) {
        EventDispatcher.showScreen(AnalyticsTracker.Screen.washStarted)
    }

    /**
     * Always sends the dismissed analytics event and always returns true, so the back press counts
     * as handled. A pending stopPromise is checked before completionPromise, so a stopped wash
     * shows the stopped-wash confirmation text. The chosen promise stays unresolved until the user
     * confirms. With no pending promise the popover is hidden directly; if popoverVisibility is
     * null, nothing further happens.
     */
    override fun handleBackPressEvent(popoverVisibility: ObservableBoolean?): Boolean {
        EventDispatcher.sendEvent(AnalyticsTracker.Event.dismissed(WashProduct()))
        stopPromise?.let {
            showStopConfirmDialog(it, popoverVisibility, R.string.wash_stopped_confirm_close_text)
            return true
        }
        completionPromise?.let {
            showStopConfirmDialog(it, popoverVisibility, R.string.wash_unknown_confirm_close_text)
            return true
        }
        popoverVisibility?.set(false)
        return true
    }

    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState>
        get() = headerState


    override fun closeMode(): CloseMode {
        return CloseMode.MINIMIZE
    }

    override fun isCardItemIntermediate(): Boolean {
        return false
    }

    override fun setPopoverVisibilityObservable(observable: ObservableBoolean?) {
        popoverVisible = observable
    }

    /**
     * Switches to the idle animation and keeps the progress area visible. The promise is stored as
     * completionPromise, so it is resolved only through a confirmed back press. showStatusText for
     * this state only calls showIdleState again, so the status text keeps its previous value.
     */
    override fun transactionUnavailable(): Promise<WashStartedProviderCompleteCommand, Throwable, Any?> {
        Logger.d("transactionUnavailable")

        val result = Promise<WashStartedProviderCompleteCommand, Throwable, Any?>()

        showIdleState()
        showStatusText(WashProgress.State.transactionUnavailable)
        setVisibilityFlags(progress = true, busy = false, stop = false)

        completionPromise = result

        return result
    }

    /**
     * Stores a fresh completionPromise and sets the completed status text. If the popover is known
     * to be hidden, the promise is resolved at once with completeTransaction. Otherwise the
     * Finishing animation plays and the promise waits. Both open dialogs are dismissed in either
     * case.
     */
    override fun washComplete(cancelled: Boolean): Promise<WashStartedProviderCompleteCommand, Throwable, Any?> {
        Logger.d("washComplete")

        val result = Promise<WashStartedProviderCompleteCommand, Throwable, Any?>()

        completionPromise = result

        statusText.set(AppContext.get().getString(R.string.wash_progress_status_completed_text))

        // A local copy lets the mutable property be smart-cast to non-null.
        val popoverVisible = popoverVisible
        if (popoverVisible != null && !popoverVisible.get()) {
            completionPromise?.returnValue(WashStartedProviderCompleteCommand.completeTransaction)
        } else {
            animationParams.set(dk.brarono.feature.common.station.popover.wash
                    .NormalWashAnimationState.Finishing.animationParams)
            animationRunning.set(true)
        }

        completionDialog?.dismiss()
        confirmDialog?.dismiss()


        return result
    }

    /**
     * Sets the header title and subtitle. The title uses the program name when it is not blank,
     * otherwise the generic title. Then it resets the animation, visibility and status to the
     * in-progress look.
     */
    override fun washStarted(washHallNumber: Int, program: String, testWash: Boolean): Promise<WashStartedProviderStopCommand, Throwable, Any?> {
        Logger.d("washStarted: program=$program")

        val programNameString = program

        val hallNumber = washHallNumber

        val foundHall = station.washHalls.firstOrNull { washHall ->
            washHall.number == hallNumber
        }

        var title = if (programNameString.isNotBlank()) AppContext.get().getString(dk.ok.android.obrono.R.string.wash_progress_program_title, programNameString) else AppContext.get().getString(dk.ok.android.obrono.R.string.wash_progress_generic_title)

        // The subtitle names the hall only when the station has more than one. For example, with
        // halls 1 and 2 and washHallNumber 2, it uses hall 2's displayNumber and the station name.
        // With washHallNumber 5, or with a single hall, it is just station.name.
        val additionalInformation = if (station.washHalls.size > 1) {
            station.washHalls
                    .firstOrNull { it.number == hallNumber }
                    ?.let { hall ->
                        AppContext.get().getString(dk.ok.android.obrono.R.string.wash_progress_subtitle_washhall, hall.displayNumber, station.name)
                                ?: station.name
                    }
                    ?: station.name
        } else {
            station.name
        }

        // Copies the old state, so the icon, padding and back-click handler are kept.
        headerState.updateAndGet { old ->
            old.copy(title = title, subtitle = additionalInformation)
        }

        val result = Promise<WashStartedProviderStopCommand, Throwable, Any?>()

        startPromise = result
        // Starting a new wash drops any stop promise, so back press no longer shows the
        // stopped-wash confirmation. completionPromise is not cleared here.
        stopPromise = null

        animationParams.set(dk.brarono.feature.common.station.popover.wash
                .NormalWashAnimationState.Loop.animationParams)
        animationRunning.set(true)
        setVisibilityFlags(progress = true, busy = false, stop = false)

        programTitle.set(programNameString)

        statusText.set(AppContext.get().getString(R.string.wash_progress_status_inprogress_text))

        return result
    }

    /**
     * Error states passed in also switch to the idle animation inside showStatusText. The progress
     * area is shown for every state.
     */
    override fun washStatus(status: WashProgress.State) {
        Logger.d("washStatus: status=${status}")

        showStatusText(status)

        setVisibilityFlags(progress = true, busy = false, stop = false)
    }

    /**
     * The returned promise is stored right away as stopPromise, and the lookup runs
     * asynchronously. When the result arrives on the main thread, the number is kept in
     * phoneNumber, empty if the lookup gave no value. A button-less message dialog with an empty
     * title then shows that number as its message.
     */
    override fun washStopped(emergencyStopStationIdentifier: EmergencyStopStationIdentifier): Promise<WashStartedProviderCompleteCommand, Throwable, Any?> {
        Logger.d("washStopped")

        val result = Promise<WashStartedProviderCompleteCommand, Throwable, Any?>()

        progressComponent.emergencyStopPhoneNumber(emergencyStopStationIdentifier.stationID, emergencyStopStationIdentifier.washHallId)
                .onMainResult { phoneNumber ->
                    this.phoneNumber = phoneNumber.valueOrNull.orEmpty()
                    // Shows the emergency stop phone number for the stopped wash
                    val activity = AppContext.currentActivity.get()!! as BaseActivity
                    completionDialog = MessageDialogPresenter(activity, AppServices.getSessionService())
                    completionDialog?.showMessageDialogWithActions(MessageDialogViewModel(AppContext.get(), emptyList(), null, true, 0, "", phoneNumber.valueOrNull.orEmpty(), false, true), false, null)
                }

        stopPromise = result

        return result
    }

    /**
     * Hides the progress area and shows the stop area; no promise is involved.
     */
    override fun washStopping() {
        setVisibilityFlags(progress = false, busy = false, stop = true)
    }

    /**
     * Builds a two-button confirmation dialog. Decline only dismisses it, leaving the promise
     * pending so a later back press asks again. Confirm dismisses it, hides the popover if a
     * visibility flag was given, and resolves the promise with completeTransaction. The message
     * resource comes from the caller.
     */
    fun showStopConfirmDialog(promise: Promise<WashStartedProviderCompleteCommand, Throwable, Any?>, popoverVisibility: ObservableBoolean?, message: Int) {
        val activity = AppContext.currentActivity.get()!! as BaseActivity
        val dialogRegister = AppServices.getSessionService()

        confirmDialog = MessageDialogPresenter(activity, dialogRegister)

        val declineButton = DialogButton(AppContext.get(), { confirmDialog?.dismiss() }, AppContext.get().getString(R.string.wash_stopped_confirm_close_button_cancel), false)
        val confirmButton = DialogButton(AppContext.get(), {
            confirmDialog?.dismiss()
            popoverVisibility?.set(false)
            promise.returnValue(WashStartedProviderCompleteCommand.completeTransaction)
        }, AppContext.get().getString(R.string.wash_stopped_confirm_close_button_confirm), true)


        val buttons = listOf(declineButton, confirmButton)

        val title = AppContext.get().getString(R.string.wash_stopped_confirm_close_title)
        val messageText = AppContext.get().getString(message)

        val dialogViewModel = MessageDialogViewModel(AppContext.get(), buttons, null, true, 0, title, messageText, false, true)

        confirmDialog?.showMessageDialogWithActions(dialogViewModel, false, null)
    }

    /**
     * Sets the three given flags and always forces buttonsVisible to true.
     */
    fun setVisibilityFlags(progress: Boolean, busy: Boolean, stop: Boolean) {
        progressVisible.set(progress)
        buttonsVisible.set(true)
        busyVisible.set(busy)
        stopVisible.set(stop)
    }

    /**
     * Clears the animation to the empty params and stops it.
     */
    fun showIdleState() {
        val idleAnimationParams = LottieAnimationParams.EMPTY

        animationParams.set(idleAnimationParams)
        animationRunning.set(false)
    }

    /**
     * The error states closed, notAuthorized, ongoingMaintenance, outOfOrder, pollingExpired and
     * pollingError also switch to the idle animation. transactionUnavailable changes only the
     * animation. Any state not listed, such as complete or busy, leaves everything unchanged.
     */
    fun showStatusText(state: WashProgress.State) {
        when (state) {
            WashProgress.State.unknown -> {
                statusText.set(AppContext.get().getString(R.string.wash_progress_status_unknown_text))
            }
            WashProgress.State.ready -> {
                statusText.set(AppContext.get().getString(R.string.wash_progress_status_ready_text))
            }
            WashProgress.State.starting -> {
                statusText.set(AppContext.get().getString(R.string.wash_progress_status_starting_text))
            }
            WashProgress.State.inProgress -> {
                statusText.set(AppContext.get().getString(R.string.wash_progress_status_inprogress_text))
            }
            WashProgress.State.carPositionedCorrectly -> {
                statusText.set(AppContext.get().getString(R.string.wash_progress_status_car_positioned_correctly_text))
            }
            WashProgress.State.washCompleteAwaitingReceipt -> {
                statusText.set(AppContext.get().getString(R.string.wash_progress_error_wash_complete_awaiting_receipt_text))
            }
            WashProgress.State.closed -> {
                statusText.set(AppContext.get().getString(R.string.wash_progress_error_closed_text))
                showIdleState()
            }
            WashProgress.State.notAuthorized -> {
                statusText.set(AppContext.get().getString(R.string.wash_progress_error_not_authorized_text))
                showIdleState()
            }
            WashProgress.State.ongoingMaintenance -> {
                statusText.set(AppContext.get().getString(R.string.wash_progress_error_maintenance_text))
                showIdleState()
            }
            WashProgress.State.outOfOrder -> {
                statusText.set(AppContext.get().getString(R.string.wash_progress_error_outoforder_text))
                showIdleState()
            }
            WashProgress.State.pollingExpired -> {
                statusText.set(AppContext.get().getString(R.string.wash_progress_error_polling_limit_reached_text))
                showIdleState()
            }
            WashProgress.State.pollingError -> {
                statusText.set(AppContext.get().getString(R.string.wash_progress_error_polling_error_text))
                showIdleState()
            }
            WashProgress.State.transactionUnavailable -> {
                showIdleState()
            }
            else -> {
            }
        }
    }

    /**
     * A user-dismissed sheet goes through the back-press path with a null visibility flag. With a
     * pending promise this shows the confirmation dialog, and confirming there does not touch
     * visibility.
     */
    override fun onDialogState(dialogState: DialogState) {
        Logger.log("[DaldaTraDialog] %s", dialogState)
        when (dialogState) {
            is DismissedSheetState -> {
                handleBackPressEvent(null)
            }
            else -> {
            }
        }
    }
}
