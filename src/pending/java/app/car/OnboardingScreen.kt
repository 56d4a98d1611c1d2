/*
 * Shows a message telling the user that onboarding is needed, with a dismiss action that closes
 * the screen. While resumed, it asks the navigator to show onboarding. While started, it watches
 * the state holder's store and, once the preferences flag reports onboarding done, moves on to
 * TimePeriodChooserScreen.
 */
package app.car

import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.CarText
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.Template
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.preferences.PreferencesService
import app.state.StateHolder
import dk.ok.android.obrono.R
import dk.brarono.okbilistkit.components.models.payment.car.CarOnboardingNavigator
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

// This screen is used to notify user the need for onboarding before the services can be used.
class OnboardingScreen(
    carContext: CarContext,
    private val preferences: PreferencesService,
    private val carOnboardingNavigator: CarOnboardingNavigator,
    private val onboardingCompletedNotifier: StateHolder
) : Screen(carContext) {

    init {
        lifecycleScope.launch {
            // repeatOnLifecycle reruns this block each time the screen re-enters RESUMED, so
            // onboarding is requested again after every pause and resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                carOnboardingNavigator.showOnboarding(null)
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Emitted values are ignored and serve only as a trigger to re-check the
                // preference flag.
                onboardingCompletedNotifier.store.collectLatest {
                    if (preferences.isCarOnboardingIsDone) {
                        // This clears the screens above the root first, so the chooser is pushed
                        // directly onto the root screen.
                        screenManager.popToRoot()
                        screenManager.push(TimePeriodChooserScreen(carContext))
                    }
                }
            }
        }
    }

    /**
     * finish() pops this screen off the stack without checking whether onboarding is done.
     */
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
