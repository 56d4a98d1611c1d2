package app.car

import android.content.Intent
import androidx.car.app.model.TabTemplate
import androidx.car.app.testing.SessionController
import androidx.car.app.testing.TestCarContext
import androidx.car.app.testing.TestScreenManager
import androidx.lifecycle.Lifecycle
import app.screen.ScreenWithLoading
import dk.ok.android.obrono.R
import dk.ok.carappservice.OkCarAppService
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import replacement.server.ReplacementServer
import shape.dk.okbil.CustomApplication
import start.DeviceKeyStore
import start.ProgramStart

/**
 * The Android Auto job: the car host starts the app's car service, which makes a session; its
 * loading screen gives way to the car's main screen with its three tabs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomApplication::class)
@LazyApplication(LazyLoad.ON)
class AndroidAutoJobTest {
    companion object {
        private lateinit var server: ReplacementServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ReplacementServer.start()
            System.setProperty(ReplacementServer.REPLACEMENT_URL_PROPERTY, server.url())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            System.clearProperty(ReplacementServer.REPLACEMENT_URL_PROPERTY)
            server.stop()
        }
    }

    @Test
    fun aCarSessionsLoadingScreenGivesWayToTheMainScreensTabs() {
        // The program's own Application starts as on a device (see ProgramStart).
        ProgramStart.bindSessionLifecycleService()
        DeviceKeyStore.install()
        val app = RuntimeEnvironment.getApplication()
        // The car host binds the app's car service and asks it for a session.
        val service = Robolectric.buildService(OkCarAppService::class.java).create().get()
        val carContext = TestCarContext.createCarContext(app)
        val session = service.onCreateSession()
        SessionController(session, carContext, Intent()).moveToState(Lifecycle.State.RESUMED)
        // The car shows the app: its screens' lifecycle follows the car context's.
        carContext.lifecycleOwner.registry.currentState = Lifecycle.State.RESUMED
        val screens = carContext.getCarService(TestScreenManager::class.java)
        assertTrue(screens.screensPushed.toString(), screens.screensPushed.firstOrNull() is ScreenWithLoading)

        // The loading screen gives way to the main screen and its tabs.
        assertTrue(screens.screensPushed.toString(), ProgramStart.idleUntil { screens.top is EvChargingScreen })
        val main = screens.top as EvChargingScreen
        val tabs = main.onGetTemplate() as TabTemplate
        assertEquals(
            listOf(R.string.auto_tab_nearby, R.string.auto_tab_ev_home, R.string.auto_tab_ev).map(app::getString),
            tabs.tabs.map { it.title.toString() },
        )
    }
}
