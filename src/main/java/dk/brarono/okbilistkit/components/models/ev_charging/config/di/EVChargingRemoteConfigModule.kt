/*
 * Registers with Hilt's application-wide singleton component which concrete classes satisfy the
 * two EV charging remote-configuration protocols, so injecting either protocol yields the matching
 * component class. Neither binding carries a scope annotation, so whether instances are shared
 * depends only on how the implementation classes themselves are scoped.
 */
package dk.brarono.okbilistkit.components.models.ev_charging.config.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dk.brarono.evcharging.remote.model.ev_remote_config.EVChargingRemoteConfigurationComponentProtocol
import dk.brarono.okbilistkit.components.models.ev_charging.config.EVChargingRemoteConfigurationComponent
import dk.brarono.okbilistkit.components.models.ev_charging.config.EVChargingRemoteConfigurationRequestComponent
import dk.brarono.okbilistkit.components.models.ev_charging.config.EVChargingRemoteConfigurationRequestProtocol

@Module
@InstallIn(SingletonComponent::class)
interface EVChargingRemoteConfigModule {
    @Binds
    fun evChargingRemoteConfigurationComp(configurationComponent: EVChargingRemoteConfigurationComponent): EVChargingRemoteConfigurationComponentProtocol

    @Binds
    fun evChargingRemoteConfigurationRequestComp(requestComponent: EVChargingRemoteConfigurationRequestComponent): EVChargingRemoteConfigurationRequestProtocol
}
