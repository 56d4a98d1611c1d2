/*
 * A car-app message screen for a wrong PIN: it shows a subtitle, a back header action and a
 * dismiss button that closes the screen. Lifecycle-bound coroutines also ask the onboarding
 * navigator to show onboarding for the payment method with reason WrongPinCode, and collect the
 * notifier's store while started.
 */
package app.ralritec

import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.CarText
import androidx.car.app.model.Header
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.Template
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.state.StateHolder
import dk.ok.android.obrono.R
import dk.brarono.okbilistkit.components.models.payment.car.CarOnboardingNavigator
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class WrongPinScreen(
    context: CarContext,
    private val paymentMethodId: String,
    private val carOnboardingNavigator: CarOnboardingNavigator,
    internal val onboardingCompletedNotifier: StateHolder,
) : Screen(context) {

    init {
        // Shows the onboarding flow again each time the screen is resumed
        lifecycleScope.launch {
            // repeatOnLifecycle cancels this block when the screen leaves RESUMED and starts it
            // again on the next resume, so showOnboarding can run more than once.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                carOnboardingNavigator.showOnboarding(paymentMethodId, CarOnboardingNavigator.Reason.WrongPinCode)
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The empty collect() keeps the store flow subscribed only between start and stop,
                // and discards every value.
                onboardingCompletedNotifier.store.collect()
            }
        }
    }

    private val wrongPinModel = CarContextHolder(context)

    override fun onGetTemplate(): Template {
        val context = wrongPinModel.carContext

        return MessageTemplate.Builder(CarText.create(context.getString(R.string.auto_wrong_pin_subtitle)))
            .setHeader(
                Header.Builder()
                    .setTitle(" ")
                    .setStartHeaderAction(Action.BACK)
                    .build(),
            )
            .addAction(
                Action.Builder()
                    .setTitle(context.getString(R.string.auto_wrong_pin_dismiss))
                    .setOnClickListener(this::finish)
                    .build(),
            )
            .build()
    }
}
