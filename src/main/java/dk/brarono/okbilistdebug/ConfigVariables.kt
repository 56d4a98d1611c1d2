/*
 * Defines a debug settings context whose properties are switchable values built with
 * ConfigVarsContext helpers: boolean(...) toggles, and variable(...) choices whose options come
 * from value(label) { ... } lambdas returning typed results. The environment choice yields one
 * service-URL object per backend, built from a host, its appservice base URL, four more service
 * base URLs and a presenter from SingletonProvider. Other choices pick a location replay track
 * path, a replay speed factor, message and parking card test states, a certificate transparency
 * setting and numeric accuracy test values. Property initialisers run top to bottom, so
 * hasNativeCTSupport must stay above certificateTransparencyConfig, which reads it.
 */
package dk.brarono.okbilistdebug

import android.content.Context
import android.os.Build
import app.config4.PriceConstraint as AppEnvironment
import app.config4.AltServiceUrlsI as LoadBalancer1ServiceUrls
import app.config4.AltServiceUrlsJ as LoadBalancer2ServiceUrls
import app.config4.AltServiceUrlsK as LoadBalancer3ServiceUrls
import app.config4.AltServiceUrlsL as LoadBalancerServiceUrls
import app.config4.AltServiceUrlsM as ProductionCloudServiceUrls
import app.config4.ProductionServiceUrls
import app.config4.SingletonProvider
import app.config4.TokenValue
import app.config4.AltServiceUrlsG as Tst2CloudServiceUrls
import app.config4.AltServiceUrlsF as Tst2ServiceUrls
import app.config4.AltServiceUrlsQ as Tst3CloudServiceUrls
import app.config4.AltServiceUrlsR as Tst3ServiceUrls
import app.config4.AltServiceUrlsS as Tst4ServiceUrls
import app.config4.AltServiceUrlsT as Tst5ServiceUrls
import app.config4.AltServiceUrlsV as TstLoadBalancerServiceUrls
import app.config4.AltServiceUrlsU as TstServiceUrls
import dk.brarono.configvars.ConfigVar
import dk.brarono.configvars.ConfigVarsContext
import dk.brarono.configvars.boolean
import dk.brarono.configvars.value
import dk.brarono.configvars.variable
import dk.brarono.sharedapplication.ParkingInfoCardTestState
import dk.brarono.sharedapplication.buildtypeconfig.CertificateTransparencyConfig

/**
 * Every property below is created while the constructor runs, in declaration order, by calling the
 * inherited boolean and variable builders on this context made from the given Context.
 */
class ConfigVariables(context: Context) : ConfigVarsContext(context) {

    /**
     * Declared with an explicit ConfigVar<Boolean> type; later toggles such as
     * recommendedAmountGiftCardLowerLimitFiveDKK leave Kotlin to infer the same type from
     * boolean(...).
     */
    val isHomeChargingSchedulingFeatureEnabled: ConfigVar<Boolean> = boolean(
        "HomeCharging Scheduling Feature",
        true,
        true
    )

