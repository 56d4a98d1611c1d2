/*
 * One class backs three unrelated roles, chosen by constructor, and its untyped fields mean
 * different things in each. The Context constructor watches audio-output changes through a device
 * callback, a capabilities receiver and a surround-sound setting observer, and updateState pushes
 * changed capabilities to the audio sink. The five-argument constructor holds the charger page's
 * flow state, and the Looper constructors queue listener events. In the last role, queueEvent
 * snapshots listeners into the queued deque, and flushEvents moves that deque into the flushing
 * deque and runs the events in order, on the handler's looper thread when thread checks are
 * enabled.
 */
package app.events

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import com.google.android.exoplayer2.audio.DefaultAudioSink
import com.google.android.exoplayer2.audio.AudioCapabilities
import audio.DeviceChangeCallback
import audio.SurroundSoundObserver
import app.diagnostics.CallbackDispatcher
import app.evcharging.model.EVIdentifier
import app.charging2.RennoFenFlowFactory
import java.util.ArrayDeque
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import onboarding.Onboarding2State
import receiver.CapabilitiesReceiver
import shape.dk.okbil.pages.messages.MessageDisplayComponent
import app.common.DarkTheme
import app.common.LoadingState2
import vehicledetails.SuspendDispatchCoroutine
import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.util.Clock
import com.google.android.exoplayer2.util.HandlerWrapper
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.util.Util

internal class ListenerDispatcher {
    val owner: Any?
    val target: Any?
    val callback: Any?
    val listeners: Any?
    val flushing: Any?
    val queued: Any?
    var state: Any? = null
    var enabled: Boolean = false

    constructor(context: Context, dispatcher: CallbackDispatcher) {
        val appContext = context.applicationContext
        this.owner = appContext
        this.target = dispatcher
        // Falls back to the main looper when the calling thread has none, so the handler and
        // observer below always get a looper.
        val looper = Looper.myLooper() ?: Looper.getMainLooper()
        this.callback = Handler(looper, null)
        val sdkInt = Util.SDK_INT
        // The device callback needs API 23 and the capabilities receiver API 21; on older versions
        // these fields stay null.
        this.listeners = if (sdkInt >= 23) DeviceChangeCallback(this) else null
        this.flushing = if (sdkInt >= 21) CapabilitiesReceiver(this, 3) else null
        var surroundSoundUri: Uri? = null
        if (sdkInt >= 17) {
            val manufacturer = Util.MANUFACTURER
            // Only these two manufacturers get the global surround-sound setting observed; for
            // others, or below API 17, queued stays null.
            if ("Amazon" == manufacturer || "Xiaomi" == manufacturer) {
                surroundSoundUri = Settings.Global.getUriFor("external_surround_sound_enabled")
            }
        }
        this.queued = if (surroundSoundUri != null) {
            SurroundSoundObserver(this, callback as Handler, appContext.contentResolver, surroundSoundUri)
        } else {
            null
        }
    }
    
    constructor(
        rennoFenChargingComponent: RennoFenFlowFactory,
        messageDisplay: MessageDisplayComponent?,
        firstIdentifier: EVIdentifier?,
        secondIdentifier: EVIdentifier?,
        onboardingState: Onboarding2State?
    ) {
        this.owner = rennoFenChargingComponent
        this.target = messageDisplay
        this.callback = firstIdentifier
        this.listeners = secondIdentifier
        this.flushing = onboardingState
        // queued holds the mutable page state and state exposes the same flow read-only.
        this.queued = MutableStateFlow(LoadingState2(DarkTheme.INSTANCE))
        this.state = (queued as MutableStateFlow<*>).asStateFlow()
    }

    constructor(looper: Looper, factory: Clock, eventCallback: ListenerSet.IterationFinishedEvent<Any>) :
        this(CopyOnWriteArraySet<Any>(), looper, factory, eventCallback, true)

