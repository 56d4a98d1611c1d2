/*
 * Runs one of many small deferred jobs, picked by the integer type fixed at construction, against
 * a single target whose class depends on that type. Each branch casts target to the class it
 * expects, so a target paired with the wrong type fails with ClassCastException when run. Jobs
 * include persisting queued values, handling timeouts, releasing video surfaces, pushing
 * navigation steps and refreshing state. Several branches take the target's lock only to copy or
 * flag shared data and then do the slower write after releasing it.
 */
package com.google.firebase.firestore.remote

import alerts.AlertNotifier
import alerts.AlertScheduler

import android.app.Activity
import android.os.HandlerThread
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.widget.ScrollView

import androidx.appcompat.app.AppCompatActivity

import app.AppState

import com.google.android.gms.internal.mlkit_vision_barcode.i1
import com.google.firebase.firestore.core.OnlineState
import com.google.firebase.messaging.d0

import components.DelayedComponent
import components.SheetController

import app.wash.api.ServiceLocator as ComponentHolder

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistdebug.Debug
import dk.brarono.okbilistkit.components.models.application.lifecycle.LifeCycleEventsObserverComponentInterface
import dk.brarono.okbilistkit.components.pages.other.AppStoreReviewPresenterComponent

import app.di2.AppComponent as AppComponentImpl

import io.grpc.g1_2
import io.grpc.internal.p3_2
import io.grpc.internal.u4_2

import java.util.Collections
import java.util.HashMap
import java.util.Locale

import app.ui.SystemBarStyler

import lists.ListRefresher

import navigation.NavigationHelper

import app.payment.PaymentCardProvider
import app.coroutines2.NetsPaymentDaldaTra

import queue.PreferenceQueue

import app.receipts2.ReceiptComponent as SearchComponent
import app.receipts2.ReceiptPromptHandler as SearchResultHandler
import search.SearchState

import session.SessionMetadata

import shape.dk.okbil.CustomApplication
import shape.dk.okbil.pages.find.parking.search.ParkingAddressSearchActivity


import state.PendingMapStore

import steps.RefreshTask

import tasks.CompletionTask
import tasks.PendingCallback
import tasks.TaskQueue

import torsaria.UIComponents.WashStartedProviderNavigationStepInterface

import video.VideoSurfaceView

import app.wash.WashStartedProviderImpl
import app.wash.WashStartedPopoverViewModel
import dk.brarono.feature.common.station.popover.wash.ButtonsLayoutStates


import app.chart.data.ActionSuspendLambda as LoadTask

/** Runnable that runs one of several small tasks; [type] picks what is done with [target]. */
class o(@JvmField val target: Any, @JvmField val type: Int) : Runnable {

  /**
   * styler is not kept. Only the activity is, with type 7, which toggles the soft keyboard.
   */
  constructor(styler: SystemBarStyler, activity: AppCompatActivity) : this(activity, 7)

  /**
   * Writes the pending map only when its reference is marked as changed and then unmarks it, so a
   * run with no new change writes nothing.
   */
  private fun writePendingMap() {
    val store = target as PendingMapStore
    var map: Map<String, String>? = null
    store.pendingWrite.set(null)
    synchronized(store) {
      if (store.mapReference.isMarked) {
        val keyMap = store.mapReference.reference
        synchronized(keyMap) {
          // Copies the entries under the map's own lock into a read-only map, so later edits to
          // keyMap cannot alter what the writer receives.
          map = Collections.unmodifiableMap(HashMap(keyMap.entries))
        }
        // Keeps the same map but clears the mark.
        store.mapReference.set(store.mapReference.reference, false)
      }
    }
    // The store write happens outside both locks; snapshot stays null when the reference was
    // unmarked.
    val snapshot = map
    if (snapshot != null) {
      val writer = store.writer
      writer.store.writeMap(writer.sessionId, snapshot, store.options)
    }
  }

