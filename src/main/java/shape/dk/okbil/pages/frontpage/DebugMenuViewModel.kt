/*
 * Wires the actions of a debug menu to app services. Each public method does one job: it starts
 * the onboarding flow in debug mode, clears cached state (the consent-notice date or the car's
 * preferred payment method), or opens a sheet or dialog. Both car payment resets run in an
 * app-wide scope, while the consent reset runs in viewModelScope and stops if the view model is
 * cleared. A null Context or activity only skips the toast or the sheet; the cached data is
 * cleared either way.
 */
package shape.dk.okbil.pages.frontpage

import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.calsalio.AndroidAutoSheetLauncher
import app.di2.AppComponent
import app.flow3.ComponentGraphAccessor
import coroutines.AppCoroutineScopeProvider
import dk.brarono.cachekit.data_store.OkCacheDataStore
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.okbilistkit.components.models.payment.car.CarPreferredPaymentMethodComponent
import dk.brarono.okbilistkit.di.CacheUserConsentNoticeShownDate
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Provider
import shape.dk.okbil.pages.find.parking.debug_tool.ParkingDebugToolBottomSheetFragment
import shape.dk.okbil.pages.find.parking.micro_onboarding.CameraParkingMicroOnboardingDialogComponent
import shape.dk.okbil.pages.onboarding.redesign.OnboardingLaunchType

class DebugMenuViewModel(
    @CacheUserConsentNoticeShownDate
    private val userConsentCache: OkCacheDataStore<Date>,
    private val carPreferredPaymentMethodComponent: CarPreferredPaymentMethodComponent,
    appCoroutineScopeProvider: AppCoroutineScopeProvider,
    private val cameraParkingMicroOnboardingDialogComponentProvider: Provider<CameraParkingMicroOnboardingDialogComponent>
) : ViewModel() {
    // App-wide scope, so the work outlives this view model
    private val scope: CoroutineScope by appCoroutineScopeProvider

    fun onShowNewOnboarding() {
        // Runs on the executor from ComponentKit.getMainExecutor, not on the calling thread, so
        // the flow controller is created and started there.
        ComponentKit.getMainExecutor().execute {
            // The component graph is looked up when the method is called instead of being injected
            // into the constructor.
            val appComponent = ComponentGraphAccessor.graph()
            val onboardingFlowController = appComponent.createOnboardingFlowController()
            onboardingFlowController.start(OnboardingLaunchType.Debug)
        }
    }

    fun onResetAndroidAutoOnboarding(context: Context?) {
        scope.launch {
            // The onboarding reset clears the same stored value as the payment method reset below;
            // only the toast text differs.
            carPreferredPaymentMethodComponent.clearPreferredPaymentMethod()
            if (context != null) {
                // Toasts are shown on the main thread
                withContext(Dispatchers.Main) {
                    Toast.makeText(context, "Android Auto onboarding reset", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    fun onResetAndroidAutoPaymentMethod(context: Context?) {
        scope.launch {
            carPreferredPaymentMethodComponent.clearPreferredPaymentMethod()
            if (context != null) {
                Toast.makeText(context, "Android Auto payment method reset", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    fun onResetUserConsentCache(context: Context?) {
        // Unlike the other resets, this uses viewModelScope, so clearing the view model before
        // removeCache finishes cancels both the removal and the toast.
        viewModelScope.launch(Dispatchers.Default) {
            userConsentCache.removeCache()

            // Toasts are shown on the main thread
            withContext(Dispatchers.Main) {
                if (context != null) {
                    Toast.makeText(context, "User consent cache removed", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    fun onShowAndroidAutoOnboarding(activity: AppCompatActivity?) {
        // With a null activity nothing is shown and the call does nothing.
        if (activity != null) {
            AndroidAutoSheetLauncher.showOnboardingSheet(activity, null)
        }
    }

    fun onShowCameraParkingDebugToolClick(activity: AppCompatActivity) {
        ParkingDebugToolBottomSheetFragment.show(activity = activity)
    }

    fun onShowLPROnboarding() {
        // The dialog component comes from the provider on each call instead of being held by this
        // view model.
        cameraParkingMicroOnboardingDialogComponentProvider.get().start()
    }
}
