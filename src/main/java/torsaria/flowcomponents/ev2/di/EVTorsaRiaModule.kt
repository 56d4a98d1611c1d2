/*
 * Binds the ev2 start, transaction and status implementations to their component interfaces, and
 * supplies a TeldeTraComponent.Factory that picks a concrete factory for each transaction. Each
 * binding method takes an implementation and hands it back as its interface type.
 */
package torsaria.flowcomponents.ev2.di

import dk.brarono.evcharging.shared.entities.EVSource
import torsaria.definitions.ev.EVChargingTransaction
import torsaria.flowcomponents.ev2.start.ChargingStartComponent
import torsaria.flowcomponents.ev2.start.ChargingStartComponentImpl
import torsaria.flowcomponents.ev2.transaction.ChargingTransactionComponent
import torsaria.flowcomponents.ev2.transaction.ChargingTransactionComponentImpl
import torsaria.flowcomponents.ev2.transaction.progress.TeldeTraComponent
import torsaria.flowcomponents.ev2.transaction.progress.TeldeTraStatusComponentForEV2
import torsaria.flowcomponents.ev2.transaction.progress.TeldeTraStatusComponentForEV2Impl
import torsaria.flowcomponents.ev2.transaction.progress.OKTeldeTraComponent
import torsaria.flowcomponents.ev2.transaction.progress.RoamingTeldeTraComponent

interface EVTorsaRiaModule {

    fun chargingStartComponent(componentImpl: ChargingStartComponentImpl): ChargingStartComponent

    fun chargingTransactionComponent(componentImpl: ChargingTransactionComponentImpl): ChargingTransactionComponent

    fun teldeTraStatusComponentForEV2(
        componentImpl: TeldeTraStatusComponentForEV2Impl
    ): TeldeTraStatusComponentForEV2

    companion object {
        fun teldeTraComponentFactory(
            okTeldeTraComponentFactory: OKTeldeTraComponent.Factory,
            roamingTeldeTraComponentFactory: RoamingTeldeTraComponent.Factory
        ): TeldeTraComponent.Factory = object : TeldeTraComponent.Factory {
            override fun create(transaction: EVChargingTransaction): TeldeTraComponent {
                // The transaction's source picks the factory: an OK transaction goes to the OK
                // factory and a Roaming one to the roaming factory. The when has no else branch,
                // so a new EVSource value will not compile here until it gets its own branch.
                return when (transaction.source) {
                    EVSource.OK -> okTeldeTraComponentFactory.create(transaction)
                    EVSource.Roaming -> roamingTeldeTraComponentFactory.create(transaction)
                }
            }
        }
    }
}