    // API Stuff
    val environment: ConfigVar<AppEnvironment> = variable(
        "Environment",
        true,
    ) {
        // Each option pairs a label with a lambda returning an AppEnvironment; the constructor
        // arguments always come in the order host, appservice base URL, appdata URL, geo URL,
        // vehicle accounting URL, user communication URL, presenter.
        listOf(
            value("Tst2 Development") {
                Tst2ServiceUrls(
                    "appservice-tst2.example",
                    "https://appservice-tst2.example/service/appservice.svc/v1/",
                    "https://appdata.emsp-tst.example/",
                    "https://geo-emobility.test.cloud.example/",
                    "https://vehicle-accounting-service.test.cloud.example/api/v1/",
                    "https://user-communication-service.test.cloud.example/api/appmessages/v1/",
                    SingletonProvider.getPresenterTwo(),
                )
            },
            value("Tst Cloud") {
                // Identical to Tst2 Development except for the appdata URL, which uses the test
                // cloud host instead of the emsp-tst one.
                Tst2CloudServiceUrls(
                    "appservice-tst2.example",
                    "https://appservice-tst2.example/service/appservice.svc/v1/",
                    "https://appdata-emobility.test.cloud.example/",
                    "https://geo-emobility.test.cloud.example/",
                    "https://vehicle-accounting-service.test.cloud.example/api/v1/",
                    "https://user-communication-service.test.cloud.example/api/appmessages/v1/",
                    SingletonProvider.getPresenterTwo(),
                )
            },
            value("Prodtest Cloud") {
                // The prod-test entries (this one, Tst3 Prodtest and Prodtest Load Balancer) read
                // presenterThree.value, while test hosts call getPresenterTwo() and production
                // hosts call getPresenterOne().
                Tst3CloudServiceUrls(
                    "appservice-tst3.example",
                    "https://appservice-tst3.example/service/appservice.svc/v1/",
                    "https://appdata-emobility.prod-test.cloud.example/",
                    "https://geo-emobility.prod-test.cloud.example/",
                    "https://vehicle-accounting-service.prod-test.cloud.example/api/v1/",
                    "https://user-communication-service.prod-test.cloud.example/api/appmessages/v1/",
                    SingletonProvider.presenterThree.value,
                )
            },
            value("Production Cloud") {
                // No URL here carries a test or prod-test segment, and the presenter comes from
                // getPresenterOne(), matching the production load balancer entries.
                ProductionCloudServiceUrls(
                    "appservice.example",
                    "https://appservice.example/service/appservice.svc/v1/",
                    "https://appdata-emobility.cloud.example/",
                    "https://geo-emobility.cloud.example/",
                    "https://vehicle-accounting-service.cloud.example/api/v1/",
                    "https://user-communication-service.cloud.example/api/appmessages/v1/",
                    SingletonProvider.getPresenterOne(),
                )
            },
            value("Production") { ProductionServiceUrls() },
            value("Tst3 Prodtest") {
                // Shares the host, appservice URL, geo, accounting, messaging URLs and presenter
                // with Prodtest Cloud; only the appdata URL differs, pointing at the emsp-prdtst
                // host.
                Tst3ServiceUrls(
                    "appservice-tst3.example",
                    "https://appservice-tst3.example/service/appservice.svc/v1/",
                    "https://appdata.emsp-prdtst.example/",
                    "https://geo-emobility.prod-test.cloud.example/",
                    "https://vehicle-accounting-service.prod-test.cloud.example/api/v1/",
                    "https://user-communication-service.prod-test.cloud.example/api/appmessages/v1/",
                    SingletonProvider.presenterThree.value,
                )
            },
            value("Tst1 Production") {
                // Uses the same appdata, geo and vehicle accounting URLs as Tst4 and Tst5, with
                // the presenter from getPresenterTwo().
                TstServiceUrls(
                    "appservice-tst.example",
                    "https://appservice-tst.example/service/appservice.svc/v1/",
                    "https://appdata.emsp-tst.example/",
                    "https://geo-emobility.test.cloud.example/",
                    "https://vehicle-accounting-service.test.cloud.example/api/v1/",
                    "https://user-communication-service.cloud.example/api/appmessages/v1/",
                    SingletonProvider.getPresenterTwo(),
                )
            },
            value("Tst4 Production") {
                // Differs from Tst5 Production only in the host digit and the appservice URL
                // derived from it.
                Tst4ServiceUrls(
                    "appservice-tst4.example",
                    "https://appservice-tst4.example/service/appservice.svc/v1/",
                    "https://appdata.emsp-tst.example/",
                    "https://geo-emobility.test.cloud.example/",
                    "https://vehicle-accounting-service.test.cloud.example/api/v1/",
                    "https://user-communication-service.test.cloud.example/api/appmessages/v1/",
                    SingletonProvider.getPresenterTwo(),
                )
            },
            value("Tst5 Production") {
                // Last of the numbered test hosts; like the others it takes getPresenterTwo().
                Tst5ServiceUrls(
                    "appservice-tst5.example",
                    "https://appservice-tst5.example/service/appservice.svc/v1/",
                    "https://appdata.emsp-tst.example/",
                    "https://geo-emobility.test.cloud.example/",
                    "https://vehicle-accounting-service.test.cloud.example/api/v1/",
                    "https://user-communication-service.test.cloud.example/api/appmessages/v1/",
                    SingletonProvider.getPresenterTwo(),
                )
            },
            value("Prodtest Load Balancer") {
                // Prod-test load balancer host, paired with the emsp-prdtst appdata URL in the
                // same way as Tst3 Prodtest.
                TstLoadBalancerServiceUrls(
                    "appservice-tstlb.example",
                    "https://appservice-tstlb.example/service/appservice.svc/v1/",
                    "https://appdata.emsp-prdtst.example/",
                    "https://geo-emobility.prod-test.cloud.example/",
                    "https://vehicle-accounting-service.prod-test.cloud.example/api/v1/",
                    "https://user-communication-service.prod-test.cloud.example/api/appmessages/v1/",
                    SingletonProvider.presenterThree.value,
                )
            },
            value("Production Load Balancer") {
                // The four production load balancer entries differ only in host suffix (lb, lb1,
                // lb2, lb3) and the appservice URL built from it; all four use
                // appdata.emsp.example rather than the appdata-emobility host of Production Cloud.
                LoadBalancerServiceUrls(
                    "appservice-lb.example",
                    "https://appservice-lb.example/service/appservice.svc/v1/",
                    "https://appdata.emsp.example/",
                    "https://geo-emobility.cloud.example/",
                    "https://vehicle-accounting-service.cloud.example/api/v1/",
                    "https://user-communication-service.cloud.example/api/appmessages/v1/",
                    SingletonProvider.getPresenterOne(),
                )
            },
            value("Production Load Balancer 1") {
                LoadBalancer1ServiceUrls(
                    "appservice-lb1.example",
                    "https://appservice-lb1.example/service/appservice.svc/v1/",
                    "https://appdata.emsp.example/",
                    "https://geo-emobility.cloud.example/",
                    "https://vehicle-accounting-service.cloud.example/api/v1/",
                    "https://user-communication-service.cloud.example/api/appmessages/v1/",
                    SingletonProvider.getPresenterOne(),
                )
            },
            value("Production Load Balancer 2") {
                LoadBalancer2ServiceUrls(
                    "appservice-lb2.example",
                    "https://appservice-lb2.example/service/appservice.svc/v1/",
                    "https://appdata.emsp.example/",
                    "https://geo-emobility.cloud.example/",
                    "https://vehicle-accounting-service.cloud.example/api/v1/",
                    "https://user-communication-service.cloud.example/api/appmessages/v1/",
                    SingletonProvider.getPresenterOne(),
                )
            },
            value("Production Load Balancer 3") {
                // Same shared URLs and presenter as the other load balancer entries; only the lb3
                // host changes.
                LoadBalancer3ServiceUrls(
                    "appservice-lb3.example",
                    "https://appservice-lb3.example/service/appservice.svc/v1/",
                    "https://appdata.emsp.example/",
                    "https://geo-emobility.cloud.example/",
                    "https://vehicle-accounting-service.cloud.example/api/v1/",
                    "https://user-communication-service.cloud.example/api/appmessages/v1/",
                    SingletonProvider.getPresenterOne(),
                )
            },
        )
    }

