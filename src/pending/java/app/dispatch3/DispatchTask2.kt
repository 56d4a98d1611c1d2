/*
 * Packs four untyped argument slots and an integer selector into one Runnable, so that a call can
 * be handed to an executor and made later. When run() executes, it uses kind to pick a branch,
 * casts the slots back to the types that branch expects, and then either passes them straight on
 * to another method or does the work itself. The work done in place includes building a
 * driving-route URL, building a two-button message dialog, and deciding whether an error dialog is
 * shown now or stored for later. No state is shared between instances and every field is an
 * immutable val, so callers must put each value in the slot the chosen branch reads.
 */
package app.dispatch3

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.camera.camera2.internal.r0_2
import androidx.camera.core.DynamicRange
import androidx.camera.core.ImageCapture
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.car.app.IOnDoneCallback
import androidx.car.app.utils.RemoteUtils
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.Lifecycle
import androidx.work.Configuration
import androidx.work.impl.Scheduler
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkGenerationalId
import app.common.ObserverKey
import app.dialogs.MessageDialogPresenter
import app.errors.EmptyOutcome
import app.errors.ErrorMessage
import app.errors.FailedState
import app.errors.SuccessOutcome
import app.errors.ValidState
import app.location2.GeoLocation
import app.bindings.AppContext
import com.google.android.gms.maps.model.LatLng
import dialogs.DialogButton
import dialogs.DialogRegister
import dialogs.MessageDialogViewModel
import app.jalvorio.JalvoRioRoute
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import dk.brarono.evcharging.shared.entities.EVSource
import dk.brarono.handleable.exception.HandleableException
import dk.brarono.okdevicekit.R
import dk.brarono.okstationskit.entities.StationFacility
import dk.brarono.sharedapplication.SharedActivityType
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import dk.brarono.smartdirectionskit.models.navigation.NavigationUrlProvider
import dk.brarono.smartdirectionskit.models.navigation.JalvoRioNavigationError
import dk.brarono.smartdirectionskit.ui.views.JalvoRioView
import f6.c0
import f6.t
import f6.y
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.logging.Logger
import navigation.NavigationSteps
import observation.DialogAction
import observation.PendingObservation
import observation.ValueObserver
import registry.DialogRegistry
import routing.NavigationCallback
import shape.dk.okbil.pages.find.MapViewModel
import shape.dk.okbil.pages.find.state_machines.MapParkingVehicle
import shape.dk.okbil.pages.find.station.MapStationsViewModel
import torsaria.flowcomponents.ev.requests.EVChargingRequestError
import ui.HostActivity

/**
 * Runs one of several queued actions, selected by [kind], with up to four arguments.
 */
class DispatchTask2(val arg1: Any?, val arg2: Any?, val arg3: Any?, val arg4: Any?, val kind: Int) : Runnable {

    /**
     * The arguments are stored in a different order than they are given: stations in arg2,
     * facility in arg3 and the promise in arg4. Case 11 reads them back in that layout.
     */
    constructor(
        viewModel: MapStationsViewModel,
        promise: Promise<*, *, *>,
        stations: List<*>,
        facility: StationFacility
    ) : this(viewModel, stations, facility, promise, 11)

