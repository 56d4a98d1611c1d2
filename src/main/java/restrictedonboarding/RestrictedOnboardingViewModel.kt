package restrictedonboarding

import androidx.lifecycle.ViewModel
import app.di.AppDependencies
import dk.brarono.evcharging.onboarding.navigation.EVRestrictedOnboardingDestination
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The restricted-station onboarding: the steps it navigates to come out of [destinations], in the
 * order they are asked for.
 */
class RestrictedOnboardingViewModel(val dispatchers: AppDependencies) : ViewModel() {

    private val _destinations = MutableSharedFlow<EVRestrictedOnboardingDestination>(extraBufferCapacity = 1)
    val destinations: SharedFlow<EVRestrictedOnboardingDestination> = _destinations.asSharedFlow()

    suspend fun navigate(destination: EVRestrictedOnboardingDestination) {
        _destinations.emit(destination)
    }
}
