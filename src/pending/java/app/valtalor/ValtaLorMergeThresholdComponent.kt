package app.valtalor

import app.payment.CardFlowLambda
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.application.configuration.AppConfigurationModule
import dk.brarono.okstationskit.models.helpers.OKValtaLorMergeThresholdProviderProtocol

class ValtaLorMergeThresholdComponent(applicationSettingsComponent: AppConfigurationModule) : Component(), OKValtaLorMergeThresholdProviderProtocol {
    val settings = applicationSettingsComponent

    /**
     * The threshold arrives through the returned promise, which CardFlowLambda receives as its
     * second argument.
     */
    override fun valtaLorMergeThresholdInMeters(): Promise<Any?, Throwable, Any?> {
        return Promise().apply {
            async(CardFlowLambda(this@ValtaLorMergeThresholdComponent, this, null, 10))
        }
    }

}
