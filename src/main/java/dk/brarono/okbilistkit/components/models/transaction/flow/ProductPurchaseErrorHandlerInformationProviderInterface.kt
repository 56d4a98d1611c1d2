/*
 * Declares the lookup of a wash emergency-stop phone number, whose promise may resolve to null.
 */
package dk.brarono.okbilistkit.components.models.transaction.flow

import dk.brarono.componentkit3.Promise

interface ProductPurchaseErrorHandlerInformationProviderInterface {
    fun washEmergencyStopPhoneNumber(stationId: Int, washHallId: Int): Promise<String?, Throwable, Any?>
}
