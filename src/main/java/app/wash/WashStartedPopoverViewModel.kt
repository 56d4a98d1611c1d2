/*
 * Backs the wash-started popover, driven by a wash flow through the navigation step callbacks:
 * `washStarted`, `washStatus`, `washStopping`, `washStopped`, `washComplete` and
 * `transactionUnavailable`. Each callback updates observables bound to the layout: texts, colours,
 * visibility flags, the button constraint and the Lottie animation parameters. Several callbacks
 * also return a `Promise` that the flow waits on. Completion promises are resolved here directly,
 * or are kept in `stopPromise` or `completionPromise` so that a back press or minimize first shows
 * a confirmation dialog. `lastState`, `washCompleted` and `completeShown` carry state between
 * calls, and once `interactionLocked` turns true it permanently disables minimizing.
 */
package app.wash

import dk.brarono.common.ui.layouts.dialogs.CloseMode
import android.os.Handler
import android.os.Looper
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.action.EventDispatcher
import app.animation.LottieAnimationParams
import app.bindings.AppContext
import app.chargers.newStringResource
import app.chargers.setStringField
import app.compose.lambdas.SwitchingSuspendLambda
import app.di2.AppComponent
import app.dialogs.MessageDialogPresenter
import app.logging2.Logger2
import app.popover.DaldaTraHeaderState
import app.services.AppServices
import app.station.purchase.StationPurchaseCardItem
import app.ui.common.BaseActivity2
import app.wash.api.ServiceLocator
import app.dispatch6.PinDialogAction
import app.webview.DelayedAction
import cz.StringUtils2
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DialogButton
import dialogs.DialogFactory
import dialogs.DialogFactory2
import dialogs.DialogState
import dialogs.DragToCollapsedState
import dialogs.MessageDialogViewModel
import dialogs.PopoverNavKey
import dialogs.WashStartedNavigationKey
import dialogs.DaldaTraViewModel
import dk.brarono.componentkit3.Promise
import dk.brarono.feature.common.station.popover.wash.ButtonsLayoutStates
import dk.brarono.feature.common.station.popover.wash.TaktWashAnimationState
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.pages.find.station.popover.wash.WashProgressComponent
import dk.brarono.okstationskit.entities.StationProtocol
import dk.brarono.sharedapplication.AppConfiguration
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import collections.CollectionUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import torsaria.UIComponents.WashStartedProviderNavigationStepInterface
import torsaria.flowcomponents.station.wash.EmergencyStopStationIdentifier
import torsaria.flowcomponents.station.wash.WashProgress
import torsaria.flowcomponents.station.wash.WashStartedProviderCompleteCommand
import torsaria.flowcomponents.station.wash.WashStartedProviderStopCommand

/**
 * `host` is only stored; `station` supplies the header title, the hall list used for the subtitle,
 * and the name shown when no hall matches.
 */
