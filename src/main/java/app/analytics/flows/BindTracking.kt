package app.analytics.flows

import app.common.ChargerLoaded
import app.common.ErrorState
import app.common.ValueProvider
import dk.brarono.evcharging.home.model.analytics.RennoFenAnalyticsTracker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * Tracks each result of a home-charger request with the repository's tracker as it passes:
 * [successEvent] for a loaded result, [failureEvent] for an error; loading states pass untracked.
 * Without events given, the request is a schedule delete.
 */
fun Flow<ValueProvider<*>>.bindTracking(
    repository: ChargingRepository,
    successEvent: RennoFenAnalyticsTracker.Event = RennoFenAnalyticsTracker.Event.scheduleDelete,
    failureEvent: RennoFenAnalyticsTracker.Event = RennoFenAnalyticsTracker.Event.scheduleDeleteFailure,
): Flow<ValueProvider<*>> = onEach { value ->
    when (value) {
        is ChargerLoaded -> repository.tracker.trackEvent(successEvent)
        is ErrorState -> repository.tracker.trackEvent(failureEvent)
    }
}
