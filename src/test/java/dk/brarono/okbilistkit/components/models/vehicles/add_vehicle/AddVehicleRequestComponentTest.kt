/*
 * Runs the add and delete vehicle components end to end against the test backend. A plate search
 * supplies the vehicle, adding it returns the updated device, and an edit component deletes
 * through the same service. The device-id provider and the delete permission settle at once, so
 * only the server decides what is refused. The steps depend on each other, because each call
 * changes the backend's copy of device-42.
 */
package dk.brarono.okbilistkit.components.models.vehicles.add_vehicle

import api.PspRetrofitSingletons
import app.bindings.AppContext
import app.error.mapping.ErrorMapperComponent
import app.error.mapping.PaymentErrorComponent
import app.errors.ErrorHandlerComponent
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.components.models.device.vehicles.EditVehicleRequestComponent
import dk.brarono.okbilistkit.components.models.device.vehicles.VehicleDeletePermissionComponentProtocol
import dk.brarono.okbilistkit.network.OKServiceInterface
import dk.brarono.okbilistkit.network.OkWrapper
import dk.brarono.okbilistkit.network.getConverterFactory
import dk.brarono.okdevicekit.model.vehicles.VehicleDetailsComponentDeviceIdProviderProtocol
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import torsaria.HTTP.AppBackend

/** Vehicles: a vehicle found in the register is added to the device once and deleted again; one that parks stays. */
@RunWith(RobolectricTestRunner::class)
class AddVehicleRequestComponentTest {

    /**
     * Each test instance gets a fresh backend, and tearDown closes it after the test.
     */
    private val backend = AppBackend()

    @After
    fun tearDown() = backend.close()

    @Test
    fun aFoundVehicleIsAddedOnceAndDeletedUnlessItParks() {
        // Set before any component is built, so code that reads the app-wide application finds the
        // Robolectric one.
        AppContext.application = RuntimeEnvironment.getApplication()
        val ok = OkWrapper(backend.service(OKServiceInterface::class.java, "appservice", getConverterFactory(PspRetrofitSingletons.fallback)))
        // The cast to Result.Success throws if the search fails, so a failed lookup stops the test
        // here. The plate is searched with a space, and the list asserted below shows it stored as
        // CD67890.
        val found = (AddVehicleSearchRequestComponent(ok).searchVehicle("device-42", "CD 67890").blockForResult(10.0)!! as Result.Success).value.vehicle
        val add = AddVehicleRequestComponent(ok)

        val device = add.addVehicle("device-42", found).blockForResult(10.0)!!.valueOrNull!!.device
        // The device already held AB12345, so the new vehicle comes second in the list.
        assertEquals(listOf("AB12345", "CD67890"), device.vehicleList.map { it.registrationNumber })
        // Adding the same vehicle again must return the duplicate-plate error rather than add a
        // second entry.
        assertTrue(add.addVehicle("device-42", found).blockForResult(10.0)!!.errorOrNull is AddVehicleRequestError.vehicleWithSameLicensePlateAlreadyAdded)

        val permitted = object : VehicleDeletePermissionComponentProtocol {
            override fun canDeleteVehicle(registrationNumber: String) = Promise<Unit, Throwable, Any?>().apply { returnValue(Unit) }
        }
        val deviceId = object : VehicleDetailsComponentDeviceIdProviderProtocol {
            override fun deviceId() = Promise<String, Throwable, Any?>().apply { returnValue("device-42") }
        }
        val edit = EditVehicleRequestComponent(ok, permitted, ErrorHandlerComponent(PaymentErrorComponent(), ErrorMapperComponent()), deviceId)
        // Index 1 is the vehicle just added. Deleting it returns the device with only the original
        // vehicle left.
        val after = edit.deleteVehicle(device.vehicleList[1]).blockForResult(10.0)!!.valueOrNull!!.device
        assertEquals(listOf("AB12345"), after.vehicleList.map { it.registrationNumber })
        // AB12345 parks in area 1234 (PK-1) until later: the server keeps it.
        assertTrue(edit.deleteVehicle(after.vehicleList[0]).blockForResult(10.0)!! is Result.Error)
        // Checks the server's own record as well as the returned result: one vehicle remains on
        // device-42.
        assertEquals(1, backend.server.areas.deviceVehicles.getValue("device-42").size)
    }
}
