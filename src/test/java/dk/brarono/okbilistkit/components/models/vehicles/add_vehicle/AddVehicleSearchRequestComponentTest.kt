/*
 * Checks the add-vehicle plate search against the test backend with two converters: the one built
 * from PspRetrofitSingletons.fallback and the one getConverterFactory gives for null. A plate the
 * register knows yields a vehicle with success status and its register fields. An unknown plate
 * yields a defined API error that carries the server's code and text.
 */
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import torsaria.HTTP.AppBackend

/** Vehicles: a licence plate is looked up at the OK service before the vehicle is added. */
@RunWith(RobolectricTestRunner::class)
class AddVehicleSearchRequestComponentTest {

    private val backend = AppBackend()
    /**
     * Built in setUp, so each test gets a component over a fresh backend service.
     */
    private lateinit var component: AddVehicleSearchRequestComponent

    @Before
    fun setUp() {
        AppContext.application = RuntimeEnvironment.getApplication()
        // The add-vehicle search runs on the OK service's kotlinx client.
        val service = backend.service(OKServiceInterface::class.java, "appservice", getConverterFactory(PspRetrofitSingletons.fallback))
        component = AddVehicleSearchRequestComponent(OkWrapper(service))
    }

    @After
    fun tearDown() = backend.close()

    /**
     * Blocks up to ten seconds, and the !! fails the test if no result arrives in time.
     */
    private fun search(plate: String) = component.searchVehicle("device-42", plate).blockForResult(10.0)!!

    @Test
    fun aPlateIsLookedUpAndItsVehicleComesBack() {
        // The register's answer has every key, null where it has no value.
        val vehicle = search("AB12345").let { (it as? Result.Success ?: throw AssertionError("$it")).value.vehicle }

        assertEquals(ValidationStatus.success, vehicle.getStatus())
        assertEquals("AB12345", vehicle.registrationNumber)
        assertEquals("Skoda", vehicle.brand)
        assertEquals(147, vehicle.height)
        // colorName reads as null, not as an empty or default value.
        assertNull(vehicle.colorName)
    }

    @Test
    fun theGsonClientReadsTheVehicleFromTheSameAnswer() {
        // Same backend and service interface with only the converter changed, so any difference in
        // the vehicle comes from parsing.
        val gson = backend.service(OKServiceInterface::class.java, "appservice", getConverterFactory(null))
        val vehicle = AddVehicleSearchRequestComponent(OkWrapper(gson)).searchVehicle("device-42", "AB12345").blockForResult(10.0)!!
            .let { (it as? Result.Success ?: throw AssertionError("$it")).value.vehicle }

        assertEquals(ValidationStatus.success, vehicle.getStatus())
        assertEquals("AB12345", vehicle.registrationNumber)
        assertEquals(147, vehicle.height)
    }

    @Test
    fun aPlateTheRegisterLacksIsRefusedWithItsCodeAndText() {
        // Either cast throws if the search succeeds or fails with another error type.
        val refused = (search("ZZ99999") as Result.Error).error as AddVehicleError.definedApiError
        assertEquals(4101, refused.code)
        assertEquals("Nummerpladen findes ikke", refused.errorMessage)
    }
}
