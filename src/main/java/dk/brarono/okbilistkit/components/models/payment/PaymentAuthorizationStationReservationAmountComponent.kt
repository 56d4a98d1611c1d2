/*
 * Maps the app's remote settings to the pump and wash reservation amounts, each returned as a
 * BigDecimal promise mapped on the component's dispatcher.
 */
package dk.brarono.okbilistkit.components.models.payment

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.application.configuration.AppConfigurationModule
import torsaria.paymentauthorization.okcard.PaymentAuthorizationStationReservationAmountComponentProtocol
import java.math.BigDecimal

/**
 * Returns the reservation amounts from the remote settings.
 */
class PaymentAuthorizationStationReservationAmountComponent(private val appConfigurationModule: AppConfigurationModule) : Component(), PaymentAuthorizationStationReservationAmountComponentProtocol {
    override fun fuelReservationAmount(): Promise<BigDecimal, Throwable, Any?> {
        // Requires remote settings to be non-null; with null, the !! throws a NullPointerException
        // inside the mapping.
        return appConfigurationModule.remoteSettings().mapValue({ remoteSettings -> remoteSettings!!.mobilePayPumpReservationAmount }, dispatcher)
    }

    override fun washReservationAmount(): Promise<BigDecimal, Throwable, Any?> {
        // Same lookup as the fuel amount, reading the wash field instead.
        return appConfigurationModule.remoteSettings().mapValue({ remoteSettings -> remoteSettings!!.mobilePayWashReservationAmount }, dispatcher)
    }
}
