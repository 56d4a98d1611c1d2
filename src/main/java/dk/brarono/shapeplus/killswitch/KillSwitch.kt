/*
 * Polls a kill switch status on a timer and reports state changes to one registered callback. The
 * companion Manager holds a single lazily created KillSwitch and offers static calls to set the
 * interval, register or unregister the callback, and start or stop polling. After
 * subscribeToAppLifecycle, process ON_START and ON_STOP events start and stop the same polling.
 * Each status is compared with previousState to choose which callback fires. Stopping resets that
 * state to Empty.
 */
package dk.brarono.shapeplus.killswitch

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.internal.mlkit_vision_barcode.z0_2
import dk.brarono.shapeplus.killswitch.common.entities.KillSwitchState
import dk.brarono.shapeplus.killswitch.common.entities.KillSwitchState.Empty
import dk.brarono.shapeplus.killswitch.components.KillSwitchComponent
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import vt.a_2
import java.util.concurrent.TimeUnit
import kotlin.Pair

class KillSwitch private constructor(
    private var interval: Pair<Long, TimeUnit> = Pair(10L, TimeUnit.MINUTES)
) : LifecycleObserver {

    private val killAppData = z0_2.a().appData

    private val killSwitchComponent = KillSwitchComponent()
    /**
     * The last status acted on; Empty means nothing has been reported since polling started, so
     * the first Engaged or Disengaged status triggers a callback.
     */
    private var previousState: KillSwitchState = Empty
    private val disposables = CompositeDisposable()
    private var killSwitchCallback: IKillSwitchCallback? = null
    /**
     * Non-null while a poll subscription is active; the start and stop handlers check it so
     * polling is never subscribed twice or stopped while idle.
     */
    private var flowableDisposable: Disposable? = null

    private fun addToLifecycle() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onAppStarted() {
        if (flowableDisposable == null) {
            startInternal()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onAppStopped() {
        if (flowableDisposable != null) {
            stopInternal()
        }
    }

    /**
     * The interval pair is read only when the Flowable is built, so setInterval takes effect on
     * the next start; timer ticks the downstream cannot yet accept are dropped.
     */
    private fun startInternal() {
        // Polls the kill switch status right away and then at the configured interval.
        Flowable.interval(0, interval.first, interval.second, Schedulers.computation())
            .onBackpressureDrop()
            .flatMapSingle { killSwitchComponent.getStatus(killAppData) }
            .subscribeOn(a_2.b)
            .observeOn(a_2.a)
            .subscribeBy(
                onError = { z0_2.a().environment },
                onNext = { status ->
                    val env = z0_2.a().environment
                    when {
                        // Example: statuses Engaged, Engaged, Disengaged, Disengaged call
                        // onKillSwitchEngaged, onKillSwitchUpdated, onKillSwitchDisengaged, then
                        // nothing.
                        status is KillSwitchState.Engaged -> {
                            if (previousState is KillSwitchState.Engaged) {
                                killSwitchCallback?.onKillSwitchUpdated(status)
                            } else if (previousState == Empty || previousState == KillSwitchState.Disengaged) {
                                killSwitchCallback?.onKillSwitchEngaged(status)
                            }
                            previousState = status
                        }
                        status is KillSwitchState.Disengaged -> {
                            if (previousState == Empty || previousState is KillSwitchState.Engaged) {
                                killSwitchCallback?.onKillSwitchDisengaged(status)
                            } else if (previousState == KillSwitchState.Disengaged) {
                                // Already disengaged; nothing to report
                            }
                            previousState = status
                        }
                        else -> {
                            // Do nothing if the state is Empty
                        }
                    }
                }
            )
            .addTo(disposables)
            .also { flowableDisposable = it }
    }

    private fun stopInternal() {
        flowableDisposable?.apply {
            if (!isDisposed) {
                dispose()
                flowableDisposable = null
            }

            // Resetting to Empty makes the first status after a restart fire its callback again,
            // even if it matches the status before stopping.
            previousState = Empty
        }

        // Disposes every subscription added to the composite, including the poll subscription.
        disposables.clear()
    }

    companion object Manager {
        /**
         * Created on first access with the default ten-minute interval.
         */
        private val instance by lazy { KillSwitch() }

        fun get() = instance

        @JvmStatic
        fun setInterval(interval: Pair<Long, TimeUnit>): Manager {
            instance.interval = interval
            return this
        }

        @JvmStatic
        fun subscribeToAppLifecycle() {
            get().addToLifecycle()
        }

        @JvmStatic
        fun unregisterCallback(callback: IKillSwitchCallback): Manager {
            get().apply {
                // Removes the callback only if it is the one currently registered; any other
                // argument leaves it in place.
                if(killSwitchCallback == callback)
                    killSwitchCallback = null
            }
            return this
        }

        @JvmStatic
        fun start() {
            get().onAppStarted()
        }

        /**
         * Only one callback is held, so registering replaces any earlier one.
         */
        @JvmStatic
        fun registerCallback(callback: IKillSwitchCallback): Manager {
            get().killSwitchCallback = callback
            return this
        }

        @JvmStatic
        fun stop() {
            get().onAppStopped()
        }
    }
}
