/*
 * Runs the coroutine bodies of many unrelated screen and data tasks from one class, picking the
 * body by variant. Callers build an instance with one of the constructors, which fixes the variant
 * and puts captured values into the four slots. invoke then calls create to copy that instance
 * into a fresh one, stores the invoke receiver in whichever slot the variant reads, and starts
 * invokeSuspend. Each branch keeps its progress in label and passes every suspending call through
 * suspendCall, so a resumed call reenters invokeSuspend and jumps to the step after the one that
 * suspended. Slots also hold saved locals across a suspension, so the step that writes a slot
 * before suspending must match the step that reads it back on resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.composables

import AppClock
import android.content.Context
import android.graphics.Bitmap
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.network.errors.ErrorResult as ApiFailure
import app.network.errors.SuccessResult as ApiSuccess
import app.network.errors.ErrorHandlingConfig
import calls.SafeCallLambda
import app.parking.CoroutineActionLambda as ApiCallLambda
import collectors.EventCollector
import confetti.ConfettiBurst
import confetti.RelativeOrigin
import confettiemission.EmissionSettings
import confettishape.ConfettiShapes
import dk.brarono.evcharging.home.entities.TelmeNexFlag
import dk.brarono.evcharging.home.model.analytics.RennoFenAnalyticsTracker
import dk.brarono.evcharging.home.model.home_charging_station.ChargingStationFlow as StationEditResultFlow
import dk.brarono.evcharging.home.model.home_charging_station.HomeChargingStationRepository as StationEditService
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import dk.brarono.handleable.exception.HandleableException
import dk.brarono.microonboarding.paymentmethods.selection.AvailablePaymentMethodType
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.oknetwork.error.APIDictionaryComponentError
import dk.brarono.oknetwork.error.NetworkErrorHandler2 as ErrorHandlingOptions
import dk.brarono.oknetwork.error.GeoMobilityErr
import dk.brarono.oknetwork.error.NetworkErrorHandler
import dk.brarono.oknetwork.error.ResponseErrorMapper
import dk.brarono.jalverex.entities.VelteTecSubscription
import dk.brarono.jalverex.model.request.JalveRexSignupRequest
import app.errors.ErrorHandlerComponent as ErrorDialogPresenter
import app.events.EventSource as EventHub
import app.charging.schedule.RennoFenScheduleViewModel as ChargeScheduleHandler
import app.charging.schedule.RennoFenChargingLambda as ChargingRequestLambda
import dk.brarono.evcharging.home.model.home_charging_station.StationRenameLambda
import app.evcharging.model.EVIdentifier
import evschedule.ScheduleResultCollector
import evschedule.createSchedule
import app.charging.schedule.ChargingSessionViewModel as ScheduledChargeEditor
import collectors.ForwardingCollector
import app.jalverex.JalveRexTask
import app.jalverex.JalveRexViewModel
import veltetec.VelteTecSubscriptionViewModel as VelteTecItemViewModel
import app.request.RequestComponent as ChargerRequestUseCase
import app.charging2.HomeChargingRepository as HomeChargerRepository
import app.analytics.flows.RequestComponent as HomeChargeUpdateUseCase
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.NO_VALUE
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.common.ErrorState
import app.common.ChargerLoaded as SuccessState
import app.common.LightTheme
import app.common.LoadingState2 as LoadingState
import app.logging2.Logger2 as Logger
import network.error.NetworkErrorLogger
import okhttp3.Response
import app.dialogs.MessageDialogPresenter
import app.valrinix.PointOfInterestCardViewModel
import app.checkout.JalveRexProductConfirmViewModel
import app.draggable.LazyItemScroller as ReorderableListState
import screens.ScrollingScreenViewModel
import torsaria.flowcomponents.station.pump.ProductConfirmProviderError
import flowutil.FlowBuilder as WashSignupUseCase

/**
 * Coroutine bodies of several screens and use cases, chosen by [variant].
 * Captured values live in [first]..[fourth]; [label] is the resume point.
 */
