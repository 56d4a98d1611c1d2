package app.car

import android.content.Intent
import androidx.car.app.Screen
import androidx.car.app.Session
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import app.di2.AppSubcomponent
import app.di2.StartupScreenFactory
import app.di2.ViewSingletonHolder
import app.screen.ScreenWithLoading
import app.services.RalriTecService
import cards.CardActivator
import dk.brarono.evcharging.remote.model.restricted.EVRestrictedLocationsComponentProtocol
import dk.brarono.okarrivalkit.publics.ArrivalComponentProtocol
import dk.brarono.okbilistkit.components.models.location.LocationComponentInterface
import dk.brarono.okbilistkit.components.models.payment.car.CarPreferredPaymentMethodComponent
import kotlinx.coroutines.launch

class CarSession(
    private val startupScreenFactory: StartupScreenFactory,
    private val locationComponent: LocationComponentInterface,
    private val arrivalComponent: ArrivalComponentProtocol,
    private val evRestrictedLocationsComponent: EVRestrictedLocationsComponentProtocol
) : Session() {

    /**
     * whenResumed runs this block once, when the session first reaches RESUMED. It is paused while
     * the session is below that state and cancelled on destroy, so these three steps are not
     * repeated on later resumes. The location observing follows the location permission and GPS
     * state while the session's scope collects the location lifecycle.
     */
    init {
        lifecycleScope.launch {
            lifecycle.whenResumed {
                launch { locationComponent.locationLifecycleFlow.collect { } }
                arrivalComponent.configure()
                evRestrictedLocationsComponent.refresh()
            }
        }
    }

    override fun onCreateScreen(intent: Intent): Screen {
        // These casts throw ClassCastException if the graph supplies other types, so a wiring
        // mismatch surfaces when the first screen is created.
        val subcomponent = startupScreenFactory.parentComponent.subcomponent as AppSubcomponent
        val appComponent = subcomponent.component
        val paymentService = appComponent.ralriTecServiceProvider.get() as RalriTecService
        val preferredPaymentMethodComponent =
            appComponent.carPreferredPaymentMethodComponentProvider.get() as CarPreferredPaymentMethodComponent
        return ScreenWithLoading(
            carContext = carContext,
            state = CardActivator(paymentService, preferredPaymentMethodComponent),
            mainScreenFactory = subcomponent.provider0.get() as ViewSingletonHolder
        )
    }
}
