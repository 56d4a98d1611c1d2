package app.config4;

import io.branch.referral.Branch;
import java.net.URI;

/**
 * The environment of the replacement server that stands in for the app's own backends where they
 * can't be reached (stubs/replacement/server): every base URL lies under the root URL held by the
 * system property {@link #PROPERTY} ("http://127.0.0.1:port/"), one path per service. The release
 * settings (DefaultAppConfig) return it while the property is set.
 */
public final class ReplacementServiceUrls extends PriceConstraint {
    public static final String PROPERTY = "replacement.url";
    /** The replacement server's HTTPS root ("https://127.0.0.1:port/"), for the clients that take only https. */
    public static final String HTTPS_PROPERTY = "replacement.https.url";

    private final String rootUrl;

    public ReplacementServiceUrls(String rootUrl) {
        // The app service carries both the transaction server and the OK service, as in production;
        // the home charger lies under the EV service.
        super(URI.create(rootUrl).getAuthority(),
                rootUrl + "appservice/",
                rootUrl + "ev/",
                rootUrl + "geo/",
                rootUrl + "vehicleaccounting/",
                rootUrl + "usercommunication/",
                SingletonProvider.getPresenterTwo());
        this.rootUrl = rootUrl;
    }

    /** The parking debug tool's simulator, under the replacement server too. */
    @Override
    public String getParkingSimulatorBaseUrl() {
        return rootUrl + "parkingsimulator/api/v2/";
    }

    /** The FAQ site, under the replacement server too. */
    @Override
    public String getFaqBaseUrl() {
        return rootUrl + "faq/";
    }

    /** Google's Maps web services (directions), the replacement server's googlemaps area. */
    @Override
    public String getGoogleMapsBaseUrl() {
        return rootUrl + "googlemaps/";
    }

    /** The kill switch service: the replacement server answers its status at its root. */
    @Override
    public String getKillSwitchBaseUrl(String environmentName) {
        return rootUrl;
    }

    /** Firestore's REST host, the replacement server's Firestore documents. */
    @Override
    public String getFirestoreBaseUrl() {
        return rootUrl + "firestore/";
    }

    /**
     * Points Branch's link API (sessions, short links) at the replacement server's branch area
     * while {@link #HTTPS_PROPERTY} is set: Branch takes only an https base URL. Unset, Branch's
     * own servers stand. Called before Branch's instance is made.
     */
    public static void pointBranch() {
        String httpsUrl = System.getProperty(HTTPS_PROPERTY);
        if (httpsUrl != null) {
            Branch.setAPIUrl(httpsUrl + "branch/");
        }
    }

    /**
     * The push notification service under the replacement server (its "push" area): its base URL,
     * and the push-token endpoint in the slot PushServiceUrls gives it; the other services as above.
     */
    public static final class Push extends PriceConstraint {
        public Push(String rootUrl) {
            super(rootUrl + "push/api/v1/",
                    rootUrl + "push/api/v1/push-token",
                    rootUrl + "ev/",
                    rootUrl + "geo/",
                    rootUrl + "vehicleaccounting/",
                    rootUrl + "usercommunication/",
                    SingletonProvider.getPresenterTwo());
        }
    }
}
