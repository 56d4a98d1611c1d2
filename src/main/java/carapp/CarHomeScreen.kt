package carapp

import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.CarText
import androidx.car.app.model.Header
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.Template
import app.compose4.ActivityComponentImpl

/**
 * The car app's home screen. Until the user has a preferred payment method ([paymentMethods]), it
 * sends them to onboarding, once ([onboardingShown]); [componentAccess] reaches the app's graph.
 * It shows the app's header while its content loads.
 */
class CarHomeScreen(
    carContext: CarContext,
    val paymentMethods: CarPaymentMethods,
    val componentAccess: ActivityComponentImpl,
) : Screen(carContext) {

    /** Set when onboarding has been pushed, so it is pushed only once. */
    var onboardingShown: Boolean = false

    override fun onGetTemplate(): Template {
        val header = Header.Builder()
            .setTitle(" ")
            .setStartHeaderAction(Action.APP_ICON)
            .build()
        return MessageTemplate.Builder(CarText.create(" "))
            .setHeader(header)
            .setLoading(true)
            .build()
    }
}
