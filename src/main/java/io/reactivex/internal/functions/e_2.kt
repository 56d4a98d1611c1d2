/*
 * Implements a dozen callback interfaces in one class whose role is picked by the integer kind
 * chosen in its constructor. Each constructor fixes kind and fills the two untyped slots, primary
 * and secondary, and most methods cast those slots to the types their role expects. The roles
 * covered here include Rx mappers and Single observers, manifest-parser filtering, stack-trace
 * trimming, Tink registries, Play Services availability caching, pending-task bookkeeping, RTSP
 * track setup, Maps info windows and Compose navigation. Methods called on an instance built for
 * another role hit a cast failure rather than a meaningful result.
 */
package io.reactivex.internal.functions

import android.content.Context
import android.os.Bundle
import android.os.IBinder
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import android.util.SparseIntArray
import android.view.View

import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.navigation.NavHostController

import com.google.android.exoplayer2.offline.FilteringManifestParser
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.upstream.ParsingLoadable

import com.google.firebase.crashlytics.internal.stacktrace.MiddleOutStrategy
import com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy

import com.google.android.exoplayer2.ParserException
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.crypto.tink.internal.PrimitiveConstructor
import com.google.crypto.tink.internal.PrimitiveWrapper
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.MapView
import com.google.common.collect.p0_2
import com.google.common.collect.u
import com.google.common.collect.w0_2

import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.util.Util
import com.google.common.base.Ascii

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import io.reactivex.SingleObserver

import io.reactivex.exceptions.Exceptions

import io.reactivex.internal.operators.observable.ObservableMap

import java.io.IOException
import java.security.GeneralSecurityException
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.WeakHashMap

import io.reactivex.functions.BiConsumer
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.disposables.Disposable

import app.dispatch8.j
import app.dispatch8.m
import app.dispatch8.p

import m6.q
import m6.r_2
import m6.s
import m6.t
import rtspclient.RtspClient
import rtspclient.RtspHeaders
import rtspclient.RtspSessionTiming
import rtspclient.SessionDescriptionParser

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

import okio.Buffer
import okio.ByteString
import okio.Options

import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.internal.Preconditions

import app.map3.a1_2

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

import app.image.request.ResultCallback
import coil3.Image
import coil3.compose.asPainter
import coil3.request.ImageRequest
import coil3.target.Target

/**
 * The methods read primary and secondary with no check of kind, so the caller must pair each
 * method with the constructor that filled the slots to match.
 */
class e_2 : BiConsumer<Any, Any>, Function<Any, Any>, SingleObserver<Any>, StackTraceTrimmingStrategy, p, OnCompleteListener<Any?>, Target, Continuation<Any?, Any?>, ResultCallback, GoogleMap.InfoWindowAdapter {
    /**
     * Set once by every constructor; apply, toString and the kind-taking constructors branch on
     * it.
     */
    @JvmField
    val kind: Int
    /**
     * Untyped slot whose meaning depends on kind, for example a mapper, a map, a MapView or a nav
     * controller.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Untyped partner slot, often the delegate, second map or context object for the role in
     * primary.
     */
    @JvmField
    var secondary: Any? = null


    /**
     * The Boolean is not read and only selects this overload; the arguments are stored crosswise,
     * so the parameter named primary ends up in secondary and vice versa.
     */
    constructor(kind: Int, primary: Any?, swapped: Boolean, secondary: Any?) {
        this.kind = kind
        this.secondary = primary
        this.primary = secondary
    }

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Kinds 20, 26 and 29 get special slot contents; any other kind gets two empty HashMaps, the
     * shape registerConstructor and registerWrapper write into.
     */
    constructor(kind: Int) {
        this.kind = kind
        when(kind) {
            20 -> {
                // Weak keys let entries vanish once their key is unreachable elsewhere; the
                // synchronized wrappers lock on themselves, which is the lock failPendingCalls
                // takes while copying them.
                this.primary = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
                this.secondary = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
            }
            26 -> {
                val availability = GoogleApiAvailabilityLight.getInstance()
                // Per-version cache of availability results read and written by
                // getClientAvailability, with the availability service beside it in secondary.
                this.primary = SparseIntArray()
                this.secondary = availability
            }
            29 -> {
                // Both slots stay empty.
            }
            else -> {
                this.primary = HashMap<Any?, Any?>()
                this.secondary = HashMap<Any?, Any?>()
            }
        }
    }

