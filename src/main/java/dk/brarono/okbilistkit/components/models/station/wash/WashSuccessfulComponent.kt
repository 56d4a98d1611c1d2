/*
 * Watches wash progress updates and tells observers once a wash is judged to be running
 * successfully. washStarted resets the state, each newWashProgressState call records the update
 * and re-evaluates the history, and washEnded closes evaluation. Every change to the state runs
 * inside the component's async blocks. Observers register a promise by key. Each promise is
 * notified of success at most once per wash, the first time more than three ongoing updates have
 * arrived with no completed or error update.
 */
package dk.brarono.okbilistkit.components.models.station.wash

import app.common.ObserverKey
import app.logging2.Logger2
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import torsaria.flowcomponents.station.wash.WashProgress
import java.util.WeakHashMap

internal class WashSuccessfulComponent constructor(

) : Component(),
    WashSuccessfulComponentProtocol {

    /**
     * Null means undecided, so evaluation continues. True or false stops evaluation until
     * washStarted sets it back to null. It starts as null, so updates arriving before any
     * washStarted call are still evaluated.
     */
    private var isWashSuccesfullyInProgress: Boolean? = null
    /**
     * Holds every update since the last washStarted, and the whole list is re-scanned on each new
     * update.
     */
    private val previousProgressStates: MutableList<WashProgress> = mutableListOf<WashProgress>()
    /**
     * Weak keys let an entry drop out once its ObserverKey is no longer referenced elsewhere.
     * There is one promise per key, so registering the same key again replaces the earlier
     * promise.
     */
    private val observers: WeakHashMap<ObserverKey, Promise<WashSuccessfulStatus, Throwable, Any?>> =
        WeakHashMap()

    override fun observeWashSuccesful(observerKey: ObserverKey): Promise<WashSuccessfulStatus, Throwable, Any?> {
        val promise = Promise<WashSuccessfulStatus, Throwable, Any?>()

        async {
            observers[observerKey] = promise
        }
        return promise
    }

    override fun newWashProgressState(progressState: WashProgress) {
        async {
            previousProgressStates.add(progressState)
            evaluateSuccessfulWash()
        }
    }

    override fun washStarted() {
        async {
            isWashSuccesfullyInProgress = null
            previousProgressStates.clear()
        }
    }

    override fun washEnded() {
        async {
            // Marks the wash as decided without success, so later progress updates no longer
            // notify observers.
            isWashSuccesfullyInProgress = false
        }
    }

    private fun evaluateSuccessfulWash() {
        // The result for this wash is already fixed, either by an end state, by the success
        // notification or by washEnded.
        if (isWashSuccesfullyInProgress != null) return

        var encounteredEndStates = false
        // A single completed or error status anywhere in the history decides the wash as not
        // successful.
        if (previousProgressStates.isNotEmpty()) {
            for (it in previousProgressStates) {
                when (it.status) {
                    is WashProgress.Status.completed,
                    is WashProgress.Status.error -> {
                        encounteredEndStates = true
                        break
                    }
                    is WashProgress.Status.ongoing -> {
                    }
                }
            }
        }

        if (encounteredEndStates ) {
            Logger2.AutoStartLogger.debug("[WashSuccessfulComponent] [evaluateSuccessfulWash] $encounteredEndStates")
            Logger2.AutoStartLogger.debug("Wash completed or with error: $encounteredEndStates")

            isWashSuccesfullyInProgress = false
            return
        }
        else {
            // Example: three ongoing updates give a count of 3, which does not qualify. A fourth
            // gives 4 > 3, so success is set and observers are notified once.
            val ongoingStates = previousProgressStates.filter { progressState ->
                when (progressState.status) {
                    is WashProgress.Status.ongoing -> true
                    else -> false
                }

            }

            // More than three ongoing updates without an end state count as a successful wash
            if(ongoingStates.size > 3) {
                Logger2.AutoStartLogger.debug("[WashSuccessFulComponent] [evaluateSuccessfulWash] Wash successfully in progress ")

                isWashSuccesfullyInProgress = true
                notifyObserversOfWashSuccessfullyInProgress()
            } else {
                Logger2.AutoStartLogger.debug("[WashSuccessfulComponent] [evaluateSuccessfulWash] Success requirement not met")
            }
        }

    }

    private fun notifyObserversOfWashSuccessfullyInProgress() {
        // A key collected by the weak map between reading keys and calling get yields null, which
        // the safe call skips.
        val observerKeys = observers.keys
        for (key in observerKeys) {
            val promise = observers[key]
            promise?.notify(WashSuccessfulStatus.success)
        }
    }
}
