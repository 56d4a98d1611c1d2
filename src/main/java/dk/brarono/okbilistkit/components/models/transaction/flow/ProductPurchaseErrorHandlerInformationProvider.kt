/*
 * Supplies the wash emergency-stop phone number for a station and wash hall by delegating to the
 * injected wash emergency stop provider.
 */
package dk.brarono.okbilistkit.components.models.transaction.flow

import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.station.wash.WashEmergencyStopProviderInterface

class ProductPurchaseErrorHandlerInformationProvider(private val washEmergencyStopProvider: WashEmergencyStopProviderInterface) : ProductPurchaseErrorHandlerInformationProviderInterface {
    override fun washEmergencyStopPhoneNumber(stationId: Int, washHallId: Int): Promise<String?, Throwable, Any?> {
        // Type arguments are erased at run time, so this cast checks only that the result is a
        // Promise; a mismatched value type fails later, where the value is read.
        @Suppress("UNCHECKED_CAST")
        return washEmergencyStopProvider.emergencyStopPhoneNumberFor(stationId, washHallId) as Promise<String?, Throwable, Any?>
    }
}