    /**
     * For kind 25 the target must be non-null and is kept for toString's class name, while primary
     * collects addParam fragments; any other kind stores the target with the constructing thread.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        when(kind) {
            25 -> {
                Preconditions.checkNotNull(target)
                this.secondary = target
                this.primary = ArrayList<String>()
            }
            else -> {
                this.primary = target
                this.secondary = Thread.currentThread()
            }
        }
    }

    /**
     * Accepts only the two messenger descriptors; exactly one slot is filled and the other is
     * null, and an unknown descriptor is logged and rejected with RemoteException.
     */
    @Throws(RemoteException::class)
    constructor(binder: IBinder) {
        this.kind = 14
        val interfaceDescriptor = binder.interfaceDescriptor
        if (interfaceDescriptor == "android.os.IMessenger") {
            this.primary = Messenger(binder)
            this.secondary = null
        } else {
            if (interfaceDescriptor != "com.google.android.gms.iid.IMessengerCompat") {
                Log.w("MessengerIpcClient", "Invalid interface descriptor: " + interfaceDescriptor)
                throw RemoteException()
            }
            this.secondary = m7.h(binder)
            this.primary = null
        }
    }

    /**
     * Links a task source to the owner whose secondary map tracks it, so onComplete can drop it
     * from that map.
     */
    constructor(owner: e_2, source: TaskCompletionSource<*>?) {
        this.kind = 22
        this.primary = source
        this.secondary = owner
    }

    /**
     * The key becomes the application id that scheduleInit reads from secondary; the extra
     * argument is not stored.
     */
    constructor(key: String?, value: com.facebook.internal.FetchedAppSettings?, extra: Any?) {
        this.kind = 18
        this.secondary = key
        this.primary = value
    }

    /**
     * The source argument is not stored; only the card list and callback are kept.
     */
    constructor(source: Any?, okCards: List<*>, callback: ((Any) -> Unit)?) {
        this.kind = 11
        this.primary = okCards
        this.secondary = callback
    }

    constructor(source: Any?, errorHandlerComponent: app.errors.ErrorHandlerComponent) {
        this.kind = 23
        this.primary = source
        this.secondary = errorHandlerComponent
    }

    internal constructor(navController: NavHostController, viewModel: app.galvezo.ChargingFlowViewModel) {
        this.kind = 28
        this.primary = navController
        this.secondary = viewModel
    }

    /**
     * The given strategies are tried first by getTrimmedStackTrace, and the middle-out strategy
     * with the same 1024-frame limit is the fallback.
     */
    constructor(strategies: Array<StackTraceTrimmingStrategy>) {
        this.kind = 16
        this.primary = strategies
        this.secondary = MiddleOutStrategy(1024)
    }

    /**
     * The provider is called per marker by both info-window methods to get the content to show.
     */
    constructor(mapView: MapView, contentProvider: ((Marker) -> Any?)?) {
        this.kind = 27
        this.primary = mapView
        this.secondary = contentProvider
    }

    /**
     * Both slots are fresh HashMaps built from the argument's a and b fields, and
     * registerConstructor and registerWrapper write into them.
     */
    constructor(registry: j9.r_2) {
        this.kind = 6
        this.primary = HashMap<Any?, Any?>(registry.a)
        this.secondary = HashMap<Any?, Any?>(registry.b)
    }

    /**
     * The client is what setupTracks and resume operate on; primary holds a handler tied to the
     * constructing thread's looper.
     */
    constructor(client: RtspClient) {
        this.kind = 12
        this.secondary = client
        this.primary = Util.createHandlerForCurrentLooper(null)
    }