    constructor(
        listenerSet: CopyOnWriteArraySet<*>,
        looper: Looper,
        factory: Clock,
        eventCallback: ListenerSet.IterationFinishedEvent<Any>,
        checkThread: Boolean
    ) {
        this.owner = factory
        this.listeners = listenerSet
        this.callback = eventCallback
        // A plain object whose only use here is as the lock in addListener.
        this.state = Any()
        this.flushing = ArrayDeque<Any>()
        this.queued = ArrayDeque<Any>()
        // The handler's looper thread is the one verifyThread later requires.
        this.target = factory.createHandler(looper, DispatchCallback(this))
        this.enabled = checkThread
    }

    /** The charger page's loading runs off the main thread, on the default dispatcher. */
    val dispatcher: CoroutineDispatcher get() = Dispatchers.Default

    /**
     * The charger page's load: collects the home stations into the page state (queued) until the
     * caller's scope ends.
     */
    suspend fun load() {
        coroutineScope { SuspendDispatchCoroutine(this@ListenerDispatcher, 6).invoke(this) }
    }

    companion object {
        // Stores the new profile and notifies the audio output only when it actually changed.
        @JvmStatic
        fun updateState(dispatcher: ListenerDispatcher, profile: AudioCapabilities) {
            // Returns without an update when disabled or when the profile equals the stored one,
            // so two equal capability reports in a row cause one sink update.
            if (!dispatcher.enabled || profile == dispatcher.state as AudioCapabilities?) return
            dispatcher.state = profile
            // The audio sink checks that it runs on its playback looper, keeps the new profile
            // when it differs from its own and asks its renderer's player to re-select tracks.
            val output = (dispatcher.target as CallbackDispatcher).target as DefaultAudioSink
            output.onAudioCapabilitiesChanged(profile)
        }
    }

    fun flushEvents() {
        val handlerWrapper = target as HandlerWrapper
        val flushingEvents = flushing as ArrayDeque<Runnable>
        verifyThread()
        val queuedEvents = queued as ArrayDeque<Runnable>
        if (!queuedEvents.isEmpty()) {
            // At most one message 0 is kept pending, and it is placed at the front of the
            // handler's queue.
            if (!handlerWrapper.hasMessages(0)) {
                handlerWrapper.sendMessageAtFrontOfQueue(handlerWrapper.obtainMessage(0))
            }
            val isEmpty = flushingEvents.isEmpty()
            flushingEvents.addAll(queuedEvents)
            queuedEvents.clear()
            // Only the outermost call drains the queue; nested calls just append to it.
            if (isEmpty) {
                while (!flushingEvents.isEmpty()) {
                    // Each event is peeked, run, then removed, so an event that flushes again sees
                    // a non-empty deque and only appends.
                    flushingEvents.peekFirst().run()
                    flushingEvents.removeFirst()
                }
            }
        }
    }

    fun addListener(listener: Any) {
        synchronized(state!!) {
            (listeners as CopyOnWriteArraySet<Any>).add(ListenerHolder(listener))
        }
    }

    fun queueEvent(eventFlag: Int, event: ListenerSet.Event<Any>) {
        verifyThread()
        // The listener set is copied when the event is queued, so listeners added or removed
        // before the flush do not change who receives it.
        val listenersCopy = CopyOnWriteArraySet(listeners as CopyOnWriteArraySet<*>)
        (queued as ArrayDeque<Any>).add(androidx.activity.l_2(listenersCopy, eventFlag, event, 5))
    }

    /**
     * The event runs now, unless a flush is already running, in which case it runs after the
     * events ahead of it.
     */
    fun queueEventAndFlush(eventFlag: Int, event: ListenerSet.Event<Any>) {
        queueEvent(eventFlag, event)
        flushEvents()
    }

    fun verifyThread() {
        if (!enabled) return
        val thread = Thread.currentThread()
        // Off the handler's looper thread, with checks enabled, this fails the state assertion.
        Assertions.checkState(thread === (target as HandlerWrapper).looper.thread)
    }
}
