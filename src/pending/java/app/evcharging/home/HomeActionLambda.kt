/*
 * Builds suspend blocks that the home and charging screens run as coroutines. The logo preload
 * block launches one preloadStationLogo child per element it iterates, in the receiving scope, so
 * the requests run concurrently and each one marks its own position in the shared staleImages map.
 * The schedule block copies the connector status into the page component before it opens the
 * dialog, and tracks the event last. The password block gets the token as its argument and
 * registers both result handlers on the component's dispatcher.
 */
package app.evcharging.home

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.charging.ConnectorOverviewViewModel
import app.charging.schedule.ScheduleDialogLauncher
import app.compose8.PaymentMethodDeleteCoroutine
import app.password2.EnterNewPasswordComponent
import app.calsalio.SuspendDispatchLambda
import dk.brarono.componentkit3.Promise
import dk.brarono.evcharging.home.entities.RennoFenCharger
import dk.brarono.evcharging.home.entities.RennoFenConnector
import dk.brarono.evcharging.home.model.analytics.RennoFenAnalyticsTracker
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import dk.brarono.okbilistkit.components.models.user.forgot_password.ChangePasswordRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Starts one logo preload per station, each in its own coroutine. */
internal fun preloadStationLogos(
    stations: List<EVChargingStation>,
    chargers: List<EVChargingLocation>,
    context: Context,
    staleImages: SnapshotStateMap<Int, Boolean>,
): suspend CoroutineScope.() -> Unit = {
    fx.e_2.y0(stations, 3).forEachIndexed { index, station ->
        launch(
            block = preloadStationLogo(chargers, station as EVChargingStation, context, staleImages, index),
        )
    }
}

/** Opens the schedule dialog for [connector] from the overview and tracks the event. */
internal fun openScheduleFromOverview(
    viewModel: ConnectorOverviewViewModel,
    connector: RennoFenConnector,
    charger: RennoFenCharger,
    context: Context,
    onDismiss: () -> Unit,
): suspend CoroutineScope.() -> Unit = {
    viewModel.pageComponent.status = connector.status
    val tracker = viewModel.dependencies
    val scheduleDialog = ScheduleDialogLauncher.openScheduleDialog(
        connector,
        viewModel.stationId,
        charger.csIdentifier,
        tracker,
        context,
    )
    if (scheduleDialog != null) {
        // The dismiss callback is attached only when openScheduleDialog returns a dialog. When it
        // returns null, no callback is set, but the event below is still tracked.
        scheduleDialog.onDismiss = onDismiss
    }
    tracker.trackEvent(RennoFenAnalyticsTracker.Event.scheduleOpenFromOverview)
}

/** Sends the change password request built from the given token and the captured credentials. */
internal fun changePasswordBlock(
    component: EnterNewPasswordComponent,
    username: String,
    password: String,
    promise: Promise<*, *, *>,
): suspend (String) -> Unit = { token ->
    component.userApi
        .changePassword(ChangePasswordRequest(token, username, password))
        .onValue(SuspendDispatchLambda(promise, password, component, null), component.dispatcher)
        .onError(PaymentMethodDeleteCoroutine(component, null, 9), component.dispatcher)
}
