package carapp

import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.CarText
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.Template
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import callbacks.ScreenAction
import caronboarding.CarOnboardingDependencies
import dk.brarono.okbilistkit.components.models.payment.car.CarOnboardingNavigator
import dk.ok.android.obrono.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Tells the driver that the payment method must be set up on the phone first: each time the screen
 * is resumed the phone's onboarding is shown ([navigator]), and the screen closes once that
 * onboarding is done or the driver dismisses it. [origin] is the action that opened it.
 */
class CarOnboardingScreen(
    carContext: CarContext,
    val origin: ScreenAction,
    private val navigator: CarOnboardingNavigator,
    private val dependencies: CarOnboardingDependencies,
) : Screen(carContext) {

    init {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                navigator.showOnboarding(null)
            }
        }
        lifecycleScope.launch {
            dependencies.onboardingCompletedNotifier.store.first()
            finish()
        }
    }

    override fun onGetTemplate(): Template =
        MessageTemplate.Builder(CarText.create(carContext.getString(R.string.auto_onboarding_required_message)))
            .addAction(
                Action.Builder()
                    .setTitle(carContext.getString(R.string.auto_onboarding_required_dismiss))
                    .setOnClickListener { finish() }
                    .build()
            )
            .build()
}
