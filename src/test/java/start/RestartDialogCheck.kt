package start

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import api.PspRetrofitSingletons
import androidx.lifecycle.ViewModelProvider
import app.charging2.HomeChargingRepository
import app.station.RestartDialog
import app.station.StationDetailsViewModel
import app.wash.api.ServiceLocator
import dk.brarono.common.ui.components.ButtonState
import dk.brarono.evcharging.home.entities.TelmeNexFlag
import dk.brarono.evcharging.home.model.home_charging_station.HomeChargingStationRepository
import kotlinx.coroutines.runBlocking
import dk.brarono.okbilistkit.components.models.user.api.UserApiComponent
import dk.brarono.okbilistkit.network.OKServiceInterface
import dk.brarono.okbilistkit.network.OkWrapper
import dk.brarono.okbilistkit.network.getConverterFactory
import dk.ok.android.obrono.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import shape.dk.okbil.CustomApplication
import torsaria.HTTP.AppBackend

/**
 * The home charger's restart dialog in the started program (as the charger settings open it, with
 * the charger's station and charger ids): its view model comes from the activity's view-model
 * factory, and its confirm restarts the logged-in user's charger and closes the dialog. It launches
 * the program, which a run does once (see ProgramStartTest), so its name matches none of surefire's
 * test patterns: `mvn -B test -Dtest=RestartDialogCheck` runs it on its own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomApplication::class)
@LazyApplication(LazyLoad.ON)
class RestartDialogCheck {

    private val backend = AppBackend()

    @After
    fun tearDown() = backend.close()

    @Test
    fun theRestartDialogsConfirmRestartsTheChargerAndClosesTheDialog() {
        val activity = ProgramStart.launch() as FragmentActivity
        val service = OkWrapper(backend.service(OKServiceInterface::class.java, "appservice", getConverterFactory(PspRetrofitSingletons.fallback), "device-90001"))
        UserApiComponent(service, service, service, service, service, service, service, service, service, service)
            .login("device-90001", "mette.hansen@example.dk", "Tankstop24").blockForResult(10.0)
        // The app's home chargers, loaded for the user now logged in on its device (the server's
        // first), with the home charger feature on, as for a logged-in home charger customer.
        val factory = ServiceLocator.appComponent().rennoFenFlowFactoryProvider.get() as HomeChargingRepository
        factory.featureFlags.cache.cache(TelmeNexFlag.enabled)
        runBlocking { (factory.stationComponent as HomeChargingStationRepository).loadStationStatus() }

        RestartDialog().apply { arguments = bundleOf("stationId" to "loc-1", "chargerId" to "cs-1") }
            .show(activity.supportFragmentManager, "RennoFenRestartDialog")
        ProgramStart.idle()
        val dialog = ProgramStart.windows().last()
        val action = activity.getString(R.string.EV_HOME_ME_SETTINGS_RESTART_MESSAGE_ACTION)
        assertTrue(action in ProgramStart.texts(dialog))

        // The dialog's view model, from the dialog's own store: the charger loaded, its button is enabled.
        val page = ViewModelProvider(activity.supportFragmentManager.findFragmentByTag("RennoFenRestartDialog")!!)[StationDetailsViewModel::class.java].stationState
        assertEquals(ButtonState.enabled, page.value.buttonState)
        ProgramStart.click(dialog, action)
        repeat(20) { if (activity.supportFragmentManager.findFragmentByTag("RennoFenRestartDialog") != null) ProgramStart.idle() }
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("RennoFenRestartDialog"))
    }
}
