/*
 * Drives a popover that starts and stops free EV charging at one charger connector, exposing its
 * state as data-binding observables and a header state flow. Every transition goes through
 * setCurrentStatus, which ignores null and unchanged values and lets onStatusChange update texts,
 * buttons, the Lottie animation and whether the popover can be closed. A start tap calls the page
 * component, keeps the spinner up for at least one second, then handleResult moves to started and
 * schedules a single status query one second later. Once charging is shown, the tokens and power
 * type are written to Prefs; a popover constructed with a token starts in resume mode, and
 * finished, error or unknown session statuses clear Prefs and hide the card.
 */
package shape.dk.okbil.pages.find.free_ev_charging

import com.google.android.gms.internal.mlkit_vision_barcode.hb_2
import android.animation.Animator
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import animation.ViewIdsProvider
import app.chargers.requireDisplayMetrics
import app.chargers.setStringField
import app.di2.AppComponent
import app.errors.ErrorHandlerComponent
import app.errors.Marker
import app.flow3.ComponentGraphAccessor
import app.logging2.Logger2
import app.parking4.AppComponentRegistry
import app.popover.DaldaTraHeaderState
import app.webview.DelayedAction as ChartCanvasDraw
import app.bindings.AppContext
import dk.ok.android.obrono.R
import dk.brarono.cachekit.Prefs
import dk.brarono.common.ui.layouts.dialogs.CloseMode
import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.shared.entities.EVChargingSessionStatus
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import dk.brarono.okbilistkit.R as OkbilistkitR
import dk.brarono.okbilistkit.components.models.free_ev_charging.EVFreeChargingStatusComponent
import dk.brarono.okbilistkit.components.models.free_ev_charging.FreeEVChargingStarted
import dk.brarono.platformkit.models.error_handling.FreEVError
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.DragToCollapsedState
import dialogs.PopoverNavigationIdentifier
import dk.brarono.handleable.exception.HandleableException
import dk.brarono.okbilistdebug.Debug
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * onClicked starts nothing unless chargerId and connectorId are both non-null. statusToken and
 * chargingToken choose Mode.start or Mode.resume in init, and chargingToken is overwritten each
 * time the started state is shown, so onStopClicked uses the latest one.
 */
