package app.config4;

/**
 * One backend environment: the seven values every environment class (ProductionServiceUrls,
 * PushServiceUrls, the AltServiceUrls* debug environments) hands on, in the same order. The
 * services read their base URLs from here (AppContext.urlProvider), so whichever environment the
 * settings in force return is the one every client is built on. Callers also know this type as
 * AppEnvironment and UrlProvider.
 */
public abstract class PriceConstraint {
    private final String authorizationBaseUrl;
    private final String serviceApiBaseUrl;
    private final String appDataApiBaseUrl;
    private final String geoEMobilityBaseUrl;
    private final String vehicleAccountingBaseUrl;
    private final String userCommunicationBaseUrl;
    private final CertificateConfigValue authorizationCertificateHash;

    public PriceConstraint(String authorizationBaseUrl, String serviceApiBaseUrl, String appDataApiBaseUrl, String geoEMobilityBaseUrl, String vehicleAccountingBaseUrl, String userCommunicationBaseUrl, CertificateConfigValue authorizationCertificateHash) {
        this.authorizationBaseUrl = authorizationBaseUrl;
        this.serviceApiBaseUrl = serviceApiBaseUrl;
        this.appDataApiBaseUrl = appDataApiBaseUrl;
        this.geoEMobilityBaseUrl = geoEMobilityBaseUrl;
        this.vehicleAccountingBaseUrl = vehicleAccountingBaseUrl;
        this.userCommunicationBaseUrl = userCommunicationBaseUrl;
        this.authorizationCertificateHash = authorizationCertificateHash;
    }

    /** The app service's host name (no scheme); for PushServiceUrls the push service's base URL. */
    public final String getAuthorizationBaseUrl() {
        return authorizationBaseUrl;
    }

    /** The app service REST base (…/service/appservice.svc/v1/) that the signed clients use. */
    public final String getApiBaseUrl() {
        return serviceApiBaseUrl;
    }

    /** The same app service base, under the name the transaction (pump) service reads. */
    public final String getBaseUrl() {
        return serviceApiBaseUrl;
    }

    /** The second slot: for PushServiceUrls the push-token endpoint the token is saved at. */
    public final String getUrl() {
        return serviceApiBaseUrl;
    }

    /** The EV (eMSP appdata) service base. */
    public final String getEvBaseUrl() {
        return appDataApiBaseUrl;
    }

    /** The geo e-mobility service base (cluster and nearby searches). */
    public final String getGeoServiceBaseUrl() {
        return geoEMobilityBaseUrl;
    }

    /** The vehicle-accounting service base, reached by the unauthenticated client. */
    public final String getPublicBaseUrl() {
        return vehicleAccountingBaseUrl;
    }

    /** The user-communication (in-app messages) base, reached by the external content client. */
    public final String getContentBaseUrl() {
        return userCommunicationBaseUrl;
    }

    /**
     * The parking simulator that the parking debug tool drives vehicles in and out of; the same in
     * every environment, except the replacement server's.
     */
    public String getParkingSimulatorBaseUrl() {
        return "https://parking-simulator.test.example/api/v2/";
    }

    /** The FAQ site the help tab's questions are read from; the same in every environment, except the replacement server's. */
    public String getFaqBaseUrl() {
        return dk.brarono.okbilistkit.network.APIConstants.BASE_URL_FOR_FAQ;
    }

    /**
     * Firestore's REST host, where the widgets read a charging session's status document
     * (v1/projects/{project}/databases/(default)/documents/…); the same in every environment,
     * except the replacement server's.
     */
    public String getFirestoreBaseUrl() {
        return "https://firestore.googleapis.com/";
    }

    /**
     * The kill switch service of the app's Shape Plus environment [environmentName]; the status is
     * asked at its root. The same in every environment, except the replacement server's.
     */
    public String getKillSwitchBaseUrl(String environmentName) {
        return "https://" + environmentName + "-killswitch.plus.brarono.dk";
    }

    public final CertificateConfigValue getAuthorizationCertificateHash() {
        return authorizationCertificateHash;
    }
}