    // Debug replay setings
    val locationReplay: ConfigVar<TokenValue> = variable(
        "Location Replay",
        false,
    ) {
        // The first entry, disabled, wraps null, while every other entry wraps a gpx/ path; labels
        // and paths are separate strings, e.g. rosenhoj maps to gpx/rosenhøj and
        // stærevej-restricted to gpx/starevej, so renaming a label leaves the path untouched.
        listOf(
            value("disabled") { TokenValue(null) },
            value("njalsgade") { TokenValue("gpx/point-njalsgade") },
            value("Blå Zone - Islands Brygge 3300") { TokenValue("gpx/parking-blue-zone") },
            value("Kampstrup") { TokenValue("gpx/guest-charging-test-location") },
            value("guest-charging-test-location-for-debug") { TokenValue("gpx/guest-charging-test-location-for-debug") },
            value("roaming-station-in-thyboron") { TokenValue("gpx/roaming-station-in-thyboron") },
            value("single-roaming-station") { TokenValue("gpx/single-roaming-station") },
            value("local_cluster_station") { TokenValue("gpx/local_cluster_station") },
            value("Hørning") { TokenValue("gpx/horning") },
            value("any-station") { TokenValue("gpx/any-station") },
            value("rosenhoj") { TokenValue("gpx/rosenhøj") },
            value("near-koege-td-servicevej-and-centervej") { TokenValue("gpx/near-koege-td-servicevej-and-centervej") },
            value("station-koege-td-centervej") { TokenValue("gpx/station-koege-td-centervej") },
            value("station-koege-td-servicevej") { TokenValue("gpx/station-koege-td-servicevej") },
            value("stationAahaveParkvej") { TokenValue("gpx/station-aahave-parkvej") },
            value("stationKvicklySundby") { TokenValue("gpx/station-kvickly-sundby") },
            value("stationOkSjaellandsbroen") { TokenValue("gpx/station-ok-sjaellandsbroen") },
            value("stationRebaekSoepark") { TokenValue("gpx/station-rebaek-soepark") },
            value("simulatorChargerHiortLorenzensGade") { TokenValue("gpx/simulator-charger-hiort-lorenzens-gade") },
            value("simulatorChargerVesterbro") { TokenValue("gpx/simulator-charger-vesterbro") },
            value("testIndreKBH") { TokenValue("gpx/Test-1-indre-KBH") },
            value("testIslandsBryggeToSjaellandsBroenShort") {
                // Split across lines only for length; the path is one literal string.
                TokenValue("gpx/Test-2-islands-brygge-til-sjaellands-broen-short")
            },
            value("stationOdenseTakt") { TokenValue("gpx/station-odense-takt") },
            value("afkoersel50-Station_X_EV") { TokenValue("gpx/point-afkoersel-50") },
            value("roaming-drivee") { TokenValue("gpx/roaming-drivee") },
            value("roaming-virtual") { TokenValue("gpx/roaming-virtual-charger") },
            value("nyborg-all_services") { TokenValue("gpx/nyborg-all_services") },
            value("CameraParkingVestamager") { TokenValue("gpx/parking_area_with_camera_parking_vestamager") },
            value("stærevej-restricted") { TokenValue("gpx/starevej") },
        )
    }

