/*
 * Drives one parking process indicator card. It subscribes to the page component's status and
 * location streams and turns each status update into labels, colours and button flags held in
 * observable fields. It also forwards each update to a FrontPageParkingViewModel, whose ui state
 * flow is copied into the Compose states exposed through the interface. Stream callbacks go
 * through companion functions that take the view model explicitly. A timer polls the showUntil
 * date and calls didExceedShowUntilTime once it has passed. initialize runs from init and again on
 * each foreground event, and onDestroy stops monitoring and cancels the pending vehicle lookup and
 * the timer.
 */
package shape.dk.okbil.pages.find.process_indicator

import android.content.Context
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bindings.AppContext
import app.common.ObserverKey
import app.common.RelativeDateFormatter
import app.di2.AppContextProvider
import app.flow3.ComponentGraphAccessor
import app.location2.GeoLocation
import app.location2.RequestId
import app.parking4.AppComponentRegistry
import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import com.google.android.gms.internal.mlkit_vision_barcode.ud_2
import com.google.android.gms.internal.mlkit_vision_barcode.vd
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.application.lifecycle.LifeCycleEventsObserverComponentInterface
import dk.brarono.okbilistkit.components.models.application.lifecycle.LifecycleEvents
import dk.brarono.okbilistkit.components.models.parking.ParkingProcessIndicatorPageComponentProtocol
import dk.brarono.okbilistkit.components.models.parking.ParkingTransactionProcessIndicator
import dk.brarono.okbilistkit.components.models.process_indicator.ProcessIndicatorComponentInterface
import dk.brarono.okbilistkit.components.pages.find.parking.ParkingPurchaseFlowCreatorComponentProtocol
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.okdevicekit.entities.brandModelName
import dk.brarono.parkingkit.entities.LocalParkingSession
import dk.brarono.parkingkit.entities.VehicleLocationPoint
import kotlinx.coroutines.launch
import resources.ResourceProvider
import okio.a_2
import shape.dk.okbil.CustomApplication
import shape.dk.okbil.pages.find.parking.popover.FrontPageParkingViewModel
import torsaria.definitions.ParkingSessionStatus
import torsaria.definitions.ProductType
import torsaria.flowcomponents.ParkingProgressStatusUpdate
import torsaria.flowcomponents.noTimeRemaining
import java.util.Date
import java.util.Timer
import java.util.TimerTask