    companion object {
        /**
         * Builds the JSON-quoted byte strings of the given names and wraps them as options.
         */
        @JvmStatic
        fun encodeStrings(vararg strings: String): e_2 {
            try {
                // One slot per name, filled in order so the option index matches the name's
                // position.
                val stringByteStrings = arrayOfNulls<ByteString>(strings.size)
                val buffer = Buffer()
                for (index in strings.indices) {
                    val string = strings[index]
                    // Table of replacement texts for characters below 0x80; a null entry means the
                    // character is copied unchanged.
                    val replacements = q1.b_2.e
                    // Opening quote.
                    buffer.writeByte(34)
                    val length = string.length
                    var last = 0
                    for (position in 0 until length) {
                        val ch = string[position]
                        val replacement: String
                        if (ch < '\u0080') {
                            replacement = replacements[ch.code] ?: continue
                        } else if (ch == '\u2028') {
                            replacement = "\\u2028"
                        } else if (ch == '\u2029') {
                            replacement = "\\u2029"
                        } else {
                            // Other non-ASCII characters need no escaping and stay in the pending
                            // run.
                            continue
                        }
                        if (last < position) {
                            buffer.writeUtf8(string, last, position)
                        }
                        buffer.writeUtf8(replacement)
                        last = position + 1
                    }
                    if (last < length) {
                        buffer.writeUtf8(string, last, length)
                    }
                    // Closing quote.
                    buffer.writeByte(34)
                    // Drops the opening quote, so each stored byte string is the escaped text plus
                    // the closing quote; readByteString then drains the buffer, leaving it empty
                    // for the next name.
                    buffer.readByte()
                    stringByteStrings[index] = buffer.readByteString()
                }

                // Kind 24 keeps a copy of the names beside the okio Options, whose match index
                // maps back to the name at the same position.
                return e_2(24, strings.clone(), Options.of(*(stringByteStrings as Array<ByteString>)))
            } catch (e: IOException) {
                // This should never happen. We're writing to an in-memory buffer!
                throw AssertionError(e)
            }
        }
    }

    /**
     * Kind 1 binds a first argument to a BiFunction; kind 2 is a flatMap with a result selector;
     * any other kind applies a selector to an Observable and moves delivery onto a scheduler.
     */
    override fun apply(obj: Any): Any {
        val r = when(kind) {
            1 -> {
                (primary as BiFunction<Any, Any, Any>).apply(secondary as Any, obj)
            }
            2 -> {
                val u = (primary as Function<Any, Any>).apply(obj)
                ObjectHelper.requireNonNull(u, "The mapper returned a null ObservableSource")
                val other = u as ObservableSource<Any?>
                // Each inner item v becomes combiner(obj, v) through a kind-1 instance that binds
                // the outer value obj as the first argument.
                ObservableMap(other, e_2(1, secondary as BiFunction<Any, Any, Any>, obj))
            }
            else -> {
                val l = obj as Observable<Any?>
                val key = (primary as Function<Any, Any>).apply(l)
                ObjectHelper.requireNonNull(key, "The selector returned a null ObservableSource")
                Observable.wrap(key as ObservableSource<Any?>).observeOn(secondary as Scheduler)
            }
        }

        return r
    }

    /**
     * Key and value come from two functions applied to the same element; a repeated key overwrites
     * the earlier value, as put does.
     */
    override fun accept(m: Any, l: Any) {
        (m as MutableMap<Any?, Any?>).put((secondary as Function<Any, Any>).apply(l), (primary as Function<Any, Any>).apply(l))
    }

    /**
     * Wraps the inner parser so the parsed manifest is limited to the stream keys held in
     * secondary.
     */
    override fun b(): ParsingLoadable.Parser<*> {
        return FilteringManifestParser<Nothing>(
            (primary as p).b() as ParsingLoadable.Parser<Nothing>,
            secondary as MutableList<StreamKey>
        )
    }

    /**
     * Traces of at most 1024 frames are returned as is. For 3000 frames, the first strategy runs;
     * if it returns 1500 frames, the middle-out fallback trims those down to the 1024 limit.
     */
    override fun getTrimmedStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        if (elements.size <= 1024) return elements

        val frameSkippers = primary as Array<StackTraceTrimmingStrategy>
        var currentFrames = elements
        // Only the first strategy is consulted.
        for (index in 0 until 1) {
            val skipper = frameSkippers[index]
            if (currentFrames.size <= 1024) break
            currentFrames = skipper.getTrimmedStackTrace(elements)
        }

        if (currentFrames.size > 1024) return (secondary as MiddleOutStrategy).getTrimmedStackTrace(currentFrames)

