/*
 * Runs one of many unrelated small jobs chosen by the integer kind, using two untyped arguments
 * that each branch casts to the types its job needs. A producer builds the runnable with a kind
 * and matching arguments and hands it to whatever thread or executor should run it; run then
 * switches on kind and calls into the objects it was given. The runnable keeps no state of its
 * own, so every effect lands in arg1, arg2 or shared statics such as the audio release counter and
 * the active dispatcher. A kind paired with the wrong argument types fails with a
 * ClassCastException only when run executes.
 */
package app.dispatch5

import android.graphics.SurfaceTexture
import android.media.AudioTrack
import android.os.Bundle
import android.os.HandlerThread
import android.os.Looper
import android.os.StrictMode
import android.view.Surface

import androidx.camera.camera2.internal.r0_2
import androidx.car.app.mediaextensions.analytics.client.AnalyticsCallback
import androidx.car.app.mediaextensions.analytics.client.AnalyticsParser
import androidx.concurrent.futures.ResolvableFuture

import audio.AudioOutput
import audio.RendererEventDispatcher

import collections.CollectionUtils as ListUtils

import com.google.android.gms.maps.model.LatLngBounds
import com.google.firebase.firestore.core.OnlineState
import com.google.firebase.firestore.remote.ConnectivityMonitor
import com.google.firebase.firestore.remote.Stream
import com.google.firebase.messaging.FirebaseMessaging
import com.mparticle.MParticle
import com.mparticle.MParticleOptions

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi

import crashdata.UserData
import crashutil.KeyUtils
import crashutil.MetadataWriter

import debuglog.DebugLog

import com.google.android.exoplayer2.decoder.DecoderCounters

import dialogs.DialogQueue as DialogComponent
import dialogs.DialogController as DialogRequest

import app.jalvorio.JalvoRioState
import app.jalvorio.MapBoundsState
import app.jalvorio.FacilityClearedState
import app.jalvorio.FacilityPickedState
import app.jalvorio.MapIdle
import app.jalvorio.MapLoading
import app.jalvorio.PointOfInterestSuggestion
import app.jalvorio.RouteSuggestionSelected
import app.jalvorio.RouteTimesSnapshot
import app.jalvorio.RouteTimesSuggestion
import app.jalvorio.RouteTimesWithSuggestions
import app.jalvorio.SearchChanged
import app.jalvorio.SearchResult
import app.jalvorio.StationDetailAction
import app.jalvorio.StationDetailState
import app.jalvorio.StationListLoaded
import app.jalvorio.StationListState
import app.jalvorio.StationRequestAction
import com.google.android.gms.maps.CameraUpdateFactory
import dk.brarono.smartdirectionskit.ui.views.DirectRouteState
import dk.brarono.smartdirectionskit.ui.views.NoSelectionState
import dk.brarono.smartdirectionskit.ui.views.WaypointRouteState
import jalvorio.RouteSelectionLambda
import picker.ErrorState as PickerErrorState
import picker.PointsLoaded

import dk.ok.android.obrono.R
import dk.brarono.componentkit3.MutexDispatcher
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit2.SharedFixedThreadPool
import dk.brarono.componentkit3.activeDispatcher
import dk.brarono.okbilistkit.components.models.push.notification_permission.PushPermissionComponent
import dk.brarono.okbilistkit.components.models.push.notification_permission.PushPermissionVariant
import dk.brarono.okbilistkit.components.models.user.validation.UserValidationSuggestionProvider
import dk.brarono.okbilistkit.components.models.user.validation.UserValidationError
import dk.brarono.smartdirectionskit.models.directions_picker.JalvoRioPickerProviderError
import dk.brarono.smartdirectionskit.models.navigation.JalvoRioResumeActionType
import dk.brarono.smartdirectionskit.ui.views.JalvoRioMapViewModel

import drm.SessionPreacquisition

import events.EventCallback

import extractor.SeekIndex
import extractor.UnseekableIndex


import glview.TextureSurfaceView

import immutable.SortedKeySet


import app.logging2.Logger2 as AppLog


import com.google.android.exoplayer2.util.Assertions
import mediautil.EventState
import com.google.android.exoplayer2.util.ConditionVariable



import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId
import source.StreamingPeriod

import com.google.android.gms.tasks.TaskCompletionSource


import com.google.android.exoplayer2.video.VideoSize

import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicMarkableReference
import com.google.android.exoplayer2.Timeline

