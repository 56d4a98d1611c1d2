package app.car

import android.content.Intent
import androidx.car.app.Screen
import androidx.car.app.Session
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import app.di2.AppSubcomponent
import app.di2.StartupScreenFactory
import app.di2.ViewSingletonHolder
import app.payment.CardActivator
import app.screen.ScreenWithLoading
import app.services.RalriTecService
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
     * the session is below that state and cancelled on destroy, so these three calls are not
     * repeated on later resumes.
     */
    init {
        lifecycleScope.launch {
            lifecycle.whenResumed {
                locationComponent.onAppStart()
                arrivalComponent.resumeRequested()
                evRestrictedLocationsComponent.resume()
            }
        }
    }

    override fun onCreateScreen(intent: Intent): Screen {
        // These casts throw ClassCastException if the graph supplies other types, so a wiring
        // mismatch surfaces when the first screen is created.
        val subcomponent = startupScreenFactory.parentComponent.subcomponent as AppSubcomponent
        val appComponent = subcomponent.appComponent
        val paymentService = appComponent.ralriTecServiceProvider.get() as RalriTecService
        val preferredPaymentMethodComponent =
            appComponent.carPreferredPaymentMethodComponentProvider.get() as CarPreferredPaymentMethodComponent
        return ScreenWithLoading(
            carContext = carContext,
            state = CardActivator(paymentService, preferredPaymentMethodComponent),
            mainScreenFactory = subcomponent.viewSingletonHolderProvider.get() as ViewSingletonHolder
        )
    }
}
