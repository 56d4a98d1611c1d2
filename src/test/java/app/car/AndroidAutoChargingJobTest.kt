package app.car

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import androidx.activity.ComponentActivity
import androidx.car.app.OnDoneCallback
import androidx.car.app.model.Action
import androidx.car.app.model.ListTemplate
import androidx.car.app.model.PaneTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.TabTemplate
import androidx.car.app.model.Template
import androidx.car.app.navigation.model.MapWithContentTemplate
import androidx.car.app.serialization.Bundleable
import androidx.car.app.testing.SessionController
import androidx.car.app.testing.TestCarContext
import androidx.car.app.testing.TestScreenManager
import androidx.lifecycle.Lifecycle
import dk.ok.carappservice.OkCarAppService
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import replacement.server.ReplacementServer
import shape.dk.okbil.CustomApplication
import start.ProgramStart
import start.AccountSteps
import start.Screens

/**
 * Android Auto's charging from the start: on the phone, Mig → Indstillinger → Android Auto sets the
 * car's payment method and its PIN; in the car, the EV tab's location opens its charger map, whose
 * details list the connectors, and a connector's "Træk for at starte" starts a charging at the
 * server; the EV tab shows its progress, whose stop button ends it. The nearby tab's station starts
 * one on a progress screen of its own, whose stop leads to the car's quick receipt. Logged in with a
 * home charger, the home tab's connector starts a charging at the server and stops it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomApplication::class)
@LazyApplication(LazyLoad.ON)
class AndroidAutoChargingJobTest {
    private val done = object : OnDoneCallback {
        override fun onSuccess(response: Bundleable?) {}
        override fun onFailure(response: Bundleable) {}
    }

    private fun rows(template: Template): List<Row> = when (template) {
        is TabTemplate -> rows(template.tabContents.template)
        is ListTemplate -> (listOfNotNull(template.singleList) + template.sectionedLists.map { it.itemList })
            .flatMap { it.items.filterIsInstance<Row>() }
        is MapWithContentTemplate -> rows(template.contentTemplate)
        is PaneTemplate -> template.pane.rows
        else -> emptyList()
    }

    private fun actions(template: Template): List<Action> = when (template) {
        is TabTemplate -> actions(template.tabContents.template)
        is MapWithContentTemplate -> actions(template.contentTemplate)
        is PaneTemplate -> template.pane.actions
        else -> emptyList()
    }

    @Test
    fun theCarStartsAChargingWithThePaymentMethodAndPinSetOnThePhone() {
        val server = ReplacementServer.start()
        System.setProperty(ReplacementServer.REPLACEMENT_URL_PROPERTY, server.url())
        try {
            server.areas.payments.registerOkCard("device-90001", "7099123412341234")
            val activity = ProgramStart.launch() as ComponentActivity
            Screens.click("Fortsæt som gæst")
            while (!Screens.shows("Færdig")) Screens.click(if (Screens.shows("Senere")) "Senere" else "Næste")
            Screens.click("Færdig")

            // The phone: the car's payment method and its PIN.
            ProgramStart.click(activity, "Mig")
            ProgramStart.click(activity, "Indstillinger")
            for (step in listOf("Android Auto", "Kom i gang", "Tilføj betalingsmetode", "OK-kort", "Fortsæt")) Screens.click(step)
            ProgramStart.type(ProgramStart.windows().last(), "1234")
            assertTrue(ProgramStart.idleUntil { Screens.shows("Bilen er forbundet") })
            Screens.click("Luk")

            // The car at the station, whose chargers the nearby tab lists.
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            val locations = app.getSystemService(LocationManager::class.java)
            shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 55.6721; longitude = 12.5530; accuracy = 5f; time = System.currentTimeMillis()
            })
            val service = Robolectric.buildService(OkCarAppService::class.java).create().get()
            val carContext = TestCarContext.createCarContext(app)
            SessionController(service.onCreateSession(), carContext, Intent()).moveToState(Lifecycle.State.RESUMED)
            carContext.lifecycleOwner.registry.currentState = Lifecycle.State.RESUMED
            val screens = carContext.getCarService(TestScreenManager::class.java)
            assertTrue(ProgramStart.idleUntil { screens.top is EvChargingScreen })
            val main = screens.top as EvChargingScreen
            (main.onGetTemplate() as TabTemplate).tabCallbackDelegate.sendTabSelected("ev", done)

            fun tapRow(title: String) {
                assertTrue(title, ProgramStart.idleUntil { rows(screens.top.onGetTemplate()).any { it.title.toString() == title } })
                rows(screens.top.onGetTemplate()).first { it.title.toString() == title }.onClickDelegate!!.sendClick(done)
                ProgramStart.idle()
            }
            fun tapAction(title: String) {
                assertTrue(title + " " + screens.screenStack + " " + screens.top.onGetTemplate(), ProgramStart.idleUntil { actions(screens.top.onGetTemplate()).any { it.title.toString() == title } })
                actions(screens.top.onGetTemplate()).first { it.title.toString() == title }.onClickDelegate!!.sendClick(done)
                ProgramStart.idle()
            }
            tapRow("OK Plus Vesterbro")
            // The connectors show as free once their status documents are read.
            fun tapFreeConnector() {
                assertTrue(ProgramStart.idleUntil {
                    val chargers = screens.top as? app.carplay.evcharging.EvChargerScreen
                    val state = (chargers?.presenter?.value as? app.carplay.evcharging.ChargingStationViewModel)?.debouncedState?.value
                    (state as? app.carplay.evcharging.SuccessState)?.station?.connectors?.firstOrNull()?.canStartCharging == true
                })
                tapRow("Lader 1")
            }
            tapAction("Se detaljer")
            tapFreeConnector()
            tapAction("Træk for at starte")

            // The server runs the charging, and the car's EV tab shows its progress; its stop
            // button ends it at the server.
            assertTrue(ProgramStart.idleUntil { server.documents.keys.any { it.startsWith("OK/Emsp/RemoteTransactions/") } })
            val transaction = server.documents.entries.first { it.key.startsWith("OK/Emsp/RemoteTransactions/") }.value
            tapAction("Stop opladning")
            assertTrue(transaction.toString(), ProgramStart.idleUntil { transaction["status"] == "Finished" })

            // The nearby tab's station starts a charging on its own progress screen; its stop
            // leads to the quick receipt the server gives, with its time and the payment method.
            (main.onGetTemplate() as TabTemplate).tabCallbackDelegate.sendTabSelected("nearby", done)
            tapRow("OK Plus Vesterbro")
            tapFreeConnector()
            tapAction("Træk for at starte")
            tapAction("Stop opladning")
            assertTrue(ProgramStart.idleUntil { (screens.top.onGetTemplate() as? ListTemplate)?.header?.title?.toString() == "Kvittering" })
            val receipt = rows(screens.top.onGetTemplate()).associate { it.texts.first().toString() to it.title.toString() }
            assertTrue(receipt.toString(), receipt["Betalingsmetode"] == "OK-kort" && receipt["Tid og dato"] != null && receipt["Mængde"]!!.endsWith("kWh"))

            // Logged in on the phone as the owner of a home charger, the car's home tab: "Stik 1"'s
            // button ("Ledig") starts a charging at the server, and once it charges ("Lader") stops it.
            activity.onBackPressedDispatcher.onBackPressed()
            ProgramStart.idle()
            assertTrue(AccountSteps.logIn(activity, "mette.hansen@example.dk", "Tankstop24"))
            screens.popToRoot()
            (main.onGetTemplate() as TabTemplate).tabCallbackDelegate.sendTabSelected("ev_home", done)
            tapRow("Stik 1")
            val before = server.documents.keys.toSet()
            tapAction("Ledig")
            assertTrue(ProgramStart.idleUntil { (server.documents.keys - before).any { it.startsWith("OK/Emsp/RemoteTransactions/") } })
            val home = server.documents[(server.documents.keys - before).first { it.startsWith("OK/Emsp/RemoteTransactions/") }]!!
            // The row shows the charging's power once its status document is read; before that the
            // connector's status may read "Lader" while the charging's is unknown, and the button
            // then starts a charging rather than stopping this one.
            assertTrue(ProgramStart.idleUntil {
                val row = rows(screens.top.onGetTemplate()).firstOrNull()
                row?.title?.toString() == "Lader" && row.texts.firstOrNull()?.toString()?.contains("kW") == true
            })
            tapAction("Lader")
            assertTrue(home.toString(), ProgramStart.idleUntil { home["status"] == "Finished" })
        } finally {
            System.clearProperty(ReplacementServer.REPLACEMENT_URL_PROPERTY)
            server.stop()
        }
    }
}