  override fun run() {
    // Any type not listed, including negative values, falls through to ListRefresher.refresh.
    when (type) {
      // Timeout job: clears the tracker's c, passes i1.d the check that the state is still
      // UNKNOWN, logs the message and hands OFFLINE to tracker.b.
      0 -> {
        val tracker = target as p
        tracker.c = null
        i1.d(
          tracker.a == OnlineState.UNKNOWN,
          "Timer should be canceled if we transitioned to a different state.",
        )
        val locale = Locale.ENGLISH
        tracker.a("Backend didn't respond within 10 seconds\n")
        tracker.b(OnlineState.OFFLINE)
      }
      // Joins every item followed by the separator, so items a and b with separator ; give "a;b;"
      // and an empty list stores "". The lock on items keeps the list fixed while it is joined,
      // and commit writes synchronously.
      1 -> {
        val queue = target as PreferenceQueue
        synchronized(queue.items) {
          val editor = queue.preferences.edit()
          val key = queue.key
          val builder = StringBuilder()
          for (item in queue.items) {
            builder.append(item)
            builder.append(queue.separator)
          }
          editor.putString(key, builder.toString()).commit()
        }
      }
      // Logs the action of the slow intent and finishes with trySetResult(null) on intentTask.b.
      2 -> {
        val intentTask = target as d0
        Log.w(
          "FirebaseMessaging",
          "Service took too long to process intent: " + intentTask.a.action + " finishing.",
        )
        intentTask.b.trySetResult(null)
      }
      // Creates a fresh payment step, pushes it on a new presenter and calls setup on the step
      // that push returns.
      3 -> {
        val navigator = target as PaymentCardProvider
        val step = NetsPaymentDaldaTra()
        (NavigationHelper.push(navigator.navigationPresenterCreator.createPresenter(), step)
          as NetsPaymentDaldaTra).setup()
      }
      4 -> (target as NetsPaymentDaldaTra).setup()
      5 -> Debug.showDebugDialogOnResume(target as Activity)
      6 -> AppStoreReviewPresenterComponent.presentReview(target as AppStoreReviewPresenterComponent)
      // Type used by the secondary constructor; the second argument 0 passes no hide flags.
      7 -> {
        val systemService = (target as AppCompatActivity).getSystemService("input_method")
        // 2 is InputMethodManager.SHOW_FORCED.
        (systemService as InputMethodManager).toggleSoftInput(2, 0)
      }
      // Each listener's player is detached before anything is released; the texture and surface
      // are released and both fields are nulled even when surface was already null.
      8 -> {
        val view = target as VideoSurfaceView
        val surface = view.surface
        if (surface != null) {
          for (listener in view.listeners) {
            listener.player.setVideoSurface(null)
          }
        }
        val surfaceTexture = view.surfaceTexture
        surfaceTexture?.release()
        surface?.release()
        view.surfaceTexture = null
        view.surface = null
      }
      // 130 is View.FOCUS_DOWN.
      9 -> (target as ScrollView).fullScroll(130)
      10 -> AlertScheduler.fire(target as AlertScheduler)
      11 -> {
        // The listener is notified under the notifier's lock, so another thread holding that lock
        // cannot run at the same time.
        val notifier = target as AlertNotifier
        synchronized(notifier) {
          notifier.listener.notify(notifier.payload)
        }
      }
      // isDone makes the callback run at most once, even if this runs twice; the entry is removed
      // and marked done even when listener is null.
      12 -> {
        val pending = target as PendingCallback
        if (!pending.isDone) {
          val listener = pending.listener
          listener?.onResult(pending.value)
          pending.owner.pendingCallbacks.remove(pending)
          pending.isDone = true
        }
      }
      13 -> (target as CompletionTask).complete(null)
      // Same marked-reference pattern as writePendingMap: under the lock, take the value and clear
      // the mark, then write outside the lock only if it had been marked. A null value that was
      // marked is still written.
      14 -> {
        val metadata = target as SessionMetadata
        var marked = true
        var value: String? = null
        synchronized(metadata.pendingValue) {
          if (metadata.pendingValue.isMarked) {
            value = metadata.pendingValue.reference
            metadata.pendingValue.set(value, false)
          } else {
            marked = false
          }
        }
        if (marked) {
          metadata.store.writeValue(metadata.sessionId, value)
        }
      }
      15 -> writePendingMap()
      // scheduler.c is set to null in every case, including when d is null.
      16 -> {
        val scheduler = target as io.grpc.internal.j
        val delayed = scheduler.d
        if (delayed != null) {
          val status = delayed.b as g1_2
          if (!status.c && !status.b) {
            delayed.c()
          }
        }
        scheduler.c = null
      }
      17 -> (target as p3_2).e()
      18 -> {
        val transport = (target as u4_2).b
        transport.e.a(io.grpc.internal.d(transport, 11))
      }
      // Checks the resumed count when the job runs, not when it was posted, so an activity resumed
      // in between makes this a no-op.
      19 -> {
        if ((target as CustomApplication).resumedActivityCount == 0) {
          CustomApplication.appForegrounded = true
          AppState.isBackgrounded = true
          AppState.appLogger.refreshLogFile()
          ((ComponentHolder.component() as AppComponentImpl).lifeCycleEventsObserverComponentProvider.get()
            as LifeCycleEventsObserverComponentInterface).onAppBackgrounded()
        }
      }
      20 -> (target as TaskQueue).drain()
      // onDismissed may be null, in which case only the dialog is dismissed.
      21 -> {
        val sheet = target as SheetController
        sheet.dialog.dismiss()
        val onDismissed = sheet.onDismissed
        onDismissed?.invoke()
      }
      // Blocks the running thread for 100 ms before the refresh is handed to async, so posting
      // this to the main thread stalls it for that time.
      22 -> {
        val component: Component = target as DelayedComponent
        try {
          Thread.sleep(100L)
        } catch (e: InterruptedException) {
          // An interrupted delay still goes on to the refresh.
        }
        component.async(RefreshTask(component, null, 1))
      }
      // quit ends the looper without handling messages still queued.
      23 -> (target as HandlerThread).quit()
      24 -> ParkingAddressSearchActivity.requestSearchFocus(target as ParkingAddressSearchActivity)
      // Runs LoadTask with type 4 asynchronously on the component held by componentReference and
      // hands its result to a SearchResultHandler for search on the main thread.
      25 -> {
        val search = target as SearchComponent
        val component: Component = search.componentReference.get() as SearchComponent
        component.promiseAsync<Boolean, Throwable, Any?> { LoadTask(component, 4).execute() as Result<Boolean, Throwable> }
          .onMainResult { SearchResultHandler(search)(it) }
      }
      26 -> (target as SearchState).isRunning.set(false)
      27 -> {
        // Posted by WashStartedPopoverViewModel.washStarted half a second after a wash starts: the
        // popover now shows the stop button (it starts hidden, and washComplete hides it again).
        (target as WashStartedPopoverViewModel).stopButtonConstraint.set(
          ButtonsLayoutStates.STOP_BUTTON_VISIBLE.constraintId,
        )
      }
      // Takt and normal washes differ only in which status controller is built for the current
      // hall; either one is pushed on a new presenter and told the wash is stopping.
      28 -> {
        val washComponent = target as WashStartedProviderImpl
        val isTaktWash = washComponent.taktRequested
        val creator = washComponent.washStartedProviderViewControllerCreator
        if (isTaktWash) {
          val step = creator.taktWashStatusViewController(washComponent.currentHallNumber)
          (NavigationHelper.push(washComponent.navigationPresenterCreator.createPresenter(), step)
            as WashStartedProviderNavigationStepInterface).washStopping()
        } else {
          val step = creator.washStatusViewController(washComponent.currentHallNumber)
          (NavigationHelper.push(washComponent.navigationPresenterCreator.createPresenter(), step)
            as WashStartedProviderNavigationStepInterface).washStopping()
        }
      }
      else -> (target as ListRefresher).refresh()
    }
  }
}