/**
 * Implements lightweight [Runnable] for many tasks.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalCoroutinesApi::class)
class TaskRunnable(val kind: Int, val arg1: Any?, val arg2: Any?) : Runnable {
    /**
     * Switches on kind; kinds 0 to 28 have their own branch and any other value, negative ones
     * included, takes the dialog branch. A return inside a branch leaves run at once, so later
     * steps of that branch are skipped.
     */
    override fun run() {
        when (kind) {
            // Applies a playback info update from the playback thread to the player, but only once
            // every operation the player is still waiting on has been acknowledged.
            0 -> {
                val source = arg1 as PlayerImpl
                val result = arg2 as PlaybackInfoUpdate
                source.pendingOperationAcks -= result.operationAcks
                // The discontinuity and play-when-ready reasons are stored even while
                // acknowledgements are still pending, so an update that does not reach zero still
                // passes its reasons to the update that does.
                if (result.positionDiscontinuity) {
                    source.pendingDiscontinuityReason = result.discontinuityReason
                    source.pendingDiscontinuity = true
                }
                if (result.hasPlayWhenReadyReason) {
                    source.pendingPlayWhenReadyReason = result.playWhenReadyReason
                }
                // Example: with pendingOperationAcks at 2 and an update carrying 1 ack, the count
                // drops to 1 and nothing is applied; the next update carrying 1 ack brings it to
                // 0, and that update's playbackInfo is applied with the reasons gathered from
                // both.
                if (source.pendingOperationAcks == 0) {
                    val newTimeline = result.playbackInfo.timeline
                    // Moving from a non-empty timeline to an empty one clears the masking window
                    // index and position, so no masked seek target from the old timeline outlives
                    // it.
                    if (!source.playbackInfo.timeline.isEmpty() && newTimeline.isEmpty()) {
                        source.maskingWindowIndex = -1
                        source.maskingPositionMs = 0L
                    }
                    if (!newTimeline.isEmpty()) {
                        val castedTimeline: PlaylistTimeline = newTimeline as PlaylistTimeline
                        val timelines =
                            Arrays.asList(
                                *castedTimeline.childTimelines,
                            )
                        // The playlist timeline must have exactly one child timeline per source
                        // holder, because child i is written into holder i; a size mismatch fails
                        // the state check here rather than mis-assigning timelines.
                        Assertions.checkState(timelines.size == source.sourceHolders.size)
                        for (i in timelines.indices) {
                            (source.sourceHolders[i] as SourceHolder).timeline = timelines[i] as Timeline
                        }
                    }
                    var positionDiscontinuity: Boolean
                    // -9223372036854775807L marks an unset time
                    var discontinuityPositionMs: Long = -9223372036854775807L
                    if (source.pendingDiscontinuity) {
                        // A reported discontinuity is kept only if the period changed or the
                        // requested position differs from the player's current position; the same
                        // period at the same position counts as no jump.
                        positionDiscontinuity = !(result.playbackInfo.periodId == source.playbackInfo.periodId &&
                            result.playbackInfo.requestedPositionUs == source.playbackInfo.positionUs)
                        if (positionDiscontinuity) {
                            // With an empty timeline or an ad period there is no window offset to
                            // add, so the requested position is reported as it is.
                            if (newTimeline.isEmpty() || result.playbackInfo.periodId.isAd()) {
                                discontinuityPositionMs = result.playbackInfo.requestedPositionUs
                            } else {
                                val mediaPeriodInfo = result.playbackInfo
                                val oldPeriodId: MediaPeriodId = mediaPeriodInfo.periodId
                                val newPeriodPositionUs: Long = mediaPeriodInfo.requestedPositionUs
                                // getPeriodByUid writes into the shared source.period instance, whose
                                // earlier contents are overwritten.
                                newTimeline.getPeriodByUid(oldPeriodId.periodUid, source.period)
                                // Example: a requested period position of 5_000_000 in a period
                                // whose positionInWindowUs is 2_000_000 gives a reported position
                                // of 7_000_000.
                                discontinuityPositionMs = newPeriodPositionUs + source.period.positionInWindowUs
                            }
                        }
                    } else {
                        positionDiscontinuity = false
                        discontinuityPositionMs = -9223372036854775807L
                    }
                    // The pending flag is cleared before updatePlaybackInfo, so a discontinuity is
                    // reported with at most one applied update.
                    source.pendingDiscontinuity = false
                    // Hands the new info to the player together with the reasons accumulated since
                    // the last applied update and the discontinuity worked out above.
                    source.updatePlaybackInfo(
                        result.playbackInfo,
                        1,
                        source.pendingPlayWhenReadyReason,
                        positionDiscontinuity,
                        source.pendingDiscontinuityReason,
                        discontinuityPositionMs,
                        -1,
                        false,
                    )
                }
            }

            // Sets the current thread's priority and, when a policy is present, its StrictMode
            // thread policy, then runs the wrapped runnable on the same thread. Both settings stay
            // on the thread after the runnable returns.
            1 -> {
                val command = arg1 as com.google.firebase.concurrent.a_2
                val runnable = arg2 as Runnable
                android.os.Process.setThreadPriority(command.c)
                val policy = command.d
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                runnable.run()
            }

            // Resolves the future with the callable's result, or with the exception it throws.
            // Only Exception subclasses are caught; an Error thrown by the callable propagates out
            // of run without resolving the future.
            2 -> {
                val callable = arg1 as Callable<*>
                val completer = arg2 as ResolvableFuture<Any?>
                try {
                    completer.set(callable.call())
                } catch (ex: Exception) {
                    completer.setException(ex)
                }
            }

            3 -> {
                val manager =
                    arg1 as com.google.firebase.crashlytics.internal.common.l_2
                val key = arg2 as String
                manager.c(key, false)
            }

            // Records a new user id in a marked atomic reference and schedules further work only
            // when the id actually differs from the stored one.
            4 -> {
                val task = arg1 as com.google.firebase.crashlytics.internal.common.p
                val uid = arg2 as String
                val deferred = task.g.d_2
                val cappedUid: String? = KeyUtils.sanitize(1024, uid)
                val userIdRef = deferred.pendingValue as AtomicMarkableReference<String?>
                // The compare and the set happen under the reference's monitor, so two threads
                // storing the same id cannot both see it as a change.
                synchronized(userIdRef) {
                    val oldUid = userIdRef.reference
                    // Example: a stored null and an incoming null count as unchanged, and so do
                    // equal strings; a stored "a" and an incoming "b", or null against "a", count
                    // as a change.
                    val notChanged = if (cappedUid == null) oldUid == null else cappedUid == oldUid
                    if (notChanged) {
                        // Returning here leaves run, so an unchanged id schedules nothing.
                        return
                    }
                    // The mark is set to true together with the new value.
                    userIdRef.set(cappedUid, true)
                }
                // Scheduling happens after the synchronized block, so the monitor is not held
                // while the work is queued.
                task.o.a.a(
                    com.google.firebase.firestore.remote.o(
                        deferred,
                        14,
                    ),
                )
            }

            5 -> {
                val target = arg1 as com.google.firebase.firestore.local.g
                val resumeToken = arg2 as com.google.protobuf.ByteString
                val cache = target.c
                // The token is stored before the queue's metadata is written, so the write carries
                // the new value.
                cache.setLastStreamToken(resumeToken)
            }

            // Applies a batch of view changes to target references and target data, one change at
            // a time in list order.
            6 -> {
                val target = arg1 as com.google.firebase.firestore.local.g
                val viewChanges = arg2 as ArrayList<com.google.firebase.firestore.local.i>
                val targetData = target.j_2
                val references = target.h_2
                // Each change carries a target id, the keys added to it and the keys removed from
                // it.
                for (change in viewChanges) {
                    val targetId = change.a
                    val addedKeys = change.c
                    val addedIterator =
                        addedKeys.iterator() as com.google.android.gms.internal.mlkit_vision_barcode.f0
                    while ((addedIterator.b as Iterator<*>).hasNext()) {
                        val key = addedIterator.next() as com.google.firebase.firestore.model.h
                        val reference = com.google.firebase.firestore.local.a_2(key, targetId)
                        // The insert result is written back into the field each time, so both
                        // reference sets gain the same (key, target id) entry.
                        references.b = (references.b as SortedKeySet).insert(reference)
                        references.c = (references.c as SortedKeySet).insert(reference)
                    }
                    val removedKeys = change.d
                    val removedIterator =
                        removedKeys.iterator() as com.google.android.gms.internal.mlkit_vision_barcode.f0
                    // Removed keys are walked twice: each key is first passed to the call below,
                    // and only in the next loop are its references dropped from both sets.
                    while ((removedIterator.b as Iterator<*>).hasNext()) {
                        val key = removedIterator.next() as com.google.firebase.firestore.model.h
                        target.a.e().h(key)
                    }
                    val removedReferenceIterator =
                        removedKeys.iterator() as com.google.android.gms.internal.mlkit_vision_barcode.f0
                    while ((removedReferenceIterator.b as Iterator<*>).hasNext()) {
                        val key = removedReferenceIterator.next() as com.google.firebase.firestore.model.h
                        val reference = com.google.firebase.firestore.local.a_2(key, targetId)
                        // Removing writes the new set back just as insert does, keeping the two
                        // sets holding the same entries.
                        references.b = (references.b as SortedKeySet).remove(reference)
                        references.c = (references.c as SortedKeySet).remove(reference)
                    }
                    // When the change's flag is false, the target's stored data is replaced by a
                    // copy whose two version slots both take the old data's e value.
                    if (!change.b) {
                        val oldData = targetData.get(targetId) as com.google.firebase.firestore.local.i0_2?
                        com.google.android.gms.internal.mlkit_vision_barcode.i1.d(
                            oldData != null,
                            "Can't set limbo-free snapshot version for unknown target: %s",
                            targetId,
                        )
                        // The non-null check above fails with the formatted message before this
                        // dereference, so an unknown target id never reaches the !! as null.
                        val version = oldData!!.e
                        val newData = com.google.firebase.firestore.local.i0_2(
                            oldData.a,
                            oldData.b,
                            oldData.c,
                            oldData.d,
                            version,
                            version,
                            oldData.g,
                            oldData.h,
                        )
                        // The new data is stored before the comparison, so the map holds the new
                        // value whether or not the follow-up call runs.
                        targetData.put(targetId, newData)
                        if (com.google.firebase.firestore.local.g.d(oldData, newData, null)) {
                            target.i.e(newData)
                        }
                    }
                }
            }

            // Logs selected response headers of a stream, and only when debug logging is on.
            7 -> {
                val target = arg1 as com.google.android.gms.internal.mlkit_common.f_2
                val trailers = arg2 as io.grpc.Metadata
                val stream = target.d_2 as com.google.firebase.firestore.remote.b_2
                // With debug logging off, no header map is built and the trailers are not read.
                if (DebugLog.isEnabled()) {
                    val headers = HashMap<String, String>()
                    // Each key is decoded as ISO-8859-1, and zero keys give an empty set.
                    val keys: Set<String> = trailers.keys()
                    // only whitelisted headers are logged
                    for (key in keys) {
                        if (com.google.firebase.firestore.remote.g.d.contains(key.lowercase(Locale.ENGLISH))) {
                            val marshaller: io.grpc.Metadata.AsciiMarshaller<String> = io.grpc.Metadata.ASCII_STRING_MARSHALLER
                            headers[key] = trailers.get(io.grpc.Metadata.Key.of(key, marshaller)) as String
                        }
                    }
                    // Nothing is logged when no header name matched the set.
                    if (headers.isNotEmpty()) {
                        DebugLog.debug(
                            stream.javaClass.simpleName,
                            "(%x) Stream received headers: %s",
                            System.identityHashCode(stream),
                            headers,
                        )
                    }
                }
            }

            // Handles the close of a stream: logs the close, checks that the stream was started,
            // then moves it to the Error state with the close status.
            8 -> {
                val target = arg1 as com.google.android.gms.internal.mlkit_common.f_2
                val status = arg2 as io.grpc.Status
                val stream = target.d_2 as com.google.firebase.firestore.remote.b_2
                if (status.isOk) {
                    DebugLog.debug(stream.javaClass.simpleName, "(%x) Stream closed.", System.identityHashCode(stream))
                } else {
                    DebugLog.warn(
                        stream.javaClass.simpleName,
                        "(%x) Stream closed with status: %s.",
                        System.identityHashCode(stream),
                        status,
                    )
                }
                // The check comes after the log call, so a close on a non-started stream is still
                // logged before the check fails.
                com.google.android.gms.internal.mlkit_vision_barcode.i1.d(
                    stream.isStarted(),
                    "Can't handle server close on non-started stream!",
                )
                // The stream moves to Error for an OK status too; the status itself is passed
                // along with it.
                stream.a(Stream.State.Error, status)
            }

            // Restarts the remote streams when network reachability contradicts the tracked online
            // state and the target's f flag is set.
            9 -> {
                val target = arg1 as com.google.firebase.firestore.remote.t
                val status = arg2 as ConnectivityMonitor.NetworkStatus
                val onlineStateTracker = target.e
                // Example: REACHABLE while ONLINE, or UNREACHABLE while OFFLINE, matches the
                // current state and restarts nothing; REACHABLE while OFFLINE, or UNREACHABLE
                // while ONLINE, restarts the streams if f is true.
                if ((status != ConnectivityMonitor.NetworkStatus.REACHABLE || onlineStateTracker.a != OnlineState.ONLINE) &&
                    (status != ConnectivityMonitor.NetworkStatus.UNREACHABLE || onlineStateTracker.a != OnlineState.OFFLINE) &&
                    target.f
                ) {
                    DebugLog.debug("RemoteStore", "Restarting streams for network reachability change.")
                    target.d()
                }
            }

            // Tasks.await blocks the running thread until the token task finishes, so this kind
            // must run off the main thread; the IllegalStateException that Tasks.await throws on
            // the main thread would just end up in the completion source.
            10 -> {
                val messaging = arg1 as FirebaseMessaging
                val tcs = arg2 as TaskCompletionSource<Any?>
                try {
                    // A failed or interrupted wait surfaces as an exception and is passed to the
                    // completion source instead of escaping run.
                    tcs.setResult(com.google.android.gms.tasks.Tasks.await(messaging.token))
                } catch (ex: Exception) {
                    tcs.setException(ex)
                }
            }

            11 -> {
                val luloc = arg1 as com.google.firebase.messaging.l_2
                val tcs = arg2 as TaskCompletionSource<Any?>
                try {
                    // Any Exception from the call goes to the completion source, so the task is
                    // always completed one way or the other unless an Error escapes.
                    tcs.setResult(luloc.a())
                } catch (ex: Exception) {
                    tcs.setException(ex)
                }
            }

            // Starts mParticle with the given options on whatever thread runs this runnable; the
            // handler thread argument is cast but not otherwise used here.
            12 -> {
                val options = arg1 as MParticleOptions
                val readHandler = arg2 as HandlerThread
                MParticle.start(options)
            }

            13 -> {
                val input = arg1 as EventState
                val callback = arg2 as EventCallback
                // The state is read when run executes, not when the runnable is built, so the
                // callback gets the latest value.
                callback.onEvent(input.current())
            }

            14 -> {
                val block = arg1 as MutexDispatcher
                val continuation = arg2 as Runnable
                // The continuation runs with block marked as the thread's active dispatcher. The
                // previous one is restored in finally, so nested dispatchers unwind even if the
                // continuation throws.
                val last = activeDispatcher.get()
                activeDispatcher.set(block)
                try {
                    continuation.run()
                } finally {
                    activeDispatcher.set(last)
                }
            }

            15 -> {
                val poolName = arg1 as String
                val callback = arg2 as Runnable
                SharedFixedThreadPool.runWithThreadName(poolName, callback)
            }

            16 -> {
                val array = arg1 as PushPermissionComponent
                val value = arg2 as PushPermissionVariant
                PushPermissionComponent.checkAndAct(array, value)
            }

            17 -> {
                val pos = arg1 as UserValidationSuggestionProvider
                val cb = arg2 as Promise<*, *, *>
                UserValidationSuggestionProvider.presentSuggestion(pos, cb as Promise<Boolean, UserValidationError, Any?>)
            }

            // Applies one map flow state to the map view model: it updates view state flags and
            // texts, route and search visibility, annotations, camera and pending promises,
            // depending on the state's type.
            18 -> {
                val newAction = arg1 as JalvoRioState
                val presenter = arg2 as JalvoRioMapViewModel
                // domain is the view model's observable view state, and id prefixes every debug
                // log line of this branch.
                val domain = presenter.viewState
                val id = presenter.logTag
                when (newAction) {
                    is MapLoading -> {
                        AppLog.tree.debug(r0_2.i(id, "presentAction: search"))
                        // Pending picker and resume promises are completed with restartFlow before
                        // the search is shown again.
                        presenter.routePromise?.notify(PickerErrorState(JalvoRioPickerProviderError.restartFlow))
                        presenter.routePromise?.returnError(JalvoRioPickerProviderError.restartFlow)
                        presenter.resumePromise?.returnValue(JalvoRioResumeActionType.restartFlow)
                        // The map is cleaned before the route panel is hidden and the search is
                        // shown.
                        presenter.cleanUpMap()
                        presenter.setRouteVisible(false)
                        presenter.setSearchVisible(true)
                    }

                    is StationListLoaded -> {
                        // Preparing a route clears the stop list and shows the calculating-route
                        // string as the subtitle, with empty title and end hint, until a later
                        // state fills them in.
                        domain.stops.clear()
                        val s_flow_calculating_route =
                            presenter.activity.getString(R.string.SMART_DIRECTIONS_CALCULATING_ROUTE)
                        domain.title.set("")
                        domain.subtitle.set(s_flow_calculating_route)
                        domain.endHint.set("")
                        presenter.removeRouteFromMap()
                        // loading is turned on here, and the later states in this branch turn it
                        // off again, except the point-of-interest snapshot state, which sets it
                        // on.
                        domain.loading.set(true)
                        AppLog.tree.debug(r0_2.i(id, "presentAction: preparingRoutes"))
                        presenter.setRouteVisible(false)
                    }

                    is StationListState -> {
                        val tree = AppLog.tree
                        tree.debug(r0_2.i(id, "presentAction: initialSelected"))
                        domain.loading.set(false)
                        presenter.setRouteVisible(true)
                        presenter.cleanUpMap()
                        // Annotations are rebuilt before map content is set up, so the route drawn
                        // next sits on the new annotations.
                        presenter.setupAnnotations(newAction)
                        val selected = newAction.facility
                        // A null selected suggestion draws no route and leaves the texts
                        // unchanged.
                        if (selected != null) {
                            presenter.setupMapContent(WaypointRouteState(selected, true), newAction.location, newAction)
                            presenter.updateNavigationInformation(RouteSuggestionSelected(selected))
                            tree.debug(id + "selectUserAnnotation")
                        }
                        // The search is hidden even when there is no selected facility.
                        presenter.setSearchVisible(false)
                    }

                    is StationDetailState -> {
                        val tree = AppLog.tree
                        tree.debug(r0_2.i(id, "presentAction: initialNoSelection"))
                        // Unlike the selected state above, the route panel stays hidden and the
                        // facility is drawn without a selected route.
                        presenter.setRouteVisible(false)
                        presenter.cleanUpMap()
                        presenter.setupAnnotations(newAction)
                        val suggestion = newAction.facility
                        if (suggestion != null) {
                            presenter.setupMapContent(NoSelectionState(suggestion), newAction.location, newAction)
                            presenter.updateNavigationInformation(StationRequestAction(suggestion))
                            tree.debug(id + "selectUserAnnotation")
                        }
                        presenter.setSearchVisible(false)
                    }

                    is FacilityPickedState -> {
                        AppLog.tree.debug(r0_2.i(id, "presentAction: directRoute"))
                        domain.loading.set(false)
                        presenter.setRouteVisible(true)
                        presenter.cleanUpMap()
                        presenter.setupAnnotations(newAction)
                        // The facility is read without a null check here, and no location is
                        // passed to the map setup.
                        val route = newAction.state.facility
                        presenter.setupMapContent(DirectRouteState(route), null, newAction)
                        presenter.updateNavigationInformation(StationDetailAction(route))
                    }

                    is FacilityClearedState -> {
                        AppLog.tree.debug(r0_2.i(id, "presentAction: errorCalculatingNewRoute"))
                        // Only the loading flag and route visibility change; the annotations and
                        // map content already drawn stay as they are.
                        domain.loading.set(false)
                        presenter.setRouteVisible(false)
                    }

                    is RouteTimesWithSuggestions -> {
                        AppLog.tree.debug(r0_2.i(id, "presentAction: selectedRoute"))
                        domain.loading.set(false)
                        val selected = newAction.stage.marker
                        val suggestions = newAction.routeSuggestionData
                        presenter.setRouteVisible(true)
                        // The selected route's point is the pinned one; its label becomes its
                        // travel time and every other point is unpinned.
                        presenter.annotationsByPoint.values.forEach { item ->
                            item.pinned = item.pointOfInterest.hasSameId(selected.pointOfInterest)
                        }
                        // The appearance is set after the pinned flags, so it sees which point is
                        // the selected one.
                        presenter.setupAppearanceForAnnotations(newAction.expectedTravelTimes)
                        presenter.setupMapContent(WaypointRouteState(selected, true), suggestions, newAction)
                        presenter.updateNavigationInformation(RouteSuggestionSelected(selected))
                        // Neighbouring points of interest are updated only when route suggestion
                        // data is present.
                        if (suggestions != null) {
                            presenter.setupAdjacentPointsOfInterest(
                                suggestions,
                                newAction.currentAdjacentPointsOfInterest,
                                false,
                            )
                        }
                    }

                    is RouteTimesSnapshot -> {
                        AppLog.tree.debug(r0_2.i(id, "presentAction: selectedPointsOfInterest"))
                        // loading stays on and route visibility is left unchanged while the picker
                        // works out routes for the offered points.
                        domain.loading.set(true)
                        val selection = newAction.state.selectedPointOfInterest
                        presenter.annotationsByPoint.values.forEach { item ->
                            item.pinned = item.pointOfInterest.hasSameId(selection)
                        }
                        presenter.setupAppearanceForAnnotations(newAction.expectedTravelTimes)
                        // The picker finds the routes through the offered points of interest.
                        presenter.routePromise?.notify(PointsLoaded(newAction.state.suggestions.map { it.pointOfInterest }, selection))
                        presenter.updateNavigationInformation(PointOfInterestSuggestion(selection))
                    }

                    is RouteTimesSuggestion -> {
                        AppLog.tree.debug(r0_2.i(id, "presentAction: updatedDrareRa"))
                        domain.loading.set(false)
                        presenter.setRouteVisible(true)
                        val suggestions = newAction.routeSuggestionData
                        // The pinned point's label becomes its travel time, looked up by
                        // point-of-interest id; it is null when the suggestions have no entry.
                        presenter.setupAppearanceForAnnotations(newAction.expectedTravelTimes)
                        // As in the selected-route state, the neighbouring points are refreshed
                        // only when suggestion data exists.
                        if (suggestions != null) {
                            presenter.setupAdjacentPointsOfInterest(
                                suggestions,
                                newAction.currentAdjacentPointsOfInterest,
                                false,
                            )
                        }
                        val selected = newAction.suggestion
                        // The route is redrawn and refocused only when a route matches the
                        // selected point.
                        if (selected != null) {
                            presenter.setupMapContent(WaypointRouteState(selected, true), suggestions, newAction)
                            presenter.updateNavigationInformation(RouteSuggestionSelected(selected))
                        }
                    }

                    is MapIdle -> {
                        AppLog.tree.debug(r0_2.i(id, "presentAction: restartFlow"))
                        domain.loading.set(false)
                        presenter.setRouteVisible(false)
                        presenter.removeRouteFromMap()
                        // Only the resume promise is completed with restartFlow here; the route
                        // promise is left pending, unlike the search state at the top.
                        presenter.resumePromise?.returnValue(JalvoRioResumeActionType.restartFlow)
                    }

                    is MapBoundsState -> {
                        val tree = AppLog.tree
                        tree.debug(r0_2.i(id, "presentAction: resetLocation"))
                        domain.loading.set(false)
                        val regionAreaBounds: LatLngBounds? = newAction.bounds
                        tree.debug(r0_2.i(id, "showCurrentMapRegion"))
                        // A null bounds leaves the camera where it is.
                        if (regionAreaBounds != null) {
                            // Any running camera animation is stopped first so the new bounds
                            // animation starts from the current camera; the ?. calls skip both
                            // steps when the map is null.
                            presenter.map?.stopAnimation()
                            // routeOffsetPx is the padding in pixels that newLatLngBounds keeps
                            // between the bounds and the map edges.
                            presenter.map?.animateCamera(
                                CameraUpdateFactory.newLatLngBounds(
                                    regionAreaBounds,
                                    presenter.routeOffsetPx,
                                ),
                                presenter.animationDurationMs,
                                presenter.annotationListener,
                            )
                        }
                    }

                    is SearchResult -> {
                        AppLog.tree.debug(r0_2.i(id, "presentAction: tappedSelectedAnnotation"))
                        domain.loading.set(false)
                        presenter.setRouteVisible(false)
                        presenter.refreshAnnotations()
                        val suggestions = newAction.result
                        // Only the first primary suggestion is used; a missing result, an empty
                        // suggestion list or an empty primary list all give null.
                        val suggestion = suggestions?.suggestions?.primary?.firstOrNull()
                        // With no route suggestion the camera stays where it is.
                        if (suggestion != null) {
                            presenter.setupMapContent(NoSelectionState(suggestion), suggestions, newAction)
                            presenter.updateNavigationInformation(StationRequestAction(suggestion))
                        }
                    }

                    is SearchChanged -> {
                        AppLog.tree.debug(r0_2.i(id, "presentAction: tappedDeselectedAnnotation"))
                        domain.loading.set(false)
                        presenter.refreshAnnotations()
                        val point = newAction.search.pointOfInterest
                        // If no annotation has the searched point's id, run returns here and
                        // nothing else happens.
                        presenter.annotationsByPoint.values.firstOrNull { end -> end.pointOfInterest.hasSameId(point) }
                            ?: return
                        AppLog.tree.debug(r0_2.i(id, "didSelect"))
                        // mapValues builds a new map that replaces the old one; matching
                        // annotations are pinned in place, and the other annotations keep their
                        // current pinned value.
                        presenter.annotationsByPoint = presenter.annotationsByPoint.mapValues { (_, annotation) ->
                            if (annotation.pointOfInterest.hasSameId(point)) {
                                annotation.pinned = true
                            }
                            annotation
                        }
                        val interactor = presenter.mapInteractor
                        // Route selection for the point is handed to the map interactor, which
                        // receives itself as part of the lambda.
                        interactor.async(RouteSelectionLambda(point, interactor))
                    }
                }
            }

            19 -> {
                val dispatcher = arg1 as RendererEventDispatcher
                // The empty synchronized block waits for any thread holding the DecoderCounters
                // monitor. Under the Java memory model, it also makes writes done under that
                // monitor visible to this thread before the event is dispatched.
                synchronized(arg2 as DecoderCounters) {}
                val listener = dispatcher.listener
                // The player's listener hands the counters to its analytics collector, which
                // reports event 1013 (audio disabled) for the reading period.
                listener.onAudioDisabled(arg2 as DecoderCounters)
            }

            // Releases an audio track and counts down the pending releases; the last one to finish
            // shuts down the shared release executor.
            20 -> {
                val track = arg1 as AudioTrack
                val releaseConditionVariable = arg2 as ConditionVariable
                try {
                    // The track is flushed before release, so buffered audio is dropped rather
                    // than played.
                    track.flush()
                    track.release()
                } finally {
                    // Opening the condition variable in finally wakes anyone waiting on the
                    // release even when flush or release throws.
                    releaseConditionVariable.open()
                    synchronized(AudioOutput.releaseLock) {
                        // Example: with two releases pending, the first to finish leaves the count
                        // at 1 and the executor running; the second brings it to 0, shuts the
                        // executor down and clears the static field.
                        AudioOutput.pendingReleaseCount--
                        if (AudioOutput.pendingReleaseCount == 0) {
                            AudioOutput.releaseExecutor.shutdown()
                            AudioOutput.releaseExecutor = null
                        }
                    }
                }
            }

            21 -> {
                val dispatcher = arg1 as RendererEventDispatcher
                val params = arg2 as VideoSize
                // The player's listener keeps the new size and sends it to the player's listeners
                // (event 25, video size changed).
                dispatcher.listener.onVideoSizeChanged(params)
            }

            22 -> {
                dispatchPlayerEvent()
            }

            // Stores the extractor's seek index and duration in the period, then reports the
            // source info and finishes preparing if that has not happened yet.
            23 -> {
                val player = arg1 as StreamingPeriod
                val result = arg2 as SeekIndex
                // When ICY headers are present, seeking is turned off by an unseekable index with
                // an unset duration, while the duration below still comes from the extractor's
                // index.
                player.seekIndex = if (player.icyHeaders == null) {
                    result
                } else {
                    UnseekableIndex(-9223372036854775807L)
                }
                player.durationUs = result.durationUs()
                // Example: a stream of unknown length whose index reports an unset duration counts
                // as live and gets dataType 7; a stream of known length never counts as live,
                // whatever its index reports.
                player.isLive = !player.lengthKnown && result.durationUs() == -9223372036854775807L
                player.dataType = if (!player.isLive) 1 else 7
                player.listener.onSourceInfoRefreshed(player.durationUs, result.isSeekable(), player.isLive)
                // Preparation finishes only once; later index updates just refresh the source
                // info.
                if (!player.prepared) {
                    player.maybeFinishPrepare()
                }
            }

            // Swaps the view's surface texture: it wraps the new texture in a Surface, stores
            // both, points every listener's player at the new surface, then releases the old
            // texture and surface.
            24 -> {
                val textureView = arg1 as TextureSurfaceView
                val newSurfaceTexture = arg2 as SurfaceTexture
                val oldSurfaceTexture: SurfaceTexture? = textureView.surfaceTexture
                val oldSurface: Surface? = textureView.surface
                val newSurface = Surface(newSurfaceTexture)
                textureView.surfaceTexture = newSurfaceTexture
                textureView.surface = newSurface
                val handlers = textureView.listeners as CopyOnWriteArrayList<video.VideoSurfaceView.Listener>
                // The listeners list is a CopyOnWriteArrayList, so this loop walks a snapshot and
                // cannot fail with a ConcurrentModificationException when listeners change
                // meanwhile.
                for (handler in handlers) {
                    handler.player.setVideoSurface(newSurface)
                }
                // The old texture and surface are released only after every player has moved to
                // the new surface, so no player is still pointed at them when they are released.
                if (oldSurfaceTexture != null) {
                    oldSurfaceTexture.release()
                }
                if (oldSurface != null) {
                    oldSurface.release()
                }
            }

            // Acquires a DRM session ahead of time for the given format, but only while the
            // manager has an active prepare count and this preacquisition has not been released.
            25 -> {
                val preloader = arg1 as SessionPreacquisition
                val index = arg2 as com.google.android.exoplayer2.Format
                if (preloader.manager.prepareCount != 0 && !preloader.released) {
                    val looper = preloader.manager.playbackLooper as Looper
                    preloader.session = preloader.manager.acquireSession(
                        looper,
                        preloader.eventDispatcher,
                        index,
                        false,
                    )
                    // The preacquisition is recorded in the manager's list only when a session was
                    // actually requested.
                    preloader.manager.preacquisitions.add(preloader)
                }
            }

            26 -> {
                val callback = arg1 as UserData
                val result = arg2 as List<*>
                (callback.writer as MetadataWriter).writeEntries(callback.sessionId as String, result)
            }

            27 -> {
                val callback = arg1 as AnalyticsCallback
                val response = arg2 as Bundle
                // Runnable::run serves as the executor, so the callback is run directly on the
                // thread that parses the bundle instead of being handed off.
                AnalyticsParser.parseAnalyticsBundle(response, Runnable::run, callback)
            }

            28 -> {
                val coroutine = arg1 as CancellableContinuation<Unit>
                // resumeUndispatched is a member extension of CancellableContinuation, hence the
                // with block; it resumes the coroutine on the current thread instead of
                // dispatching through the given dispatcher.
                with(coroutine) { (arg2 as CoroutineDispatcher).resumeUndispatched(Unit) }
            }

            else -> {
                // Default branch: ties a dialog's completion to its queue, so the queue learns
                // when the dialog has finished.
                val promise = arg1 as DialogRequest
                val component = arg2 as DialogComponent
                // A dialog with no completion set makes run return at once, and the queue is never
                // told it finished.
                val action = promise.completion ?: return
                // Once the dialog's completion resolves, the queue is done with it and shows its next dialog.
                action.onValue({ promise.dialogFinished(component) }, component.dispatcher)
            }
        }
    }

    /**
     * Video counterpart of kind 19: it waits on the counters' monitor the same way, then reports
     * video as disabled to the renderer's listener.
     */
    private fun dispatchPlayerEvent() {
        val dispatcher = arg1 as RendererEventDispatcher
        val counters = arg2 as DecoderCounters
        // Same empty synchronized block as in kind 19: it waits for any holder of the counters'
        // monitor and makes that holder's writes visible before the listener reads them.
        synchronized(counters) {}
        val listener = dispatcher.listener
        // The player's listener hands the counters to its analytics collector, which reports
        // event 1020 (video disabled) for the reading period.
        listener.onVideoDisabled(counters)
    }
}
