/*
 * Builds the app's ServiceClient settings from two shared components. createService makes a new
 * client for any base URL, and every other client is built once, on first access, through a Kotlin
 * lazy. The clients differ only in strategy (PspRetrofitSingletons primary or fallback), the base
 * URL from AppContext's urlProvider, the policy and the cacheable flag. Base URLs are read when a
 * client is first built, so AppContext must be ready by then, and a client that is already built
 * keeps its URL.
 */
package api

import app.hmac.CameraParkingMode
import app.hmac.ChartRangeFactory
import app.hmac.HmacMode
import app.hmac.NoAuthMode
import app.hmac.PayloadSignedAuthMode
import app.hmac.PaymentApisMode
import app.bindings.AppConfigurationComponent
import app.bindings.AppContext
import dk.brarono.okdevicekit.model.identification.app.AppIdentificationComponentInterface

/**
 * Both constructor arguments are passed unchanged into every client this module builds.
 */
class ServiceModule(
    private val appConfigurationComponent: AppConfigurationComponent,
    private val appIdentificationComponent: AppIdentificationComponentInterface,
) {


    /**
     * Unlike the lazy clients, each call builds a new ServiceClient with the given URL, the
     * fallback strategy, an HmacMode policy and caching off.
     */
    fun createService(baseUrl: String): ServiceClient = ServiceClient(
        appConfigurationComponent = appConfigurationComponent,
        appIdentificationComponent = appIdentificationComponent,
        strategy = PspRetrofitSingletons.fallback,
        baseUrl = baseUrl,
        cacheable = false,
        policy = HmacMode()
    )

    /**
     * Uses the public base URL, and it is the only client here that does; its policy is
     * ChartRangeFactory.
     */
    val unauthenticatedService = lazy {
        ServiceClient(
            appConfigurationComponent = appConfigurationComponent,
            appIdentificationComponent = appIdentificationComponent,
            strategy = PspRetrofitSingletons.fallback,
            baseUrl = AppContext.getInstance().urlProvider.publicBaseUrl,
            cacheable = false,
            policy = ChartRangeFactory
        )
    }

    /**
     * The only cacheable client, and the only one whose policy puts the device id in both the HMAC
     * and the body.
     */
    val authenticatedService = lazy {
        // Reads apiBaseUrl when first built. Passing true, true to CameraParkingMode sets it apart
        // from retryService and noRetryService, which pass false, false.
        ServiceClient(
            appConfigurationComponent = appConfigurationComponent,
            appIdentificationComponent = appIdentificationComponent,
            strategy = PspRetrofitSingletons.fallback,
            baseUrl = AppContext.getInstance().urlProvider.apiBaseUrl,
            cacheable = true,
            policy = CameraParkingMode(true, true),
        )
    }

    /**
     * Has the same settings as noRetryService, except that it uses the fallback strategy instead
     * of primary.
     */
    val retryService = lazy {
        ServiceClient(
            appConfigurationComponent = appConfigurationComponent,
            appIdentificationComponent = appIdentificationComponent,
            strategy = PspRetrofitSingletons.fallback,
            baseUrl = AppContext.getInstance().urlProvider.apiBaseUrl,
            cacheable = false,
            policy = CameraParkingMode(false, false),
        )
    }

    val noRetryService = lazy {
        ServiceClient(
            appConfigurationComponent = appConfigurationComponent,
            appIdentificationComponent = appIdentificationComponent,
            strategy = PspRetrofitSingletons.primary,
            baseUrl = AppContext.getInstance().urlProvider.apiBaseUrl,
            cacheable = false,
            policy = CameraParkingMode(false, false),
        )
    }

    /**
     * Private, so it is reached only through getExternalContentService; it alone uses
     * contentBaseUrl, with the NoAuthMode policy.
     */
    private val externalContentService = lazy {
        ServiceClient(
            appConfigurationComponent = appConfigurationComponent,
            appIdentificationComponent = appIdentificationComponent,
            strategy = PspRetrofitSingletons.fallback,
            baseUrl = AppContext.getInstance().urlProvider.contentBaseUrl,
            cacheable = false,
            policy = NoAuthMode
        )
    }

    /**
     * Also private; it pairs NoAuthMode with the primary strategy on apiBaseUrl.
     */
    private val appConfigService = lazy {
        ServiceClient(
            appConfigurationComponent = appConfigurationComponent,
            appIdentificationComponent = appIdentificationComponent,
            strategy = PspRetrofitSingletons.primary,
            baseUrl = AppContext.getInstance().urlProvider.apiBaseUrl,
            cacheable = false,
            policy = NoAuthMode
        )
    }

    /**
     * sessionService and deviceService share PayloadSignedAuthMode and apiBaseUrl and differ only
     * in strategy: primary here, fallback for deviceService.
     */
    val sessionService = lazy {
        ServiceClient(
            appConfigurationComponent = appConfigurationComponent,
            appIdentificationComponent = appIdentificationComponent,
            strategy = PspRetrofitSingletons.primary,
            baseUrl = AppContext.getInstance().urlProvider.apiBaseUrl,
            cacheable = false,
            policy = PayloadSignedAuthMode
        )
    }

    val deviceService = lazy {
        ServiceClient(
            appConfigurationComponent = appConfigurationComponent,
            appIdentificationComponent = appIdentificationComponent,
            strategy = PspRetrofitSingletons.fallback,
            baseUrl = AppContext.getInstance().urlProvider.apiBaseUrl,
            cacheable = false,
            policy = PayloadSignedAuthMode
        )
    }

    /**
     * userService and legacyService also differ only in strategy: fallback here, primary for
     * legacyService, and both sign with PaymentApisMode.INSTANCE.
     */
    val userService = lazy {
        ServiceClient(
            appConfigurationComponent = appConfigurationComponent,
            appIdentificationComponent = appIdentificationComponent,
            strategy = PspRetrofitSingletons.fallback,
            baseUrl = AppContext.getInstance().urlProvider.apiBaseUrl,
            cacheable = false,
            policy = PaymentApisMode.INSTANCE
        )
    }

    val legacyService = lazy {
        ServiceClient(
            appConfigurationComponent = appConfigurationComponent,
            appIdentificationComponent = appIdentificationComponent,
            strategy = PspRetrofitSingletons.primary,
            baseUrl = AppContext.getInstance().urlProvider.apiBaseUrl,
            cacheable = false,
            policy = PaymentApisMode.INSTANCE
        )
    }

    /**
     * Each getter forces its lazy client, so the first call builds it and later calls return the
     * same instance; the public lazy fields can also be read directly.
     */
    fun getUnauthenticatedService() = unauthenticatedService.value
    fun getAuthenticatedService() = authenticatedService.value
    fun getRetryService() = retryService.value
    fun getNoRetryService() = noRetryService.value
    fun getExternalContentService() = externalContentService.value
    fun getAppConfigService() = appConfigService.value
    fun getSessionService() = sessionService.value
    fun getDeviceService() = deviceService.value
    fun getUserService() = userService.value
    fun getLegacyService() = legacyService.value
}
