/*
 * Holds one outcome (a success value, an error or cancellation) plus a stream of progress
 * notifications, each kept in a replaying shared flow. Producers store the outcome with
 * returnValue, returnError, returnResult or cancel and push notifications with notify. Consumers
 * either register callbacks through onResult or onNotification, or the filtering helpers built on
 * them, which run on a chosen dispatcher, or they suspend or block in waitForResult. mapValue and
 * mapNotification chain a new Promise that forwards both flows from this one through a
 * transformer.
 */
package dk.brarono.componentkit3

import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.withIndex
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.time.Duration.Companion.minutes
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull

open class Promise<S, E : Throwable, N>(
    private val name: String = "Unknown"
) {
    /**
     * Replay of 1 with DROP_OLDEST makes tryEmit always succeed, so each set replaces the stored
     * outcome and late readers see only the newest one.
     */
    private val resultFlow = MutableSharedFlow<Result<S, E>>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Replay of 1 keeps the latest notification for late subscribers; with SUSPEND, emit can wait
     * on slow collectors, which is why notify emits from its own coroutine.
     */
    private val _notificationFlow: MutableSharedFlow<N> = MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.SUSPEND)
    val notificationFlow: Flow<N> = _notificationFlow.asSharedFlow()

    /**
     * Stores the outcome at construction, so every consumer registered later is served from the
     * replay cache at once.
     */
    constructor(result: Result<S, E>) : this() {
        setResult(result)
    }

    constructor(name: String, result: Result<S, E>) : this(name) {
        setResult(result)
    }

    private fun setResult(result: Result<S, E>) {
        resultFlow.tryEmit(result)
    }
    @Deprecated(message = "")
    fun blockForResult(): Result<S, E> {
        return runBlocking(EmptyCoroutineContext) { waitForResult() }
    }

    /**
     * Cancelled is stored only when no outcome is stored yet, so a promise that already finished
     * keeps its value or error.
     */
    fun cancel() {
        val replayCache = resultFlow.replayCache

        if (replayCache.isEmpty()) {
            setResult(Result.Cancelled)
        }
    }

    /**
     * Each call creates its own background dispatcher, named after this promise and the calling
     * thread, and both the transformed notifications and the forwarded outcome run on it.
     */
    fun <N2> mapNotification(transformer: suspend (N) -> N2): Promise<S, E, N2> {
        val promise: Promise<S, E, N2> = Promise(name)
        val backgroundDispatcher: CoroutineDispatcher =
            ComponentKit.createBackgroundExecutor("ComponentKit.$name.Promise.mapNotification.${Thread.currentThread().name}").asCoroutineDispatcher()
        onNotification(backgroundDispatcher) { value ->
            promise.notify(transformer(value))
        }
        onResult({ result ->
            when (result) {
                is Result.Success -> {
                    promise.returnValue(result.value)
                }
                is Result.Error -> {
                    promise.returnError(result.error)
                }
                is Result.Cancelled -> {
                    promise.cancel()
                }
            }
        }, backgroundDispatcher)
        return promise
    }

    /**
     * The transformer runs only on success; errors and cancellation pass to the new promise
     * unchanged, and notifications are forwarded as they are.
     */
    fun <S2> mapValue(
        transformer: suspend (S) -> S2,
        dispatcher: CoroutineDispatcher
    ): Promise<S2, E, N> {
        val promise: Promise<S2, E, N> = Promise(name)
        onResult({ result ->
            when (result) {
                is Result.Success -> {
                    promise.returnValue(transformer(result.value))
                }
                is Result.Error -> {
                    promise.returnError(result.error)
                }
                is Result.Cancelled -> {
                    promise.cancel()
                }
            }
        }, dispatcher)
        this.onNotification(dispatcher) { value -> promise.notify(value) }
        return promise

    }

    fun notify(notification: N) {
        // An Unconfined launch starts emit on the caller's thread and hands off only if emit
        // suspends, so notify never blocks its caller.
        CoroutineScope(Dispatchers.Unconfined).launch {
            _notificationFlow.emit(notification)
        }
    }

    @Deprecated(message = "")
    fun onCancel(performer: () -> Unit, dispatcher: CoroutineDispatcher): Promise<S, E, N> {
        // Delivers nothing for a success or an error; the same filtering on top of onResult is
        // used by the other value, error and cancel helpers below.
        return onResult({ result ->
            if (result is Result.Cancelled) {
                performer()
            }
        }, dispatcher)
    }

    @Deprecated(message = "")
    fun onError(consumer: suspend (E) -> Unit,dispatcher: CoroutineDispatcher): Promise<S, E, N> {
        return onResult({result ->
            if(result is Result.Error) {
                consumer(result.error)
            }
        },dispatcher)
    }

    @Deprecated(message = "")
    fun onMainCancel(performer: () -> Unit): Promise<S, E, N> {
        return onMainResult { result ->
            if (result is Result.Cancelled) {
                performer()
            }
        }
    }

    @Deprecated(message = "")
    fun onMainError(consumer: suspend (E) -> Unit): Promise<S, E, N> {
        return onMainResult { result ->
            if(result is Result.Error) {
                consumer(result.error)
            }
        }
    }

    @Deprecated(message = "")
    fun onMainNotification(consumer: (N) -> Unit): Promise<S, E, N> {
        return onNotification(Dispatchers.Main.immediate) {
            consumer(it)
        }
    }

    @Deprecated(message = "")
    fun onMainResult(consumer: suspend (Result<S, E>) -> Unit): Promise<S, E, N> {
        return onResult(consumer,Dispatchers.Main.immediate)
    }

    @Deprecated(message = "")
    fun onMainValue(consumer: suspend (S) -> Unit): Promise<S, E, N> {
        return onMainResult { result ->
            if(result is Result.Success) {
                consumer(result.value)
            }
        }
    }

    @Deprecated(message = "")
    fun onNotification(dispatcher: CoroutineDispatcher, consumer: suspend (N) -> Unit): Promise<S, E, N> {
        // Wrapping the replayed value tells "no notification yet" apart from a stored null when N
        // is a nullable type.
        class Optional<N>(val value: N)
        val optional: Optional<N>? = this._notificationFlow.replayCache.let {
            if (it.isNotEmpty())
                Optional(it.first())
            else
                null
        }
        val flow = if (optional != null)
            // The collector subscribes later, on another thread, and starts from the replayed
            // value: it is skipped only while it is still the one delivered here, as a
            // notification in between replaces it.
            this.notificationFlow.withIndex().filter { it.index > 0 || it.value !== optional.value }.map { it.value }
        else
            this.notificationFlow

        CoroutineScope(Dispatchers.Unconfined).launch {
            if(optional!=null)
                // The value already replayed is handed to the consumer first, before the collector
                // below is started.
                dispatcher.dispatch {
                    consumer(optional.value)
                }
            // Collection runs on Default, and each value is passed back to the caller's dispatcher
            // for the consumer.
            withContext(Dispatchers.Default) {
                flow.collect { value ->
                    dispatcher.dispatch {consumer(value) }
                }
            }
        }
        return this
    }

    @Deprecated(message = "")
    fun onResult(consumer: suspend (Result<S, E>) -> Unit,dispatcher: CoroutineDispatcher): Promise<S, E, N> {
        // Snapshot of the stored outcome: when one exists it is delivered straight away; otherwise
        // the consumer waits for the first outcome emitted later, so each consumer receives
        // exactly one outcome.
        val result = resultFlow.replayCache.let { list ->
            if(list.isNotEmpty())
                list.first()
            else
                null
        }
        CoroutineScope(Dispatchers.Unconfined).launch {
            if(result != null) {
                dispatcher.dispatch {
                    consumer(result)
                }
            }
            else withContext(Dispatchers.Default) {
                // first() also returns a replayed outcome, so one set between the snapshot above
                // and this subscription is still received.
                val r = resultFlow.first()
                dispatcher.dispatch { consumer(r )}
            }
        }
        return this
    }

    @Deprecated(message = "")
    fun onValue(consumer: suspend (S) -> Unit,dispatcher: CoroutineDispatcher): Promise<S, E, N> {
        return onResult({result ->
            if(result is Result.Success) {
                consumer(result.value)
            }
        },dispatcher)
    }

    fun returnError(error: E) {
        setResult(Result.error(error))
    }
    fun returnResult(result: Result<S, E>) {
        setResult(result)
    }

    fun returnValue(value: S) {
        setResult(Result.success(value))
    }

    // Logs a message if no result arrives within a minute, then keeps waiting.
    suspend fun waitForResult(): Result<S, E> {
        // After one minute without an outcome, prints which coroutine (by CoroutineName) or thread
        // is waiting, then waits again with no limit.
        return try {
            withTimeout(1.minutes) {
                resultFlow.first()
            }
        } catch (e: TimeoutCancellationException) {
            val str =
                "${coroutineContext[CoroutineName] ?: Thread.currentThread().name} has been waiting for a result for 1 minute."
            println(str)
            resultFlow.first()
        }
    }

    @Deprecated(message = "")
    fun blockForResult(timeoutSeconds: Double): Result<S, E>? {
        return runBlocking(EmptyCoroutineContext) { waitForResult(timeoutSeconds) }
    }

    /**
     * Returns null when no outcome arrives in time; for example 0.5 becomes a limit of 500
     * milliseconds, and an outcome already stored returns at once.
     */
    suspend fun waitForResult(timeoutSeconds: Double): Result<S, E>?  {
        return withTimeoutOrNull(timeoutSeconds.toDuration(DurationUnit.SECONDS)) {
                resultFlow.first()
            }
    }

}
