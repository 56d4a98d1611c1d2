/*
 * Builds the station popover feature tree, where only the truck gas availability and the phone
 * number depend on observed state. configure() subscribes to the app configuration and to the
 * available OK card types. Each callback stores its value under the lock and calls
 * handleObservedParametersChanged(), which derives isTruckEnabled and contactPhoneNumber from both
 * inputs and then invalidates. build() combines those fields with fixed ENABLED sub-features and
 * the receipt feature from the injected ReceiptFeatureBuilder.
 */
package dk.brarono.okbilistkit.features.pageBuilders

import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.application.configuration.AppConfigurationModule
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodTypeComponentInterface
import dk.brarono.okbilistkit.features.feature_builders.ReceiptFeatureBuilder
import dk.brarono.okbilistkit.features.features.StationPopoverFeature
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.sharedapplication.AppConfiguration
import app.bindings.AppConfigurationComponent
import app.bindings.AppConfigurationProvider
import app.bindings.AppContext
import app.common.ObserverKey
import kotlinx.coroutines.Dispatchers
import featurekit.AutomaticCameraLabel
import featurekit.CircleShadowHelper
import featurekit.FeatureHolder
import shape.dk.featurekitandroid.FeatureAvailability

class StationPopoverFeatureBuilder(private val configuration: Configuration) : AutomaticCameraLabel() {

    class Configuration(
        val appConfigurationComponent: AppConfigurationComponent,
        val applicationSettingsComponent: AppConfigurationModule?,
        val registeredPaymentMethodTypeComponentProtocol: RegisteredPaymentMethodTypeComponentInterface?,
        val receiptFeatureBuilder: ReceiptFeatureBuilder
    )

    private val builder = CircleShadowHelper<StationPopoverFeature>()
    private val appSettingsObserverKey = ObserverKey()
    private val paymentMethodTypeObserverKey = ObserverKey()

    /**
     * The initial value is consumer, but the derived fields below stay false and null until the
     * first callback reaches handleObservedParametersChanged().
     */
    private var appConfiguration: AppConfiguration? = AppConfiguration.consumer
    private var hasBusinessCard: Boolean = false

    private var isTruckEnabled: Boolean = false
    private var contactPhoneNumber: String? = null

    init {
        configure()
    }

    /**
     * Recomputes both derived fields from the latest configuration and card state, so the result
     * is the same whichever callback arrives first; for example, consumer with a digital OK card
     * gives truck ENABLED, consumer with no qualifying card gives DISABLED, and business gives
     * ENABLED whatever the cards; with a null configuration the fields keep their values but
     * invalidate still runs.
     */
    @Synchronized
    private fun handleObservedParametersChanged() {
        appConfiguration?.let {
            when (it) {
                AppConfiguration.consumer -> {
                    isTruckEnabled = hasBusinessCard
                    contactPhoneNumber = AppContext.get().getString(R.string.ok_consumer_phone_number)
                }
                AppConfiguration.business -> {
                    isTruckEnabled = true
                    contactPhoneNumber = AppContext.get().getString(R.string.ok_business_phone_number)
                }
            }
        }
        this.invalidate()
    }

    /**
     * The receipt feature is rebuilt through the injected builder on every call while this
     * builder's lock is held; gas, wash, payment method and MobilePay are always ENABLED.
     */
    @Synchronized
    override fun build(): FeatureHolder<*> {
        val gasFeature = StationPopoverFeature.ProductFeatureGroup.GasFeature(
            availability = FeatureAvailability.ENABLED
        )
        val truckGasFeature = StationPopoverFeature.ProductFeatureGroup.TruckGasFeature(
            availability = if (isTruckEnabled) FeatureAvailability.ENABLED else FeatureAvailability.DISABLED
        )
        val washFeature = StationPopoverFeature.ProductFeatureGroup.WashFeature(
            availability = FeatureAvailability.ENABLED
        )
        val productFeatureGroup = StationPopoverFeature.ProductFeatureGroup(
            gasFeature = CircleShadowHelper<StationPopoverFeature.ProductFeatureGroup.GasFeature>().wrap(gasFeature),
            truckGasFeature = CircleShadowHelper<StationPopoverFeature.ProductFeatureGroup.TruckGasFeature>().wrap(truckGasFeature),
            washFeature = CircleShadowHelper<StationPopoverFeature.ProductFeatureGroup.WashFeature>().wrap(washFeature)
        )
        val mobilePayFeature = StationPopoverFeature.ChangePaymentMethodFeature.MobilePayPaymentFeature(
            availability = FeatureAvailability.ENABLED
        )
        val changePaymentMethodFeature = StationPopoverFeature.ChangePaymentMethodFeature(
            availability = FeatureAvailability.ENABLED,
            mobilePayPaymentFeature = CircleShadowHelper<StationPopoverFeature.ChangePaymentMethodFeature.MobilePayPaymentFeature>().wrap(mobilePayFeature)
        )
        val phoneFeature = StationPopoverFeature.PhoneFeature(
            phoneNumber = contactPhoneNumber
        )
        val popoverFeature = StationPopoverFeature(
            productFeatureGroup = CircleShadowHelper<StationPopoverFeature.ProductFeatureGroup>().wrap(productFeatureGroup),
            changePaymentMethodFeature = CircleShadowHelper<StationPopoverFeature.ChangePaymentMethodFeature>().wrap(changePaymentMethodFeature),
            receiptFeature = this.configuration.receiptFeatureBuilder.build(),
            phoneFeature = CircleShadowHelper<StationPopoverFeature.PhoneFeature>().wrap(phoneFeature)
        )
        return builder.wrap(popoverFeature)
    }

    @Synchronized
    fun configure() {
        val appConfigProvider = (configuration.appConfigurationComponent as AppConfigurationProvider)
        // The callbacks run on Dispatchers.Main and take the lock themselves; calling the
        // @Synchronized handleObservedParametersChanged() while already holding that lock works
        // because JVM monitors are reentrant.
        appConfigProvider.appConfiguration().onNotification(Dispatchers.Main) { appConfiguration ->
            synchronized(this) {
                this.appConfiguration = appConfiguration
                handleObservedParametersChanged()
            }
        }
        // Because configure() runs from init, a null payment method component makes the !! throw
        // NullPointerException during construction.
        configuration.registeredPaymentMethodTypeComponentProtocol!!.availableOKCardTypes(
            paymentMethodTypeObserverKey
        )
            .onNotification(Dispatchers.Main) { okCardTypes ->
                synchronized(this) {
                    // Either a business card or a digital OK card counts as a business card; any
                    // other card types, or an empty collection, make the value false.
                    hasBusinessCard = okCardTypes.contains(OkCard.OKCardType.business) || okCardTypes.contains(
                        OkCard.OKCardType.digitalOKCard)
                    handleObservedParametersChanged()
                }
            }
    }
}