class WashStartedPopoverViewModel(
        @JvmField internal val host: StationPurchaseCardItem,
        internal val station: StationProtocol
) : WashStartedProviderNavigationStepInterface, DaldaTraItem {

    // Injected services
    val dialogFactory2: DialogFactory2
    val cardNavigator: DialogFactory
    // Observables
    val stopButtonConstraint: ObservableInt
    @JvmField val waitingConstraint: ObservableInt
    val statusText: ObservableField<String>
    val descriptionText: ObservableField<String>
    val progressVisible: ObservableBoolean
    val headerVisible: ObservableBoolean
    val actionsVisible: ObservableBoolean
    val stoppingFlag: ObservableBoolean
    val minimizeAllowed: ObservableBoolean
    @JvmField val interactionLocked: ObservableBoolean
    val statusColor: ObservableField<Int>
    @JvmField val animationParams: ObservableField<LottieAnimationParams>
    val progressComponent: WashProgressComponent
    // Handlers
    val headerState: MutableStateFlow<DaldaTraHeaderState>
    val minimizeHandler: ObservableField<WashStartAnimatorListener>
    val navigationId: PopoverNavKey
    // State/flags
    var programName: String = ""
    /**
     * When true, `washStarted` skips its delayed 500 ms post.
     */
    var startDelayed = false
    /**
     * Once this or `washCompleted` is true, `updateTexts` returns without changing anything, so
     * the completion texts stay on screen.
     */
    @JvmField var completeShown = false
    var pendingProgram: String? = null
    /**
     * Set by `washStopped` and cleared by `washStarted`; while it is non-null, closing the popover
     * asks for confirmation with the stopped text, ahead of any completion promise.
     */
    private var stopPromise: Promise<WashStartedProviderCompleteCommand, Throwable, Any?>? = null
    @JvmField internal var startPromise: Promise<WashStartedProviderStopCommand, Throwable, Any?>? = null
    /**
     * Set by `washComplete` and `transactionUnavailable`; when non-null and no stop is pending,
     * closing the popover asks for confirmation with the unknown-state text.
     */
    internal var completionPromise: Promise<WashStartedProviderCompleteCommand, Throwable, Any?>? = null
    @JvmField internal var washCompleteDialog: MessageDialogPresenter? = null
    @JvmField internal var confirmDialog: MessageDialogPresenter? = null
    /**
     * Null until `setPopoverVisibilityObservable` runs; while it is null, `washComplete` treats
     * the popover as visible and shows the completion animation instead of resolving at once.
     */
    private var popoverVisible: ObservableBoolean? = null
    /**
     * Last state taken by the progress branch of `applyState`, used to choose animation
     * transitions and to skip repeated states.
     */
    internal var lastState: WashProgress.State? = null
    @JvmField internal var animationState: LottieAnimationParams? = null
    @JvmField internal var washCompleted = false
    /**
     * Hall number from the latest `washStarted`; `onCardItemResume` passes it to `updateTitle` to
     * rebuild the header.
     */
    private var washHallNumber: Int? = null
    /** The station's emergency stop number, once washStopped has looked it up; the stop card dials it. */
    var phoneNumber: String = ""

    /**
     * Each `as AppComponent` cast throws if the located component is of another type, so
     * construction fails before any observable exists.
     */
    init {
        val component = ServiceLocator.getComponent() as AppComponent
        this.dialogFactory2 = component.createSessionComponent()
        this.cardNavigator = component.appStateComponent
        this.stopButtonConstraint = ObservableInt(ButtonsLayoutStates.STOP_BUTTON_GONE.constraintId)
        this.waitingConstraint = ObservableInt(dk.ok.android.obrono.R.id.waitingStateConstraint)
        this.statusText = ObservableField("")
        this.descriptionText = ObservableField()
        this.progressVisible = ObservableBoolean()
        this.headerVisible = ObservableBoolean()
        this.actionsVisible = ObservableBoolean(true)
        this.stoppingFlag = ObservableBoolean()
        this.minimizeAllowed = ObservableBoolean(true)
        this.interactionLocked = ObservableBoolean(false)
        this.statusColor = ObservableField(R.color.ok_cvi_blue_600)
        this.animationParams = ObservableField(TaktWashAnimationState.GATE_START.animationParams)
        val appComponent = ServiceLocator.getComponent() as AppComponent
        this.progressComponent = WashProgressComponent(appComponent.washEmergencyStopProviderProvider.get())
        val name = this.station.name
        // The minimize button's lambda reads `popoverVisible` at click time, so it uses whatever
        // observable was supplied after construction.
        this.headerState = MutableStateFlow(
                DaldaTraHeaderState(
                    title = name,
                    leftButtonDrawableRes = R.drawable.icon_navbar_minimize,
                    onLeftButtonClick = { handleBackPressEvent(popoverVisible) }
                )
            )
        this.minimizeHandler = ObservableField(WashStartAnimatorListener(this))
        this.navigationId = WashStartedNavigationKey

        // Block minimize for business
        val config = (ServiceLocator.getComponent() as AppComponent)
            .appSettingsComponentProvider.get()
            .currentAppConfiguration()
        // In the business configuration minimizing is disabled from the start, whatever happens to
        // `interactionLocked`.
        if (config == AppConfiguration.business) {
            minimizeAllowed.set(false)
        }

        // Lock minimize when interactionLocked is true
        interactionLocked.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable?, i: Int) {
                if (interactionLocked.get()) {
                    minimizeAllowed.set(false)
                }
            }
        })
    }

    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState>
        get() = headerState

    override val navigationIdentifier: PopoverNavKey
        get() = navigationId

    override fun closeMode(): CloseMode = CloseMode.MINIMIZE

    override fun isCardItemIntermediate(): Boolean = false

    /**
     * Order of checks: a pending stop wins over a pending completion. With neither pending, the
     * popover is hidden through `ob`, and nothing happens when `ob` is null. The method returns
     * true in every case, so the back event is always consumed.
     */
    override fun handleBackPressEvent(ob: ObservableBoolean?): Boolean {
        if (stopPromise != null) {
            showCancelConfirm(stopPromise!!, ob, R.string.wash_stopped_confirm_close_text)
            return true
        }
        if (completionPromise == null) {
            ob?.set(false)
        } else if (completionPromise != null) {
            showCancelConfirm(completionPromise!!, ob, R.string.wash_unknown_confirm_close_text)
        }
        return true
    }

    override fun onCardItemResume(cardItem: CardItemState?, dialogState: DialogState?, header: DaldaTraHeaderState?) {
        updateTitle(washHallNumber, programName)
        EventDispatcher.instance.showScreen(AnalyticsTracker.Screen.washStarted)
    }

    /**
     * Dragging the card to its collapsed state is handled like a back press with no visibility
     * observable, so without a pending promise nothing is hidden.
     */
    override fun onDialogState(dialogState: DialogState) {
        Logger2.AutoStartLogger.debug("[DaldaTraDialog] %s", dialogState)
        if (dialogState is DragToCollapsedState) {
            handleBackPressEvent(null)
        }
    }

    override fun setPopoverVisibilityObservable(visible: ObservableBoolean) {
        popoverVisible = visible
    }

    /**
     * Records the hall number and program, rebuilds the header, and issues a fresh `startPromise`
     * that is returned to the flow. It clears any earlier stop so that back presses no longer ask
     * about it, then shows the header with the in-progress status and the program as description.
     * When `z` is false and `startDelayed` is false, a task is posted to the main looper after 500
     * ms.
     */
    override fun washStarted(i1: Int, program: String, z: Boolean): Promise<WashStartedProviderStopCommand, Throwable, Any?> {
        Logger2.AutoStartLogger.log("washStarted: program=$program")
        washHallNumber = i1
        programName = program
        updateTitle(i1, program)
        startPromise = Promise()
        stopPromise = null
        setButtonFlags(true, false, false)

        descriptionText.set(program)
        setStringField(R.string.wash_progress_status_inprogress_text, statusText)

        if (!z && !startDelayed) {
            Handler(Looper.getMainLooper()).postDelayed(com.google.firebase.firestore.remote.o(this, 27), 500L)
        }

        return startPromise ?: Promise<WashStartedProviderStopCommand, Throwable, Any?>()
    }

    /**
     * Locks interaction and returns an unresolved promise, stored as `stopPromise` so that closing
     * now needs confirmation. The emergency stop number is fetched asynchronously; on the main
     * thread it is kept in `phoneNumber` and shown as the message of a dialog with an empty button
     * list. A lookup with no value yields an empty string in both places.
     */
    override fun washStopped(emergencyStopStationIdentifier: EmergencyStopStationIdentifier): Promise<WashStartedProviderCompleteCommand, Throwable, Any?> {
        Logger2.AutoStartLogger.log("washStopped")
        interactionLocked.set(true)
        val promise = Promise<WashStartedProviderCompleteCommand, Throwable, Any?>()
        val stationID = emergencyStopStationIdentifier.stationID
        val washHallId = emergencyStopStationIdentifier.washHallId
        // As the wash progress presenter does: once looked up, the emergency stop phone number is
        // shown in a dialog with no buttons.
        progressComponent.emergencyStopPhoneNumber(stationID, washHallId)
            .onMainResult { phoneNumber ->
                this.phoneNumber = phoneNumber.valueOrNull.orEmpty()
                // Throws if no current activity is set when the lookup returns; the dialog is kept
                // in `washCompleteDialog` so that `washComplete` can dismiss it.
                washCompleteDialog = MessageDialogPresenter(AppContext.currentActivity.get()!! as BaseActivity2, AppServices.getSessionService())
                washCompleteDialog?.showMessageDialogWithActions(
                    MessageDialogViewModel(AppContext.getContext(), emptyList(), null, true, 0, "", phoneNumber.valueOrNull.orEmpty(), false, true),
                    false, null
                )
            }
        stopPromise = promise
        return promise
    }

    /**
     * Shows the stopping layout: header and progress hidden, stopping flag on, and minimizing
     * locked through `interactionLocked`.
     */
    override fun washStopping() {
        interactionLocked.set(true)
        setButtonFlags(false, false, true)
    }

    /**
     * Returns a promise that is also stored as `completionPromise`. When `z` is true it resolves
     * immediately and returns before any view change or dialog dismissal. Otherwise the stop
     * button is hidden and one of two paths is taken. If the popover is known to be hidden, the
     * promise resolves at once. If not, the completion texts and animation are shown and a
     * follow-up action is scheduled. Any open dialogs are closed afterwards.
     */
    override fun washComplete(z: Boolean): Promise<WashStartedProviderCompleteCommand, Throwable, Any?> {
        interactionLocked.set(true)
        Logger2.AutoStartLogger.log("washComplete")
        val promise = Promise<WashStartedProviderCompleteCommand, Throwable, Any?>()
        completionPromise = promise
        if (z) {
            promise.returnValue(WashStartedProviderCompleteCommand.completeTransaction)
            return completionPromise ?: Promise<WashStartedProviderCompleteCommand, Throwable, Any?>()
        }
        stopButtonConstraint.set(ButtonsLayoutStates.STOP_BUTTON_GONE.constraintId)
        if (popoverVisible != null && !popoverVisible!!.get()) {
            if (completionPromise != null) {
                completionPromise!!.returnValue(WashStartedProviderCompleteCommand.completeTransaction)
            }
        } else {
            // Must run before `washCompleted` and `completeShown` are set, because `updateTexts`
            // does nothing once either is true; swapping the steps would leave the in-progress
            // texts visible.
            updateTexts(WashProgress.State.complete)
            washCompleted = true
            animationParams.set(WashAnimations.animationParamsFor(WashProgress.State.complete))
            completeShown = true
            // Runs the follow-up action 20,000 ms after completion is shown.
            DelayedAction(20000L) { WashFlowAction(this, 1).invoke() }.start()
        }
        // Closes the emergency stop dialog and any pending close confirmation, since the wash has
        // finished.
        if (washCompleteDialog != null) washCompleteDialog!!.dismiss()
        if (confirmDialog != null) confirmDialog!!.dismiss()
        return completionPromise ?: Promise<WashStartedProviderCompleteCommand, Throwable, Any?>()
    }

    /**
     * States that `applyState` does not list change no texts or animation, yet still show the
     * header and clear the progress and stopping flags.
     */
    override fun washStatus(status: WashProgress.State) {
        Logger2.AutoStartLogger.log("washStatus: status=$status")
        applyState(status)
        setButtonFlags(headerVisible = true, progressVisible = false, stoppingFlag = false)
    }

    /**
     * Shows the unknown-state error and keeps the returned promise as `completionPromise`, so the
     * promise resolves only through the close-confirmation path. A pending `stopPromise` is not
     * cleared and still takes priority on back press.
     */
    override fun transactionUnavailable(): Promise<WashStartedProviderCompleteCommand, Throwable, Any?> {
        Logger2.AutoStartLogger.log("transactionUnavailable")
        val promise = Promise<WashStartedProviderCompleteCommand, Throwable, Any?>()
        applyState(WashProgress.State.transactionUnavailable)
        setButtonFlags(headerVisible = true, progressVisible = false, stoppingFlag = false)
        completionPromise = promise
        return promise
    }

    /**
     * The title uses the program name when it is non-empty, otherwise a generic title. The
     * subtitle names a hall only when the station has more than one hall and one matches the
     * number. For example, with three halls and `integer` 2, a hall whose `number` is 2 gives the
     * hall subtitle with its `displayNumber` and the station name. A single hall, a null number or
     * no match gives just the station name.
     */
    fun updateTitle(integer: Int?, s: String?) {
        val programTitle = if (!StringUtils2.isEmpty(s)) {
            AppContext.getContext().getString(dk.ok.android.obrono.R.string.wash_progress_program_title, s)
        } else {
            AppContext.getContext().getString(dk.ok.android.obrono.R.string.wash_progress_generic_title)
        }!!

        val b1 = station
        val subtitle = if (b1.washHalls.size > 1 && integer != null) {
            val hall = b1.washHalls.firstOrNull { it.number == integer }
            if (hall != null) {
                AppContext.getContext().getString(dk.ok.android.obrono.R.string.wash_progress_subtitle_washhall, hall.displayNumber, b1.name) ?: b1.name
            } else {
                b1.name
            }
        } else {
            b1.name
        }

        // Compare-and-set loop: it retries until no other writer changed the header between the
        // read and the write, so concurrent changes to other header fields, such as the left
        // button, are kept.
        var current: DaldaTraHeaderState
        do {
            current = headerState.value
        } while (!headerState.compareAndSet(current, current.copy(
                title = programTitle,
                subtitle = subtitle
            )))
    }

    /**
     * `actionsVisible` is forced true on every call, whatever the other flags.
     */
    private fun setButtonFlags(headerVisible: Boolean, progressVisible: Boolean, stoppingFlag: Boolean) {
        this.headerVisible.set(headerVisible)
        actionsVisible.set(true)
        this.progressVisible.set(progressVisible)
        this.stoppingFlag.set(stoppingFlag)
    }

    /**
     * States not listed here, such as ready, leave the view untouched.
     */
    private fun applyState(r: WashProgress.State) {
        when (r) {
            WashProgress.State.transactionUnavailable -> {
                interactionLocked.set(true)
                animationParams.set(TaktWashAnimationState.ERROR.animationParams)
                statusText.set(AppContext.getContext().getString(R.string.wash_progress_status_unknown_text))
            }
            // Every progress-like state locks interaction. Every state except busy shows the stop
            // button, and the remaining work runs only when the state differs from `lastState`.
            WashProgress.State.complete,
            WashProgress.State.starting, WashProgress.State.inProgress,
            WashProgress.State.carPositionedCorrectly,
            WashProgress.State.washCompleteAwaitingReceipt,
            WashProgress.State.busy -> {
                interactionLocked.set(true)
                if (r != WashProgress.State.busy) {
                    stopButtonConstraint.set(ButtonsLayoutStates.STOP_BUTTON_VISIBLE.constraintId)
                }
                if (lastState != r) {
                    val lastState = this.lastState
                    // Leaving busy plays the gate clock outro and records the new state without
                    // updating texts. For example, busy followed by inProgress shows the outro,
                    // and the inProgress texts appear only if a later call brings a state other
                    // than inProgress or complete.
                    if (lastState == WashProgress.State.busy) {
                        animationParams.set(TaktWashAnimationState.GATE_CLOCK_OUTRO.animationParams)
                        this.lastState = r
                    } else {
                        // Complete and awaiting-receipt are only recorded here; their texts and
                        // animations come from `washComplete` or from nowhere. Busy arriving from
                        // a non-busy state falls through to `updateTexts`, which blanks both
                        // texts, and then gets its own animation.
                        if (r != WashProgress.State.complete &&
                            r != WashProgress.State.washCompleteAwaitingReceipt) {
                            updateTexts(r)
                            // Going from starting to inProgress updates the texts but keeps the
                            // running animation; every other change sets the animation for the new
                            // state.
                            if (lastState != WashProgress.State.starting || r != WashProgress.State.inProgress) {
                                animationParams.set(WashAnimations.animationParamsFor(r))
                            }
                        }
                        this.lastState = r
                    }
                }
            }
            // Error states lock interaction, switch to the error animation and set only the status
            // text, leaving the description and colour as they were.
            WashProgress.State.outOfOrder,
            WashProgress.State.ongoingMaintenance, WashProgress.State.pollingExpired,
            WashProgress.State.closed, WashProgress.State.pollingError,
            WashProgress.State.notAuthorized -> {
                interactionLocked.set(true)
                animationParams.set(TaktWashAnimationState.ERROR.animationParams)
                when (r) {
                    WashProgress.State.closed ->
                        setStringField(R.string.wash_progress_error_closed_text, statusText)
                    WashProgress.State.notAuthorized ->
                        setStringField(R.string.wash_progress_error_not_authorized_text, statusText)
                    WashProgress.State.ongoingMaintenance ->
                        setStringField(R.string.wash_progress_error_maintenance_text, statusText)
                    WashProgress.State.outOfOrder ->
                        setStringField(R.string.wash_progress_error_outoforder_text, statusText)
                    WashProgress.State.pollingExpired ->
                        setStringField(R.string.wash_progress_error_polling_limit_reached_text, statusText)
                    WashProgress.State.pollingError ->
                        setStringField(R.string.wash_progress_error_polling_error_text, statusText)
                    else -> return
                }
            }
            else -> return
        }
    }

    /**
     * Status and description are each chosen per state, and states without an entry blank both
     * texts. The colour comes from the status entry only, so the description's colour values are
     * never applied. For example, inProgress gives the in-progress status, the program name as
     * description, and blue; complete gives the completed status and description in orange.
     */
    fun updateTexts(state: WashProgress.State?) {
        if (!washCompleted && !completeShown && state != null) {
            val statusInfo = when (state) {
                WashProgress.State.inProgress -> AnimationTextParams(
                    newStringResource(R.string.wash_progress_status_inprogress_text, "getString(...)"),
                    R.color.ok_cvi_blue_600
                )
                WashProgress.State.carPositionedCorrectly -> AnimationTextParams(
                    newStringResource(R.string.wash_progress_status_car_positioned_correctly_text, "getString(...)"),
                    R.color.ok_cvi_blue_600
                )
                WashProgress.State.washCompleteAwaitingReceipt -> AnimationTextParams(
                    newStringResource(R.string.wash_progress_status_takt_completed_waiting_receipt_text, "getString(...)"),
                    R.color.text_wash_orange
                )
                WashProgress.State.starting -> AnimationTextParams(
                    newStringResource(R.string.wash_progress_status_starting_text, "getString(...)"),
                    R.color.ok_cvi_blue_600
                )
                WashProgress.State.complete -> AnimationTextParams(
                    newStringResource(R.string.wash_progress_status_takt_completed_text, "getString(...)"),
                    R.color.text_wash_orange
                )
                WashProgress.State.ready -> AnimationTextParams(
                    newStringResource(R.string.wash_progress_status_takt_ready_text, "getString(...)"),
                    R.color.ok_cvi_blue_600
                )
                else -> AnimationTextParams("", R.color.ok_cvi_blue_600)
            }
            statusText.set(statusInfo.text)

            val q = programName
            val descriptionInfo = when (state) {
                WashProgress.State.inProgress -> AnimationTextParams(q, R.color.ok_cvi_blue_600)
                WashProgress.State.washCompleteAwaitingReceipt -> AnimationTextParams(q, R.color.text_wash_orange)
                WashProgress.State.starting -> AnimationTextParams(q, R.color.ok_cvi_blue_600)
                WashProgress.State.complete -> AnimationTextParams(
                    newStringResource(R.string.wash_progress_status_complete_description, "getString(...)"),
                    R.color.ok_cvi_blue_600
                )
                WashProgress.State.ready -> AnimationTextParams(
                    newStringResource(R.string.wash_progress_status_ready_description, "getString(...)"),
                    R.color.ok_cvi_blue_600
                )
                else -> AnimationTextParams("", R.color.ok_cvi_blue_600)
            }
            descriptionText.set(descriptionInfo.text)
            statusColor.set(statusInfo.textColorResId)
        }
    }

    /**
     * The dialog is stored in `confirmDialog` so that `washComplete` can dismiss it. Its cancel
     * button runs a `WashDismissTask`, and its confirm button gets the pending promise and the
     * visibility observable through `PinDialogAction`. The text resource `i1` selects the stopped
     * or unknown-state message.
     */
    private fun showCancelConfirm(promise: Promise<WashStartedProviderCompleteCommand, Throwable, Any?>, ob: ObservableBoolean?, i1: Int) {
        val h1 = AppContext.currentActivity.get()!! as BaseActivity2
        confirmDialog = MessageDialogPresenter(h1, AppServices.getSessionService())
        val list = listOf(
                DialogButton(AppContext.getContext(), WashDismissTask(this, 1), AppContext.getContext().getString(R.string.wash_stopped_confirm_close_button_cancel), false),
                DialogButton(AppContext.getContext(), PinDialogAction(promise, this, 1, ob), AppContext.getContext().getString(R.string.wash_stopped_confirm_close_button_confirm), true)
        )
        confirmDialog?.showMessageDialogWithActions(
            MessageDialogViewModel(AppContext.getContext(), list, null, true, 0,
                newStringResource(R.string.wash_stopped_confirm_close_title, "getString(...)"),
                newStringResource(i1, "getString(...)"),
                false, true
            ),
            false, null
        )
    }

    companion object
}
