/*
 * Renders a car-screen pane for the first connector of one charger, with a start/stop button, a
 * status row and an address row under a header that names the connector. The view model comes from
 * the presenter factory, and the screen collects three of its flows and calls invalidate on every
 * emission so that the host calls onGetTemplate again. Each render maps the connector's
 * transaction session status to a ProgressState and then derives the row title and subtitle from
 * that state, falling back to other texts when one is null. The public fields expose the view
 * model, its wrapped state and an emitter into the state holder's flow.
 */
package app.flow2

import androidx.camera.camera2.internal.r0_2
import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.CarColor
import androidx.car.app.model.Header
import androidx.car.app.model.Pane
import androidx.car.app.model.PaneTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import androidx.lifecycle.lifecycleScope
import app.bindings.AppContext
import app.charging.status.AutoDetailsPending.instance as InitialButtonState
import app.charging.status.AutoDetailsUnavailable.instance as LoadingButtonState
import autostate.ProgressState
import app.charging.status.AutoDetailsAvailable.instance as StartButtonState
import app.charging.status.AutoDetailsCharging.instance as StopButtonState
import app.compose.lambdas2.lockTitleResId
import app.evcharging.model.ChargingDetails
import app.evcharging.model.ChargingEffectResult
import app.evcharging.model.ChargingEffectStatus
import app.evcharging.model.StopReasonMapper
import app.evcharging.model.EVChargingStatusUnit.instance as EVChargingStarting
import app.evcharging.model.StoppedState as FinishedStatus
import app.evcharging.model.EVChargingStatusChoice
import app.evcharging.model.Scheduled
import app.evcharging.model.UnknownState
import app.teldetra.ChargingEvent
import app.teldetra.CompletedEvent
import app.teldetra.ChargingRetryEvent.INSTANCE as EVChargingRetryEvent
import app.teldetra.FailedEvent
import app.teldetra.ChargingErrorEvent.INSTANCE as InitialState
import app.teldetra.PendingState2 as PendingState
import app.teldetra.ProgressTexts
import app.teldetra.SuspendedState2 as SuspendedState
import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import com.google.android.gms.internal.mlkit_vision_barcode.rb_2
import connectordetail.RennoFenConnectorDetailPresenterFactory
import dk.brarono.evcharging.home.entities.RennoFenCharger
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import dk.brarono.okbilistkit.R
import kotlinx.coroutines.launch
import kz.r1_2
import app.logging2.Logger2
import app.common.RelativeDateFormatter
import app.evcharging.ui.formatHourOrMinute as formatTime
import app.state.StateHolder
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import dk.ok.android.obrono.R as ObroNoR

/**
 * The constructor charger is only the initial render data, and once the state is a ReadyState its
 * charger is shown instead.
 */
