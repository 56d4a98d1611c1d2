package start

import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import replacement.server.ReplacementServer
import shape.dk.okbil.CustomApplication

/**
 * From the start: Mig → Køretøjer lists the device's vehicle; its edit page saves a new
 * model on the server (OpdaterKoeretoej) and the list shows it; its delete row opens the vehicle's
 * removal sheet, whose delete removes it from the server and the list; the add tile, found by its
 * label, opens the add-vehicle sheet, which saves a plate found in the register and closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomApplication::class)
@LazyApplication(LazyLoad.ON)
class VehicleJobTest {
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
    fun aVehicleIsEditedAndDeletedAndTheAddTileOpensTheAddSheet() {
        // The device the app registers first holds a Volvo V70.
        server.areas.deviceVehicles["device-90001"] = mutableListOf(
            listOf("Token", "Registreringsnr", "Maerke", "Model", "Type", "DrivkraftType", "Laengde", "Bredde", "Hoejde", "Totalvaegt", "Farve", "Variant", "Aargang")
                .zip(listOf("VT-7", "AB12345", "Volvo", "V70", 0, 0, null, null, null, null, null, null, null)) { key, value -> "Koeretoej$key" to value }.toMap(HashMap()),
        )
        val activity = ProgramStart.launch()
        Screens.passOnboarding(allowMarketing = false)
        ProgramStart.click(activity, "Mig")
        ProgramStart.click(activity, "Køretøjer")
        assertTrue(ProgramStart.idleUntil { "Volvo V70" in ProgramStart.texts(activity) })

        // The vehicle's edit page: its model becomes XC90 on the server and in the list.
        ProgramStart.click(activity, "Volvo V70")
        Taps.retype(activity.window.decorView, "V70", "XC90")
        ProgramStart.click(activity, "Gem")
        assertTrue(ProgramStart.idleUntil { "Volvo XC90" in ProgramStart.texts(activity) })
        assertEquals("XC90", server.areas.deviceVehicles["device-90001"]!!.single()["KoeretoejModel"])
        assertEquals(1, ProgramStart.texts(activity).count { it == "AB 12 345" })

        // Its delete row opens the vehicle's page with the removal sheet; its delete, confirmed,
        // removes the vehicle.
        ProgramStart.click(activity, "Volvo XC90")
        ProgramStart.click(activity, "Slet køretøj")
        Taps.tapDescribed(ProgramStart.windows().last(), "Slet")
        ProgramStart.click(ProgramStart.windows().last(), "Slet køretøj")
        assertTrue(ProgramStart.idleUntil { server.areas.deviceVehicles["device-90001"]!!.isEmpty() })
        assertTrue(ProgramStart.idleUntil { "AB 12 345" !in ProgramStart.texts(activity) && "Mine biler" in ProgramStart.texts(activity) })

        // The add tile is found by its label and opens the add-vehicle sheet; a plate found in the
        // register is saved with "Gem", listed, and the sheet closes.
        Taps.clickDescribed(activity.window.decorView, "Tilføj køretøj")
        assertTrue(ProgramStart.idleUntil { "Søg" in ProgramStart.texts(ProgramStart.windows().last()) })
        assertFalse("Volvo XC90" in ProgramStart.texts(activity))
        val sheet = ProgramStart.windows().last()
        ProgramStart.type(sheet, "AB12345")
        ProgramStart.click(sheet, "Søg")
        assertTrue(ProgramStart.idleUntil { "Vi fandt AB12345" in ProgramStart.texts(sheet) })
        ProgramStart.click(sheet, "Gem")
        assertTrue(ProgramStart.idleUntil { "Skoda Octavia" in ProgramStart.texts(activity) && sheet !in ProgramStart.windows() })
    }
}