class FreeEVPopoverViewModel(
    val chargerId: String?,
    val connectorId: Int?,
    private val statusToken: String? = null,
    private var chargingToken: String? = null,
    private val errorHandler: Marker,
    private val powerType: String?,
) :
    DaldaTraItem {

    /**
     * Built once per view model. The start request component gets the endpoint wrapper from the
     * AppComponent graph plus a forced-success flag, and the stop component comes from the same
     * graph. The casts to AppComponent throw if the graph component is of another type.
     */
    private val evFreeChargingPageComponent =
        EVFreeChargingPageComponent(
            freeChargingSessionStatus = EVFreeChargingStatusComponent(),
            freeChargingRequestComponent = AppComponentRegistry.instance.let {
                (ComponentGraphAccessor.component() as AppComponent).evEndpointWrapperProvider.get()
            }.let { endPointWrapper ->
                // The debug settings' forced success exists in debug builds only.
                EVFreeChargingStartRequestComponent(endPointWrapper, hb_2.e() && Debug.forceFreeChargingSuccess)
            },
            evChargingStopRequestComponent = (ComponentGraphAccessor.component() as AppComponent).createStopRequestComponent()
        )

    /**
     * Each state carries the view ids it stands for through ViewIdsProvider. The vararg is stored
     * directly as viewIds, so each of the two objects maps to exactly one id.
     */
    sealed class State(vararg var viewId: Int) : ViewIdsProvider {
        override val viewIds: IntArray = viewId

        object CONTENT : State(R.id.free_ev_content)

        object LOADING : State(R.id.free_ev_view_loading)
    }

    /**
     * Chosen once by getAnimationType during init and mapped to Lottie assets and layout values by
     * setAnimationType.
     */
    enum class AnimationType {
        normal, wind, solar
    }

    /**
     * Minimum spinner time for a start request, in seconds. onClicked multiplies it by 1000, so a
     * request answered in 300 ms has its result applied after the remaining 700 ms.
     */
    private val showLoadingAtLeastForSeconds = 1

    /**
     * Set by setPopoverVisibilityObservable. dismissDialog writes false into it and does nothing
     * while it is still null.
     */
    private var isCardVisible: ObservableBoolean? = null
    /**
     * True while the close action is hidden. handleBackPressEvent returns it, disableDismissDialog
     * sets it, and enableDismissDialog and the stopped status clear it.
     */
    private var inProgress = false
    /**
     * Last status accepted by setCurrentStatus. onAnimationEnd and onStopClicked read it to
     * recover the started tokens.
     */
    private var currentStatus: FreeEVChargeStatus? = null

    /**
     * Fixed in init, becoming resume when either token was passed in. It only changes how the
     * started status is shown: start plays ChargeIntro and finishes the setup in onAnimationEnd,
     * while resume shows the charging content at once.
     */
    private var purchaseState: Mode =
        Mode.start
    /**
     * The header starts hidden. Only isRightActionVisible changes afterwards, through the
     * compare-and-set loops in disableDismissDialog and enableDismissDialog.
     */
    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState> =
        MutableStateFlow(
            DaldaTraHeaderState(
                showHeader = false,
                isDragHandleVisible = false,
                rightActionImageIcon = OkbilistkitR.drawable.close_icon_grey,
                isRightActionTintEnabled = true
            )
        )

    val viewState = ObservableField<State>()

    var titleText = ObservableField<String>("")
    var bodyText = ObservableField<String>("")

    var isStartButtonVisible = ObservableField<Boolean?>(true)
    var isStopButtonVisible = ObservableField<Boolean?>(false)
    var showStopButtonLoading = ObservableField<Boolean?>(false)
    var showLoopingLootie = ObservableField<Boolean?>(false)
    /**
     * Replaced by onStatusChange on each transition, and advanced by onAnimationEnd to the next
     * params of a non-looping animation.
     */
    var currentLottieAnimationParams =
        ObservableField(
            FreeEvAnimationStates.Intro.animationParams
        )
    var loopLottieAnimationParams =
        ObservableField(
            FreeEvAnimationStates.Loop.animationParams
        )
    /**
     * Overwritten by setAnimationType for wind and solar; with the normal type the default stays
     * but showLoopingLootie is false.
     */
    var loopLottieFile =
        ObservableField<Int?>(OkbilistkitR.raw.windmill_battery)
    /**
     * Overwritten by setAnimationType in init for every animation type.
     */
    var lottieFile =
        ObservableField<Int?>(OkbilistkitR.raw.free_ev_animation)
    var largeImage = ObservableBoolean()
    val customTopMargin = ObservableField<Int?>()

    /**
     * Evaluated once during field initialisation. largeImage is still false at that point, so this
     * field holds 60 and is not recomputed when setAnimationType sets largeImage later.
     */
    val lottieViewTopMargin =
        ObservableField<Int?>(
            if (largeImage.get()) 0 else 60
        )

    val lottieAnimatorListener =
        ObservableField<Animator.AnimatorListener?>(
            object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    val logger = Logger2.AutoStartLogger
                    logger.verbose("currentStatus=$currentStatus")
                    // The switch to the charging content happens only when an animation ends in
                    // the started status; in Mode.start this is how the ChargeIntro set by
                    // onStatusChange hands over. It runs again on every later animation end while
                    // the status stays started, rewriting the same texts and Prefs values.
                    if (currentStatus is FreeEVChargeStatus.started) {
                        val statusValue =
                            currentStatus as FreeEVChargeStatus.started

                        viewState.set(
                            State.CONTENT
                        )

                        val lottieAnimationParams =
                            currentLottieAnimationParams.get()

                        logger.verbose("onAnimationEnd currentLottieAnimationParams.get()?.onEnd = ${lottieAnimationParams?.onEnd}")
                        setStringField(
                            R.string.you_can_start_charging_now,
                            titleText
                        )
                        setStringField(
                            R.string.you_can_start_charging_now_subtext, bodyText
                        )
                        showStopButton()
                        disableDismissDialog()
                        // Keeps the token from the started status so onStopClicked stops this
                        // session.
                        chargingToken = statusValue.chargingToken

                        persistFreeEvChargingTransaction(
                            statusToken = statusValue.statusToken, chargingToken = statusValue.chargingToken, powerType = powerType
                        )
                    }

                    val old = currentLottieAnimationParams.get()

                    // Advances a chained animation. Params that just ended, are not infinite and
                    // have a next are replaced by that next; looping params and the last params in
                    // a chain stay current.
                    if (old != null && !old.infiniteLoop && old.next != null) {
                        currentLottieAnimationParams.set(
                            currentLottieAnimationParams.get()?.next
                        )
                    }
                }

                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })

    init {
        // Passing through starting first applies its spinner, texts, hidden start button and
        // hidden close action. With no tokens, readyToStart then replaces them; otherwise starting
        // stays on screen until the delayed status query reports the session.
        viewState.set(
            State.CONTENT
        )

        setCurrentStatus(
            FreeEVChargeStatus.starting
        )

        // Reads chargerId, chargingToken and powerType as passed to the constructor, so the
        // animation type does not change afterwards.
        setAnimationType()

        if (statusToken == null && chargingToken == null) {
            purchaseState =
                Mode.start
            setCurrentStatus(
                FreeEVChargeStatus.readyToStart
            )
            viewState.set(
                State.CONTENT
            )
        } else {
            purchaseState =
                Mode.resume
        }

        // Does nothing unless both tokens are non-null, so in start mode no query is scheduled
        // here.
        observeFreeChargingStatus(
            statusToken = statusToken,
            chargingToken = chargingToken
        )

    }

    companion object {

        /**
         * Prefs keys for the running transaction. persistFreeEvChargingTransaction writes all
         * three, and clearFreeEVChargingTransactionCache removes all three together.
         */
        const val freeEvTransactionChargingTokenKey = "freeEvTransactionChargingToken_Key"
        const val freeEvTransactionSessionTokenKey = "freeEvTransactionSessionToken_Key"
        const val freeEvTransactionPowerTypeKey = "freeEvTransactionPowerType_Key"

        private fun handleFreeChargingSessionStatus(
            model: FreeEVPopoverViewModel,
            statusToken: String,
            chargingToken: String,
            sessionStatus: EVChargingSessionStatus
        ) {

            // Error, finished and unknown statuses end the popover: Prefs are cleared and the card
            // is hidden. Any other status counts as charging in progress and becomes started with
            // the queried tokens, which in Mode.resume shows the charging content.
            when (sessionStatus.status) {
                is EVChargingStatus.SessionStatus.error,
                is EVChargingStatus.SessionStatus.finished,
                -> {
                    model.clearFreeEVChargingTransactionCache()
                    model.dismissDialog()
                }

                is EVChargingStatus.SessionStatus.unknown -> {
                    model.clearFreeEVChargingTransactionCache()
                    model.dismissDialog()
                }
                else -> {
                    model.setCurrentStatus(
                        FreeEVChargeStatus.started(
                            statusToken = statusToken,
                            chargingToken = chargingToken
                        ),
                    )
                }
            }
        }

        @JvmStatic
        fun queryFreeChargingSessionStatus(
            freeEVPopoverViewModel: FreeEVPopoverViewModel, token: String, chargingToken: String
        ) {
            // Each notification delivered through onMainNotification is cast to
            // EVChargingSessionStatus and passed on with the same tokens. The cast throws for any
            // other type.
            freeEVPopoverViewModel.evFreeChargingPageComponent.freeChargingSessionStatus(token)
                .onMainNotification { sessionStatus ->
                    handleFreeChargingSessionStatus(
                        freeEVPopoverViewModel, token, chargingToken, sessionStatus as EVChargingSessionStatus
                    )
                }
        }
    }

    override val navigationIdentifier =
        PopoverNavigationIdentifier

    /**
     * Removes all three companion keys, so a stopped or finished session leaves no tokens or power
     * type behind.
     */
    private fun clearFreeEVChargingTransactionCache() {
        Prefs.remove(freeEvTransactionChargingTokenKey)
        Prefs.remove(freeEvTransactionSessionTokenKey)
        Prefs.remove(freeEvTransactionPowerTypeKey)
    }

    private fun disableDismissDialog() {
        // copy keeps every other header field as it was read. inProgress is set only after the
        // header has been swapped, and from then on handleBackPressEvent returns true.
        val headerStateFlow = daldaTraHeaderStateFlow
        // Retry until the header state is swapped without a concurrent change
        while (true) {
            val value = headerStateFlow.value
            if (headerStateFlow.compareAndSet(value, value.copy(isRightActionVisible = false))) {
                break
            }
        }
        inProgress = true
    }

    private fun dismissDialog() {
        isCardVisible?.set(
            false
        )
    }

    private fun enableDismissDialog() {
        // Mirrors disableDismissDialog: the close action is shown again and inProgress is cleared,
        // so handleBackPressEvent returns false.
        val headerStateFlow = daldaTraHeaderStateFlow
        // Retry until the header state is swapped without a concurrent change
        while (true) {
            val value = headerStateFlow.value
            if (headerStateFlow.compareAndSet(value, value.copy(isRightActionVisible = true))) {
                break
            }
        }
        inProgress = false
    }

    private fun getAnimationType(): AnimationType {
        // For example, with no chargerId and no chargingToken the type is normal. With chargerId
        // null but a chargingToken present, the code falls through to the powerType branch. With
        // any other charger and powerType "hydro", the type is normal.
        return if (chargerId == null && chargingToken == null) {
            AnimationType.normal
        } else {
            return when (chargerId) {
                // These chargers always show the wind animation
                "EVB-DC1817400001IR02", "EVB-DC1817400001IR03" -> {
                    AnimationType.wind
                }
                else -> {
                    when (powerType) {
                        "solar" -> {
                            AnimationType.solar
                        }

                        "wind" -> {
                            AnimationType.wind
                        }
                        "normal" -> {
                            AnimationType.normal
                        }
                        // A missing power type falls to solar, while an unrecognised string falls
                        // to normal.
                        null -> {
                            AnimationType.solar
                        }
                        else -> {
                            AnimationType.normal
                        }
                    }
                }
            }
        }
    }

    /**
     * A cancelled result returns to readyToStart; any other result that is not an error is read as
     * a started charge. It is tracked, moved to started
     * and followed by a delayed status check. An error is passed to the error handler and returns
     * the popover to readyToStart so the start button can be used again.
     */
    private fun handleResult(result: Result<FreeEVChargingStarted, HandleableException>) {
        when {
            result is Result.Cancelled -> {
                setCurrentStatus(
                    FreeEVChargeStatus.readyToStart
                )
            }

            result !is Result.Error -> {
                (ComponentGraphAccessor.component() as AppComponent).createSharedVehicleComponent()
                    .trackFreeChargeStarted()

                // valueOrNull!! throws if a result that is neither Cancelled nor Error carries no
                // value.
                val chargingTokenResult = result.valueOrNull!!.chargingToken
                val statusTokenResult = result.valueOrNull!!.statusToken
                setCurrentStatus(
                    FreeEVChargeStatus.started(
                        statusToken = statusTokenResult,
                        chargingToken = chargingTokenResult
                    )
                )

                // Schedules the single delayed session check that confirms or ends the started
                // session.
                observeFreeChargingStatus(
                    statusToken = statusTokenResult,
                    chargingToken = chargingTokenResult
                )
            }

            else -> {
                val freEVError = FreEVError()
                // The FreEVError is marked as handled before it is passed to
                // recoverFromErrorReversed.
                freEVError.isHandled = true
                (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(freEVError)
                setCurrentStatus(
                    FreeEVChargeStatus.readyToStart
                )
            }
        }
    }

    private fun hideStartButton() {
        isStartButtonVisible.set(false)
    }

    private fun hideStopButtonLoading() {
        showStopButtonLoading.set(false)
    }
    private fun observeFreeChargingStatus(statusToken: String?, chargingToken: String?) {
        // Posts to the main looper, so the query starts on the main thread 1000 ms later. Nothing
        // is posted when either token is null.
        if (statusToken != null && chargingToken != null) {
            Handler(
                Looper.getMainLooper()
            ).postDelayed(
                {
                    queryFreeChargingSessionStatus(this, statusToken, chargingToken)
                }, 1000L
            )
        }
    }

    private fun onStatusChange(status: FreeEVChargeStatus) {
        // Only readyToStart, starting, started, stopping and stopped change the UI. Updates build
        // on earlier ones: for example, stopping only shows the stop spinner and leaves the texts
        // and stop button as they were.
        when (status) {
            FreeEVChargeStatus.readyToStart -> {
                currentLottieAnimationParams.set(
                    FreeEvAnimationStates.Intro.animationParams
                )
                setStringField(
                    R.string.charge_with_ok, titleText
                )
                setStringField(
                    R.string.welcome_charge_for_free, bodyText
                )
                showStartButton()
                enableDismissDialog()
            }
            FreeEVChargeStatus.starting -> {
                currentLottieAnimationParams.set(
                    FreeEvAnimationStates.SpinnerIntro.animationParams
                )
                setStringField(
                    R.string.wait_a_moment, titleText
                )
                setStringField(
                    R.string.opening_the_charger, bodyText
                )
                disableDismissDialog()
                hideStartButton()
            }
            else -> {
                when (status) {
                    is FreeEVChargeStatus.started -> {
                        // start plays ChargeIntro and leaves the texts, stop button and
                        // persistence to onAnimationEnd. resume, chosen when constructed with a
                        // token, skips the intro and does that work here.
                        when (purchaseState) {
                            Mode.start -> {
                                currentLottieAnimationParams.set(
                                    FreeEvAnimationStates.ChargeIntro.animationParams
                                )
                            }

                            Mode.resume -> {
                                viewState.set(
                                    State.CONTENT
                                )

                                currentLottieAnimationParams.set(
                                    FreeEvAnimationStates.ChargeLoop.animationParams
                                )
                                Logger2.AutoStartLogger.verbose(
                                    "onAnimationEnd currentLottieAnimationParams.get()?.onEnd = ${currentLottieAnimationParams.get()?.onEnd}"
                                )
                                setStringField(
                                    R.string.you_can_start_charging_now, titleText
                                )
                                setStringField(
                                    R.string.you_can_start_charging_now_subtext, bodyText
                                )
                                showStopButton()
                                disableDismissDialog()
                                // Same token bookkeeping as onAnimationEnd, so a resumed session
                                // can be stopped.
                                chargingToken = status.chargingToken

                                persistFreeEvChargingTransaction(
                                    statusToken = status.statusToken,
                                    chargingToken = status.chargingToken,
                                    powerType = powerType
                                )
                            }
                        }
                    }
                    FreeEVChargeStatus.stopping -> {
                        showStopButtonLoading()
                    }
                    FreeEVChargeStatus.stopped -> {
                        // inProgress is cleared directly rather than through enableDismissDialog,
                        // so the header keeps its close action hidden while the card is dismissed.
                        inProgress = false
                        hideStopButtonLoading()
                        clearFreeEVChargingTransactionCache()
                        dismissDialog()
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Stores the running session's tokens and power type under the companion keys. The values may
     * be null and are passed to Prefs.putString unchanged.
     */
    private fun persistFreeEvChargingTransaction(
        statusToken: String?, chargingToken: String?, powerType: String?
    ) {
        Prefs.putString(
            freeEvTransactionChargingTokenKey, chargingToken
        )
        Prefs.putString(
            freeEvTransactionSessionTokenKey, statusToken
        )
        Prefs.putString(
            freeEvTransactionPowerTypeKey, powerType
        )
    }

    private fun setAnimationType() {
        // normal uses a single animation, no looping animation and no top offset. wind and solar
        // add a looping battery animation and the large image, and solar is pulled up by 35 scaled
        // by density; for example, -35 × 2.0 gives -70.
        when (getAnimationType()) {
            AnimationType.normal -> {
                lottieFile.set(
                    OkbilistkitR.raw.free_ev_animation
                )
                largeImage.set(false)
                showLoopingLootie.set(false)
                customTopMargin.set(
                    (0 * AppContext.get().requireDisplayMetrics("getDisplayMetrics(...)"
                    ).density).toInt()
                )
            }

            AnimationType.wind -> {
                lottieFile.set(
                    OkbilistkitR.raw.animation_smallcar_windmill
                )
                showLoopingLootie.set(true)
                loopLottieFile.set(OkbilistkitR.raw.windmill_battery)
                largeImage.set(true)
                customTopMargin.set(
                    (0 * AppContext.get().requireDisplayMetrics("getDisplayMetrics(...)"
                    ).density).toInt()
                )
            }

            AnimationType.solar -> {
                lottieFile.set(
                    OkbilistkitR.raw.animation_smallcar_house
                )
                showLoopingLootie.set(true)
                loopLottieFile.set(OkbilistkitR.raw.house_battery)
                largeImage.set(true)
                customTopMargin.set(
                    (-35 * AppContext.get().requireDisplayMetrics("getDisplayMetrics(...)"
                    ).density).toInt()
                )
            }
        }
    }

    private fun setCurrentStatus(value: FreeEVChargeStatus?) {
        // This is the single gate for transitions: null, or a value equal to currentStatus, is
        // ignored, so re-sending a status does not replay onStatusChange. currentStatus is updated
        // before onStatusChange runs, so code reached from there sees the new value.
        if (value != currentStatus && value != null) {
            currentStatus = value
            onStatusChange(value)
        }
    }

    private fun showStartButton() {
        isStartButtonVisible.set(true)
    }

    private fun showStopButton() {
        isStopButtonVisible.set(true)
    }

    private fun showStopButtonLoading() {
        showStopButtonLoading.set(true)
    }

    override fun closeMode(): CloseMode = CloseMode.CLOSE

    /**
     * Returns true while inProgress is set. The isCardVisible parameter is not read.
     */
    override fun handleBackPressEvent(isCardVisible: ObservableBoolean?): Boolean {

        if (inProgress) {
            return true
        }
        return false
    }

    override fun isCardItemIntermediate(): Boolean = false

    override fun isDraggable(): Boolean? = null

    override fun isFinishing(): Boolean? = null

    /**
     * Records a free-charge screen event each time the card resumes.
     */
    override fun onCardItemResume(
        hideSoftKeyboard: CardItemState?,
        dialogState: DialogState?,
        previousHeaderState: DaldaTraHeaderState?
    ) {
        (ComponentGraphAccessor.component() as AppComponent).createSharedVehicleComponent()
            .trackFreeChargeScreen()
    }

    fun onClicked(v: View) {
        // The starting status is set before the request, so the spinner and the hidden close
        // action appear at once. The elapsed time then decides whether handleResult runs right
        // away or after the rest of the minimum time.
        if (chargerId != null && connectorId != null) {
            setCurrentStatus(
                FreeEVChargeStatus.starting
            )

            val startTime = System.currentTimeMillis()

            evFreeChargingPageComponent.startFreeCharging(chargerId, connectorId)
                .onMainResult {
                    val endTime = System.currentTimeMillis()
                    val timeSpent = endTime - startTime
                    // For example, a request taking 1200 ms skips the delay, while one taking 250
                    // ms waits 750 ms before handleResult.
                    if (timeSpent < showLoadingAtLeastForSeconds * 1000) {
                        val timeToDelay = showLoadingAtLeastForSeconds * 1000 - timeSpent
                        Logger2.AutoStartLogger.verbose("request finished sooner than $showLoadingAtLeastForSeconds seconds, delaying ui state update by delayes by $timeToDelay ms")

                        ChartCanvasDraw(
                            timeToDelay
                        ) {
                            handleResult(result = it)
                        }.start()
                    } else {
                        Logger2.AutoStartLogger.verbose("request finished later than $showLoadingAtLeastForSeconds seconds")
                        handleResult(result = it)
                    }
                }
        }
    }

    override fun onDialogState(dialogState: DialogState) {
        if (dialogState is DragToCollapsedState) {
            handleBackPressEvent(null)
        }
    }


    fun onStopClicked(v: View) {
        // startedStatus is captured before the switch to stopping, so a cancelled or recovered
        // stop can return to the same started state. If no charging token is known, the method
        // returns with stopping already shown and sends no request.
        val startedStatus = currentStatus as? FreeEVChargeStatus.started
        setCurrentStatus(
            FreeEVChargeStatus.stopping
        )

        val chargingToken = chargingToken ?: return
        this@FreeEVPopoverViewModel.chargingToken = chargingToken

        evFreeChargingPageComponent.stopFreeCharging(chargingToken)
            .onMainResult { result ->
                when (result) {
                    is Result.Success -> {
                        setCurrentStatus(
                            FreeEVChargeStatus.stopped
                        )
                    }
                    is Result.Error -> {
                        // The cast throws if the error is not a HandleableException.
                        val error = result.error as HandleableException
                        // Error code 200173 is treated as a completed stop
                        if (error.code == 200173) {
                            setCurrentStatus(
                                FreeEVChargeStatus.stopped
                            )
                        } else {
                            // For other errors the stop button is restored. After error recovery
                            // completes, the started status is rebuilt from the constructor's
                            // statusToken or else the captured one. Because currentStatus is
                            // stopping, this passes setCurrentStatus and replays the started
                            // branch, for example ChargeIntro again in Mode.start.
                            hideStopButtonLoading()
                            showStopButton()
                            (errorHandler as ErrorHandlerComponent).recoverFromErrorReversed(error)
                                .onMainResult {
                                    val currentChargingToken = this@FreeEVPopoverViewModel.chargingToken
                                    val currentStatusToken = statusToken ?: startedStatus?.statusToken
                                    if (currentStatusToken != null && currentChargingToken != null) {
                                        setCurrentStatus(
                                            FreeEVChargeStatus.started(
                                                statusToken = currentStatusToken,
                                                chargingToken = currentChargingToken
                                            )
                                        )
                                    }
                                }
                        }
                    }
                    is Result.Cancelled -> {
                        hideStopButtonLoading()
                        showStopButton()
                        // Returns to the captured started status. If that was null,
                        // setCurrentStatus ignores it and stopping stays current.
                        setCurrentStatus(startedStatus)
                    }
                }
            }
    }

    override fun setPopoverVisibilityObservable(isCardVisible: ObservableBoolean?) {
        // Kept so that dismissDialog can hide the card later.
        this.isCardVisible = isCardVisible
    }

    /**
     * start is used for a fresh session; resume is used when the popover is constructed with a
     * token.
     */
    enum class Mode { start, resume }
}
