/*
 * Runs one of many unrelated actions, chosen by the integer kind fixed at construction and applied
 * to target, which each branch casts to the type it expects. The two-argument constructor pairs
 * any kind with any target, while the ConnectionRegistry and ConnectionCallback constructors fix
 * kinds 20 and 19 themselves. Several branches guard their work with CrashShieldHandler, so a
 * throwable inside them goes to handleThrowable instead of leaving run(). Kind 27 reposts this
 * same instance on a handler to step a frame animation, so one object keeps running across many
 * calls. Any kind above 27 or below 0 falls through to the expandable-section branch.
 */
package app.databinding2

import android.animation.ValueAnimator
import android.app.Activity
import android.content.BroadcastReceiver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.preference.PreferenceManager
import android.util.Log
import android.view.View

import com.facebook.appevents.FlushReason
import com.google.android.gms.internal.mlkit_vision_barcode.vc_2
import com.google.android.gms.oss.licenses.OssLicensesActivity
import com.google.firebase.firestore.remote.Stream
import com.google.firebase.perf.metrics.AppStartTrace

import dk.brarono.allanaction.demo.FrameAnimationImageView

import io.reactivex.internal.operators.observable.t6_2

import java.lang.ref.ReferenceQueue

import app.addvehicle.VehicleListItem
import app.animation.ViewUpdateListener
import app.animation2.AnimationFrame
import app.animation2.AnimationListLoader
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.tasks.OnCanceledListener
import app.cancellation.CancellationCallback
import com.google.android.gms.common.api.Api
import app.codeless.EventHolder
import app.connection.ClientConnection
import app.connection.ConnectionCallback
import app.connection.ConnectionRegistry
import app.bindings.AppContext
import app.coroutines.PaymentMethodHelperViewModel
import app.controller.ControllerState
import app.coroutines.PaymentMethodClickHandler
import app.coroutines.handleAddItem
import app.coroutines.PaymentMethodItemViewModel
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import app.databinding3.CardTypeBinding
import com.facebook.appevents.AppEventQueue
import com.facebook.FacebookSdk
import app.events.EventsTask
import app.expand.ExpandableSection
import app.veltetec.VelteTecCardItem
import app.ui.common.BaseActivity2
import dk.brarono.jalverex.entities.VelteTecSubscriptionProduct
import app.listitems.PressableListItem
import app.requests.PendingRequest
import com.facebook.appevents.internal.AppEventUtility
import com.facebook.appevents.internal.SessionInfo
import com.facebook.appevents.internal.SessionLogger
import com.facebook.appevents.internal.SourceApplicationInfo
import app.session.SessionTracker
import app.sheets.SheetType
import app.signout.SignOutListener
import app.tasks.DeferredTask
import com.facebook.appevents.codeless.internal.SensitiveUserDataUtils
import com.facebook.appevents.suggestedevents.SuggestedEventViewHierarchy
import com.facebook.appevents.suggestedevents.ViewOnClickListener
import app.viewscan.ViewScanTask
import app.wakelock.WakeLockWrapper
import shape.dk.okbil.pages.multiplestations.stations.ItemMultipleStationViewModel

/**
 * A kind and target that do not match make the cast in run() throw ClassCastException, so each
 * instance must be built with the target type its kind expects.
 */
class DispatchRunnable : Runnable {
    val kind: Int
    /**
     * Only kind 8 casts to a nullable type, and kind 20 never reads target; every other branch
     * throws when target is null.
     */
    var target: Any? = null

    /**
     * Leaves target null, which only the kind 8 and kind 20 branches tolerate.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(registry: ConnectionRegistry, request: PendingRequest) {
        this.kind = 20
        this.target = request
    }

    /**
     * Fixes kind 19, whose branch posts a new ConnectionResult into this callback's results.
     */
    constructor(callback: ConnectionCallback) {
        this.kind = 19
        this.target = callback
    }