    val locationReplaySpeed: ConfigVar<Float> = variable(
        "Location Replay Speed",
        false,
    ) {
        // Float factors per label: normal gives 1f, slow 2f and superSlow 5f, so the number rises
        // as the label names a slower speed.
        listOf(
            value("normal") { 1f },
            value("slow") { 2f },
            value("superSlow") { 5f },
        )
    }

    /**
     * One of four toggles that pass false as their first flag; the others are
     * disableArrivalVerification, enableDynamicParkingAreaAccuracyTest and
     * enableOnDeviceClustering.
     */
    val showEVDebugButton: ConfigVar<Boolean> = boolean(
        "Show EV Debug Button",
        false,
        false
    )

    val disableArrivalVerification: ConfigVar<Boolean> = boolean(
        "Disable Arrival Verification",
        false,
        false
    )

    /**
     * Passes true then false, the same pair used by most toggles further down.
     */
    val isQREnabled: ConfigVar<Boolean> = boolean(
        "Enable NFC/QR flow",
        true,
        false
    )
    /**
     * Must stay above certificateTransparencyConfig: Kotlin runs initialisers in order, and
     * reading this Boolean before its own initialiser would yield false.
     */
    val hasNativeCTSupport = Build.VERSION.SDK_INT >= 36 // Build.VERSION_CODES.BAKLAVA

    /**
     * Options carry enum constant names as Strings rather than the enum itself, so a reader gets
     * back a name such as Off.
     */
    val certificateTransparencyConfig: ConfigVar<String> = variable(
        "Enable Certificate Transparency",
        true,
        // With native support only "Off" is listed, so it sits at index 0
        if (hasNativeCTSupport) 0 else CertificateTransparencyConfig.Off.ordinal,
    ) {
        // This branch must agree with the index passed above; with native support the list has one
        // entry, so any index other than 0 would fall outside it.
        if (hasNativeCTSupport) {
            val config = CertificateTransparencyConfig.Off
            // The single option is Off, so on these devices the only choice available is Off.
            listOf(value(config.name) { config.name })
        } else {
            // entries keeps declaration order, so each constant's ordinal equals its position in
            // this list; that is why Off.ordinal above selects the Off option, and reordering the
            // enum moves both together.
            CertificateTransparencyConfig.entries.map { config ->
                value(config.name) { config.name }
            }
        }
    }

    val recommendedAmountGiftCardLowerLimitFiveDKK = boolean(
        "Recommended amount giftcard",
        true,
        false
    )

