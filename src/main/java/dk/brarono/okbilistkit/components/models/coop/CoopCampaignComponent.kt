/*
 * Decides which co-op campaign is current and keeps observers informed. Once the feature holder
 * reports ENABLED, the list is fetched through the request component and stored.
 * checkForOngoingOrUpcomingCampaign then picks a campaign and records it as the current campaign
 * and event. It also arms a one-shot timer for the end of that window and pushes the event to
 * every registered observer promise. When the timer fires the same check runs again, so the event
 * is re-evaluated as each window closes.
 */
package dk.brarono.okbilistkit.components.models.coop

import app.network.retrofit.RetroPromise
import androidx.compose.runtime.internal.StabilityInferred

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.coop.network.CoopCampaignsRequestComponentProtocol
import dk.brarono.okbilistkit.entities.coop.CoopCampaign
import dk.brarono.okbilistkit.features.features.CoopFeature

import featurekit.FeatureHolder

import app.common.ObserverKey

import shape.dk.featurekitandroid.FeatureAvailability

import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.WeakHashMap

@StabilityInferred(parameters = 0)
class CoopCampaignComponent(private val requestComponent: CoopCampaignsRequestComponentProtocol) : Component(),
    CoopCampaignComponentInterface {

    interface GetCoopCampaignList {
        fun getCoopCampaignList(): RetroPromise
    }

    private var feature: FeatureHolder<CoopFeature.CoopCampaignFeature>? = null
    /**
     * Holds the last successfully fetched list; while it is empty the check finds nothing and
     * produces NoneCoopCampaignEvent.
     */
    private var coopCampaigns: List<CoopCampaign> = mutableListOf()
    private var currentCoopCampaign: CoopCampaign? = null
    /**
     * Set on the first ENABLED notification so that later ENABLED notifications do not fetch the
     * list again.
     */
    internal var hasFetchedOnce = false
    internal var currentCoopCampaignEvent: CoopCampaignEvent = NoneCoopCampaignEvent()
    private var timer: Timer? = Timer("dk.brarono.okbilist.coop-campaign-timer")
    /**
     * Weak keys mean an entry drops out once its ObserverKey is no longer strongly referenced
     * elsewhere, so observers need no explicit removal.
     */
    private val observers: WeakHashMap<ObserverKey, Promise<CoopCampaignEvent, Throwable, Any?>> = WeakHashMap()

    private fun setupApplicationObserving() {}

    private fun handleTimerFired() {
        async { checkForOngoingOrUpcomingCampaign() }
    }

    private fun notifyObservers() {
        for (promise in observers.values) {
            promise.notify(this.currentCoopCampaignEvent)
        }
    }

    /**
     * The first loop scans the whole list for ongoing windows before the second looks at announce
     * dates, so a running campaign always wins over an announced one. after and before are strict,
     * so a time equal to a start or end matches neither. Example: ongoing hours 10 to 20, announce
     * hours 0 to 10 and now at hour 5 give no ongoing match, then an announce match, so the
     * campaign is marked upcoming.
     */
    private fun ongoingOrUpcomingCoopCampaign(fromCoopCampaigns: List<CoopCampaign>): CoopCampaign? {
        val now = Date()

        // Check first for Ongoing campaigns.
        for (coopCampaign in fromCoopCampaigns) {
            // If either dates are null, then ongoing is not configured.
            if (coopCampaign.ongoingStartDate == null || coopCampaign.ongoingEndDate == null)
                continue

            if (now.after(coopCampaign.ongoingStartDate) && now.before(
                    coopCampaign.ongoingEndDate
                )
            ) {
                coopCampaign.setOngoing()
                return coopCampaign
            }
        }

        // Check for Upcoming campaigns if no ongoing is found.
        for (coopCampaign in fromCoopCampaigns) {
            // If either dates are null, then announce is not configured.
            if (coopCampaign.announceStartDate == null || coopCampaign.announceEndDate == null)
                continue

            if (now.after(coopCampaign.announceStartDate) && now.before(
                    coopCampaign.announceEndDate
                )
            ) {
                coopCampaign.setUpcoming()
                return coopCampaign
            }
        }

        // If no ongoing/upcoming is found, return null.
        return null
    }

    private fun fetchCampaigns(): Promise<List<CoopCampaign>?, Throwable, Any?> {
        return this.requestComponent.fetchCampaigns()
    }

    internal fun setupCoopCampaigns() {
        async {
            val result = fetchCampaigns().waitForResult()
            // A failed fetch or a null list leaves the stored list and the current event
            // untouched.
            val coopCampaigns = result.valueOrNull ?: return@async

            this@CoopCampaignComponent.coopCampaigns = coopCampaigns
            checkForOngoingOrUpcomingCampaign()
        }
    }

    private fun setupFeature() {
        val feature = feature ?: return
        feature.subscribe {
            async {
                // Only the first ENABLED notification fetches. Any other availability resets the
                // event to none and stops the timer, without notifying observers.
                if (it.availability() == FeatureAvailability.ENABLED && !hasFetchedOnce) {
                    hasFetchedOnce = true
                    setupCoopCampaigns()
                } else if (it.availability() != FeatureAvailability.ENABLED) {
                    currentCoopCampaignEvent = NoneCoopCampaignEvent()
                    invalidateTimer()
                }
            }
        }
    }

    /**
     * Cancels any existing timer, which discards its pending task, then creates a new timer that
     * runs once at fireDate. This keeps one scheduled re-check from this method at a time.
     */
    private fun setupTimerWith(fireDate: Date?) {
        if(timer != null) {
            timer?.cancel()
            timer = null
        }

        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // Called on a timer thread.
                handleTimerFired()
            }
        }, fireDate)
    }

    override fun activeCoopCampaign(): Promise<CoopCampaign, Throwable, Any?> {
        val promise = Promise<CoopCampaign, Throwable, Any?>()

        async {
            if (currentCoopCampaign != null) {
                promise.returnValue(currentCoopCampaign as CoopCampaign)
            } else {
                // With no current campaign the promise fails with noActiveCampaigns rather than
                // yielding null.
                promise.returnError(CoopCampaignError.noActiveCampaigns)
            }
        }

        return promise
    }

    override fun checkForOngoingOrUpcomingCampaign() {
        async {
            val activeCampaignEvent = ongoingOrUpcomingCoopCampaign(this@CoopCampaignComponent.coopCampaigns)

            if(activeCampaignEvent == null) {
                currentCoopCampaignEvent = NoneCoopCampaignEvent()
                currentCoopCampaign = null
                invalidateTimer()
                notifyObservers()
                return@async
            }

            // The selector has flagged the returned campaign, so the flag picks both the event
            // type and the end date that arms the next re-check: ongoingEndDate for running
            // campaigns, announceEndDate for announced ones.
            if (activeCampaignEvent.isOngoing) {
                currentCoopCampaignEvent = OnGoingCoopCampaignEvent(activeCampaignEvent)
                currentCoopCampaign = activeCampaignEvent
                setupTimerWith(activeCampaignEvent.ongoingEndDate)
                notifyObservers()
            } else if (activeCampaignEvent.isUpcoming) {
                currentCoopCampaignEvent = UpcomingCoopCampaignEvent(activeCampaignEvent)
                currentCoopCampaign = activeCampaignEvent
                setupTimerWith(activeCampaignEvent.announceEndDate)
                notifyObservers()
            } else {
                currentCoopCampaignEvent = NoneCoopCampaignEvent()
                currentCoopCampaign = null
                invalidateTimer()
                notifyObservers()
            }
        }
    }

    override fun coopCampaignEvent(): Promise<CoopCampaignEvent, Throwable, Any?> {
        val promise = Promise<CoopCampaignEvent, Throwable, Any?>()

        async {
            promise.returnValue(this.currentCoopCampaignEvent)
        }

        return promise
    }

    override fun invalidateTimer() {
        async {
            if (timer != null) {
                timer?.cancel()
                timer = null
            }
        }
    }

    override fun observeCoopCampaignEvents(key: ObserverKey): Promise<CoopCampaignEvent, Throwable, Any?> {
        val promise = Promise<CoopCampaignEvent, Throwable, Any?>()

        async {

            // A repeated key replaces the earlier promise, which then receives no further
            // notifications.
            if(observers.containsKey(key)) {
                observers.remove(key)
            }

            observers[key] = promise
            // A new observer gets the current event at once, then each later change through
            // notifyObservers.
            promise.notify(currentCoopCampaignEvent)
        }

        return promise
    }

    /**
     * The holder is cast to the campaign feature type without a check, and subscribing happens
     * right away, so the first availability notification can start the fetch.
     */
    override fun setFeature(coopCampaign: FeatureHolder<*>) {
        @Suppress("UNCHECKED_CAST")
        this.feature = coopCampaign as FeatureHolder<CoopFeature.CoopCampaignFeature>
        setupFeature()
   }
}
