package app.jalverex

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.action.EventDispatcher
import app.coroutines.ItemBindingSelector
import app.composables.SwitchingSuspendLambda
import app.dravorix.VelteTecSubscriptionsComponent
import com.google.firebase.messaging.q
import listener.CompoundListener
import app.subscription.JalveRexViewModel as SubscriptionViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.ok.android.obrono.R
import dk.brarono.okbilistkit.components.models.vehicles.add_vehicle.AddVehicleComponentInterface
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.wash
import shape.dk.okbil.library.OKDaldaTraCreator as FlowBuilder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import me.tatarka.bindingcollectionadapter2.ItemBinding

/**
 * State is held in observable fields for data binding. Work started in init runs in viewModelScope
 * and is cancelled when the view model is cleared.
 */
@HiltViewModel
class JalveRexViewModel @Inject constructor(val dependencies: CompoundListener,
                                                    val addVehicleComponentInterface: AddVehicleComponentInterface) : ViewModel() {
    /**
     * Stays null until the screen's setup task runs, and that task needs a current activity.
     */
    var subscriptionSession: FlowBuilder? = null
    /**
     * VehicleSelectionHandler applies picked vehicles only while this is set.
     */
    var selectedVehicle: SubscriptionViewModel? = null

    val adapter: ItemBindingSelector = ItemBindingSelector(15)
    val vehicles: ObservableArrayList<Any?> = ObservableArrayList<Any?>()
    val washSignupEnabled: ObservableBoolean = ObservableBoolean(false)
    val isBusy: ObservableBoolean = ObservableBoolean(false)
    val isEmpty: ObservableBoolean = ObservableBoolean(false)
    val isError: ObservableBoolean = ObservableBoolean(false)
    val isSaving: ObservableBoolean = ObservableBoolean(false)
    val isReady: ObservableBoolean = ObservableBoolean(false)
    val isRefreshing: ObservableBoolean = ObservableBoolean(false)
    val isSubmitted: ObservableBoolean = ObservableBoolean(false)

    val itemBinding: ItemBinding <*>  = ItemBinding.of<Any?>(5, R.layout.view_model_item_wash_subscription)
    val message: ObservableField<String?> = ObservableField<String?>("")
    val subscriptions: ObservableArrayList<Any?> = ObservableArrayList<Any?>()
    /** Set once the subscriptions have loaded and at least one is listed: the section and its list show. */
    val sectionVisible: ObservableBoolean = ObservableBoolean(false)
    /** The OK cards a new subscription can be paid with (ChargingState kind 0), for the sign-up form. */
    var okCards: List<dk.brarono.okdevicekit.entities.OkCard> = emptyList()
    val listVisible: ObservableBoolean = ObservableBoolean(false)

    /** The page's product list, read through the subscriptions component the dependencies hold in slot a. */
    val repository: ProductRepository
        get() = ProductRepository((dependencies.source as q).a as VelteTecSubscriptionsComponent)

    /**
     * Mode 4 checks the wash signup flag before collecting. The wash screen is reported each time
     * this view model is created.
     */
    /**
     * Loads the page again (the retry on the error card): the subscriptions and vehicles, as when
     * the page opened. Returns once the load has run.
     */
    suspend fun reload() {
        coroutineScope { (SwitchingSuspendLambda(this@JalveRexViewModel, null) as suspend CoroutineScope.() -> Unit)(this) }
    }

    init {
        (viewModelScope.launch(block = SwitchingSuspendLambda(this, null) as suspend CoroutineScope.() -> Unit))
        (viewModelScope.launch { JalveRexTask(this@JalveRexViewModel, 4)(this) })
        (EventDispatcher.instance).let { it.showScreen(wash) }
    }
}