        return currentFrames
    }

    /**
     * Same filtering as b(), but around the inner factory's d result for the given arguments.
     */
    override fun d(obj: m, other: j): ParsingLoadable.Parser<*> {
        return FilteringManifestParser<Nothing>(
            (primary as p).d(obj, other) as ParsingLoadable.Parser<Nothing>,
            secondary as MutableList<StreamKey>
        )
    }

    /**
     * Fragments are kept in call order for toString; a null value is written as "null".
     */
    fun addParam(value: Any?, name: String) { (primary as ArrayList<String>).add(name.plus("=").plus(value.toString())) }

    /**
     * Requests for the route already in routeFlow are dropped with a warning; otherwise navigation
     * runs in viewModelScope, so it is asynchronous and ends with the view model.
     */
    fun navigateTo(page: app.dorletix.RennoFenStateBase) {
        val viewModel = secondary as app.galvezo.ChargingFlowViewModel
        val navController = primary as NavHostController
        if (viewModel.routeFlow.value == page) {
            app.logging2.Logger2.warn("Re-navigating to the current screen is invalid")
            return
        }
        viewModel.viewModelScope.launch { viewModel.navigateTo(page, navController) }
    }

    /**
     * The progress screen's next step in the home-charging flow (kind 28: the flow's nav controller
     * and view model). Both go to the overview of the flow's connector: the quick receipt's route
     * needs the receipt, which this flow does not hold, and the overview lists the finished
     * session.
     */
    fun handleChargingFlowEvent(event: dk.brarono.evcharging.home.feature.charging_flow.progress.RennoFenChargingFlowEvent) {
        val flow = secondary as app.galvezo.ChargingFlowViewModel
        when (event) {
            dk.brarono.evcharging.home.feature.charging_flow.progress.RennoFenChargingFlowEvent.ToTorriLor,
            dk.brarono.evcharging.home.feature.charging_flow.progress.RennoFenChargingFlowEvent.ToProgressOverview ->
                navigateTo(app.dorletix.ConnectorOverviewRoute(flow.stationId, flow.chargerId, flow.connectorId))
        }
    }

    /**
     * A null result from the provider, or a null content lambda, returns null so Google Maps falls
     * back to its default info contents.
     */
    override fun getInfoContents(marker: Marker): View? {
        val mapView = primary as MapView
        val infoContents = (secondary as (Marker) -> Any?).invoke(marker) as a1_2? ?: return null
        val content = infoContents.i ?: return null
        val context = mapView.context
        // A new ComposeView per call, using the MapView's context, renders the content lambda for
        // this marker.
        val view = ComposeView(context)

        view.setContent { content(marker) }

        qc.h0_2.a(mapView, view, infoContents.a)

        return view
    }

    /**
     * Returning null here makes Google Maps call getInfoContents next, so a result with only a
     * content lambda still shows in the default frame.
     */
    override fun getInfoWindow(marker: Marker): View? {
        val mapView = primary as MapView
        val infoWindow = (secondary as (Marker) -> Any?).invoke(marker) as a1_2? ?: return null
        val window = infoWindow.h
        if (window == null) {
            return null
        }

        val context = mapView.context
        val view = ComposeView(context)

        view.setContent { window(marker) }

        qc.h0_2.a(mapView, view, infoWindow.a)

        return view
    }

    /**
     * Builds the playable tracks of a session description and starts loading them.
     */
    fun setupTracks(sessionInfo: e_2) {
        val client = secondary as RtspClient
        // With no range attribute the default timing is used; an unparsable range reports "SDP
        // format error." and stops before any track is built.
        var playbackLiveRangeSeekableRange: RtspSessionTiming = RtspSessionTiming.DEFAULT
        val sdpSessionRange = (sessionInfo.secondary as SessionDescriptionParser.SessionDescription).attributes["range"] as String?
        if (sdpSessionRange != null) {
            try {
                playbackLiveRangeSeekableRange = RtspSessionTiming.parseTiming(sdpSessionRange)
            } catch (e: ParserException) {
                client.sessionInfoListener.onSessionError("SDP format error.", e)
                return
            }
        }

        val uri = client.uri
        val sessionInfoListener = client.sessionInfoListener
        u.e(4, "initialCapacity")
        var tracksArray = arrayOfNulls<Any>(4)
        var trackCount = 0
        var index = 0
        while (true) {
            val mediaDescriptions = (sessionInfo.secondary as SessionDescriptionParser.SessionDescription).mediaDescriptions
            if (index >= mediaDescriptions.size) {
                break
            }
            val trackInfo = mediaDescriptions[index]
            // Only the listed encodings become tracks; other media descriptions are skipped
            // silently. The encoding is the rtpmap attribute's name ("96 H264/90000" gives H264).
            when (Ascii.toUpperCase(trackInfo.attributes["rtpmap"].orEmpty().substringAfter(' ').substringBefore('/'))) {
                "MPEG4-GENERIC", "L8", "AC3", "AMR", "L16", "VP8", "VP9", "H264", "H265", "OPUS", "PCMA", "PCMU", "MP4A-LATM", "AMR-WB", "MP4V-ES", "H263-1998", "H263-2000" -> {
                    val track =
                        t(
                            sessionInfo.primary as RtspHeaders,
                            trackInfo, uri
                        )

                    // The array grows only when p0_2.f gives a larger capacity than the current
                    // length, copying the tracks already stored.
                    val newSize = trackCount + 1
                    val capacity = p0_2.f(tracksArray.size, newSize)
                    if (capacity > tracksArray.size) {
                        tracksArray = Arrays.copyOf(tracksArray, capacity)
                    }
                    tracksArray[trackCount] = track
                    trackCount = newSize
                }

                else -> {}
            }
            index++
        }
        // Only the first trackCount slots hold tracks; the unused tail is cut off before the list
        // is built.
        val tracks = w0_2.q(Arrays.asList(*tracksArray).subList(0, trackCount) as List<Any>)
        // With no playable track an error is reported, nothing is loaded and
        // client.hasUpdatedTimelineAndTracks stays unset.
        if (tracks.isEmpty()) {
            sessionInfoListener.onSessionError("No playable track.", null)
            return
        }

        val stopTimeMs = playbackLiveRangeSeekableRange.stopTimeMs
        // The session listener must be an r_2 here, since the loaders and timeline are reached
        // through its fields.
        val r = sessionInfoListener as r_2

        // Each playable track gets a wrapper added to r.e and starts loading at once, with its
        // position in the track list passed along.
        for (trackIndex in 0 until tracks.size) {
            val track: t = tracks[trackIndex] as t
            val loaderWrapper: q = q(r, track, trackIndex, r.h)
            r.e.add(loaderWrapper)
            val loadable = loaderWrapper.a.b
            val callback = r.c
            loaderWrapper.b.startLoading(loadable, callback, 0)
        }

        val timeline = (r.g.b as s)
        // With range 0 to 10000 ms, m becomes 10,000,000 microseconds, n is true and o false; a
        // stop time equal to Long.MIN_VALUE + 1 flips n and o.
        timeline.m = Util.msToUs(stopTimeMs - playbackLiveRangeSeekableRange.startTimeMs)
        timeline.n = stopTimeMs != -9223372036854775807L
        timeline.o = stopTimeMs == -9223372036854775807L
        timeline.p = false
        timeline.v()

        // Reached only after loading has started; both early returns above leave this flag as it
        // was.
        client.hasUpdatedTimelineAndTracks = true
    }

    fun resume() {
        val state = secondary as RtspClient
        // Requires state rtspState == 2; the state then moves to 1.
        Assertions.checkState(state.rtspState == 2)
        state.rtspState = 1
        state.hasPendingPauseRequest = false
        // When the pending position differs from Long.MIN_VALUE + 1 it is converted to
        // milliseconds, 2,500,000 microseconds giving 2500 ms, and playback restarts there;
        // otherwise no playback request is made here.
        val rtspPlaybackResumeFromUs = state.pendingSeekPositionUs
        if (rtspPlaybackResumeFromUs != -9223372036854775807L) {
            state.startPlayback(Util.usToMs(rtspPlaybackResumeFromUs))
        }
    }

    fun scheduleInit() {
        val settings = primary as com.facebook.internal.FetchedAppSettings?
        var setupEnabled = false
        // Null settings count as disabled, so setup goes ahead only when both these settings and
        // the user setting below allow it.
        val settingsEnabled = settings != null && settings.codelessEventsEnabled
        // Static reads; they load these classes before use.
        val sdkEntries = com.facebook.FacebookSdk
        val settingsFlag = com.facebook.UserSettingsManager
        // Each guarded block is skipped when its class is flagged, and failures are handed to
        // CrashShieldHandler.handleThrowable instead of propagating.
        if (!CrashShieldHandler.isObjectCrashing(com.facebook.UserSettingsManager::class.java)) {
            try {
                // Loads the user settings first if needed.
                setupEnabled = com.facebook.UserSettingsManager.getCodelessSetupEnabled()
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, com.facebook.UserSettingsManager::class.java)
            }
        }
        if (settingsEnabled && setupEnabled) {
            val shieldActive = CrashShieldHandler.isObjectCrashing(p3.f_2::class.java)
            var companion: p3.e_2? = null
            if (!shieldActive) {
                try {
                    companion = p3.f_2.h
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, p3.f_2::class.java)
                }
            }
            val applicationId = secondary as String?
            if (!CrashShieldHandler.isObjectCrashing(p3.f_2::class.java)) {
                try {
                    // The flag is set before the task is queued, so a later call that finds it
                    // true queues nothing more.
                    if (!p3.f_2.g) {
                        p3.f_2.g = true
                        com.facebook.FacebookSdk.getExecutor().execute(n3.u(applicationId, 1))
                    }
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, p3.f_2::class.java)
                }
            }
        }
    }

    /**
     * Constructors are keyed by the pair of key class and primitive class built with j9.q;
     * registering an equal constructor again changes nothing, and a non-equal one is rejected.
     */
    @Throws(GeneralSecurityException::class)
    fun registerConstructor(
        primitiveConstructor: PrimitiveConstructor<*, *>) {
        val keyType = j9.q(primitiveConstructor.keyClass, primitiveConstructor.primitiveClass)

        if ((primary as HashMap<Any, Any>).containsKey(keyType)) {
            val existingConstructor = (primary as HashMap<Any, Any>)[keyType] as PrimitiveConstructor<*, *>
            // We make PrimitiveConstructors implement Equals for this comparison.
            if (existingConstructor != primitiveConstructor || primitiveConstructor != existingConstructor) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal PrimitiveConstructor object for already existing object of type: "
                            + keyType)
            }
        } else {
            (primary as HashMap<Any, Any>)[keyType] = primitiveConstructor
        }
    }

    /**
     * Wrappers are keyed by primitive class alone, in the secondary map; a null wrapper fails
     * before any lookup.
     */
    @Throws(GeneralSecurityException::class)
    fun registerWrapper(wrapper: PrimitiveWrapper<*, *>?) {
        val typeMap = secondary as HashMap<Any, Any>
        if (wrapper == null) {
            throw NullPointerException("wrapper must be non-null")
        }
        val objectClass = wrapper.primitiveClass

        if (typeMap.containsKey(objectClass)) {
            val existingWrapper = typeMap[objectClass] as PrimitiveWrapper<*, *>
            // We make PrimitiveWrapper implement equals for this comparison.
            if (existingWrapper != wrapper || wrapper != existingWrapper) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal PrimitiveWrapper object or input class object for already existing object of type"
                        + objectClass)
            }
        } else {
            typeMap[objectClass] = wrapper
        }
    }

    /**
     * Results are cached per minimum APK version. With a stored 0 for version 12000000 and a
     * request for 11000000, the cache misses, the scan reuses that 0, and 0 is stored for 11000000
     * without a service call.
     */
    fun getClientAvailability(context: Context, client: Api.Client): Int {
        Preconditions.checkNotNull(context)
        Preconditions.checkNotNull(client)
        val minVersion = client.minApkVersion
        val cache = primary as SparseIntArray
        val cached = synchronized(cache) {
            cache.get(minVersion, -1)
        }
        if (cached != -1) {
            return cached
        }
        val availability = primary as SparseIntArray
        synchronized(availability) {
            var result = 0
            var index = 0
            while (true) {
                if (index >= availability.size()) {
                    result = -1
                    break
                }
                val key = availability.keyAt(index)
                // Reuse a stored result of 0 from a higher version.
                if (key > minVersion && availability.get(key) == 0) {
                    break
                }
                index++
            }
            // Only when no reusable result was found is the availability service queried; either
            // way the answer is stored for this version.
            if (result == -1) {
                result = (secondary as GoogleApiAvailabilityLight).isGooglePlayServicesAvailable(context, minVersion)
            }
            availability.put(minVersion, result)
            return result
        }
    }

    fun failPendingCalls(force: Boolean, status: Status) {
        val pendingResults = primary as MutableMap<Any?, Any?>
        // Each map is copied under its own lock, so later iteration does not race with onComplete
        // removing task entries.
        val resultsCopy = synchronized(pendingResults) {
            HashMap(pendingResults)
        }
        val pendingTasks = secondary as MutableMap<Any?, Any?>
        val tasksCopy = synchronized(pendingTasks) {
            HashMap(pendingTasks)
        }
        for ((_, value) in resultsCopy) {
            if (force || value as Boolean) {
                // Entries of this map are rejected.
                throw ClassCastException()
            }
        }
        // Tasks are failed when force is set or their stored flag is true; trySetException leaves
        // tasks that already finished unchanged.
        for ((key, value) in tasksCopy) {
            if (!force && !(value as Boolean)) {
                continue
            }
            (key as TaskCompletionSource<*>).trySetException(ApiException(status))
        }
    }

    /**
     * Removes the completed task's source from the owner's pending-task map, so failPendingCalls
     * no longer fails it.
     */
    override fun onComplete(task: Task<Any?>) {
        ((secondary as e_2).secondary as MutableMap<Any?, Any?>).remove(primary as TaskCompletionSource<*>?)
    }

    override fun onError(e: Throwable) {
        (secondary as SingleObserver<Any>).onError(e)
    }

    override fun onStart(result: Image?) {
        val state = secondary as k0.j
        val painter: Painter? = if (result != null) result.asPainter((primary as ImageRequest).context, state.k) else null
        k0.j.b(state, k0.g(painter))
    }

    override fun onSubscribe(d: Disposable) {
        (secondary as SingleObserver<Any>).onSubscribe(d)
    }

    /**
     * A throwing or null-returning mapper is turned into onError after fatal errors are rethrown,
     * and the downstream sees no success for that value.
     */
    override fun onSuccess(value: Any) {
        val v: Any
        try {
            v = (primary as Function<Any, Any>).apply(value)
            ObjectHelper.requireNonNull(v, "The mapper function returned a null value.")
        } catch (e: Throwable) {
            Exceptions.throwIfFatal(e)
            onError(e)
            return
        }
        (secondary as SingleObserver<Any>).onSuccess(v)
    }

    /**
     * Failed tasks pass through unchanged; a successful result bundle holding "google.messenger"
     * triggers a second call through rpc.a with the original data, chained with onSuccessTask.
     */
    override fun then(task: Task<Any?>): Any? {
        val rpc = primary as m7.b_2
        val data = secondary as Bundle?
        if (!task.isSuccessful) {
            return task
        }
        val result = task.result as Bundle?
        return if (result != null
            && result.containsKey("google.messenger")
        ) rpc.a(data).onSuccessTask(m7.i.c, m7.d.d) else task
    }

    override fun onSuccess(r: Image) {
    }

    /**
     * For kind 25, a target of class Foo with addParam(3, "x") and addParam(null, "y") prints
     * "Foo{x=3, y=null}".
     */
    override fun toString() = when (kind) {
        25 -> {
            val builder = StringBuilder(100)
            builder.append((secondary as Any).javaClass.simpleName)
            builder.append('{')
            val fragments = primary as ArrayList<*>
            val size = fragments.size
            for (index in 0 until size) {
                builder.append(fragments[index] as String)
                if (index < size - 1) {
                    builder.append(", ")
                }
            }
            builder.append('}')
            builder.toString()
        }
        else -> {
            super.toString()
        }
    }

    /**
     * The two result callbacks are split across the slots: errors go to primary and successes to
     * secondary, and a null slot makes the call do nothing.
     */
    override fun onError() {
        (primary as ResultCallback?)?.onError()
    }

    override fun onSuccess() {
        (secondary as ResultCallback?)?.onSuccess()
    }

    override fun onError(result: Image?) {}
}