    override fun run() {
        when (kind) {
            0 -> (target as ItemMultipleStationViewModel).onItemClick()

            1 -> {
                target as PaymentMethodItemViewModel
            }

            2 -> {
                // Shows a popover for the first subscription product whose registration number
                // equals the vehicle's; it returns without showing anything when options is null
                // or no product matches.
                val vehicleListItem = target as VehicleListItem
                val options = vehicleListItem.options ?: return

                // The list cast is unchecked, so an element of another type only fails when the
                // lambda reads vehicleRegistrationNumber; later products with the same number are
                // ignored.
                val item = (options as List<VelteTecSubscriptionProduct>).firstOrNull {
                    it.vehicleRegistrationNumber == vehicleListItem.vehicleInfo.registrationNumber()
                } ?: return

                val velteTecCardItem = VelteTecCardItem(item)
                // The sheet is made with the STANDARD type and wrapHeight set to true before it is
                // handed to the dialog, so the setting is in place when showPopover runs.
                val sheetConfig = vehicleListItem.washRepository.create(SheetType.STANDARD).apply {
                    wrapHeight.set(true)
                }

                // AppContext.currentActivity must hold an activity by now, or the !! throws
                // NullPointerException.
                vehicleListItem.stationRepository.createDialog(AppContext.currentActivity.get()!! as BaseActivity2)
                    .createDaldaTra(sheetConfig).showPopover(
                    velteTecCardItem,
                    true
                )
            }

            3 -> (target as DeferredTask).execute()

            4 -> {
                val client = target as com.bumptech.glide.g
                client.c.addListener(client)
            }

            5 -> {
                val queueOwner = target as com.google.firebase.messaging.q
                // Drains until interrupted: remove() blocks until a reference is enqueued, and
                // an interrupt ends the loop with the interrupt status kept set.
                while (true) {
                    try {
                        while (true) {
                            // Each dequeued reference is cast before being passed on; a reference
                            // of another type throws ClassCastException, which is not caught here
                            // and leaves run().
                            queueOwner.u(
                                (queueOwner.c as ReferenceQueue<*>).remove() as com.bumptech.glide.load.engine.c_2
                            )
                        }
                    } catch (e: InterruptedException) {
                        Thread.currentThread().interrupt()
                        return
                    }
                }
            }

            6 -> {
                val stream = target as com.google.firebase.firestore.remote.b_2
                if (stream.c()) {
                    stream.a(Stream.State.Initial, io.grpc.f1_2.e)
                }
            }

            7 -> (target as com.google.maps.android.collections.d).setListenersOnUiThread()

            8 -> {
                // The safe call lets a null target pass without effect; for a non-null target,
                // each run calls finish on the same result.
                val pendingResult = target as BroadcastReceiver.PendingResult?
                pendingResult?.finish()
            }

            9 -> {
                val observer = target as io.reactivex.internal.operators.observable.h1_2
                // The finally block makes dispose run even when onComplete throws; the throwable
                // still propagates after the dispose.
                try {
                    observer.a.onComplete()
                } finally {
                    observer.d.dispose()
                }
            }

            10 -> ((target as t6_2).c).dispose()

            11 -> {
                // The third value must be a PaymentMethodHelperViewModel or null; null returns
                // early, and any other type throws ClassCastException.
                val castleListItemCreditCard =
                    (target as CardTypeBinding).third as PaymentMethodHelperViewModel? ?: return

                // The two click handlers share the view model and differ only in their second
                // argument, 0 and 1; the label's current value is passed as a nullable
                // ControllerState.
                castleListItemCreditCard.paymentMethodHelper.handleAddItem(
                    PaymentMethodClickHandler(castleListItemCreditCard, 0),
                    PaymentMethodClickHandler(castleListItemCreditCard, 1),
                    castleListItemCreditCard.label.value as ControllerState?,
                    true
                )
            }

            12 -> {
                // A binding with no view model yet returns without pressing anything.
                val parking =
                    (target as ParkingInfoCardBinding2).viewModel ?: return
                parking.onParkingPressed()
            }

            13 -> {
                // A list item without a pressed callback is skipped silently.
                val callback = (target as PressableListItem).onItemPressedCallback ?: return
                callback.onPressed.invoke()
            }

            14 -> {
                // Same guard shape as kinds 15 and 23: once CrashShieldHandler reports this
                // runnable as crashing, the branch returns at once; a throwable from the work goes
                // to the inner catch, and the outer catch covers anything thrown while checking or
                // handling.
                if (CrashShieldHandler.isObjectCrashing(
                        this
                    )
                ) {
                    return
                }

                try {
                    if (CrashShieldHandler.isObjectCrashing(this)) {
                        return
                    }

                    try {
                        (target as EventsTask).execute()
                    } catch (error: Throwable) {
                        CrashShieldHandler.handleThrowable(
                            error,
                            this
                        )
                    }
                } catch (outerError: Throwable) {
                    CrashShieldHandler.handleThrowable(outerError, this)
                }
            }

            15 -> {
                if (CrashShieldHandler.isObjectCrashing(
                        this
                    )
                ) {
                    return
                }

                try {
                    if (CrashShieldHandler.isObjectCrashing(this)) {
                        return
                    }

                    try {
                        // Here target is the FlushReason value itself, passed straight to
                        // flushAndWait.
                        AppEventQueue.flushAndWait(target as FlushReason)
                    } catch (error: Throwable) {
                        CrashShieldHandler.handleThrowable(
                            error,
                            this
                        )
                    }
                } catch (outerError: Throwable) {
                    CrashShieldHandler.handleThrowable(outerError, this)
                }
            }

            16 -> {
                if (CrashShieldHandler.isObjectCrashing(
                        this
                    )
                ) {
                    return
                }

                try {
                    // The inner check and its handler are keyed on EventHolder's class rather than
                    // on this runnable, so whether createMatchers runs depends on the state
                    // recorded for that class, shared by every kind 16 instance.
                    val eventHolder = target as EventHolder
                    if (CrashShieldHandler.isObjectCrashing(
                            EventHolder::class.java
                        )
                    ) {
                        return
                    }

                    try {
                        eventHolder.createMatchers()
                    } catch (error: Throwable) {
                        CrashShieldHandler.handleThrowable(
                            error,
                            EventHolder::class.java
                        )
                    }
                } catch (outerError: Throwable) {
                    CrashShieldHandler.handleThrowable(outerError, this)
                }
            }

            17 -> (target as ClientConnection).connect()
            18 -> {
                val clientConnection = (target as SignOutListener).connection as ClientConnection

                // The message is the client's class name followed by the fixed text, so a client
                // of class a.b.Client gets "a.b.Client disconnecting because it was signed out.".
                val name = clientConnection.client.javaClass.name

                (clientConnection.client as Api.Client).disconnect(name + " disconnecting because it was signed out.")
            }

            19 -> {
                val dispatchAuthResult = ConnectionResult(4, null, null)

                (target as ConnectionCallback).results.post(dispatchAuthResult)
            }

            20 -> throw NullPointerException()

            21 -> {
                val appStartTrace = target as AppStartTrace

                if (appStartTrace.i_2 == null) {
                    appStartTrace.j = com.google.firebase.perf.util.i()
                }
            }

            22 -> {
                // Scrolls vertically to the top of the layout line that contains offset e, with
                // the horizontal position fixed at 0.
                val ossLicensesActivity = target as OssLicensesActivity

                ossLicensesActivity.c.scrollTo(
                    0,
                    ossLicensesActivity.d.layout.getLineTop(
                        ossLicensesActivity.d.layout.getLineForOffset(ossLicensesActivity.e)
                    )
                )
            }

            23 -> {
                if (CrashShieldHandler.isObjectCrashing(
                        this
                    )
                ) {
                    return
                }

                try {
                    if (CrashShieldHandler.isObjectCrashing(this)) {
                        return
                    }

                    try {
                        val event = target as com.google.android.gms.measurement.internal.y
                        // The session is created before the count check, so logDeactivateApp never
                        // receives a null session from this path.
                        if (SessionTracker.currentSession == null) {
                            SessionTracker.currentSession = SessionInfo(event.b, null)
                        }
                        // With foregroundCount 0 or below, the deactivation is logged and the
                        // saved session and source info are cleared from disk; with
                        // foregroundCount 1, only pendingTask is cleared below.
                        if (SessionTracker.foregroundCount.get() <= 0) {
                            SessionLogger.logDeactivateApp(
                                event.c as String,
                                SessionTracker.currentSession,
                                SessionTracker.sessionSource
                            )

                            SessionInfo.clearSavedSessionFromDisk()

                            SourceApplicationInfo.clearSavedSourceApplicationInfoFromDisk()

                            // Nulling the session after the disk clears means the next run of this
                            // branch builds a fresh SessionInfo from its event.
                            SessionTracker.currentSession = null
                        }
                        // pendingTask is cleared in both cases, under SessionTracker.lock, so the
                        // clear does not interleave with any code that synchronizes on that lock.
                        synchronized(SessionTracker.lock) {
                            SessionTracker.pendingTask = null
                        }
                    } catch (error: Throwable) {
                        CrashShieldHandler.handleThrowable(
                            error,
                            this
                        )
                    }
                } catch (outerError: Throwable) {
                    CrashShieldHandler.handleThrowable(outerError, this)
                }
            }

            24 -> {
                val wakeLock = target as WakeLockWrapper

                // The held check, releaseAll and any last release happen as one step under the
                // wrapper's lock; if it is still held after releaseAll, heldCount is forced to 1
                // and one more release() follows.
                synchronized(wakeLock.lock) {
                    if (wakeLock.isHeld()) {
                        Log.e("WakeLock", "${wakeLock.name} ** IS FORCE-RELEASED ON TIMEOUT **")

                        wakeLock.releaseAll()

                        if (wakeLock.isHeld()) {
                            wakeLock.heldCount = 1
                            wakeLock.release()
                        }
                    }
                }
            }

            25 -> {
                with (target as CancellationCallback) {
                    // The listener is read and called while holding the callback's lock; a null
                    // listener means nothing is called.
                    synchronized(lock) {
                        val cancelListener = listener as OnCanceledListener?
                        cancelListener?.onCanceled()
                    }
                }
            }

            26 -> {
                // The activity reference is read twice, and if it is cleared before either read,
                // the root view or activity is null and no listener is attached. When
                // ViewScanTask's class is marked crashing, the !! throws NullPointerException,
                // which the Exception catch swallows.
                val weakReferenceActivity = (target as ViewScanTask).activityReference
                if (CrashShieldHandler.isObjectCrashing(this)) {
                    return
                }

                try {
                    val rootView = AppEventUtility.getRootView(
                        (if (CrashShieldHandler.isObjectCrashing(ViewScanTask::class.java)) {
                            null
                        } else {
                            weakReferenceActivity
                        })!!.get() as Activity?
                    )

                    val activity = (if (CrashShieldHandler.isObjectCrashing(ViewScanTask::class.java)) {
                        null
                    } else {
                        weakReferenceActivity
                    })!!.get() as Activity?

                    if (rootView != null && activity != null) {
                        for (view in SuggestedEventViewHierarchy.getAllClickableViews(rootView)) {
                            if (!SensitiveUserDataUtils.isSensitiveUserData(view)) {
                                val textOfDescendant = SuggestedEventViewHierarchy.getTextOfViewRecursively(view)

                                // Only views with 1 to 300 characters of collected text get a
                                // listener; a 301-character label is skipped, as are views flagged
                                // as sensitive user data.
                                if (textOfDescendant.isNotEmpty() && textOfDescendant.length <= 300) {
                                    ViewOnClickListener.attachListener(
                                        view,
                                        rootView,
                                        activity.localClassName
                                    )
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // failures while scanning the views are ignored
                } catch (error: Throwable) {
                    CrashShieldHandler.handleThrowable(
                        error,
                        this
                    )
                }
            }

            27 -> {
                // The start time lets the next delay subtract the time spent decoding and setting
                // this frame.
                val startTime = System.currentTimeMillis()

                with (target as FrameAnimationImageView) {
                    val frameHandler = animationHandler

                    // The index is captured before the increment below, so the duration, resource
                    // and log message all refer to the frame being shown now.
                    val shownIndex = frameIndex

                    val duration = ((framesSource as AnimationListLoader).frames[shownIndex] as AnimationFrame).durationMs

                    val frameListeners = listeners

                    val drawableRes = ((framesSource as AnimationListLoader).frames[frameIndex] as AnimationFrame).drawableRes

                    // Advancing past the last frame wraps to 0 when looping or sets -1 when
                    // one-shot; with three frames, showing frame 2 leaves frameIndex at 0 or -1.
                    frameIndex++

                    if (frameIndex == (framesSource as AnimationListLoader).frames.size) {
                        if (!(framesSource as AnimationListLoader).oneShot) {
                            // a registered listener cannot be notified here and fails the cast
                            val iterator = frameListeners.iterator()
                            if (iterator.hasNext()) {
                                iterator.next()!!
                                throw ClassCastException()
                            }

                            frameIndex = 0
                        } else {
                            val iterator = frameListeners.iterator()
                            if (iterator.hasNext()) {
                                iterator.next()!!
                                throw ClassCastException()
                            }

                            frameIndex = -1
                        }
                    }

                    val currentDrawable = drawable

                    var bitmap: Bitmap? = null

                    if (currentDrawable != null && currentDrawable is BitmapDrawable) {
                        try {
                            val inBitmap = currentDrawable.bitmap
                            val options = decodeOptions

                            // New options are built only when none exist or they point at a
                            // different bitmap, so repeated frames reuse one Options object;
                            // inMutable keeps the decoded result mutable so it can serve as
                            // inBitmap for the next frame.
                            if (options == null || options.inBitmap != inBitmap) {
                                val newOptions = BitmapFactory.Options()

                                decodeOptions = newOptions

                                newOptions.inBitmap = inBitmap
                                newOptions.inMutable = true
                                newOptions.inSampleSize = 1
                            }

                            bitmap = BitmapFactory.decodeResource(resources, drawableRes, decodeOptions)
                        } catch (ex: Exception) {
                            // A failed decode is logged and then falls back to setImageResource
                            // below, so the animation keeps going.
                            Log.e(
                                "FrameAnimationImageView",
                                "Failed to load bitmap for $drawableRes (frameIndex $shownIndex)",
                                ex
                            )
                            bitmap = null
                        }
                    }

                    // A null bitmap, from a failed decode or a drawable that is not a
                    // BitmapDrawable, falls back to loading the resource directly.
                    if (bitmap != null) {
                        setImageBitmap(bitmap)
                    } else {
                        setImageResource(drawableRes)
                    }

                    val dt = System.currentTimeMillis() - startTime

                    // For example, a 100 ms frame that took 30 ms to draw is reposted after 70 ms,
                    // and one that took 120 ms after 0 ms. At -1 the animation ends, removing any
                    // queued frameRunnable and clearing running.
                    if (frameIndex != -1) {
                        frameHandler.postDelayed(this@DispatchRunnable, (duration - dt).coerceAtLeast(0L))
                    } else if (running) {
                        frameHandler.removeCallbacks(frameRunnable)
                        running = false
                    }
                }
            }

            else -> {
                with (target as ExpandableSection) {
                    // Shows the content, measures it with a zero-size unspecified spec to get its
                    // natural height, then animates from 1 to that height, so a content measuring
                    // 240 animates from 1 to 240.
                    content.visibility = View.VISIBLE

                    val spec = View.MeasureSpec.makeMeasureSpec(0, 0)

                    content.measure(spec, spec)

                    ValueAnimator.ofInt(1, content.measuredHeight).let {
                        it.addUpdateListener(ViewUpdateListener(content, 1))
                        it.start()
                    }
                }
            }
        }
    }
}