internal class SwitchingSuspendLambda : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the running branch. 0 means not started, and each branch sets the next value
     * just before a call that may suspend, so a resumed invokeSuspend skips the steps already
     * done. A value the branch does not expect throws IllegalStateException.
     */
    @JvmField
    public var label: Int = 0

    /**
     * Chooses the branch of invokeSuspend and, in create, which constructor rebuilds the copy. Any
     * value outside 0..16 is rebuilt as 17 and runs the final else branch.
     */
    @JvmField
    public val variant: Int

    /**
     * Second captured slot. Variants 8, 9 and 14 get their flow collector here from create and
     * write it back before each suspension. Variant 15 keeps the first awaited list here while the
     * second await runs.
     */
    @JvmField
    public var second: Any? = null

    /**
     * Third captured slot. Variant 15 gets its coroutine scope here from create and clears it once
     * both of its tasks are started.
     */
    @JvmField
    public var third: Any? = null

    /**
     * Fourth slot, set only by the constructors and never rewritten, so it holds values every step
     * can read. Examples are the request inputs of variants 8, 9 and 14, the success callback of
     * variants 3 and 4, the card id of variant 13, and the initial value of the shared flow in
     * variants 11 and 12.
     */
    @JvmField
    public val fourth: Any?

    @JvmField
    public var first: Any? = null

    /**
     * Used for variants 13 and 16, which pass the variant number first. The fourth argument is
     * typed String?, so it only fits variants whose fourth slot holds text or null.
     */
    public constructor(
        variant: Int,
        second: Any?,
        third: Any?,
        fourth: String?,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        this.variant = variant
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Used for variants 3 and 4. The success callback is stored in fourth and the error callback
     * in third, the reverse of the argument order, and create keeps that swap when it copies the
     * instance.
     */
    public constructor(
        first: Any?,
        context: Context?,
        onSuccess: Function0<*>?,
        onError: Function0<*>?,
        completion: Continuation<Any?>?,
        variant: Int,
    ) : super(2, completion) {
        this.variant = variant
        this.first = first
        this.second = context
        this.fourth = onSuccess
        this.third = onError
    }

    /**
     * Fills all four slots as given. Used for the variants whose body takes no receiver of its
     * own, so create can copy every slot unchanged.
     */
    public constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        completion: Continuation<Any?>?,
        variant: Int,
    ) : super(2, completion) {
        this.variant = variant
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Leaves first and second empty. create for variants 8, 9 and 14 puts the flow collector into
     * second right after this call, and variant 15's scope arrives the same way in third.
     */
    public constructor(
        third: Any?,
        fourth: Any?,
        completion: Continuation<Any?>?,
        variant: Int,
    ) : super(2, completion) {
        this.variant = variant
        this.third = third
        this.fourth = fourth
    }

    /**
     * Builds the per-command action of variant 11. The SharingCommand arrives later through
     * create, which stores it in first. Variant 12 calls this with no completion, because the
     * instance only serves as the template that collectLatest invokes.
     */
    public constructor(
        upstream: Flow<*>?,
        shared: MutableSharedFlow<*>?,
        initialValue: Any?,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        this.variant = 11
        this.second = upstream
        this.third = shared
        this.fourth = initialValue
    }

    /**
     * Builds the sharing body of variant 12 from a start strategy, the upstream flow, the shared
     * flow it feeds and an initial value. The initial value may be NO_VALUE.
     */
    public constructor(
        started: SharingStarted?,
        upstream: Flow<*>?,
        shared: MutableSharedFlow<*>?,
        initialValue: Any?,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        this.variant = 12
        this.first = started
        this.second = upstream
        this.third = shared
        this.fourth = initialValue
    }

    /**
     * Builds variant 15 from the view model alone. The coroutine scope its tasks start in is
     * supplied by create as the invoke receiver.
     */
    public constructor(
        viewModel: JalveRexViewModel?,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        this.variant = 15
        this.fourth = viewModel
    }

    /**
     * Makes a fresh instance for each run, so a run never changes the template's label or slots.
     * Variants 8, 9 and 14 put value into second, 11 and 16 put it into first, and 15 puts it into
     * third, because their branches read the receiver from there. The remaining variants ignore
     * value and copy their slots as they are.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        val created: SwitchingSuspendLambda = when (variant) {
            0 -> SwitchingSuspendLambda(first, second, third, fourth, continuation, 0)
            1 -> SwitchingSuspendLambda(first, second, third, fourth, continuation, 1)
            2 -> SwitchingSuspendLambda(first, second, third, fourth, continuation, 2)
            // The casts line the slots up with the second constructor, which stores its third
            // argument in fourth and its fourth in third. Each callback therefore ends up in the
            // slot it came from.
            3 -> SwitchingSuspendLambda(
                first,
                second as Context?,
                fourth as Function0<*>?,
                third as Function0<*>?,
                continuation,
                3,
            )
            4 -> SwitchingSuspendLambda(
                first,
                second as Context?,
                fourth as Function0<*>?,
                third as Function0<*>?,
                continuation,
                4,
            )
            5 -> SwitchingSuspendLambda(first, second, third, fourth, continuation, 5)
            6 -> SwitchingSuspendLambda(first, second, third, fourth, continuation, 6)
            7 -> SwitchingSuspendLambda(first, second, third, fourth, continuation, 7)
            8 -> {
                // Variants 8, 9 and 14 are flow builder bodies, and value is the FlowCollector
                // they emit into.
                val lambda = SwitchingSuspendLambda(third, fourth, continuation, 8)
                lambda.second = value
                lambda
            }
            9 -> {
                val lambda = SwitchingSuspendLambda(third, fourth, continuation, 9)
                lambda.second = value
                lambda
            }
            10 -> SwitchingSuspendLambda(first, second, third, fourth, continuation, 10)
            // The SharingCommand handed over by collectLatest becomes first, which the variant 11
            // branch switches on.
            11 -> {
                val lambda = SwitchingSuspendLambda(
                    second as Flow<*>?,
                    third as MutableSharedFlow<*>?,
                    fourth,
                    continuation,
                )
                lambda.first = value
                lambda
            }
            // Variant 12 is started with no receiver its branch needs, so value is dropped.
            12 -> SwitchingSuspendLambda(
                first as SharingStarted?,
                second as Flow<*>?,
                third as MutableSharedFlow<*>?,
                fourth,
                continuation,
            )
            // Variant 13 also ignores value and keeps the captured view model, location and card
            // id.
            13 -> SwitchingSuspendLambda(13, second, third, fourth as String?, continuation)
            14 -> {
                val lambda = SwitchingSuspendLambda(third, fourth, continuation, 14)
                lambda.second = value
                lambda
            }
            15 -> {
                // Here value is the CoroutineScope in which variant 15 starts its async tasks.
                val lambda = SwitchingSuspendLambda(fourth as JalveRexViewModel?, continuation)
                lambda.third = value
                lambda
            }
            16 -> {
                // Here value is the collector that receives either the forwarded rename results or
                // the disabled-feature error.
                val lambda = SwitchingSuspendLambda(16, second, third, fourth as String?, continuation)
                lambda.first = value
                lambda
            }
            else -> SwitchingSuspendLambda(first, second, third, fourth, continuation, 17)
        }
        return created as Continuation<Unit>
    }

    /**
     * Each call runs a new copy made by create, starting at label 0 with a successful Unit result.
     * The first argument is the receiver and the second must be the caller's continuation. The
     * return value is the branch's result or COROUTINE_SUSPENDED.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as SwitchingSuspendLambda).invokeSuspend(Result.success(Unit))

    /**
     * Called for the first step and again on every resume, with the value or failure of the call
     * that suspended. Each branch runs result.getOrThrow before going on, so a failed call
     * rethrows here instead of running the next step.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (variant) {
            // Hide the sheet, then report the chosen payment method type
            0 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // The sheet is hidden first, and only then are the selection and close
                        // callbacks called. If hide fails, getOrThrow rethrows at label 1 and
                        // neither callback runs.
                        val sheetState = first as SheetState
                        label = 1
                        if (suspendCall { sheetState.hide() } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                (second as (AvailablePaymentMethodType?) -> Unit).invoke(third as AvailablePaymentMethodType?)
                (fourth as () -> Unit).invoke()
                Unit
            }
            // Turn a failed response into an API error
            1 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // The response is parsed into either a ready error value or an error built
                        // for the handler. Only the handler call can suspend, and its value, or
                        // COROUTINE_SUSPENDED, is returned as the branch result.
                        val handler = (first as ResponseErrorMapper).handler as NetworkErrorHandler
                        val response = second as Response
                        val endpoint = third as String?
                        val description = fourth as String?
                        label = 1
                        val parser = handler.requestErrorParser
                        val outcome: Any?
                        if (response.code == 304) {
                            // A 304 Not Modified reply gets its own error value without the body
                            // being read.
                            outcome = APIDictionaryComponentError.notModified()
                        } else {
                            val body = response.body
                            var err: GeoMobilityErr? = null
                            // A response body can be read only once, so the text is kept and used
                            // both for the GeoMobility decode and for the parser below.
                            val text: String? = body?.string()
                            if (text != null) {
                                try {
                                    // A body that does not decode leaves err null. Nothing is then
                                    // logged, but parsing still goes on.
                                    err = GeoMobilityErr.json.decodeFromString(GeoMobilityErr.serializer(), text)
                                } catch (e: Exception) {
                                    // The body is not a GeoMobility error
                                }
                            }
                            if (err != null) {
                                val code = err.errCode
                                val details = description ?: ""
                                // Logs the decoded error's code, the description, the endpoint and
                                // the trace id before the general parser runs.
                                NetworkErrorLogger.logError(code, code, "Network request failed", details, endpoint ?: "", err.traceId)
                            }
                            // A null text, or one the parser cannot read, gives the
                            // deserialization error. Otherwise the error is built from the parsed
                            // data, the HTTP status code and the endpoint, and the handler decides
                            // the final value.
                            val parsed = parser.parseErrorData(text)
                            outcome = if (parsed == null) {
                                APIDictionaryComponentError.deserializationError()
                            } else {
                                suspendCall { handler.handleError(parser.buildError(parsed, response.code, endpoint ?: "")) }
                            }
                        }
                        outcome
                    }
                    // The handler's value arrives here on resume and becomes the branch result.
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Keep the scroll offset while moving an item, then report the move
            2 -> {
                val reorderState = first as ReorderableListState
                val listState = reorderState.listState
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val index = second as Int
                        // The pixel offset inside the first visible item is read before scrolling,
                        // so scrollToItem keeps it. Example: offset 40 and index 5 make item 5 the
                        // first visible item, still scrolled 40 pixels.
                        val offset = listState.firstVisibleItemScrollOffset
                        label = 1
                        if (suspendCall { listState.scrollToItem(index, offset) } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The move is reported with the list indices of the two items, only after the
                // scroll has finished. A failed scroll rethrows at label 1 and nothing is
                // reported.
                val onMove = reorderState.onScrollDone
                val fromIndex = (third as LazyListItemInfo).index
                val toIndex = (fourth as LazyListItemInfo).index
                onMove.invoke(fromIndex, toIndex)
                Unit
            }
            // Save the scheduled charge
            3 -> {
                // The same two callbacks go to the schedule creation on one path and to the result
                // collector on the other.
                val onError = third as () -> Unit
                val onSuccess = fourth as () -> Unit
                val context = second as Context
                val handler = first as ChargeScheduleHandler
                val scheduleFlow: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val repository = handler.homeChargingRepository
                        // Example: an end time ten minutes in the past is replaced by null before
                        // the request, while an end time in the future is sent as it is. A null
                        // end stays null.
                        val endDate = handler.stateFlow.value.scheduleEnd
                        var status: Any? = null
                        // An end time that has already passed is not sent
                        val date = if (endDate != null) {
                            if (endDate.time < AppClock.currentTimeMillis()) null else endDate
                        } else {
                            null
                        }
                        // Looks up this charger's connector by id. If the charger, its connector
                        // list or the matching connector is missing, status stays null and the
                        // update path below is taken.
                        val charger = (repository as HomeChargerRepository).getCharger(handler.stationIdentifier, handler.chargerId)
                        if (charger != null) {
                            val connectors = charger.connectors
                            if (connectors != null) {
                                val connector = connectors.firstOrNull { it.connectorId == handler.connectorId }
                                if (connector != null) {
                                    status = connector.status
                                }
                            }
                        }
                        // A connector in the finishing state gets a new schedule instead of an
                        // update, and the branch ends after that call.
                        if (status == EVChargingStatus.ConnectorStatus.finishing) {
                            label = 1
                            if (suspendCall { handler.createSchedule(context, onSuccess, onError) } === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            return Unit
                        }
                        // Otherwise the update request is built from the stored charging token,
                        // the start time and the checked end time.
                        val scheduleId = handler.chargingToken
                        val startDate = handler.stateFlow.value.scheduleStart
                        label = 2
                        val chargerRepository = repository as HomeChargerRepository
                        val request = ChargingRequestLambda(chargerRepository, scheduleId, startDate, date, 7)
                        scheduleFlow = flow<Any?> { request.invokeSuspend(this) }
                        if (scheduleFlow === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    2 -> scheduleFlow = result.getOrThrow()
                    3 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Each item of the request flow goes to a ScheduleResultCollector that holds the
                // same handler, context and callbacks. Label 3 ends the branch on resume.
                val collector = ScheduleResultCollector(handler, context, onSuccess, onError, 0)
                label = 3
                if (suspendCall { (scheduleFlow as Flow<Any?>).collect(collector) } === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                Unit
            }
            // Create a new schedule, or update the existing one and track it
            4 -> {
                val context = second as Context
                val editor = first as ScheduledChargeEditor
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // A missing token means no schedule exists yet, so one is created.
                        // Otherwise the existing schedule is saved and the save is tracked.
                        val scheduleId = editor.chargingToken
                        val handler = editor.stateHolder
                        if (scheduleId == null) {
                            val onSuccess = fourth as () -> Unit
                            val onError = third as () -> Unit
                            label = 1
                            if (suspendCall { handler.createSchedule(context, onSuccess, onError) } === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } else {
                            val onSuccess = fourth as () -> Unit
                            val onError = third as () -> Unit
                            label = 2
                            val outcome: Any?
                            if (handler.chargingToken == null) {
                                outcome = Unit
                            } else {
                                // Variant 3 is reused to save the changes on the holder's I/O
                                // context. No completion is needed, because withContext starts it
                                // through invoke, which makes a copy with its own continuation.
                                val save = SwitchingSuspendLambda(handler, context, onSuccess, onError, null, 3)
                                val saved = suspendCall {
                                    withContext(handler.ioContext, save as suspend CoroutineScope.() -> Any?)
                                }
                                // Any finished save result becomes Unit. Only a real suspension is
                                // passed up.
                                outcome = if (saved !== COROUTINE_SUSPENDED) Unit else saved
                            }
                            if (outcome === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            // Tracked at once when the save finished without suspending. When the
                            // save suspended, the same event is tracked on resume at label 2.
                            editor.repository?.trackEvent(RennoFenAnalyticsTracker.Event.saveChangesToScheduledCharge)
                        }
                    }
                    // Creating a new schedule is not tracked.
                    1 -> result.getOrThrow()
                    2 -> {
                        result.getOrThrow()
                        editor.repository?.trackEvent(RennoFenAnalyticsTracker.Event.saveChangesToScheduledCharge)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            5 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val events = (first as EventHub).events
                        // Collects the hub's events into an EventCollector built from the three
                        // other captured values. This branch expects the collect call to keep
                        // running until its coroutine is cancelled.
                        val collector = EventCollector(second, third, 1, fourth)
                        label = 1
                        if (suspendCall { events.collect(collector) } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Reached only if collecting ends by itself, which this branch treats as
                // impossible by throwing.
                throw KotlinNothingValueException()
            }
            // Shrink, burst confetti, overshoot and settle
            6 -> {
                // step is the label at entry, and each later stage is guarded by step <= n, so a
                // resume at label n runs only the stages after n. Example: resuming at label 2
                // skips the delay and the shrink and starts with the burst.
                val step = label
                when (step) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        // Waits 300 ms before the animation starts.
                        if (suspendCall { delay(300L) } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1, 2, 3 -> result.getOrThrow()
                    4 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (step <= 1) {
                    val scale = first as Animatable<Float, AnimationVector1D>
                    label = 2
                    // Shrinks to 0.7 of full size over 700 ms.
                    if (suspendCall { scale.animateTo(0.7f, tween(700)) } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                if (step <= 2) {
                    // A new ConfettiBurst is stored in the captured state. It gets the standard
                    // shapes, the two captured lists as they are, a fixed origin and the emission
                    // settings below.
                    val burstState = fourth as MutableState<Any?>
                    val shapes = listOf(ConfettiShapes.standard)
                    val unit = TimeUnit.MILLISECONDS
                    val emission = EmissionSettings()
                    // Converting milliseconds to milliseconds keeps 400, so the emitting time is
                    // 400 ms.
                    emission.emittingTime = unit.convert(400L, unit)
                    emission.amountPerMs = emission.emittingTime / 100 / 1000.0f
                    val origin = RelativeOrigin(0.5, 0.3)
                    burstState.value = ConfettiBurst(shapes, second as List<*>?, third as List<*>?, origin, emission)
                    val scale = first as Animatable<Float, AnimationVector1D>
                    label = 3
                    // Overshoots to 1.1 over 150 ms, then settles at 1.0 over 200 ms below. Label
                    // 4 ends the branch on resume.
                    if (suspendCall { scale.animateTo(1.1f, tween(150)) } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val scale = first as Animatable<Float, AnimationVector1D>
                label = 4
                if (suspendCall { scale.animateTo(1.0f, tween(200)) } === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                Unit
            }
            // Dismiss the shown snackbar when it is replaced by none
            7 -> {
                val visibleState = third as MutableState<Boolean>
                // Only a change from a shown snackbar to none, while it is still marked visible,
                // is animated out.
                val newData = second as SnackbarData?
                val currentData = first as SnackbarData?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Example: with current data set, new data null and visible true, the
                        // snackbar is marked hidden, the branch waits 600 ms and then dismisses
                        // it. Any other combination skips straight to storing the new data.
                        if (currentData != null && newData == null && visibleState.value) {
                            visibleState.value = false
                            label = 1
                            if (suspendCall { delay(600L) } === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            currentData.dismiss()
                        }
                    }
                    1 -> {
                        result.getOrThrow()
                        // Resumed after the delay. currentData is non-null here, because label 1
                        // is only set inside the null check. The new data is stored after any
                        // dismissal, so it replaces the current data whenever the branch finishes.
                        currentData!!.dismiss()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                (fourth as MutableState<SnackbarData?>).value = newData
                Unit
            }
            8 -> {
                // Flow body that emits a loading state, runs the request, then emits success or,
                // after the error dialog is answered, an error state. Labels 1 to 5 mark after the
                // loading emit, after the call, after the dialog, after the error emit and after
                // the success emit.
                val useCase = third as ChargerRequestUseCase
                val collector = second as FlowCollector<Any?>?
                val step = label
                var callResult: Any? = null
                // error exists only within one call, so on resume at label 3 it is read back from
                // first, where it was stored before suspending.
                lateinit var error: HandleableException
                when (step) {
                    0 -> {
                        result.getOrThrow()
                        val loading = LoadingState(LightTheme.INSTANCE)
                        second = collector
                        label = 1
                        if (suspendCall { collector!!.emit(loading) } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    // Resumed with the request result, which goes straight to the success or
                    // failure check.
                    2 -> callResult = result.getOrThrow()
                    3 -> {
                        error = first as HandleableException
                        result.getOrThrow()
                    }
                    4, 5 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The request runs only on a fresh start or on resume after the loading emit.
                if (step <= 1) {
                    val context = useCase.scheduler
                    val options = useCase.requestErrorHandler
                    val handler = useCase.errorMapper
                    // The request is wrapped in SafeCallLambda together with the use case's error
                    // options and mapper, and run in the use case's scheduler context.
                    val request = ApiCallLambda(fourth, useCase, 2)
                    val call = SafeCallLambda({ request() as retrofit2.Response<*> }, options, handler, 9)
                    second = collector
                    first = null
                    label = 2
                    callResult = suspendCall { withContext(context, call as suspend CoroutineScope.() -> Any?) }
                    if (callResult === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                if (step <= 2) {
                    // A result that is neither ApiFailure nor ApiSuccess throws
                    // NoWhenBranchMatchedException.
                    if (callResult !is ApiFailure) {
                        if (callResult !is ApiSuccess<*>) {
                            throw NoWhenBranchMatchedException()
                        }
                        val success = SuccessState(Unit)
                        // Both slots are cleared before the last emit, since no later step reads
                        // them.
                        second = null
                        first = null
                        label = 5
                        if (suspendCall { collector!!.emit(success) } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        return Unit
                    }
                    val exception = HandleableException()
                    // Marked as handled here, as in the same step in variants 9 and 14.
                    exception.isHandled = true
                    // The failure's message and code are copied into the exception that the error
                    // presenter shows.
                    val failure = callResult.error
                    exception.errorMessage = failure.errorMessage
                    exception.code = failure.code
                    // The presenter returns a promise. The error state is emitted only after its
                    // result arrives, whatever that result is, and a failed wait rethrows at label
                    // 3.
                    val promise = (useCase.errorHandler as ErrorDialogPresenter).recoverFromError(exception)
                    error = exception
                    second = collector
                    first = exception
                    label = 3
                    if (suspendCall { promise.waitForResult() } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // The error state always carries the handled exception built above, whether the
                // wait finished at once or on resume at label 3.
                val failed = ErrorState(error)
                second = null
                first = null
                label = 4
                if (suspendCall { collector!!.emit(failed) } === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                Unit
            }
            9 -> {
                val useCase = third as HomeChargeUpdateUseCase
                val collector = second as FlowCollector<Any?>?
                val step = label
                var callResult: Any? = null
                lateinit var error: HandleableException
                when (step) {
                    0 -> {
                        result.getOrThrow()
                        val loading = LoadingState(LightTheme.INSTANCE)
                        second = collector
                        label = 1
                        if (suspendCall { collector!!.emit(loading) } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    2 -> callResult = result.getOrThrow()
                    3 -> {
                        error = first as HandleableException
                        result.getOrThrow()
                    }
                    4, 5 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (step <= 1) {
                    // Same path as variant 8. The differences are that the error options come from
                    // a provider and get handling switched on, and that the request takes the
                    // captured text.
                    Logger.instance.debug("[HomeChargeUpdate] execute stuff")
                    val context = useCase.tokenSource
                    // The options object is taken from the provider on each run, and
                    // handlingEnabled is set on it before the call uses it.
                    val options = useCase.requestErrorHandlerProvider.get() as ErrorHandlingOptions
                    options.handlingEnabled = true
                    val handler = useCase.oknetErrorHandler
                    val request = ApiCallLambda(useCase, fourth as String?, 3)
                    val call = SafeCallLambda({ request() as retrofit2.Response<*> }, options, handler, 10)
                    second = collector
                    first = null
                    label = 2
                    // Runs the wrapped request in the use case's tokenSource context. Its
                    // ApiSuccess or ApiFailure arrives here or on resume at label 2.
                    callResult = suspendCall { withContext(context, call as suspend CoroutineScope.() -> Any?) }
                    if (callResult === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                if (step <= 2) {
                    if (callResult !is ApiFailure) {
                        if (callResult !is ApiSuccess<*>) {
                            throw NoWhenBranchMatchedException()
                        }
                        val success = SuccessState(Unit)
                        second = null
                        first = null
                        label = 5
                        if (suspendCall { collector!!.emit(success) } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        return Unit
                    }
                    val exception = HandleableException()
                    // As in variants 8 and 14, the exception is marked as handled.
                    exception.isHandled = true
                    val failure = callResult.error
                    exception.errorMessage = failure.errorMessage
                    exception.code = failure.code
                    // The same recovery as variant 8: the error state is emitted only after the
                    // dialog's promise has a result.
                    val promise = (useCase.errorHandler as ErrorDialogPresenter).recoverFromError(exception)
                    error = exception
                    second = collector
                    first = exception
                    label = 3
                    if (suspendCall { promise.waitForResult() } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val failed = ErrorState(error)
                second = null
                first = null
                label = 4
                if (suspendCall { collector!!.emit(failed) } === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                Unit
            }
            10 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scrollRequests = (first as ScrollingScreenViewModel).scrollRequests
                        // As in variant 5, collecting runs until cancellation. Here the source is
                        // the screen view model's scroll requests.
                        val collector = EventCollector(second, third, 2, fourth)
                        label = 1
                        if (suspendCall { scrollRequests.collect(collector) } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                throw KotlinNothingValueException()
            }
            // Reacts to one sharing command
            11 -> {
                val shared = third as MutableSharedFlow<Any?>
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Switches on the command that create stored in first.
                        when (first as SharingCommand) {
                            SharingCommand.START -> {
                                val upstream = second as Flow<Any?>
                                label = 1
                                // START copies every upstream value into the shared flow. This
                                // suspends until the upstream completes or collectLatest cancels
                                // it for a newer command.
                                if (suspendCall { upstream.collect(shared) } === COROUTINE_SUSPENDED) {
                                    return COROUTINE_SUSPENDED
                                }
                            }
                            // STOP needs no work here, because the newer command has already
                            // cancelled the running START body.
                            SharingCommand.STOP -> {}
                            SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                                val initialValue = fourth
                                // With no initial value the replay cache is emptied. Otherwise the
                                // initial value is emitted with tryEmit, which does not suspend.
                                if (initialValue === NO_VALUE) {
                                    shared.resetReplayCache()
                                } else {
                                    shared.tryEmit(initialValue)
                                }
                            }
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }
            // Starts sharing the upstream by the given strategy
            12 -> {
                val upstream = second as Flow<Any?>
                val shared = third as MutableSharedFlow<Any?>
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val started = first as SharingStarted
                        // Eagerly starts collecting at once, and the branch ends when the upstream
                        // completes.
                        if (started === SharingStarted.Eagerly) {
                            label = 1
                            if (suspendCall { upstream.collect(shared) } === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            return Unit
                        }
                        // Any strategy other than Eagerly and Lazily becomes a command flow over
                        // the subscriber count. distinctUntilChanged drops a repeated command, so
                        // a second START does not cancel and restart the running collect.
                        if (started !== SharingStarted.Lazily) {
                            val commands = started.command(shared.subscriptionCount).distinctUntilChanged()
                            // A variant 11 template that collectLatest calls through invoke for
                            // each command. The initial value travels in its fourth slot.
                            val onCommand = SwitchingSuspendLambda(upstream, shared, fourth, null)
                            label = 4
                            if (suspendCall {
                                    commands.collectLatest(onCommand as suspend (SharingCommand) -> Unit)
                                } === COROUTINE_SUSPENDED
                            ) {
                                return COROUTINE_SUSPENDED
                            }
                            return Unit
                        }
                        // Lazily waits for the first subscriber, then collects once and never
                        // stops on its own. Example: counts 0, 0, 1 resume this branch at the
                        // third value, with label 2.
                        val subscriptionCount = shared.subscriptionCount
                        label = 2
                        if (suspendCall {
                                subscriptionCount.first { count -> count > 0 }
                            } === COROUTINE_SUSPENDED
                        ) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    2 -> result.getOrThrow()
                    3, 4 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Reached only on the Lazily path, after a subscriber appeared.
                label = 3
                if (suspendCall { upstream.collect(shared) } === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                Unit
            }
            // Load the roaming logo for the shown point of interest
            13 -> {
                val location = third as EVChargingLocation
                val cardId = fourth as String?
                val viewModel = second as PointOfInterestCardViewModel
                val logoVisible = viewModel.showOperatorLogoState
                val logoCaption = viewModel.headerLogoUrlState
                val logoBitmap = viewModel.restrictedOrganizationNameState
                // label is read once. Any value above 2 throws before any state is touched.
                val step = label
                if (step != 0 && step != 1 && step != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // When resuming after the logo fetch, caption is restored from first, where the
                // chosen link was saved before suspending.
                var caption: String? = if (step == 2) first as String? else null
                if (step == 0) {
                    result.getOrThrow()
                }
                // Everything after the first result check is inside the try. A failed fetch,
                // including one rethrown by getOrThrow on resume, lands in the catch.
                try {
                    val logo: Any?
                    if (step <= 1) {
                        val refreshed: Any?
                        if (step == 0) {
                            label = 1
                            // Fetches a refreshed copy of the location through the view model. Its
                            // result arrives here or on resume at label 1.
                            refreshed = suspendCall { PointOfInterestCardViewModel.fetchLocation(viewModel, location) }
                            if (refreshed === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } else {
                            refreshed = result.getOrThrow()
                        }
                        // If the refreshed location is null or has no operator logo link, the
                        // link of the location passed in is used.
                        val name = (refreshed as EVChargingLocation?)?.operatorLogoUrl ?: location.operatorLogoUrl
                        caption = name
                        first = name
                        label = 2
                        // The logo is fetched with the chosen link. Its bitmap, or null, arrives
                        // here or on resume at label 2.
                        logo = suspendCall { PointOfInterestCardViewModel.fetchLogo(viewModel, name) }
                        if (logo === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        logo = result.getOrThrow()
                    }
                    val bitmap = logo as Bitmap?
                    val card = viewModel.poiState
                    // If the card now shows a different point of interest, or none, the result is
                    // dropped so it cannot overwrite the newer card. Example: the fetch began for
                    // card A but card B is shown, so nothing changes.
                    if ((if (card != null) card.pointOfInterest.id else null) != cardId) {
                        return Unit
                    }
                    // With a bitmap the card id becomes the pending tag, and without one the tag
                    // is cleared.
                    viewModel.pendingLogoTag = if (bitmap != null) cardId else null
                    logoBitmap.set(bitmap)
                    // The caption is kept only with a bitmap and a non-blank link. Visibility
                    // follows whether a bitmap exists.
                    logoCaption.set(if (bitmap == null || caption == null || caption.isBlank()) null else caption)
                    logoVisible.set(if (bitmap == null) false else true)
                } catch (e: Exception) {
                    // On failure the same card check applies. The card then shows no logo and no
                    // caption.
                    Logger.instance.error(e, "[PointOfInterestCardViewModel] Failed to fetch roaming logo")
                    val card = viewModel.poiState
                    if ((if (card != null) card.pointOfInterest.id else null) != cardId) {
                        return Unit
                    }
                    viewModel.pendingLogoTag = null
                    logoBitmap.set(null)
                    logoCaption.set(null)
                    logoVisible.set(false)
                }
                Unit
            }
            14 -> {
                val useCase = third as WashSignupUseCase
                val collector = second as FlowCollector<Any?>?
                val step = label
                var callResult: Any? = null
                lateinit var error: HandleableException
                when (step) {
                    0 -> {
                        result.getOrThrow()
                        // Loading is emitted here without the theme argument used in variants 8
                        // and 9.
                        val loading = LoadingState()
                        second = collector
                        label = 1
                        if (suspendCall { collector!!.emit(loading) } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    2 -> callResult = result.getOrThrow()
                    3 -> {
                        error = first as HandleableException
                        result.getOrThrow()
                    }
                    4, 5 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (step <= 1) {
                    val context = useCase.dispatcher as CoroutineContext
                    val options = useCase.errorHandler as ErrorHandlingOptions
                    val config = useCase.errorConfig as ErrorHandlingConfig
                    // A network error handler is built from the config's handler and parser, with
                    // true as its second argument, instead of being taken from the use case.
                    val handler = NetworkErrorHandler(config.errorHandler, true, config.requestErrorParser)
                    val request = ApiCallLambda(useCase, fourth as JalveRexSignupRequest?, 7)
                    val call = SafeCallLambda({ request() as retrofit2.Response<*> }, options, handler, 6)
                    second = collector
                    first = null
                    label = 2
                    // Runs the wrapped signup request in the use case's dispatcher. The captured
                    // JalveRexSignupRequest is passed to it through ApiCallLambda.
                    callResult = suspendCall { withContext(context, call as suspend CoroutineScope.() -> Any?) }
                    if (callResult === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                if (step <= 2) {
                    if (callResult !is ApiFailure) {
                        if (callResult !is ApiSuccess<*>) {
                            throw NoWhenBranchMatchedException()
                        }
                        val success = SuccessState(Unit)
                        second = null
                        first = null
                        label = 5
                        if (suspendCall { collector!!.emit(success) } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        return Unit
                    }
                    val exception = HandleableException()
                    exception.isHandled = true
                    val failure = callResult.error
                    exception.errorMessage = failure.errorMessage
                    exception.code = failure.code
                    // The error presenter comes from the same config that supplied the handler
                    // above.
                    val promise = (useCase.errorConfig.errorHandler as ErrorDialogPresenter).recoverFromError(exception)
                    error = exception
                    second = collector
                    first = exception
                    label = 3
                    if (suspendCall { promise.waitForResult() } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val failed = ErrorState(error)
                second = null
                first = null
                label = 4
                if (suspendCall { collector!!.emit(failed) } === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                Unit
            }
            // Load free wash subscriptions and fill the list
            15 -> {
                val viewModel = fourth as JalveRexViewModel
                val items = viewModel.subscriptions
                val scope = third as CoroutineScope?
                val step = label
                var pending: Deferred<*>? = null
                var others: List<*>? = null
                var firstResult: Any? = null
                var subscriptionsResult: Any? = null
                when (step) {
                    0 -> {
                        result.getOrThrow()
                        // The list is emptied first, so one run never keeps items left from an
                        // earlier run.
                        items.clear()
                        // Both tasks are started before either is awaited, so they run side by
                        // side in the given scope. The task started first supplies the list that
                        // each item receives as its second argument.
                        val othersTask = scope!!.async(
                            block = JalveRexTask(viewModel, 2) as suspend CoroutineScope.() -> Any?,
                        )
                        pending = scope.async(
                            block = JalveRexTask(viewModel, 1) as suspend CoroutineScope.() -> Any?,
                        )
                        third = null
                        // The second task is kept in first so it can still be awaited after a
                        // resume. third is cleared because the scope is no longer needed.
                        first = pending
                        label = 1
                        firstResult = suspendCall { othersTask.await() }
                        if (firstResult === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        pending = first as Deferred<*>?
                        firstResult = result.getOrThrow()
                    }
                    2 -> {
                        others = second as List<*>?
                        subscriptionsResult = result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (step <= 1) {
                    // The first result is held in second across the second await, and is restored
                    // from there at label 2.
                    others = firstResult as List<*>?
                    third = null
                    first = null
                    second = others
                    label = 2
                    val subscriptionsTask = pending!!
                    subscriptionsResult = suspendCall { subscriptionsTask.await() }
                    if (subscriptionsResult === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val subscriptions = subscriptionsResult as List<*>
                // An empty result adds nothing and leaves both visibility flags as they were.
                if (!subscriptions.isEmpty()) {
                    viewModel.sectionVisible.set(true)
                    viewModel.listVisible.set(true)
                    // The last constructor argument is true for every item but the last. Example:
                    // three subscriptions give true, true, false.
                    subscriptions.forEachIndexed { index, item ->
                        val subscription = item as VelteTecSubscription
                        items.add(
                            VelteTecItemViewModel(
                                subscription,
                                others as List<Vehicle>,
                                viewModel.subscriptionSession,
                                index < subscriptions.size - 1,
                            ),
                        )
                    }
                }
                // Whenever both awaits succeed, a follow-up task is launched in the view model's
                // own scope, even with no subscriptions. This branch does not wait for it.
                viewModel.viewModelScope.launch(
                    block = JalveRexTask(viewModel, 5) as suspend CoroutineScope.() -> Unit,
                )
                Unit
            }
            // Rename a home charging station if the feature is enabled
            16 -> {
                val repository = second as HomeChargerRepository
                val collector = first as FlowCollector<Any?>?
                val editFlow: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Only TelmeNexFlag.enabled leads to a rename. Any other flag value emits
                        // an error state with the message Feature disabled, and label 3 ends the
                        // branch.
                        val flag = repository.featureFlags.getFeatureFlag()
                        when (flag) {
                            TelmeNexFlag.enabled -> {
                                val editor = repository.stationComponent
                                val stationId = third
                                val name = fourth as String
                                // The collector is saved in first while the rename flow is
                                // prepared, and cleared before collecting starts.
                                first = collector
                                label = 1
                                val editService = editor as StationEditService
                                Logger.instance.info("[RennoFenStationEdit] id: $stationId, name: $name")
                                val api = editService.api
                                // The rename is a flow built from StationRenameLambda with the
                                // service's api, the station id and the new name. That flow is
                                // wrapped in a StationEditResultFlow together with the service.
                                val request = StationRenameLambda(api, stationId as EVIdentifier, name, null)
                                val renameFlow = flow(request as suspend FlowCollector<Any?>.() -> Unit)
                                editFlow = StationEditResultFlow(renameFlow, editService, 1)
                                if (editFlow === COROUTINE_SUSPENDED) {
                                    return COROUTINE_SUSPENDED
                                }
                            }
                            else -> {
                                val failed = ErrorState(Exception("Feature disabled"))
                                first = null
                                label = 3
                                if (suspendCall { collector!!.emit(failed) } === COROUTINE_SUSPENDED) {
                                    return COROUTINE_SUSPENDED
                                }
                                return Unit
                            }
                        }
                    }
                    1 -> editFlow = result.getOrThrow()
                    2, 3 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val stationFlow = editFlow as Flow<Any?>
                // Every item of the edit flow is passed on to the caller's collector through
                // ForwardingCollector. Label 2 ends the branch on resume.
                val forwarding = ForwardingCollector(collector!!, 20)
                first = null
                label = 2
                if (suspendCall { stationFlow.collect(forwarding) } === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                Unit
            }
            // Store the payment method, close the sheet and fail the pending purchase
            else -> {
                // Runs for variant 17, which create also assigns to any variant number outside
                // 0..16.
                val provider = first as JalveRexProductConfirmViewModel
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val paymentMethod = second as PaymentMethod
                        label = 1
                        // The selection result is discarded, and only a real suspension is passed
                        // up. A failed selection rethrows at label 1 and the dialog stays open.
                        val outcome = suspendCall { provider.selectPaymentMethod(paymentMethod) }
                        if ((if (outcome !== COROUTINE_SUSPENDED) Unit else outcome) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                (third as MessageDialogPresenter).dismiss()
                // After the dialog is dismissed, a pending confirm promise is failed with the
                // captured SelectedPaymentMethodInvalidatedPurchase error. With no promise,
                // nothing more happens.
                val promise = provider.pendingConfirmPromise
                if (promise != null) {
                    promise.returnError(fourth as ProductConfirmProviderError.SelectedPaymentMethodInvalidatedPurchase)
                }
                Unit
            }
        }
    }

    /**
     * Runs a suspending call with this lambda as its continuation, so a later
     * resume comes back into [invokeSuspend] at the current [label].
     */
    private fun <T> suspendCall(block: suspend () -> T): Any? =
        block.startCoroutineUninterceptedOrReturn(this as Continuation<T>)
}