    /**
     * Casts happen only inside the selected branch, so slots a branch ignores may hold anything. A
     * wrong type, or a null cast to a non-null type, throws only when run() executes, not when the
     * task is built.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Kinds 0 through 13 have their own branches. Any other value, including a negative one,
        // goes to the else branch.
        when (kind) {
            0 -> {
                // Pushes a navigation step built from the component's presenter creator and its
                // charging view controller, and casts the pushed result to
                // ChargingStatusNavigationStep. It then reports the failed stop with error and
                // source, and hands the result to a PromiseResultForwarder built around promise.
                val component = arg1 as DaldaTraViewModel
                val error = arg2 as EVChargingRequestError
                val source = arg3 as EVSource
                val promise = arg4 as Promise<*, *, *>
                (NavigationSteps.push(
                    component.navigationPresenterCreator.createPresenter(),
                    (component.viewControllerSource as ChargingViewControllerCreator).chargingViewController(),
                    false,
                    null,
                    14
                ) as ChargingStatusNavigationStep)
                    .stoppingChargingFailed(error, source).onMainResult(PromiseResultForwarder(promise, null, 0))
            }
            // Passes the four slots unchanged and in order. Kinds 1 to 5 add no logic of their
            // own.
            1 -> ImageCapture.f(
                (arg1 as ImageCapture),
                (arg2 as ImageCapture.OutputFileOptions),
                arg3 as Executor,
                arg4 as ImageCapture.OnImageSavedCallback
            )
            // Kinds 2 and 3 have the same argument layout and differ only in the processor class
            // they call.
            2 -> DefaultSurfaceProcessor.d(
                (arg1 as DefaultSurfaceProcessor),
                (arg2 as DynamicRange),
                arg3 as Map<*, *>,
                arg4 as CallbackToFutureAdapter.Completer<Void>
            )
            3 -> DualSurfaceProcessor.h(
                (arg1 as DualSurfaceProcessor),
                (arg2 as DynamicRange),
                arg3 as Map<*, *>,
                arg4 as CallbackToFutureAdapter.Completer<Void>
            )
            4 -> RemoteUtils.a((arg1 as Lifecycle), (arg2 as IOnDoneCallback), (arg3 as String), (arg4 as RemoteUtils.HostCall))
            5 -> Schedulers.b((arg1 as List<Scheduler>), (arg2 as WorkGenerationalId), (arg3 as Configuration), (arg4 as WorkDatabase))
            6 -> {
                // arg2 is the receiver of d, not one of its arguments. The index comes from a
                // field of source rather than from a slot.
                val source = arg1 as com.google.android.gms.internal.mlkit_common.f_2
                val target = arg3 as y
                val payload = arg4 as t
                val index = source.b
                (arg2 as c0).d(index, target, payload)
            }
            7 -> {
                val source = arg1 as la.d
                val id = arg2 as String
                val values = arg3 as Map<*, *>
                val items = arg4 as List<*>
                // The write target and the reference both come from fields of source. The id in
                // arg2 keys all three possible writes, which run in the order j, h, i.
                val target = source.b as ha.h
                val reference = source.g as AtomicMarkableReference<*>
                // The reference value is written only when it is non-null. The values and items
                // are written only when non-empty, so empty inputs cause no calls.
                if (reference.reference as String? != null) {
                    target.j(id, reference.reference as String)
                }
                if (values.isNotEmpty()) {
                    target.h(id, values, false)
                }
                if (items.isNotEmpty()) {
                    target.i(id, items)
                }
            }
            8 -> {
                val route = arg1 as JalvoRioRoute
                val provider = arg2 as NavigationUrlProvider
                val callback = arg3 as NavigationCallback
                val promise = arg4 as Promise<Unit, Throwable, Any?>
                // The query is made of origin, destination and a fixed travel mode, with an
                // optional waypoint at the end. Coordinates are written as their Double string
                // form.
                val originLatitude = route.origin.latitude
                val originLongitude = route.origin.longitude
                val origin = okio.a_2.g("origin=", ",", originLatitude).append(originLongitude).append("&").toString()
                val destination = route.destination
                val destinationLatitude = destination.latitude
                val destinationLongitude = destination.longitude
                var query = r0_2.k(
                    origin,
                    okio.a_2.g("destination=", ",", destinationLatitude).append(destinationLongitude).append("&").toString(),
                    "travelmode=driving&"
                )
                val stop = route.stop
                // For example, a stop at latitude 55.7 and longitude 12.6 appends
                // "waypoints=55.7,12.6" to the query built so far.
                if (stop != null) {
                    val waypoint = stop.location
                    val waypointLatitude = waypoint.latitude
                    val waypointLongitude = waypoint.longitude
                    // Only a non-null stop adds a waypoint. It is appended last, with no trailing
                    // "&".
                    query = query + "waypoints=" + waypointLatitude + "," + waypointLongitude
                }
                // baseUrl is joined to the query with nothing placed between them, so any
                // separator the URL needs must already be at the end of baseUrl.
                val url = provider.baseUrl + query
                // This check runs before the view is marked as started, so a failure here leaves
                // isNavigationStarted unchanged and rejects the promise.
                try {
                    // The parsed value is thrown away, so this call acts only as a check.
                    Uri.parse(url)
                } catch (e: Exception) {
                    val error: HandleableException = JalvoRioNavigationError.invalidURL.exception
                    error.setHandled(false)
                    promise.returnError(error)
                    return
                }
                val view = callback as JalvoRioView
                g20.e_2.a.k(r0_2.i(view.logTag, "startNavigation"))
                view.isNavigationStarted = true
                try {
                    Uri.parse(url)
                } catch (e: Exception) {
                    // A parse failure at this point resolves the promise with Unit rather than an
                    // error.
                    promise.returnValue(Unit)
                    return
                }
                val uri = Uri.parse(url)
                // An ACTION_VIEW intent lets whatever installed app handles the URI open it. The
                // branch does not check for a handler before starting it.
                val intent = Intent("android.intent.action.VIEW", uri)
                // The activity is read when this line runs, not when the task was built.
                val context: Context? = AppContext.currentActivity.get()
                // Without a current activity no intent is started, but the promise is still
                // resolved with Unit.
                context?.startActivity(intent)
                promise.returnValue(Unit)
            }
            // In kind 9 the view model is in arg3. In kind 10, on the next line, it is in arg2 and
            // the location is in arg3, so the two layouts are not interchangeable.
            9 -> MapViewModel.onLocationResolved((arg1 as GeoLocation), (arg2 as LatLng), (arg3 as MapViewModel), (arg4 as Promise<*, *, *>))
            10 -> MapViewModel.onParkingVehicleResolved((arg1 as MapParkingVehicle), (arg2 as MapViewModel), (arg3 as GeoLocation), (arg4 as Promise<*, *, *>))
            // The promise is taken from arg4, matching the layout set by the four-argument
            // constructor.
            11 -> MapStationsViewModel.onStationsFiltered((arg1 as MapStationsViewModel), (arg4 as Promise<*, *, *>), (arg2 as List<*>), (arg3 as StationFacility))
            12 -> {
                val activity = arg1 as HostActivity
                val register = arg2 as DialogRegister
                val message = arg3 as ErrorMessage
                val promise = arg4 as Promise<*, *, *>
                // The presenter is created before the buttons because each DialogAction captures
                // it.
                val presenter = MessageDialogPresenter(activity, register)
                // The two DialogActions hold the same presenter and promise and differ only in
                // their integer code: 3 for cancel and 4 for retry. Neither button is given true
                // as its last argument.
                val buttons = listOf(
                    DialogButton(activity, DialogAction(presenter, promise, 3), activity.getString(R.string.cancel), false),
                    DialogButton(
                        activity,
                        DialogAction(presenter, promise, 4),
                        activity.getString(dk.brarono.okbilistkit.R.string.retry),
                        false
                    ),
                )
                val state: ValidState = message.state
                // The validated icon is used only for a SuccessOutcome that is not a FailedState.
                // Every other state gets the error icon.
                val icon = if (state !is FailedState && state is SuccessOutcome)
                    dk.brarono.okbilistkit.R.drawable.kort_ikon_valideret else R.drawable.kort_ikon_errer
                // The title and text shown come straight from the ErrorMessage. Nothing in this
                // branch resolves the promise.
                presenter.present(
                    MessageDialogViewModel(activity, buttons, null, false, icon, message.title, message.message, true, false),
                    false,
                    null
                )
            }
            13 -> {
                val observer = arg1 as ValueObserver
                val values = arg2 as List<*>
                val message = arg3 as ErrorMessage
                val promise = arg4 as Promise<Any?, Throwable, Any?>
                // The current activity is read once, and that value decides between resolving with
                // EmptyOutcome, storing the request, or showing the dialog.
                val activity: BaseActivity? = AppContext.currentActivity.get()
                if (activity != null) {
                    // The launch activity cannot show the dialog, so it is kept until another activity is shown
                    if (AppContext.activityType == SharedActivityType.brandedLaunchActivity) {
                        // A fresh key is created on every call, so earlier pending observations
                        // are never overwritten.
                        val key = ObserverKey()
                        // Storing the request does not resolve the promise. The observer, values,
                        // message and promise are kept together for whoever processes
                        // pendingActions.
                        val pending = PendingObservation(observer, values, message, promise)
                        AppContext.pendingActions.put(key, pending)
                    } else {
                        // The dialog registry is read on this task's thread. The dialog work
                        // itself is then posted to the main executor as an ActivityTask of kind 4
                        // with the same values, message and promise.
                        val register = DialogRegistry.current()
                        ComponentKit.getMainExecutor().execute(ActivityTask(activity, register, values, message, promise, 4))
                    }
                } else {
                    // Without an activity the promise is resolved with EmptyOutcome, so callers
                    // are not left waiting.
                    promise.returnValue(EmptyOutcome)
                }
            }
            else -> {
                // These casts and the read of context.a happen before the try block. A failure
                // here leaves run() with an exception and without calling callback.b.
                val scheduler = arg1 as w4.a_2
                val context = arg2 as r4.k_2
                val backendName = context.a
                val callback = arg3 as o4.g
                val event = arg4 as r4.i
                val logger: Logger = w4.a_2.f
                try {
                    // The backend is looked up by the name taken from the context. A null result
                    // means no backend is registered under that name.
                    val backend = scheduler.c.a(backendName)
                    // Every path calls callback.b exactly once: with null only after the work was
                    // handed to the guard, otherwise with the exception.
                    if (backend == null) {
                        val message = "Transport backend '$backendName' is not registered"
                        logger.warning(message)
                        callback.b(IllegalArgumentException(message))
                    } else {
                        // A backend of another type makes this cast throw ClassCastException. The
                        // catch below then reports it through callback.b.
                        val decorated = (backend as p4.b_2).a(event)
                        val guard = scheduler.e
                        // The decorated event and the context are wrapped into a work item
                        // together with the scheduler. The guard receives that item rather than
                        // the raw event.
                        val work = ac.b_2(scheduler, context, 17, decorated)
                        (guard as y4.j).f(work)
                        callback.b(null)
                    }
                } catch (e: Exception) {
                    // e.message can be null. Kotlin string concatenation then ends the log text
                    // with "null".
                    logger.warning("Error scheduling event " + e.message)
                    callback.b(e)
                }
            }
        }
    }
}