class ConnectorDetailScreen(
    context: CarContext,
    private val charger: RennoFenCharger,
    private val stateHolder: StateHolder,
    private val presenterFactory: RennoFenConnectorDetailPresenterFactory,
) : Screen(context) {

    /**
     * This is created on first access, which happens during construction because state below reads
     * viewModel.state, so presenterFactory.create runs once per screen.
     */
    private val viewModel: ChargerViewModel by lazy {
        presenterFactory.create(charger)
    }
    /**
     * This must stay below viewModel, because property initializers run in order and this read
     * forces the lazy creation.
     */
    private val state = viewModel.state

    /** What ClickHandler case 18 reads: the view model, its state and where navigation events go. */
    @JvmField val viewModelLazy: Lazy<ChargerViewModel> = lazyOf(viewModel)
    @JvmField val uiState = r1_2(state)
    /**
     * tryEmit does not suspend, so callers outside a coroutine can use this lambda, and its
     * Boolean result is ignored.
     */
    @JvmField val navigationManager: (Any) -> Unit = { stateHolder.flow.tryEmit(it) }

    init {
        Logger2.autoStartlog("[ANDROID_AUTO] - DetailsScreen - init() invoked")
        // Each collector runs in the screen's lifecycleScope and is cancelled when the screen is
        // destroyed. An emission on any of the three flows makes the host request a fresh
        // template.
        lifecycleScope.launch { state.collect { invalidate() } }
        lifecycleScope.launch { viewModel.stopStartReservedState.collect { invalidate() } }
        lifecycleScope.launch { viewModel.sessionStatusState.collect { invalidate() } }
    }

    /**
     * The host calls this after each invalidate, and it builds everything from current flow
     * values, keeping nothing between calls.
     */
    override fun onGetTemplate(): Template {
        val readyState = state.value as? ReadyState
        // The local charger shadows the property, so every later charger reference in this method,
        // including the address and the lock title, uses the ReadyState charger when there is one.
        val charger = readyState?.charger ?: this.charger

        // Only the first connector is shown, and an empty connector list makes first() throw
        // NoSuchElementException.
        val connector = charger.connectors.first()

        // Any state other than ReadyState shows the initial button state with the primary colour.
        val buttonState = (state.value as? ReadyState)?.buttonState ?: InitialButtonState
        val buttonColor = when (buttonState) {
            StartButtonState -> CarColor.GREEN
            StopButtonState -> CarColor.RED
            InitialButtonState -> CarColor.PRIMARY
            LoadingButtonState -> CarColor.PRIMARY
            // tb_2 is not sealed (its states are Java classes), so the when needs an else; every
            // state is listed above.
            else -> CarColor.PRIMARY
        }
        val successButton = Action.Builder().apply {
            setTitle(carContext.getString(buttonState.c()))
            setFlags(Action.FLAG_PRIMARY)
            setBackgroundColor(buttonColor)
            // The same listener is set for every button state and passes no argument, so the
            // screen itself does not choose between start and stop.
            setOnClickListener { viewModel.startStopCharging() }
        }.build()

        // startOf state management

        val autoState = connector.transaction?.status.let { status ->
            when (status) {
                // Binding the status through let gives a stable local, so the is branches can
                // smart-cast it and read chargeAmount and the schedule times. When there is no
                // transaction, the progress is empty and both texts fall back further down.
                null -> ProgressState(null)

                // Initial and unknown both map to the InitialState event, which gets no title or
                // subtitle of its own below.
                EVChargingStatus.SessionStatus.initial, EVChargingStatus.SessionStatus.unknown -> {
                    Logger2.autoStartlog("Unsupported state and event combination")
                    ProgressState(InitialState)
                }

                // Pending and removeCable share PendingState and differ only in the
                // EVChargingStatusChoice value that ProgressTexts turns into text.
                EVChargingStatus.SessionStatus.pending -> {
                    ProgressState(
                        PendingState(
                            state = EVChargingStatusChoice.first
                        )
                    )
                }

                EVChargingStatus.SessionStatus.removeCable -> {
                    ProgressState(
                        PendingState(
                            state = EVChargingStatusChoice.second
                        )
                    )

                }

                EVChargingStatus.SessionStatus.waitingForCharge -> {
                    EVChargingStarting.let { startingStatus ->
                        ProgressState(
                            PendingState(
                                state = startingStatus
                            )
                        )
                    }
                }

                // Unavailable becomes the retry event, which, like InitialState, falls through to
                // the fallback texts.
                EVChargingStatus.SessionStatus.unavailable -> {
                    ProgressState(EVChargingRetryEvent)
                }

                is EVChargingStatus.SessionStatus.scheduled -> {
                    // The subtitle below rereads these schedule times from the connector rather
                    // than from this Scheduled object.
                    ProgressState(
                        PendingState(
                            state = Scheduled(
                                chargeAmount = status.chargeAmount,
                                scheduledStart = status.scheduledStart,
                                scheduledEnd = status.scheduledEnd
                            )
                        )
                    )
                }

                is EVChargingStatus.SessionStatus.charging -> {
                    // The third ChargingDetails argument is null here, so only the amount and the
                    // scheduled end are passed.
                    ProgressState(
                        ChargingEvent(
                            state = ChargingDetails(
                                status.chargeAmount,
                                status.scheduledEnd,
                                null
                            )
                        )
                    )
                }

                is EVChargingStatus.SessionStatus.chargingSuspended -> {
                    // This branch and the awaiting-unlock branch both build SuspendedState and
                    // differ only in the result type wrapped around the charge amount.
                    ProgressState(
                        SuspendedState(
                            state = ChargingEffectResult(status.chargeAmount)
                        )
                    )
                }

                is EVChargingStatus.SessionStatus.chargingSuspendedAwaitingAutomaticUnlock -> {
                    ProgressState(
                        SuspendedState(
                            state = ChargingEffectStatus(status.chargeAmount)
                        )
                    )
                }

                is EVChargingStatus.SessionStatus.error -> {
                    // An error without a stop reason shows UnknownState, and otherwise
                    // StopReasonMapper picks the state from the reason.
                    val finishReason = status.stopReason
                    ProgressState(
                        FailedEvent(
                            state = if (finishReason == null) {
                                UnknownState
                            } else {
                                StopReasonMapper.toState(finishReason)
                            }
                        )
                    )
                }

                is EVChargingStatus.SessionStatus.finished -> {
                    val stopReason = status.stopReason
                    ProgressState(
                        CompletedEvent(
                            state = if (stopReason == null) {
                                // A finished session without a stop reason is shown as a normal
                                // finish.
                                FinishedStatus
                            } else {
                                // This when has no else, so the compiler requires every StopReason
                                // to be listed here. For example, transactionStopped and
                                // stoppedBySuccesfulStopRequest give FinishedStatus, while
                                // unknown, plugInsertTimeout, cancelled and forced go through
                                // StopReasonMapper.
                                when (stopReason) {
                                    EVChargingStatus.StopReason.unknown,
                                    EVChargingStatus.StopReason.plugInsertTimeout,
                                    EVChargingStatus.StopReason.cancelled -> StopReasonMapper.toState(stopReason)

                                    EVChargingStatus.StopReason.transactionStopped -> FinishedStatus

                                    // A forced stop is shown through the stop reason mapper, as in
                                    // the error branch.
                                    EVChargingStatus.StopReason.forced -> StopReasonMapper.toState(stopReason)

                                    EVChargingStatus.StopReason.stoppedBySuccesfulStopRequest -> FinishedStatus
                                }
                            }
                        )
                    )
                }
            }
        }

        // A null progress, InitialState and the retry event produce no title here, so they fall
        // through to rb_2.b(connector, carContext) and then to an empty string, which means
        // setTitle always receives text.
        val statusTitle = when (val progress = autoState.state) {
            InitialState, EVChargingRetryEvent, null -> null
            is PendingState -> {
                val pendingState = progress.state
                if (pendingState is Scheduled) {
                    // A scheduled session is titled with this fixed string instead of the
                    // ProgressTexts title used by the other pending choices.
                    carContext.getString(R.string.EV_CONNECTOR_STATUS_SUSPENDED_EVSE)
                } else {
                    ProgressTexts.title(pendingState, carContext)
                }
            }
            is ChargingEvent -> ProgressTexts.title(progress.state, carContext)
            is CompletedEvent -> ProgressTexts.title(progress.state, carContext)
            is FailedEvent -> ProgressTexts.title(progress.state, carContext)
            is SuspendedState -> ProgressTexts.title(progress.state, carContext)
            // cd_2 is not sealed, so the when needs an else; every event is listed above.
            else -> null
        }
            ?: rb_2.b(connector, carContext)
            ?: ""

        // The grouping matches the title, but a null result falls back to the text of
        // charger.lockTitleResId().
        val statusSubtitle = when (val progress = autoState.state) {
            InitialState, EVChargingRetryEvent, null -> null
            is ChargingEvent -> ProgressTexts.subtitle(progress.state, connector, carContext)
            is CompletedEvent -> ProgressTexts.subtitle(progress.state, connector, carContext)
            is FailedEvent -> ProgressTexts.subtitle(progress.state, connector, carContext)
            is SuspendedState -> ProgressTexts.subtitle(progress.state, connector, carContext)
            is PendingState -> {
                val pendingState = progress.state
                if (pendingState !is Scheduled) {
                    ProgressTexts.subtitle(pendingState, connector, carContext)
                } else {
                    // The cast succeeds only for the scheduled status, which is the one branch
                    // that builds Scheduled; a null here leaves the subtitle to the lock-title
                    // fallback.
                    val scheduled = connector.transaction?.status as? EVChargingStatus.SessionStatus.scheduled
                    if (scheduled != null) {
                        val start = scheduled.scheduledStart
                        // Without a start time there is no schedule text, so the lock-title
                        // fallback is used.
                        val scheduledText = if (start == null) {
                            null
                        } else {
                            val end = scheduled.scheduledEnd
                            val locale = Locale.ROOT
                            // Hour and minute use a fixed locale, so the digits do not follow the
                            // device settings.
                            val minuteFormat: DateFormat = SimpleDateFormat("mm", locale)
                            val hourFormat: DateFormat = SimpleDateFormat("HH", locale)
                            val startTime = formatTime(start)
                            // endHour and endMinutes are null exactly when end is null, and the
                            // branches below rely on that.
                            val endHour = end?.let { hourFormat.format(it) }
                            val endMinutes = end?.let { minuteFormat.format(it) }
                            val endText = when {
                                end == null -> null
                                // When nd_2.j(start, end) is false, the end gets its own day
                                // label: the relative one if RelativeDateFormatter returns one,
                                // otherwise nd_2.c with the dd. MMM pattern, followed by
                                // time_prefix and the hour.
                                !nd_2.j(start, end) -> {
                                    val endDay = RelativeDateFormatter.formatRelativeDay(AppContext.context(), end)
                                        ?: nd_2.c(end, "dd. MMM")
                                    // A whole hour drops its minutes, so an end at 14:00 gives 14
                                    // and an end at 14:30 gives 14:30.
                                    val minutesSuffix = if (endMinutes == "00") "" else ":$endMinutes"
                                    endDay + " " + AppContext.context().getString(ObroNoR.string.time_prefix) + " " +
                                        endHour + minutesSuffix
                                }
                                else -> formatTime(end)
                            }
                            val startDayFallback = SimpleDateFormat("dd. MMM", Locale("da")).format(start)
                            // The start day is the relative label when RelativeDateFormatter
                            // returns one, and otherwise a Danish dd. MMM date.
                            val startDay = RelativeDateFormatter.formatRelativeDay(AppContext.context(), start) ?: startDayFallback
                            // endHour is non-null only when end is non-null, and in that case
                            // endText was built too, so both values that are asserted with !!
                            // below hold values here.
                            if (endHour != null) {
                                // Times longer than two characters go on their own line
                                val timeSeparator = if (startTime.length <= 2) {
                                    if (endText!!.length <= 2) "" else "\n"
                                } else {
                                    "\n"
                                }
                                // endSeparator is empty when nd_2.j(start, end) holds and a line
                                // break otherwise. Both separators go through r0_2.k with a space
                                // and their time text before filling scheduled_start_format, and
                                // the whitespace collapse below later turns each break into one
                                // space.
                                val endSeparator = if (nd_2.j(start, end!!)) "" else "\n"
                                AppContext.context().getString(
                                    ObroNoR.string.scheduled_start_format,
                                    startDay,
                                    r0_2.k(timeSeparator, " ", startTime),
                                    r0_2.k(endSeparator, " ", endText)
                                ) ?: AppContext.context().getString(
                                    ObroNoR.string.scheduled_start_simple_format,
                                    startDay,
                                    startTime
                                )
                            } else {
                                // Without an end time, only the start day and the start time fill
                                // the simple format.
                                AppContext.context().getString(
                                    ObroNoR.string.scheduled_start_simple_format,
                                    startDay,
                                    startTime
                                )
                            }
                        }
                        // The row shows a single line, so line breaks and repeated whitespace become single spaces
                        scheduledText?.let { Regex("\\s+").replace(it.replace("\n", " "), " ") }
                    } else {
                        // This is reached when the status is not scheduled, so the subtitle
                        // becomes the lock-title text.
                        null
                    }
                }
            }
            // cd_2 is not sealed, so the when needs an else; every event is listed above.
            else -> null
        }
            ?: carContext.getString(charger.lockTitleResId())

        // endOf

        val chargePane = Pane.Builder().apply {
            // The pane holds one action and two rows: the status title with its subtitle, then the
            // address.
            addAction(successButton)
            addRow(
                Row.Builder().apply {
                    setTitle(statusTitle)
                    addText(statusSubtitle)
                }.build()
            )
            addRow(
                Row.Builder().apply {
                    // This uses the chosen charger, so the address updates once a ReadyState
                    // arrives.
                    setTitle(charger.address.toString())
                }.build()
            )
        }.build()

        return PaneTemplate.Builder(chargePane).apply {
            setHeader(
                Header.Builder().apply {
                    setTitle(connector.name.toString())
                    // Action.BACK is the standard back action, which pops this screen off the
                    // screen stack.
                    setStartHeaderAction(Action.BACK)
                }.build()
            )
        }.build()
    }

}