    /**
     * Another true-then-false toggle; it is independent of every other flag in this class.
     */
    val alwaysAllowAllFeatures = boolean(
        "Always allow all features",
        true,
        false,
    )

    /**
     * Only a Boolean is carried; no station is named here.
     */
    val useTestStationForWashProduct = boolean(
        "Use test station for wash product",
        true,
        false
    )

    // Messages
    val showMessages: ConfigVar<Int> = variable(
        "Show messages",
        false,
    ) {
        // The Int is the only thing carried, so none, showAll and clearAll are told apart solely
        // by 0, 1 and 2.
        listOf(
            value("none") { 0 },
            value("showAll") { 1 },
            value("clearAll") { 2 },
        )
    }

    // Parking info message
    val parkingInfoCardTestState: ConfigVar<ParkingInfoCardTestState> = variable(
        "Parking Info Card Test State",
        false,
    ) {
        // The label Off maps to ParkingInfoCardTestState.None; the remaining labels match their
        // constant names.
        listOf(
            value("Off") { ParkingInfoCardTestState.None },
            value("Price") { ParkingInfoCardTestState.Price },
            value("Restricted") { ParkingInfoCardTestState.Restricted },
            value("FreeRestOfDay") { ParkingInfoCardTestState.FreeRestOfDay },
            value("FreeUntilTime") { ParkingInfoCardTestState.FreeUntilTime },
            value("Error") { ParkingInfoCardTestState.Error },
        )
    }

    // Control sponsorship logic
    val showShareSponsorPopupInMessages = boolean(
        "Show Sponsor popup in Messages",
        true,
        true,
    )
    /**
     * A separate toggle from showShareSponsorPopupInMessages above, passing true then false where
     * that one passes true twice.
     */
    val resetShareSponsorPopupInMessagesDismissalValue = boolean(
        "Reset Sponsor popup dismissal",
        true,
        false,
    )

    /**
     * displayBranchLinkInfo and displayAllBranchLinkInfo are two independent flags; neither reads
     * or sets the other here.
     */
    val displayBranchLinkInfo = boolean(
        "Display Branch Link Info",
        true,
        false,
    )

    val displayAllBranchLinkInfo = boolean(
        "Display All Branch Link Info",
        true,
        false,
    )

    /**
     * Plain true-then-false toggle; nothing in this class ties it to forceTaktWashFlow below.
     */
    val forceFreeChargingSuccess = boolean(
        "Force Free Charging Success",
        true,
        false,
    )

    val forceTaktWashFlow = boolean(
        "Force Takt Wash Flow",
        true,
        false,
    )

    val showParkWithAreaCode = boolean(
        "Show Park With Area Code",
        true,
        false,
    )

    /**
     * Passes false twice; accuracyTestValueState at the end supplies numbers under a similar
     * accuracy test label but is a separate variable.
     */
    val enableDynamicParkingAreaAccuracyTest = boolean(
        "Enable Dynamic Parking Area Accuracy Test",
        false,
        false,
    )

    val enableDeleteUserFeature = boolean(
        "Enable Delete User",
        true,
        false,
    )

    /**
     * Ends with true, as do isHomeChargingSchedulingFeatureEnabled,
     * showShareSponsorPopupInMessages and enableOnDeviceClustering; every other toggle ends with
     * false.
     */
    val enableRoaming = boolean(
        "Enable Roaming",
        true,
        true,
    )
    /**
     * The only toggle passing false then true.
     */
    val enableOnDeviceClustering = boolean(
        "Enable Local Clustering",
        false,
        true,
    )

    /**
     * Same true-then-false pair as enableDeleteUserFeature above.
     */
    val enableParkingForBusiness = boolean(
        "Enable Parking For Business",
        true,
        false,
    )

    // Test Values for Parking Area Accuracy
    val accuracyTestValueState: ConfigVar<Double> = variable(
        "Accuracy Test Values",
        false,
    ) {
        // Labels are the numbers as text and map to the same Double, e.g. 50 gives 50.0; the
        // values rise from 0.0 to 500.0 in list order.
        listOf(
            value("0") { 0.0 },
            value("10") { 10.0 },
            value("20") { 20.0 },
            value("50") { 50.0 },
            value("100") { 100.0 },
            value("500") { 500.0 },
        )
    }
}