class ParkingProcessIndicatorViewModel(
   private val parkingTransactionProcessIndicator: ParkingTransactionProcessIndicator,
   val vehicleLocation: VehicleLocationPoint?,
   private val clickInterface: (VehicleLocationPoint) -> Unit,
   private var showUntil: Date?,
   private val lifeCycleEventsObserverComponentInterface: LifeCycleEventsObserverComponentInterface,
   val didExceedShowUntilTime: (ParkingProcessIndicatorViewModel) -> Unit
) : ViewModel(), ParkingProcessIndicatorViewModelInterface {

   /**
    * Fetched once at construction; both tap handlers use it to open the current session by its
    * token.
    */
   private val parkingPurchaseFlowCreatorComponent = AppComponentRegistry.getParkingPurchaseFlowCreator()

   /**
    * Created for this indicator's id; every status, location and vehicle lookup in this class goes
    * through it.
    */
   val page: ParkingProcessIndicatorPageComponentProtocol = ComponentGraphAccessor.getComponent().parkingProcessIndicatorPageComponentFactory.create(parkingTransactionProcessIndicator.id)

   /**
    * Set by each status update; while it is still null, both tap handlers do nothing.
    */
   var parkingSession: LocalParkingSession? = null

   /**
    * Pending lookup started by setVehicleName; cleared when its value arrives or in onDestroy.
    */
   private var vehicleWithPromise: Promise<Any?, Throwable, Any?>? = null

   /**
    * Replaced on every setupShowUntilTimer call, so this class keeps at most one scheduled timer.
    */
   private var showUntilTimer: Timer? = null

   // Displayed UI objects
   val vehicleLabel = ObservableField<String>()
   val remainingTimeLabel = ObservableField<String>()
   /**
    * Becomes true only on an expired update; an active update resets it to false.
    */
   val isParkingExpired = ObservableBoolean(false)
   /**
    * Starts true; expired hides it; active shows it only when the session has a vehicle location.
    */
   val showRouteButton = ObservableBoolean(true)
   val viewId = parkingTransactionProcessIndicator.id
   val buttonDescription = ObservableField<String>()
   val backgroundColor = ObservableField<Int>()
   val distanceToParkedVehicleLabel = ObservableField<String>()

   /**
    * Hold what the subscriptions in initialize return; each initialize call overwrites both.
    */
   private var statusNotifyingResponse: Any? = null
   private var locationNotifyingResponse: Any? = null


   /**
    * Last computed distance; initialize writes the placeholder label only while this is null, so a
    * later re-initialize keeps a known distance label.
    */
   private var userDistanceToParkingLocation: Int? = null


   /**
    * Keys that identify this view model's location and lifecycle subscriptions.
    */
   private val locationObserverKey = RequestId()
   private val observerKey = ObserverKey()

   override val title = ObservableField<String>()
   override val subTitle = ObservableField<String>()
   override val evSubTitle = ObservableField<String>()
   override val progress = ObservableField(0f)

   /**
    * Seeded from the observable fields at construction: title and subTitle are still unset, so
    * these start as "", and progress starts at 0f, so the !! finds a value; afterwards they change
    * only through the uiState collection.
    */
   private val titleMs: MutableState<String> = mutableStateOf(title.get().orEmpty())
   private val subtitleMs: MutableState<String> = mutableStateOf(subTitle.get().orEmpty())
   private val productTypeMs: MutableState<ProductType> = mutableStateOf(productType)
   private val progressMs: MutableState<Float> = mutableFloatStateOf(progress.get()!!)
   private val isActiveTransactionMs: MutableState<Boolean> = mutableStateOf(false)
   private val _isAboutToExpire: MutableState<Boolean> = mutableStateOf(false)
   private val _vehicleIdentifier: MutableState<String> = mutableStateOf("")

   override val titleSt: State<String>
      get() = titleMs
   override val subtitleSt: State<String>
      get() = subtitleMs
   override val evSubTitleSt: State<String>
      get() = throw UnsupportedOperationException()
   override val productTypeSt: State<ProductType>
      get() = productTypeMs
   override val progressSt: State<Float>
      get() = progressMs


   private val frontPageParkingViewModel: FrontPageParkingViewModel

   init {
      // Must be assigned before initialize, because status callbacks registered there end in
      // setupContent, which calls this object.
      frontPageParkingViewModel = FrontPageParkingViewModel(AppComponentRegistry.instance.appState.serviceTimeComponent, AppComponentRegistry.instance.appState.vehiclesComponent, AppComponentRegistry.lazyResourceProvider.value as ResourceProvider)

      initialize()

      // Foreground events rerun initialize, resubscribing to status and location and rearming the
      // timer.
      lifeCycleEventsObserverComponentInterface.observeLifeCycle(observerKey)
         .onMainNotification { events -> onLifecycleEvent(this@ParkingProcessIndicatorViewModel, events) }

      // Runs in viewModelScope, so collection ends when the view model is cleared; each emitted
      // state overwrites all six Compose states.
      viewModelScope.launch {
         frontPageParkingViewModel.uiState.collect { uiState ->
            titleMs.value = uiState.title
            subtitleMs.value = uiState.subTitle
            progressMs.value = uiState.progress
            isActiveTransactionMs.value = uiState.isActiveTransaction
            _vehicleIdentifier.value = uiState.vehicleIdentifier
            _isAboutToExpire.value = uiState.isAboutToExpire
         }
      }
   }

   private fun initialize() {
      // Each notification is cast to ParkingProgressStatusUpdate; any other type throws
      // ClassCastException.
      statusNotifyingResponse = page.monitorStatus()
         .onMainNotification { update -> onProgressStatusUpdate(this@ParkingProcessIndicatorViewModel, update as ParkingProgressStatusUpdate) }

      locationNotifyingResponse = page.observeLocation(locationObserverKey)
         .onMainNotification { userLocation -> onUserLocationUpdate(this@ParkingProcessIndicatorViewModel, userLocation) }

      // Rearms the timer from the current showUntil, which on the first run is the constructor
      // value.
      setupShowUntilTimer()

      // On the first run no distance is known yet, so the label gets the placeholder until a
      // location arrives.
      if (userDistanceToParkingLocation == null) {
         updateDistanceToVehicleWith(null)
      }
   }

   /**
    * Nulls the fields after cancelling, so a later setupShowUntilTimer or setVehicleName starts
    * from nothing.
    */
   fun onDestroy() {
      page.stopMonitoring()
      vehicleWithPromise?.cancel()
      vehicleWithPromise = null
      showUntilTimer?.cancel()
      showUntilTimer = null
   }

   /**
    * Only expired and active statuses change the displayed fields; any other status leaves them as
    * they were but is still forwarded at the end.
    */
   private fun setupContent(statusUpdate: ParkingProgressStatusUpdate) {

      parkingSession = statusUpdate.session
      val status = statusUpdate.session.status
      // Status is compared against the raw values of ParkingSessionStatus.
      if (status == ParkingSessionStatus.expired.rawValue) {
         isParkingExpired.set(true)

         a_2.l(
           CustomApplication,
            R.string.PROCESS_INDICATOR_PARKING_COMPLETED,
            remainingTimeLabel
         )

         // Expired: restart colour and text, and the route button is hidden since the session is
         // over.
         backgroundColor.set(R.color.parking_restart_color)
         buttonDescription.set(
           AppContextProvider.getContext().getString(R.string.PROCESS_INDICATOR_RESTART_TEXT)
         )
         setVehicleName(statusUpdate)
         showRouteButton.set(false)
      } else if (status == ParkingSessionStatus.active.rawValue) {

         a_2.l(
           CustomApplication,
            R.string.PROCESS_INDICATOR_SEE_DETAILS_TEXT,
            buttonDescription
         )
         isParkingExpired.set(false)
         backgroundColor.set(R.color.color_parking_blue)
         setVehicleName(statusUpdate)
         // Route button only when the session carries a vehicle location to route to.
         showRouteButton.set(statusUpdate.session.parkingSession.vehicleLocation() != null)

         // Manual sessions show time left and automatic ones show time elapsed; a Manual update
         // with hoursLeft 1 and minutesLeft 5 gives formatHoursMinutes(ctx, 1, 5), while
         // noTimeRemaining shows the less-than-one-minute text instead.
         when (statusUpdate) {
            is ParkingProgressStatusUpdate.Manual -> {
               if (statusUpdate.noTimeRemaining()) {
                  remainingTimeLabel.set(
                    AppContextProvider.getContext().getString(R.string.PARKING_PROGRESS_LESS_THAN_ONE_MINUTE_REMAINING)
                  )
               } else {
                  remainingTimeLabel.set(
                     RelativeDateFormatter.formatHoursMinutes(AppContext.current(), statusUpdate.hoursLeft.toInt(), statusUpdate.minutesLeft.toInt())
                  )
               }
            }
            is ParkingProgressStatusUpdate.Automatic -> {
               remainingTimeLabel.set(
                  RelativeDateFormatter.formatHoursMinutes(
                     AppContext.current(),

                     statusUpdate.hoursPassed.toInt(),
                     statusUpdate.minutesPassed.toInt()
                  )
               )
            }
         }
      }

      // Called for every update whatever its status, so the Compose states follow all updates.
      frontPageParkingViewModel.updateParkingFrontPageProcessIndicators(statusUpdate)
   }

   private fun setVehicleName(statusUpdate: ParkingProgressStatusUpdate) {
      // If the page returns null, the field becomes null and the label keeps its old value.
      val promise = page.vehicleWith(statusUpdate.session.parkingSession.vehicleRegistrationNumber)
      // Only the latest lookup is kept, so an earlier one is cancelled before it is replaced.
      vehicleWithPromise?.cancel()
      vehicleWithPromise = promise
      promise?.onMainValue { value ->
         val vehicle = value as Vehicle
         // Clears the field only if no newer lookup has replaced this one, so a later pending
         // promise is not dropped.
         if (vehicleWithPromise === promise) {
            vehicleWithPromise = null
         }
         // Label is "brand model - registration", or the registration alone when no brand model
         // name exists.
         val vehicleName = vehicle.brandModelName
         if (vehicleName != null) {
            vehicleLabel.set("$vehicleName - ${vehicle.registrationNumber}")
         } else {
            vehicleLabel.set(vehicle.registrationNumber)
         }
      }
   }

   /**
    * Stops page monitoring only; unlike onDestroy, the timer and vehicle lookup stay.
    */
   fun stopMonitoring() {
      page.stopMonitoring()
   }

   /**
    * Same action as showTransactionBottomSheet; the view argument is not used.
    */
   fun parkingProcessIndicatorViewModelPressed(view: View) {
      val parkingSession = parkingSession
      if (parkingSession != null) {
         parkingPurchaseFlowCreatorComponent.showParkingSession(parkingSession.parkingSession.token)
      }
   }

   private fun setupShowUntilTimer() {
      showUntilTimer?.cancel()
      showUntilTimer = null
      // With no showUntil, the old timer is already cancelled and none is scheduled.
      val showUntil = this.showUntil ?: return

      val timer = Timer()
      showUntilTimer = timer
      // First check after 1 second, then every 5 seconds, on the Timer's own thread, which is also
      // where didExceedShowUntilTime is called.
      timer.scheduleAtFixedRate(object : TimerTask() {
         override fun run() {
            val now = Date()
            // Compares against the captured value, so a new showUntil takes effect only through
            // another setupShowUntilTimer call; the timer cancels itself first, so the callback
            // fires once.
            if (now.after(showUntil)) {
               showUntilTimer?.cancel()
               showUntilTimer = null

               didExceedShowUntilTime.invoke(this@ParkingProcessIndicatorViewModel)
            }
         }
      }, 1000, 5000)
   }

   /**
    * Nothing happens when the indicator has no vehicle location.
    */
   fun showRouteClicked(v: View) {
      if (vehicleLocation != null) {
         clickInterface.invoke(vehicleLocation)
      }
   }

   private fun updateDistanceToVehicleWith(userLocation: GeoLocation?) {
      // Without a user location the placeholder text is shown and the stored distance is left
      // unchanged.
      if (userLocation == null) {
         a_2.l(
           CustomApplication,
            R.string.PROCESS_INDICATOR_SEE_DETAILS_TEXT,
            distanceToParkedVehicleLabel
         )
         return
      }

      val vehicleLocation = this.vehicleLocation
      val vehiclePosition = vd.a(vehicleLocation?.latitude, vehicleLocation?.longitude)

      // When no vehicle position can be built, the distance becomes null and the label is
      // formatted from 0.
      userDistanceToParkingLocation = vehiclePosition?.let { it.distanceTo(userLocation).distance.toInt() }

      updateDistanceToVehicle(ud_2.b(userDistanceToParkingLocation ?: 0))
   }

   /**
    * Public, so callers can overwrite the distance label directly with any text.
    */
   fun updateDistanceToVehicle(distance: String) {
      distanceToParkedVehicleLabel.set(distance)
   }

   override val productType: ProductType
      get() = ProductType.parking

   /// Id of the parking area.
   override val id: String
      get() = parkingTransactionProcessIndicator.parkingAreaId

   /**
    * Mirrors uiState.isActiveTransaction; false until the first state is collected.
    */
   override val isActiveTransaction: State<Boolean>
      get() = isActiveTransactionMs

   /// Not supported for parking.
   override val processIndicator: ProcessIndicatorComponentInterface.ProcessIndicator
      get() = throw Exception("Should not be used for Parking")

   /// Whether the current parking session is an automatic camera parking.
   override val isAutomaticCameraParking: Boolean
      get() = parkingSession?.parkingSession?.isAutomaticCameraParking ?: false

   /// Identifier of the underlying transaction's vehicle.
   override val vehicleIdentifier: String
      get() = _vehicleIdentifier.value

   /// Will the underlying transaction expire soon.
   override val isAboutToExpire: Boolean
      get() = _isAboutToExpire.value

   /// Display the related transaction bottomsheet in response to a user interaction.
   override fun showTransactionBottomSheet(context: Context) {
      // Reads a local copy so the null check and the token read use the same session.
      val parkingSession = parkingSession
      if (parkingSession != null) {
         parkingPurchaseFlowCreatorComponent.showParkingSession(parkingSession.parkingSession.token)
      }
   }

   companion object {
      /** ParkingProcessIndicatorCallback 0: a status update of the monitored parking. */
      @JvmStatic
      fun onProgressStatusUpdate(viewModel: ParkingProcessIndicatorViewModel, statusUpdate: ParkingProgressStatusUpdate) {
         // Content is set first, then showUntil, then the timer rebuilt: active gives null, so no
         // timer; expired automatic gives the current time, so the first check 1 second later
         // fires; expired manual derives the date from the session end time.
         viewModel.setupContent(statusUpdate)
         // Expired sessions stay visible until the show-until date has passed
         viewModel.showUntil = if (statusUpdate.session.status == ParkingSessionStatus.expired.rawValue) {
            if (statusUpdate is ParkingProgressStatusUpdate.Automatic) {
               Date()
            } else {
               nd_2.a(statusUpdate.session.parkingSession.endTime(), 900)
            }
         } else {
            null
         }
         viewModel.setupShowUntilTimer()
      }

      /** ParkingProcessIndicatorCallback 1: the user's location, for the distance to the vehicle. */
      @JvmStatic
      fun onUserLocationUpdate(viewModel: ParkingProcessIndicatorViewModel, userLocation: GeoLocation?) {
         // Forwards null locations too, which show the placeholder.
         viewModel.updateDistanceToVehicleWith(userLocation)
      }

      /** ParkingProcessIndicatorCallback's other kinds: back in the foreground, monitoring restarts. */
      @JvmStatic
      fun onLifecycleEvent(viewModel: ParkingProcessIndicatorViewModel, events: Any?) {
         // Only the foreground event is handled; all other events are ignored.
         if (events == LifecycleEvents.foreground) {
            viewModel.initialize()
         }
      }
   }
}
