/*
 * Decides at launch whether onboarding should run, using the app launch mode and a cached
 * completion flag. It then either starts the flow controller or continues straight on. Checking
 * the need has a side effect: an updated-app launch persists completion.
 */
package shape.dk.okbil.pages.onboarding

import com.google.android.gms.internal.mlkit_vision_barcode.hb_2
import dk.brarono.cachekit.OKCacheProtocol
import app.launch.AppUpdated
import app.launch.LaunchModeProvider
import kotlinx.coroutines.runBlocking
import shape.dk.okbil.pages.onboarding.redesign.OnboardingFlowController
import shape.dk.okbil.pages.onboarding.redesign.OnboardingLaunchType

class OnboardingTriggerComponent(
    private val onboardingFlowController: OnboardingFlowController,
    private val onboardingCache: OKCacheProtocol<OnboardingSettings>,
    private val appLaunchComponentInterface: LaunchModeProvider
) {

    private fun isOnboardingFinished(): Boolean {
        return onboardingCache.readCache().isOnboardingCompleted
    }

    /**
     * Writes back a copy with its first property set to true, so the other stored fields carry
     * over.
     */
    private fun markOnboardingAsCompleted() {
        val settings = onboardingCache.readCache()
        onboardingCache.cache(settings.copy(true))
    }

    /**
     * The need check below may itself mark onboarding complete on an update launch, and only then
     * returns false.
     */
    suspend fun ensureFinishScreenIsSkipped() {
        if (isOnboardingFinished()) return

        if (isOnboardingNeeded()) {
            onboardingFlowController.ensureFinishScreenIsSkipped()
        }
    }

    suspend fun isOnboardingNeeded(): Boolean {
        val appLaunchModePromise = appLaunchComponentInterface.appLaunchMode()
        when (appLaunchModePromise.waitForResult().valueOrNull) {
            is AppUpdated -> {// For this launch mode the onboarding is skipped and marked as completed
                markOnboardingAsCompleted()
                return false
            }

            else -> {
                // Needed only if hb_2.d() returns true and the stored flag is still unset.
                return hb_2.d() && !isOnboardingFinished()
            }
        }
    }

    fun presentOnboardingIfNeeded(onNext: () -> Unit) {
        // runBlocking lets this non-suspend method wait for the launch mode to resolve.
        if (runBlocking { isOnboardingNeeded() }) {
            onboardingFlowController.start(OnboardingLaunchType.Normal)
                .onMainResult { onModalCompleted -> onNext() }
        } else {
            onNext()
        }
    }
}
