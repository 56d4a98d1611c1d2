package dk.brarono.okbilistkit.components.models.vehicles.add_vehicle

import api.PspRetrofitSingletons
import app.bindings.AppContext
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.network.OKServiceInterface
import dk.brarono.okbilistkit.network.OkWrapper
import dk.brarono.okbilistkit.network.getConverterFactory
import dk.brarono.okdevicekit.entities.errors.AddVehicleError
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import torsaria.HTTP.BackendTestServer

/** Job K1 (vehicles): a licence plate is looked up at the OK service before the vehicle is added. */
@RunWith(RobolectricTestRunner::class)
class AddVehicleSearchRequestComponentTest {

    private val server = BackendTestServer()
    private lateinit var component: AddVehicleSearchRequestComponent

    @Before
    fun setUp() {
        AppContext.application = RuntimeEnvironment.getApplication()
        // The add-vehicle search runs on the OK service's kotlinx client.
        val service = server.service(OKServiceInterface::class.java, getConverterFactory(PspRetrofitSingletons.fallback))
        component = AddVehicleSearchRequestComponent(OkWrapper(service))
    }

    @After
    fun tearDown() = server.close()

    private fun search(plate: String) = component.searchVehicle("device-42", plate).blockForResult(10.0)!!

    /** The service's answer: every key present, null where the register has no value. */
    private val found = """{"SoegKoeretoejResult":{
        "KoeretoejRegistreringsnrValideringStatus":2,"KoeretoejRegistreringsnr":"AB12345","KoeretoejMaerke":"Skoda",
        "KoeretoejModel":null,"KoeretoejType":null,"KoeretoejLaengde":null,"KoeretoejBredde":null,"KoeretoejHoejde":147,
        "KoeretoejTotalvaegt":null,"KoeretoejFarve":null,"KoeretoejVariant":null,"KoeretoejDrivkraftType":1,"KoeretoejAargang":"2019","UkendtFelt":true}}"""

    @Test
    fun aPlateIsLookedUpAndItsVehicleComesBack() {
        server.answers("SoegKoeretoej", found)

        val vehicle = search("AB12345").let { (it as? Result.Success ?: throw AssertionError("$it")).value.vehicle }

        val sent = server.sent("SoegKoeretoej").single()
        assertTrue(sent, sent.contains("\"koeretoejRegistreringsnr\":\"AB12345\"") && sent.contains("\"deviceId\":\"device-42\""))
        assertEquals(ValidationStatus.success, vehicle.getStatus())
        assertEquals("Skoda", vehicle.brand)
        assertEquals(147, vehicle.height)
        assertNull(vehicle.colorName)
    }

    @Test
    fun refusalsAndEmptyRepliesAreErrors() {
        // A refusal the server explains keeps its code and text.
        server.answers("SoegKoeretoej", """{"ErrorCode":4101,"ErrorDescription":"Nummerpladen findes ikke"}""", status = 400)
        val refused = (search("ZZ99999") as Result.Error).error as AddVehicleError.definedApiError
        assertEquals(4101, refused.code)
        assertEquals("Nummerpladen findes ikke", refused.errorMessage)

        server.answers("SoegKoeretoej", "{}")
        assertSame(AddVehicleError.unknown, (search("AB12345") as Result.Error).error)
    }
}
