/*
 * Builds the front page's wash label as a flow of PermissionBase from a feature flag, the
 * eligibility status and wash products of the VelteTecEligibilityComponent, and remote settings.
 * getWashLabelFlow starts forwarding remote-settings notifications into a local StateFlow and
 * returns the combined flow, whose sources are created lazily when it is first built. The label
 * follows the first matching rule. When the flag is on, it uses the cheapest standard price from
 * settings. Otherwise the status picks the first product's price, a free item named after a
 * vehicle, or a placeholder label.
 */
package shape.dk.okbil.pages.frontpage.wash

import dk.brarono.componentkit3.Component
import dk.brarono.okbilistkit.components.models.application.configuration.entities.RemoteSettings
import dk.brarono.sharedapplication.featureflags.FeatureFlag

import app.factory2.ComponentFactory
import app.jalverex.eligibility.VelteTecEligibilityComponent
import app.logging2.Logger2
import app.common.ObserverKey
import app.wash.api.ServiceLocator

import dk.brarono.jalverex.entities.JalveRexEligibilityStatus
import torsaria.flowcomponents.station.wash.WashProduct

import frontpagestate.EmptyLabel
import app.permission.FreeItem
import frontpagestate.NullLabel
import app.permission.PermissionBase
import app.permission.PriceItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class FrontPageWashComponent : Component() {

    private val featureFlagFlow by lazy { createFeatureFlagFlow(component = this) }
    private val eligibilityStatusFLow by lazy { createEligibilityStatusFlow() }
    private val washProductsFlow by lazy { createWashProductsFlow() }
    /**
     * This starts at null, so while the flag is on the label is EmptyLabel until settings arrive.
     */
    private val remoteSettingsFlow: MutableStateFlow<RemoteSettings?> = MutableStateFlow(null)
    private val remoteSettingsObserverKey = ObserverKey("WashLabelRemoteSettings")

    /**
     * Combines the other flows into a single label.
     */
    private val washLabel by lazy { createWashLabelFlow(component = this) }

    fun getWashLabelFlow(): Flow<PermissionBase> {

        // forward remote settings changes into the label flow
        val appConfigurationModule = ComponentFactory.getAppConfigurationModule()
        // Observation is registered on every call with the same key, and each notification
        // replaces the stored settings.
        appConfigurationModule
                .observeRemoteSettings(remoteSettingsObserverKey)
                .onNotification(dispatcher) { settings ->
                    remoteSettingsFlow.update { settings as RemoteSettings? }
                }

        // The same lazily built flow is returned on every call.
        return washLabel
    }

    private fun createEligibilityStatusFlow(): Flow<JalveRexEligibilityStatus?> {
        val appComponent = ServiceLocator.getAppComponent()
        // The cast requires the app component to return a VelteTecEligibilityComponent, and any
        // other type throws ClassCastException.
        return (appComponent.velteTecEligibilityComponent() as VelteTecEligibilityComponent).statusState
    }

    /**
     * Whether fetching wash prices is disabled by feature flag.
     */
    fun createFeatureFlagFlow(component: FrontPageWashComponent): StateFlow<Boolean> {
        val featureFlagRepository =
                ComponentFactory.getLazyFeatureFlagRepository().value
        // Upstream is collected only while the label has subscribers. Before its first value the
        // flag reads false, so prices are not suppressed.
        return featureFlagRepository
                .featureFlagEnabledFlow(FeatureFlag.washPriceFetchDisabled, false)
                .stateIn(
                        scope = component.coroutineScope,
                        started = SharingStarted.WhileSubscribed(),
                        initialValue = false
                )
    }

    private fun createWashProductsFlow(): Flow<List<WashProduct>?> {
        val appComponent = ServiceLocator.getAppComponent()
        return (appComponent.velteTecEligibilityComponent() as VelteTecEligibilityComponent).productsState
    }

    fun createWashLabelFlow(component: FrontPageWashComponent): Flow<PermissionBase> {
        // combine emits only after each of the four flows has produced a value, then again
        // whenever any one of them changes.
        return combine(
                component.featureFlagFlow,

                component.eligibilityStatusFLow,

                component.washProductsFlow,

                component.remoteSettingsFlow
        ) { featureFlagValue, eligibilityStatus, washProducts, remoteSettings ->
            Logger2.autoStartLogger.debug("[WashLabelFlow] Combine: featureFlagEnabled=$featureFlagValue, status=$eligibilityStatus, productPrice=${washProducts?.firstOrNull()?.price}, cheapestPriceFromSettings=${remoteSettings?.cheapestStandardWashPrice}")
            when {
                // The flag outranks eligibility, so no product price or free item is shown while
                // it is on.
                featureFlagValue -> {
                    remoteSettings?.cheapestStandardWashPrice.getWashLabel()
                }
                eligibilityStatus == JalveRexEligibilityStatus.none -> {
                    // An empty or null product list leaves a null price, which gives EmptyLabel.
                    washProducts?.firstOrNull()?.price.getWashLabel()
                }
                eligibilityStatus is JalveRexEligibilityStatus.single -> {
                    FreeItem(itemTitle = eligibilityStatus.vehicleInfo.title)
                }
                eligibilityStatus is JalveRexEligibilityStatus.multiple -> {
                    // With no vehicles, or a null first title, the whole label becomes EmptyLabel.
                    FreeItem(itemTitle = eligibilityStatus.vehicleInfoList.firstOrNull()?.title ?: return@combine EmptyLabel)
                }
                eligibilityStatus == null -> NullLabel
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    // A zero decimal part is dropped from the price, e.g. "49,00" becomes "49".
    private fun String?.getWashLabel(): PermissionBase =
            if (isNullOrBlank()) {
                // Null prices and whitespace-only prices both end here.
                EmptyLabel
            } else {
                // Trimming runs first, so " 49,00 " still becomes "49", while "49,50" keeps its
                // decimals and "49.00" is not shortened.
                PriceItem(trim().removeSuffix(",00"))
            }
}
